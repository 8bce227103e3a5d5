package net.lanbetec.blitzutility.abilities.inucerberus;

import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;

/**
 * Cerberus-specific ability helpers shared by the Walk Point and Heavy Point
 * abilities.
 */
public class CerberusHelper {

    /**
     * Ability check - the user must be in either of the Cerberus morphs.
     */
    public static Result requiresEitherPoint(LivingEntity entity, IAbility ability) {
        // Passes if the user is in either Cerberus morph.
        return AbilityUseConditions.requiresMorph(entity, ability,
                BlitzUtilityMorphs.CERBERUS_WALK.get(),
                BlitzUtilityMorphs.CERBERUS_HEAVY.get());
    }

    /**
     * Ability check - the user must be in the Walk Point morph.
     */
    public static Result requiresWalkPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.CERBERUS_WALK.get());
    }

    /**
     * Ability check - the user must be in the Heavy Point morph.
     */
    public static Result requiresHeavyPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.CERBERUS_HEAVY.get());
    }

    /**
     * Returns true if the user is in the Walk Point morph.
     */
    public static boolean isInWalkPoint(LivingEntity entity) {
        return BlitzUtilityMorphs.CERBERUS_WALK.get().isActive(entity);
    }

    /**
     * Returns true if the user is in the Heavy Point morph.
     */
    public static boolean isInHeavyPoint(LivingEntity entity) {
        return BlitzUtilityMorphs.CERBERUS_HEAVY.get().isActive(entity);
    }

    /**
     * Returns true if the user is in either Cerberus morph.
     */
    public static boolean isInEitherPoint(LivingEntity entity) {
        return isInWalkPoint(entity) || isInHeavyPoint(entity);
    }

    /**
     * Applies the Hell Flame effect to the target.
     */
    public static void applyHellFlame(LivingEntity target, int durationTicks) {
        // Amplifier 0 is the base level of the effect. The duration is in ticks.
        target.m_7292_(new MobEffectInstance(BlitzUtilityEffects.HELL_FLAME.get(), durationTicks, 0));
    }

    /**
     * Guard-breaks the target.
     */
    public static void breakGuard(LivingEntity target) {
        GuardBreakHelper.breakGuard(target);
    }

    /**
     * World-space origins for the three mouths (centre, left, right) based on
     * the entity's body yaw. Heavy Point hosts have higher heads.
     */
    public static Vec3[] getMouthPositions(LivingEntity entity) {
        boolean heavy = isInHeavyPoint(entity);

        // Uses body yaw, so the mouth origins follow the torso and not the head. With yaw 0,
        // forward is +Z and right is -X.
        double yaw = Math.toRadians(entity.f_20883_);
        Vec3 forward = new Vec3(-Math.sin(yaw), 0D, Math.cos(yaw));
        Vec3 right = new Vec3(-Math.cos(yaw), 0D, -Math.sin(yaw));
        Vec3 base = entity.m_20182_();

        // Heavy Point heads sit higher and closer to the body; Walk Point heads reach further
        // forward. For example, Heavy at yaw 0 gives a centre of base plus (0, 3.7, 1.1), and Walk
        // gives base plus (0, 2.9, 2.6).
        double centreUp = heavy ? 3.7D : 2.9D;
        double centreForward = heavy ? 1.1D : 2.6D;
        double sideUp = heavy ? 3.3D : 2.1D;
        double sideForward = heavy ? 0.7D : 2.3D;
        double sideOut = heavy ? 1.1D : 1.25D;

        Vec3 centre = base.m_82549_(forward.m_82490_(centreForward)).m_82520_(0D, centreUp, 0D);
        // The left mouth is offset along the negative right vector. For Heavy at yaw 0 that is
        // base plus (1.1, 3.3, 0.7).
        Vec3 left = base.m_82549_(forward.m_82490_(sideForward))
                .m_82549_(right.m_82490_(-sideOut))
                .m_82520_(0D, sideUp, 0D);
        Vec3 rightMouth = base.m_82549_(forward.m_82490_(sideForward))
                .m_82549_(right.m_82490_(sideOut))
                .m_82520_(0D, sideUp, 0D);

        // The array order is fixed at centre, left, right, and callers index by it.
        return new Vec3[] { centre, left, rightMouth };
    }
}
