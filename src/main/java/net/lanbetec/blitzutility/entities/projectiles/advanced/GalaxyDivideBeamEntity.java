/*
 * Defines a lightning-style beam fired from a given start point along the thrower's current yaw
 * and pitch, 64 long and advancing at speed 8. It hits entities once. On a living target it also
 * breaks that target's guard through CerberusHelper and explodes at the target's mid-height. A
 * block hit explodes at the impact point. Both paths go through explode, whose flag allows at most
 * one explosion per beam.
 */
package net.lanbetec.blitzutility.entities.projectiles.advanced;

import java.awt.Color;

import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

/**
 * Galaxy Divide: a beam that breaks the guard of the first living target it
 * hits and explodes once, on an entity or a block.
 */
public class GalaxyDivideBeamEntity extends NuLightningEntity {

    private static final Color COLOR = new Color(179, 128, 250);
    private static final float LENGTH = 64;
    private static final float SPEED = 8;

    private static final float EXPLOSION_SIZE = 4;
    private static final float EXPLOSION_DAMAGE = 30;

    /**
     * Set by the first explode call and never reset, so later entity or block hits skip the
     * explosion.
     */
    private boolean exploded;

    /**
     * Type-only constructor; no damage, look or block handler is set here.
     */
    public GalaxyDivideBeamEntity(EntityType<? extends GalaxyDivideBeamEntity> type, Level world) {
        super(type, world);
    }

    public GalaxyDivideBeamEntity(LivingEntity thrower, Vec3 start, IAbility ability, float damage) {
        super(BlitzUtilityProjectiles.GALAXY_DIVIDE.get(), thrower, start.f_82479_, start.f_82480_, start.f_82481_,
                thrower.m_146908_(), thrower.m_146909_(), LENGTH, SPEED, ability);
        // Beam damage comes from the caller, unlike the fixed explosion damage.
        this.setDamage(damage);
        this.setArmorPiercing(0.75F);
        this.setSize(0.8F);
        this.setColor(COLOR);
        this.setSegments(1);
        this.setMaxLife(20);
        this.setOneTimeHit();

        this.addBlockHitEvent(100, this::onBlockImpact);
    }

    @Override
    public void onEntityImpact(Entity entity) {
        // Super handles the normal beam hit first; the guard break and explosion are added on top
        // of it.
        super.onEntityImpact(entity);

        if (entity instanceof LivingEntity living) {
            CerberusHelper.breakGuard(living);
            // Aims at the centre of the body: an entity at y 64 with height 1.8 explodes at y
            // 64.9.
            this.explode(living.m_20185_(), living.m_20186_() + living.m_20206_() * 0.5, living.m_20189_());
        }
    }

    private void onBlockImpact(BlockHitResult result) {
        this.explode(result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
    }

    private void explode(double x, double y, double z) {
        if (this.exploded) {
            return;
        }
        this.exploded = true;

        // If the parent ability is absent, null is passed on.
        ExplosionComponent.createExplosion(this.getParent().orElse(null), comp -> {
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), x, y, z, EXPLOSION_SIZE);
            explosion.setStaticDamage(EXPLOSION_DAMAGE);
            explosion.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get());
            explosion.m_46061_();
        });
    }
}
