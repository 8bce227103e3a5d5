/*
 * A short-lived projectile that trails dark and blood-red particles. On its first impact with an
 * entity or block it inflicts bleeding and sets off a splash of particles, two sounds and a
 * stripped-down AbilityExplosion. The constructor wires onTick, onEntityHit and onBlockHit into
 * the NuProjectileEntity event hooks. Both hit handlers funnel into splash, whose burst flag makes
 * the splash happen at most once per projectile. All effects run only on a ServerLevel.
 */
package net.lanbetec.blitzutility.entities.projectiles.batto;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.lanbetec.blitzutility.particles.effects.batto.BattoDarknessParticleEffect;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class BloodBurstProjectile extends NuProjectileEntity {

    public static final float DAMAGE = 30.0F;
    public static final int LIFE = 20;
    public static final int BLEED_TICKS = 100;
    public static final float SPLASH_SIZE = 1.5F;

    /**
     * Set by the first splash and never cleared, so a later entity or block hit in the same flight
     * produces no second splash.
     */
    private boolean burst;

    public BloodBurstProjectile(EntityType<? extends BloodBurstProjectile> type, Level world) {
        super(type, world);
    }

    /**
     * Damage 30, a life of 20 through setMaxLife and a 2 by 1 by 2 entity collision size. All
     * three handlers are registered at the same priority of 100.
     */
    public BloodBurstProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.BLOOD_BURST.get(), world, thrower, ability);
        this.setDamage(AbilityDamage.of(DAMAGE));
        this.setMaxLife(LIFE);
        this.setEntityCollisionSize(2, 1, 2);
        this.addTickEvent(100, this::onTick);
        this.addEntityHitEvent(100, this::onEntityHit);
        this.addBlockHitEvent(100, this::onBlockHit);
    }

    private void onEntityHit(EntityHitResult result) {
        if (result.m_82443_() instanceof LivingEntity target) {
            // BLEEDING lasts BLEED_TICKS (100) at amplifier 0. Non-living targets skip it but
            // still get the splash.
            target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), BLEED_TICKS, 0));
        }
        this.splash(result.m_82450_());
    }

    private void onBlockHit(BlockHitResult result) {
        BlockPos hit = result.m_82425_();
        // Block hits splash at the position Vec3.m_82512_ builds from the hit BlockPos, not at the
        // exact impact point that entity hits use.
        this.splash(Vec3.m_82512_(hit));
    }

    private void splash(Vec3 pos) {
        // This is checked before burst is set, so a call on a non-server level neither splashes
        // nor uses up the one splash.
        if (this.burst || !(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        this.burst = true;
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.BATTO_DARKNESS_EFFECT.get(), this, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                new BattoDarknessParticleEffect.Details(1, 1.4F));
        // Two sounds at different pitches, 0.6 and 0.7, play at the splash point; the explosion
        // below has its own sound switched off.
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11964_, SoundSource.PLAYERS, 1.6F, 0.6F);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11917_, SoundSource.PLAYERS, 1.2F, 0.7F);

        // Entity damage, block breaking, explosion sound, smoke and knockback are all switched off
        // before m_46061_ runs. The size is SPLASH_SIZE, centred on the splash point, with the
        // projectile's owner passed along.
        ExplosionComponent.createExplosion(this, comp -> {
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), pos.f_82479_, pos.f_82480_, pos.f_82481_, SPLASH_SIZE);
            explosion.setDamageEntities(false);
            explosion.setDestroyBlocks(false);
            explosion.setExplosionSound(false);
            explosion.setSmokeParticles(null);
            explosion.disableExplosionKnockback();
            explosion.m_46061_();
        });
    }

    private void onTick() {
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Each server tick spawns three pairs of particles. One is a dark particle of life 10 and
        // size 1.6, jittered by 0.6 times randomDouble on each axis. The other is a dark red
        // circle (RGBA 0.61, 0, 0.035, 0.95) of life 8 and size 0.8, jittered by 0.5 times
        // randomDouble.
        for (int i = 0; i < 3; i++) {
            SimpleParticleData black = new SimpleParticleData(ModParticleTypes.DARKNESS.get());
            black.setLife(10);
            black.setSize(1.6F);
            level.m_8767_(black,
                    this.m_20185_() + WyHelper.randomDouble() * 0.6,
                    this.m_20186_() + WyHelper.randomDouble() * 0.6,
                    this.m_20189_() + WyHelper.randomDouble() * 0.6,
                    1, 0, 0, 0, 0);

            SimpleParticleData blood = new SimpleParticleData(ModParticleTypes.SIMPLE_CIRCLE.get());
            blood.setLife(8);
            blood.setSize(0.8F);
            blood.setColor(0.61F, 0.0F, 0.035F, 0.95F);
            level.m_8767_(blood,
                    this.m_20185_() + WyHelper.randomDouble() * 0.5,
                    this.m_20186_() + WyHelper.randomDouble() * 0.5,
                    this.m_20189_() + WyHelper.randomDouble() * 0.5,
                    1, 0, 0, 0, 0);
        }

        // Every multiple of 4 in f_19797_ adds a BATTO_DARKNESS_EFFECT pulse whose size
        // alternates: 4 gives 0.8, 8 gives 0.8 + 0.4 = 1.2, and 12 gives 0.8 again.
        if (this.f_19797_ % 4 == 0) {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BATTO_DARKNESS_EFFECT.get(), this,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), new BattoDarknessParticleEffect.Details(3, 0.8F + (this.f_19797_ % 8 == 0 ? 0.4F : 0.0F)));
        }
    }

}
