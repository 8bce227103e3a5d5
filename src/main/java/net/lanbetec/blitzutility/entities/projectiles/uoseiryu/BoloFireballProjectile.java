/*
 * A fireball that trails particles and explodes once. It carries 25 direct damage, is passed to
 * SeiryuHelper.ignoreOwnBody, lives 60 ticks and uses a 1.5 entity collision size. An entity hit
 * sets the target burning and then explodes; a block hit just explodes. Both go through explode,
 * whose flag stops a second hit from making a second blast.
 */
package net.lanbetec.blitzutility.entities.projectiles.uoseiryu;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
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
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class BoloFireballProjectile extends NuProjectileEntity {

    public static final float DAMAGE = 25.0F;
    /**
     * Fixed damage the blast deals to caught entities, separate from the direct-hit DAMAGE.
     */
    public static final float EXPLOSION_DAMAGE = 10.0F;

    private static final float EXPLOSION_SIZE = 4.0F;
    private static final int BURN_SECONDS = 6;

    /**
     * Set the first time explode runs on the server; every later call returns early.
     */
    private boolean exploded;

    public BoloFireballProjectile(EntityType<? extends BoloFireballProjectile> type, Level world) {
        super(type, world);
    }

    public BoloFireballProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.BOLO_FIREBALL.get(), world, thrower, ability);

        this.setDamage(DAMAGE);
        SeiryuHelper.ignoreOwnBody(this);

        this.setMaxLife(60);
        this.setEntityCollisionSize(1.5);

        this.addEntityHitEvent(100, this::onEntityImpact);
        this.addBlockHitEvent(100, this::onBlockImpact);
        this.addTickEvent(100, this::onTick);
    }

    private void onTick() {
        // Server-side and on even ticks only, so the trail spawns every other tick at the
        // projectile's mid-height.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
            WyHelper.spawnParticleEffect((ParticleEffect) BlitzUtilityParticles.BOLO_FIREBALL_TRAIL.get(), this,
                    this.m_20185_(),
                    this.m_20186_() + this.m_20206_() / 2.0,
                    this.m_20189_());
        }
    }

    private void onEntityImpact(EntityHitResult result) {
        // The target burns for 6 seconds; this step is not covered by the client-side check inside
        // explode.
        result.m_82443_().m_20254_(BURN_SECONDS);
        // The blast is centred on the hit location, not on the projectile's own position.
        this.explode(result.m_82450_());
    }

    private void onBlockImpact(BlockHitResult result) {
        this.explode(result.m_82450_());
    }

    private void explode(Vec3 pos) {
        // Client-side calls neither explode nor set the flag, so the server can still explode
        // later.
        if (this.exploded || this.m_9236_().f_46443_)
            return;

        this.exploded = true;
        ExplosionComponent.createExplosion(this, comp -> {
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), pos.f_82479_, pos.f_82480_, pos.f_82481_, EXPLOSION_SIZE);
            explosion.setExplosionSound(true);
            explosion.setDamageEntities(true);
            // Caught entities take a fixed 10 damage, and the owner is excluded.
            explosion.setStaticDamage(EXPLOSION_DAMAGE);
            explosion.setDamageOwner(false);
            // This blast breaks blocks, lights fires and uses the mod's own smoke particles.
            explosion.setDestroyBlocks(true);
            explosion.setFireAfterExplosion(true);
            explosion.setSmokeParticles((ParticleEffect) BlitzUtilityParticles.SEIRYU_EXPLOSION.get());
            explosion.m_46061_();
        });
    }
}
