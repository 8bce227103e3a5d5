/*
 * Finds the nearest LivingEntity that SiqHelper.shouldTarget accepts, but only while its mob is
 * still Siq. It drops the current target once shouldTarget rejects it, for example when the target
 * becomes the mob's owner or a non-partner Siq mob.
 */
package net.lanbetec.blitzutility.siq;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

public class SiqTargetGoal extends NearestAttackableTargetGoal<LivingEntity> {
    public SiqTargetGoal(Mob mob) {
        super(mob, LivingEntity.class, 10, false, false, candidate -> SiqHelper.shouldTarget(mob, candidate));
    }

    public boolean m_8036_() {
        return SiqHelper.isSiq(this.f_26135_) && super.m_8036_();
    }

    public boolean m_8045_() {
        LivingEntity current = this.f_26135_.m_5448_();
        if (current != null && !SiqHelper.shouldTarget(this.f_26135_, current)) {
            return false;
        }
        return super.m_8045_();
    }
}
