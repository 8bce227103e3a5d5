/*
 * A gravity-free projectile that passes through entities, applying DIZZY to each living one it
 * hits, and blasts the block it strikes with an AbilityExplosion. The constructor sets its damage,
 * armor piercing of 0.5 and a life of 32, then registers onTick, onEntityHit and onBlockHit as
 * hooks. BattoHelper.isInSilence gates both the blast and the flight. Inside silence the
 * projectile ends with a particle puff and a sound, and a block hit there explodes nothing.
 */
package net.lanbetec.blitzutility.entities.projectiles.batto;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class SonicBoomProjectile extends NuProjectileEntity {

    public static final float DAMAGE = 20.0F;
    public static final float PIERCING = 0.5F;
    public static final int DIZZY_TICKS = 20;
    public static final int LIFE = 32;
    public static final float EXPLOSION_SIZE = 4.0F;

    public SonicBoomProjectile(EntityType<? extends SonicBoomProjectile> type, Level world) {
        super(type, world);
    }

    public SonicBoomProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.SONIC_BOOM.get(), world, thrower, ability);
        this.setDamage(AbilityDamage.of(DAMAGE));
        this.setArmorPiercing(PIERCING);
        // Entities are passed through rather than stopping the projectile here, so onEntityHit can
        // apply to more than one target along its path.
        this.setPassThroughEntities();
        this.setMaxLife(LIFE);
        this.setGravity(0.0F);
        this.addTickEvent(100, this::onTick);
        this.addEntityHitEvent(100, this::onEntityHit);
        this.addBlockHitEvent(100, this::onBlockHit);
    }

    private void onEntityHit(EntityHitResult result) {
        if (result.m_82443_() instanceof LivingEntity target) {
            // DIZZY lasts DIZZY_TICKS (20) at amplifier 0, and only LivingEntity targets receive
            // it.
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
        }
    }

    private void onBlockHit(BlockHitResult result) {
        BlockPos hit = result.m_82425_();
        // The silence check uses the projectile's own m_20182_ position, not the hit block. The
        // blast is also skipped whenever f_46443_ is set.
        if (this.m_9236_().f_46443_ || BattoHelper.isInSilence(this.m_9236_(), this.m_20182_())) {
            return;
        }

        ExplosionComponent.createExplosion(this, comp -> {
            // The blast is centred on the hit block's integer coordinates at size EXPLOSION_SIZE,
            // with entity damage and fire turned off; other settings are left as AbilityExplosion
            // sets them.
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), hit.m_123341_(), hit.m_123342_(), hit.m_123343_(), EXPLOSION_SIZE);
            explosion.setDamageEntities(false);
            explosion.setFireAfterExplosion(false);
            explosion.m_46061_();
        });
    }

    private void onTick() {
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Entering silence ends the projectile mid-flight: 12 particles spread 0.6 on each axis at
        // speed 0.02 and one sound at volume 0.6, pitch 0.5. Then m_146870_ runs and the early
        // return skips the trail.
        if (BattoHelper.isInSilence(level, this.m_20182_())) {
            level.m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 12, 0.6, 0.6, 0.6, 0.02);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_12639_, SoundSource.PLAYERS, 0.6F, 0.5F);
            this.m_146870_();
            return;
        }

        // On even values of f_19797_, two BATTO particles of size 35 and life LIFE are placed
        // around the projectile. They are jittered by randomDouble divided by 5 and lowered 0.4 on
        // the y axis.
        if (this.f_19797_ % 2 == 0) {
            for (int i = 0; i < 2; i++) {
                SimpleParticleData data = new SimpleParticleData(BlitzUtilityParticles.BATTO.get());
                data.setLife(LIFE);
                data.setSize(35.0F);
                level.m_8767_(data,
                        this.m_20185_() + WyHelper.randomDouble() / 5.0,
                        this.m_20186_() - 0.4 + WyHelper.randomDouble() / 5.0,
                        this.m_20189_() + WyHelper.randomDouble() / 5.0,
                        1, 0, 0, 0, 0);
            }
        }
    }

}
