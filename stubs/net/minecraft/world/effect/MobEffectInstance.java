// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffect m_19544_() {
        return this.effect;
    }

    public int m_19557_() {
        return this.duration;
    }

    public int m_19564_() {
        return this.amplifier;
    }

    /**
     * Unlike the game, a weaker effect with a longer duration is dropped rather than kept as a
     * hidden effect, and a duration of -1 counts as the shortest rather than the longest.
     */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (other.amplifier == this.amplifier && other.duration > this.duration) {
            this.duration = other.duration;
            changed = true;
        }
        if (other.ambient != this.ambient || other.visible != this.visible || other.showIcon != this.showIcon) {
            this.ambient = other.ambient;
            this.visible = other.visible;
            this.showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** A duration of -1 never runs out. */
    public boolean m_267577_() {
        return this.duration == -1;
    }

    public boolean m_19552_(LivingEntity entity) {
        if (this.m_267577_() || this.duration > 0) {
            if (this.effect.m_6584_(this.duration, this.amplifier)) {
                this.effect.m_6742_(entity, this.amplifier);
            }
            if (!this.m_267577_()) {
                this.duration--;
            }
        }
        return this.m_267577_() || this.duration > 0;
    }
}
