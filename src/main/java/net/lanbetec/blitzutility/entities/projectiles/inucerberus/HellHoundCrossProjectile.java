/*
 * Fires a short-lived, fist-style projectile that passes through entities, hits for 78 damage with
 * full armor piercing, and leaves bleeding and hell flame on every living entity it touches. While
 * it lives, it sprays a cluster of slash particles each tick. Only the thrower constructor
 * registers the hit and tick callbacks.
 */
package net.lanbetec.blitzutility.entities.projectiles.inucerberus;

import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class HellHoundCrossProjectile extends NuProjectileEntity
{
    public HellHoundCrossProjectile(EntityType<? extends HellHoundCrossProjectile> type, Level world)
    {
        super(type, world);
    }

    public HellHoundCrossProjectile(Level world, LivingEntity thrower, IAbility ability)
    {
        super(BlitzUtilityProjectiles.HELL_HOUND_CROSS.get(), world, thrower, ability);
        setDamage(78);
        setArmorPiercing(1.0f);
        setFist();
        // The projectile expires after a life of 5, so the cross reaches only a short distance.
        setMaxLife(5);
        setPassThroughEntities();

        addEntityHitEvent(100, this::onEntityImpact);
        addTickEvent(100, this::onTick);
    }

    private void onEntityImpact(EntityHitResult result)
    {
        // Hits on non-living entities are ignored, so no effects are applied to them.
        if (!(result.m_82443_() instanceof LivingEntity hit)) return;
        // Bleeding lasts 100 ticks at amplifier 0.
        hit.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 100, 0));
        CerberusHelper.applyHellFlame(hit, 60);
    }

    private void onTick()
    {
        // Particles are spawned only from a server level; on any other level the tick does
        // nothing.
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        for (int i = 0; i < 3; i++)
        {
            // Each random offset is divided by 5, which keeps the three particles tightly grouped
            // around the projectile.
            double offsetX = WyHelper.randomDouble() / 5;
            double offsetY = WyHelper.randomDouble() / 5;
            double offsetZ = WyHelper.randomDouble() / 5;
            SimpleParticleData data = new SimpleParticleData(BlitzUtilityParticles.HELL_HOUND_SLASH.get());
            data.setLife(15);
            data.setSize(45f);
            // Particles are lowered by 0.4 from the projectile's y so the slash sits below its
            // origin.
            WyHelper.spawnParticles(data, level, this.m_20185_() + offsetX, this.m_20186_() - 0.4 + offsetY, this.m_20189_() + offsetZ);
        }
    }
}
