/*
 * Wraps another AI goal so that an exception from its can-use, can-continue, start, stop or tick
 * calls disables the wrapper instead of reaching the goal selector. After the first failure the
 * wrapper never reports that it can use or continue, and its tick does nothing; the error is
 * logged once with the given label.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.minecraft.world.entity.ai.goal.Goal;

public class SafeGoal extends Goal {

    private final Goal inner;
    private final String label;
    private boolean broken;

    public SafeGoal(Goal inner, String label) {
        this.inner = inner;
        this.label = label;
        // Copies the inner goal's flags so the selector resolves flag conflicts as it would for
        // the unwrapped goal.
        this.m_7021_(inner.m_7684_());
    }

    public Goal getInner() {
        return this.inner;
    }

    public boolean isBroken() {
        return this.broken;
    }

    private void fail(Throwable e) {
        // Only the first failure is logged, so a goal that throws every tick produces a single
        // warning.
        if (!this.broken) {
            this.broken = true;
            BlitzUtilityModMain.LOGGER.warn("Bounty hunter goal " + this.label + " disabled after an error: " + e);
        }
    }

    @Override
    public boolean m_8036_() {
        if (this.broken) return false;
        try {
            return this.inner.m_8036_();
        } catch (Throwable e) {
            this.fail(e);
            return false;
        }
    }

    @Override
    public boolean m_8045_() {
        if (this.broken) return false;
        try {
            return this.inner.m_8045_();
        } catch (Throwable e) {
            this.fail(e);
            return false;
        }
    }

    @Override
    public boolean m_6767_() {
        return this.inner.m_6767_();
    }

    @Override
    public void m_8056_() {
        try {
            this.inner.m_8056_();
        } catch (Throwable e) {
            this.fail(e);
        }
    }

    @Override
    public void m_8041_() {
        try {
            this.inner.m_8041_();
        } catch (Throwable e) {
            this.fail(e);
        }
    }

    @Override
    public boolean m_183429_() {
        return this.inner.m_183429_();
    }

    @Override
    public void m_8037_() {
        if (this.broken) return;
        try {
            this.inner.m_8037_();
        } catch (Throwable e) {
            this.fail(e);
        }
    }
}
