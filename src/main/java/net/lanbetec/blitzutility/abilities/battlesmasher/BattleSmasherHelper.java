/*
 * Gives the Battle Smasher abilities their shared equipment gate, body-relative positions and
 * impact effects. The gate checks the chest slot for the Battle Smasher item and refuses any
 * entity that has a devil fruit. The aiming chain builds on itself: the shoulder point is offset
 * from the body, the fist point extends it along the look direction, and launchFromFist pairs the
 * fist point with a block raycast from the eyes to place and fire a projectile.
 * bigExplosionVisuals does nothing unless the entity's level is a server level.
 */
package net.lanbetec.blitzutility.abilities.battlesmasher;

import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class BattleSmasherHelper {

    /**
     * True only when the chest slot holds the Battle Smasher item; other armour slots and the
     * hands are ignored.
     */
    public static boolean isWearing(LivingEntity entity) {
        return entity.m_6844_(EquipmentSlot.CHEST).m_150930_(BlitzUtilityItems.BATTLE_SMASHER.get());
    }

    /**
     * An entity with no devil fruit capability counts as having no fruit (orElse false), so
     * wearing the item is enough to unlock.
     */
    public static boolean canUnlock(LivingEntity entity) {
        return isWearing(entity) && DevilFruitCapability.get(entity).map(IDevilFruit::hasAnyDevilFruit).orElse(false) == false;
    }

    /**
     * The checks run in order, so a fruit user who is not wearing the item sees only the "need to
     * wear" message. An entity without the capability passes the fruit check.
     */
    public static Result requiresBattleSmasher(LivingEntity entity, IAbility ability) {
        if (!isWearing(entity))
            return Result.fail(Component.m_237113_("You need to wear the Battle Smasher to use this!"));

        boolean hasFruit = DevilFruitCapability.get(entity).map(IDevilFruit::hasAnyDevilFruit).orElse(false);
        if (hasFruit)
            return Result.fail(Component.m_237113_("The Battle Smasher's Kairoseki rejects Devil Fruit users!"));

        return Result.success();
    }

    /**
     * Yaw plus 90 with pitch 0 gives a flat unit vector to the body's right, so the result turns
     * with the torso, not the head. For an entity 1.8 tall it sits 0.36 to the side and about 1.37
     * above the feet.
     */
    public static Vec3 shoulderPosition(LivingEntity entity) {
        Vec3 right = Vec3.m_82498_(0, entity.f_20883_ + 90f);
        Vec3 position = entity.m_20182_()
                .m_82549_(right.m_82490_(0.36))
                .m_82520_(0, entity.m_20206_() * 0.76, 0);
        return position;
    }

    public static Vec3 fistPosition(LivingEntity entity, double reach) {
        // Only the look vector tilts with pitch; the shoulder offset stays flat.
        return shoulderPosition(entity).m_82549_(entity.m_20154_().m_82490_(reach));
    }

    /**
     * The ray hits block collision shapes only, passes through fluids and ignores entities. With
     * nothing in range it returns the ray's end point, so the result is never null.
     */
    public static Vec3 aimTarget(LivingEntity entity, double range) {
        Vec3 eye = entity.m_146892_();
        Vec3 end = eye.m_82549_(entity.m_20154_().m_82490_(range));
        HitResult hit = entity.m_9236_().m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        return hit.m_6662_() == HitResult.Type.MISS ? end : hit.m_82450_();
    }

    public static void launchFromFist(LivingEntity entity, NuProjectileEntity projectile, double reach, float speed, float inaccuracy) {
        Vec3 fist = fistPosition(entity, reach);
        // Pointing from the fist, not the eye, at the eye's target makes the shot cross the
        // crosshair even though it starts off to one side. Only the direction of this vector
        // matters, since speed is passed separately.
        Vec3 aim = aimTarget(entity, 64).m_82546_(fist);
        projectile.m_6034_(fist.f_82479_, fist.f_82480_, fist.f_82481_);
        projectile.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, speed, inaccuracy);
    }

    public static void bigExplosionVisuals(LivingEntity source, Vec3 pos, float scale) {
        if (!(source.m_9236_() instanceof ServerLevel level))
            return;

        // Scale 2 or above uses the larger blaster particle, and anything smaller uses the buster
        // one.
        WyHelper.spawnParticleEffect(scale >= 2.0f ? BlitzUtilityParticles.SMASH_BLASTER_EXPLOSION.get() : BlitzUtilityParticles.SMASH_BUSTER_EXPLOSION.get(),
                source, pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // Counts and spreads grow with scale. At scale 3 this sends 3 particles spread
        // 1.5/0.9/1.5, and the burst below sends 75 particles spread 2.4/1.5/2.4. The max keeps at
        // least one particle when the scale is below 1.
        level.m_8767_(ParticleTypes.f_123812_, pos.f_82479_, pos.f_82480_, pos.f_82481_, Math.max(1, (int) scale), scale * 0.5, scale * 0.3, scale * 0.5, 0.0);
        level.m_8767_(ParticleTypes.f_123747_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
        level.m_8767_(ParticleTypes.f_123755_, pos.f_82479_, pos.f_82480_, pos.f_82481_, (int) (25f * scale), scale * 0.8, scale * 0.5, scale * 0.8, 0.08);

        // Volume is 4 plus scale, so larger blasts carry farther; the null player means every
        // nearby player hears it.
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 4.0f + scale, 0.7f);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, ModSounds.GENERIC_EXPLOSION.get(), SoundSource.PLAYERS, 4.0f + scale, 0.8f);

    }

}
