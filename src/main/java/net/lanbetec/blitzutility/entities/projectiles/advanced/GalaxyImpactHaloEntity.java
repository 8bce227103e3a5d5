/*
 * Defines a projectile entity that passes through entities and blocks and ignores gravity. Its
 * tick override never calls super, so its only per-tick work is a server check that discards it
 * past 200 ticks of age, or once its owner is null or not alive. getGrowth and getRadius supply a
 * fade-in fraction and a fixed radius.
 */
package net.lanbetec.blitzutility.entities.projectiles.advanced;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

/**
 * Stationary halo that does nothing but hover; it is removed once it gets too
 * old or its owner is gone or dead.
 */
public class GalaxyImpactHaloEntity extends NuProjectileEntity {

    public static final int FADE_IN_TICKS = 4;
    public static final float MAX_RADIUS = 3.5F;

    private static final int MAX_AGE = 200;

    public GalaxyImpactHaloEntity(EntityType<? extends GalaxyImpactHaloEntity> type, Level world) {
        super(type, world);
    }

    public GalaxyImpactHaloEntity(Level world, LivingEntity owner) {
        super(BlitzUtilityProjectiles.GALAXY_IMPACT_HALO.get(), world, owner);
        this.setPassThroughEntities();
        this.setPassThroughBlocks();
        this.m_20242_(true);
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().m_5776_()
                && (this.f_19797_ > MAX_AGE || this.getOwner() == null || !this.getOwner().m_6084_())) {
            this.m_146870_();
        }
    }

    /** Fade-in progress from 0 to 1. */
    public float getGrowth(float partialTicks) {
        // At tickCount 2 with partialTicks 0.5 this gives 2.5 / 4 = 0.625; from tick 4 on it
        // clamps to 1.
        return Mth.m_14036_((this.f_19797_ + partialTicks) / FADE_IN_TICKS, 0, 1);
    }

    public float getRadius(float partialTicks) {
        // Ignores partialTicks, so the size stays at MAX_RADIUS for the whole life.
        return MAX_RADIUS;
    }

    public boolean m_6783_(double distance) {
        return distance < 65536;
    }

    public boolean m_142391_() {
        return false;
    }
}
