/*
 * A short-lived claw strike that lives 5 ticks, carries 20 damage and passes through entities. On
 * each tick it sprays particles around itself on the server. When it hits a block it sets off a
 * power-7 explosion at its own position. The explosion hurts entities but not the owner, leaves
 * blocks intact and lights fires afterwards.
 */
package net.lanbetec.blitzutility.entities.projectiles.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class FlamingClawedStrikeProjectile extends NuProjectileEntity {

    public FlamingClawedStrikeProjectile(EntityType<? extends FlamingClawedStrikeProjectile> type, Level world) {
        super(type, world);
    }

    public FlamingClawedStrikeProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.FLAMING_CLAWED_STRIKE.get(), world, thrower, ability);
        this.setMaxLife(5);
        this.setDamage(20.0F);
        this.setPassThroughEntities();
        this.addBlockHitEvent(100, this::onBlockImpactEvent);
        this.addTickEvent(100, this::onTickEvent);
    }

    private void onBlockImpactEvent(BlockHitResult hit) {
        ExplosionComponent.createExplosion(this, comp -> {
            // The explosion is centred on the projectile's current coordinates rather than on the
            // block hit point.
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 7.0F);
            explosion.setExplosionSound(true);
            explosion.setDamageOwner(false);
            // Blocks survive, but fire is still placed once the explosion is done.
            explosion.setDestroyBlocks(false);
            explosion.setFireAfterExplosion(true);
            explosion.setDamageEntities(true);
            explosion.m_46061_();
        });
    }

    private void onTickEvent() {
        // Particles are sent from the server only; the ServerLevel cast below depends on this
        // check.
        if (this.m_9236_().f_46443_)
            return;

        ServerLevel level = (ServerLevel) this.m_9236_();
        for (int i = 0; i < 20; i++) {
            // One random offset per iteration, scaled down by dividing by 1.25, is shared by the
            // three particles below so they appear at the same spot.
            double offsetX = WyHelper.randomDouble() / 1.25;
            double offsetY = WyHelper.randomDouble() / 1.25;
            double offsetZ = WyHelper.randomDouble() / 1.25;
            // Each call sends one particle with zero spread, and the last argument is its speed,
            // negative for the first and third type and positive for the second; twenty iterations
            // give 60 particles per tick.
            level.m_8767_(ParticleTypes.f_123778_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 1, 0, 0, 0, -0.1);
            level.m_8767_(ParticleTypes.f_123812_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 1, 0, 0, 0, 0.1);
            level.m_8767_(ParticleTypes.f_123744_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 1, 0, 0, 0, -0.1);
        }
    }

}
