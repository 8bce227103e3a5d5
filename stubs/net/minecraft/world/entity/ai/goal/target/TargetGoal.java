// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
    }

    /**
     * Sight is not checked while the goal runs. The game drops a must-see target once it has
     * stayed unseen for a while.
     */
    @Override
    public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_();
        if (target == null || !target.m_6084_() || !this.f_26135_.m_6779_(target)) {
            return false;
        }
        double range = this.m_7623_();
        return this.f_26135_.m_20280_(target) <= range * range;
    }

    protected double m_7623_() {
        return this.f_26135_.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8041_() {
        this.f_26135_.m_6710_(null);
    }

    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(this.f_26135_, target) && (!this.f_26136_ || this.f_26135_.m_142582_(target));
    }
}
