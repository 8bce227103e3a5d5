package net.lanbetec.blitzutility.entities.projectiles.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

/**
 * The fire twin of ImperialVenomSerpentProjectile: it passes through entities, setting each one it
 * hits on fire, and explodes in flames when it hits a block, through the ExplosionComponent of the
 * ability that fired it.
 */
public class ImperialFlamingSerpentProjectile extends NuProjectileEntity {

    private static final int BURN_SECONDS = 8;

    public ImperialFlamingSerpentProjectile(EntityType<? extends ImperialFlamingSerpentProjectile> type, Level world) {
        super(type, world);
    }

    public ImperialFlamingSerpentProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.IMPERIAL_FLAMING_SERPENT.get(), world, thrower, ability);
        this.setDamage(30.0F);
        this.setMaxLife(40);
        this.setPassThroughEntities();
        // Passing through entities lets one serpent burn several targets during its 40 ticks.
        this.addEntityHitEvent(100, this::onEntityImpactEvent);
        this.addBlockHitEvent(100, this::onBlockImpactEvent);
    }

    private void onEntityImpactEvent(EntityHitResult result) {
        // Hits on non-living entities are not set alight by this handler.
        if (result.m_82443_() instanceof LivingEntity target) {
            target.m_20254_(BURN_SECONDS);
        }
    }

    private void onBlockImpactEvent(BlockHitResult hit) {
        ExplosionComponent.createExplosion(this, comp -> {
            // Centred on the projectile's own position with strength 4.
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 4.0F);
            explosion.setExplosionSound(true);
            // Never harms the owner and never breaks blocks, but leaves fire behind.
            explosion.setDamageOwner(false);
            explosion.setDestroyBlocks(false);
            explosion.setFireAfterExplosion(true);
            explosion.setDamageEntities(true);
            explosion.m_46061_();
        });
    }
}
