/*
 * A short-range fist projectile: base damage is AbilityDamage.of on the given value, and it lives
 * 6 ticks with no gravity. On an entity hit it zeroes the living target's f_19802_ and sprays
 * particles at 60% of the target's height. Every server tick it leaves a two-particle trail at its
 * position.
 */
package net.lanbetec.blitzutility.entities.projectiles.okama;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class OkamaStrikeProjectile extends NuProjectileEntity {

    public OkamaStrikeProjectile(EntityType<? extends OkamaStrikeProjectile> type, Level world) {
        super((EntityType) type, world);
    }

    public OkamaStrikeProjectile(EntityType<? extends OkamaStrikeProjectile> type, Level world, LivingEntity thrower, IAbility ability, float damage) {
        super((EntityType) type, world, thrower, ability);
        this.setDamage(AbilityDamage.of(damage));
        // Six ticks of life limit its reach to whatever distance it covers in that time.
        this.setMaxLife(6);
        this.setGravity(0.0F);
        this.setFist();
        this.addTickEvent(100, this::onTick);
        this.addEntityHitEvent(100, this::onEntityHit);
    }

    private void onEntityHit(EntityHitResult result) {
        if (result.m_82443_() instanceof LivingEntity entityHit) {
            // The field is zeroed on the client too; only the particle burst is limited to the
            // server level.
            entityHit.f_19802_ = 0;
            if (this.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123797_, entityHit.m_20185_(), entityHit.m_20186_() + entityHit.m_20206_() * 0.6, entityHit.m_20189_(), 6, 0.25, 0.25, 0.25, 0.2);
            }
        }
    }

    private void onTick() {
        // Only the server copy spawns the trail.
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        level.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.05, 0.05, 0.05, 0.0);
        level.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.1, 0.1, 0.1, 0.05);
    }
}
