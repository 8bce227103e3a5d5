/*
 * Static helpers for the Nidhoggr abilities, holding no state of their own. The morph checks read
 * whether NIDHOGG_FLY or NIDHOGG_HEAVY is active, or wrap those forms in requiresMorph use
 * conditions. The Freeze Over checks look at the entity itself first and then at living entities
 * around it. The El Thor builder runs two block traces, first up from the aim point and then down,
 * and their hits decide where a LightningReignBoltEntity starts and how long it is.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.abilities.risuratatoskr.FreezeOverAbility;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.LightningReignBoltEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.abilities.goro.ElThorAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class NidhoggHelper {

    /**
     * Distance passed to m_82400_ on the shooter's m_20191_ box when isInFreezeOver searches for
     * other entities running Freeze Over.
     */
    public static final double FREEZE_OVER_COMBO_RANGE = 25.0;

    // ======================== Morph Utilities ========================

    public static Result requiresFlyPoint(LivingEntity entity, IAbility ability) {
        // Only the fly form passes this condition; NidhoggRideableAbility uses it as its can-use
        // check.
        return AbilityUseConditions.requiresMorph(entity, ability,
                new MorphInfo[]{(MorphInfo) BlitzUtilityMorphs.NIDHOGG_FLY.get()});
    }

    public static Result requiresFlyOrHeavyPoint(LivingEntity entity, IAbility ability) {
        // Either form passes; NidhoggNightVisionAbility uses this as its can-use check.
        return AbilityUseConditions.requiresMorph(entity, ability,
                new MorphInfo[]{(MorphInfo) BlitzUtilityMorphs.NIDHOGG_FLY.get(),
                (MorphInfo) BlitzUtilityMorphs.NIDHOGG_HEAVY.get()});
    }

    public static boolean isInHeavyPoint(LivingEntity entity) {
        return ((MorphInfo) BlitzUtilityMorphs.NIDHOGG_HEAVY.get()).isActive(entity);
    }

    /** True if entity is in either Nidhoggr morph form */
    public static boolean isInNidhoggForm(LivingEntity entity) {
        // The fly form is tested first, so the heavy form is looked up only when the fly form is
        // not active.
        return isInFlyPoint(entity) || isInHeavyPoint(entity);
    }

    public static boolean isInFlyPoint(LivingEntity entity) {
        return ((MorphInfo) BlitzUtilityMorphs.NIDHOGG_FLY.get()).isActive(entity);
    }

    // ======================== Freeze Over Utilities ========================

    public static boolean hasFreezeOverActive(LivingEntity entity) {
        // Yields null when Freeze Over is not equipped, so the null test must come before
        // isContinuous. Being equipped is not enough; it must be continuous.
        FreezeOverAbility freezeOver = (FreezeOverAbility) AbilityCapability.getEquippedAbility(
                entity, (AbilityCore) FreezeOverAbility.INSTANCE.get());
        return freezeOver != null && freezeOver.isContinuous();
    }

    public static boolean isInFreezeOver(LivingEntity shooter) {
        // The entity's own ability is checked first so the area search runs only when it is
        // needed.
        if (hasFreezeOverActive(shooter)) return true;
        // Any other entity in the widened box that passes m_6084_ and has Freeze Over continuous
        // counts. The shooter is left out here because the line above already tested it.
        return !shooter.m_9236_().m_6443_(LivingEntity.class,
                shooter.m_20191_().m_82400_(FREEZE_OVER_COMBO_RANGE),
                e -> e != shooter && e.m_6084_() && hasFreezeOverActive(e))
                .isEmpty();
    }

    // ======================== El Thor Utilities ========================

    public static LightningReignBoltEntity createElThorAt(LivingEntity entity, IAbility ability,
                                                          Vec3 aimPos, float multiplier) {
        // One multiplier scales all three values; for example, 1.5 gives size 3, damage 75 and
        // explosion damage 30.
        return createElThorAt(entity, ability, aimPos,
                2.0F * multiplier,   // size
                50.0F * multiplier,  // damage
                20.0F * multiplier); // explosion damage
    }

    public static LightningReignBoltEntity createElThorAt(LivingEntity entity, IAbility ability,
                                                          Vec3 aimPos,
                                                          float entityWidth, float damage,
                                                          float explosionDamage) {
        // Highest start height for the bolt, used when no block lies above the aim point.
        final float TOP_Y = 192.0F;
        final float STEPS = 8.0F;
        // Length the bolt always has. The ground trace below only ever adds to it.
        final float BASE_LENGTH = 16.0F;

        // Trace upward to find a ceiling the bolt should start beneath
        Vec3 ceilingStart = aimPos.m_82520_(0.0, 1.0, 0.0);
        // The upward trace starts one block above aimPos and ends at TOP_Y at the same x and z.
        Vec3 ceilingEnd = new Vec3(aimPos.f_82479_, TOP_Y, aimPos.f_82481_);
        BlockHitResult ceilingHit = entity.m_9236_().m_45547_(
                new ClipContext(ceilingStart, ceilingEnd,
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        // Without a block hit the bolt starts at TOP_Y. With a hit it starts at the height where
        // the trace met the block, so it begins beneath that ceiling.
        float spawnY = TOP_Y;
        if (ceilingHit.m_6662_() == HitResult.Type.BLOCK) {
            spawnY = (float) ceilingHit.m_82450_().f_82480_;
        }

        // Trace downward to the ground to extend the bolt length
        Vec3 groundStart = new Vec3(aimPos.f_82479_, spawnY, aimPos.f_82481_);
        // The downward trace runs from the chosen start height to m_141937_ of the level.
        Vec3 groundEnd = new Vec3(aimPos.f_82479_,
                entity.m_9236_().m_141937_(), aimPos.f_82481_);
        BlockHitResult groundHit = entity.m_9236_().m_45547_(
                new ClipContext(groundStart, groundEnd,
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        // For example, a start at 192 with ground hit at 64 gives 16 + 128 = 144. If nothing is
        // hit, the length stays 16.
        float length = BASE_LENGTH;
        if (groundHit.m_6662_() == HitResult.Type.BLOCK) {
            length += spawnY - (float) groundHit.m_82450_().f_82480_;
        }

        // The bolt is placed at the aim point's x and z at spawnY. The literals 100 and 60 and
        // BLUE_THUNDER are the same for every caller.
        return new LightningReignBoltEntity(entity, aimPos.f_82479_, spawnY, aimPos.f_82481_,
                length, STEPS, ability, entityWidth, damage, 100, 60,
                explosionDamage, ElThorAbility.BLUE_THUNDER);
    }
}
