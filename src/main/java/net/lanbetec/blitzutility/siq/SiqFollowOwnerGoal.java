/*
 * Keeps a Siq mob near its owning player. While the mob has no m_5448_ target and has strayed from
 * its owner, the mob walks toward that player, and it is placed on top of the player when the gap
 * gets very large. m_8036_ looks up the owner by the stored UUID and caches the player in owner.
 * m_8045_ and m_8037_ then use that cached player, and m_8041_ clears it.
 */
package net.lanbetec.blitzutility.siq;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class SiqFollowOwnerGoal extends Goal {
    private static final double START_DISTANCE = 10.0;
    private static final double STOP_DISTANCE = 3.0;
    private static final double TELEPORT_DISTANCE = 24.0;

    private final PathfinderMob mob;
    private Player owner;
    private int recalc;

    public SiqFollowOwnerGoal(PathfinderMob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private Player findOwner() {
        UUID oid = SiqHelper.getOwner(this.mob);
        return oid == null ? null : this.mob.m_9236_().m_46003_(oid);
    }

    public boolean m_8036_() {
        if (!SiqHelper.isSiq(this.mob) || this.mob.m_5448_() != null) {
            return false;
        }
        Player o = this.findOwner();
        // 100.0 is START_DISTANCE squared, and the 9.0 in m_8045_ is STOP_DISTANCE squared.
        // Because of this gap, a mob that starts following keeps going until it is close, instead
        // of stopping as soon as it drops under the start threshold.
        if (o == null || o.m_5833_() || this.mob.m_20280_(o) < 100.0) {
            return false;
        }
        this.owner = o;
        return true;
    }

    public boolean m_8045_() {
        return this.owner != null && this.owner.m_6084_() && this.mob.m_5448_() == null && this.mob.m_20280_(this.owner) > 9.0;
    }

    public void m_8056_() {
        this.recalc = 0;
    }

    public void m_8041_() {
        this.owner = null;
        this.mob.m_21573_().m_26573_();
    }

    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.owner, 10.0f, this.mob.m_8132_());
        // The m_21563_ call above runs on every tick; only the path and teleport work below is
        // throttled. m_8056_ resets recalc to 0, so the first tick takes it to -1 and acts. The
        // next nine ticks count down from 9 to 1 and return early. The eleventh tick reaches 0 and
        // acts again, so the work runs once every 10 ticks.
        if (--this.recalc > 0) {
            return;
        }
        this.recalc = 10;
        // 576.0 is TELEPORT_DISTANCE squared. Past it, the mob is moved to the owner's coordinates
        // and keeps its own m_146908_ and m_146909_ values.
        if (this.mob.m_20280_(this.owner) > 576.0) {
            this.mob.m_7678_(this.owner.m_20185_(), this.owner.m_20186_(), this.owner.m_20189_(), this.mob.m_146908_(), this.mob.m_146909_());
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(this.owner, 1.2);
        }
    }
}
