/*
 * A configurable slash projectile with no gravity, whose damage, optional armor piercing and life
 * are fixed by the constructor. Chainable option methods, called after construction, add passing
 * through entities, block cutting, haoshoku particles and guard breaking. On each hit it may break
 * the target's guard and reset the target's f_19802_ once per entity. Each server tick it emits
 * particles and, when cutting is enabled, triggers a block-only explosion every second tick.
 */
package net.lanbetec.blitzutility.entities.projectiles.nitoryu;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class NitoryuSlashProjectile extends NuProjectileEntity
{
    /**
     * Zero, the default, disables cutting; only a positive value triggers the explosions in
     * onTick.
     */
    private float cutSize;
    private boolean haoshoku;
    private boolean breaksGuard;

    /**
     * UUIDs of entities already hit by this projectile instance. They are tracked per instance,
     * not globally.
     */
    private final Set<UUID> struck = new HashSet<>();

    public NitoryuSlashProjectile(EntityType<? extends NitoryuSlashProjectile> type, Level world)
    {
        super(type, world);
    }

    public NitoryuSlashProjectile(EntityType<? extends NitoryuSlashProjectile> type, Level world, LivingEntity thrower, IAbility ability,
        float damage, float piercing, int life)
    {
        super(type, world, thrower, ability);
        this.setDamage(AbilityDamage.of(damage));
        // A piercing of zero or less leaves the base class setting untouched.
        if (piercing > 0.0f) this.setArmorPiercing(piercing);
        this.setMaxLife(life);
        this.setGravity(0.0f);

        this.addTickEvent(100, this::onTick);
        this.addEntityHitEvent(100, this::onEntityHit);
    }

    public NitoryuSlashProjectile passThrough()
    {
        this.setPassThroughEntities();
        return this;
    }

    public NitoryuSlashProjectile cutsBlocks(float size)
    {
        // The size becomes the explosion radius. Passing through blocks lets the slash keep moving
        // through the blocks it cuts.
        this.cutSize = size;
        this.setPassThroughBlocks();
        return this;
    }

    public NitoryuSlashProjectile haoshoku()
    {
        this.haoshoku = true;
        return this;
    }

    public NitoryuSlashProjectile breaksGuard()
    {
        this.breaksGuard = true;
        return this;
    }

    private void onEntityHit(EntityHitResult result)
    {
        // Guard breaking is applied on every hit, unlike the f_19802_ reset below.
        if (this.breaksGuard && result.m_82443_() instanceof LivingEntity target)
            GuardBreakHelper.breakGuard(target);

        // clear invulnerability frames the first time each entity is struck
        if (result.m_82443_() instanceof LivingEntity target && this.struck.add(target.m_20148_()))
            target.f_19802_ = 0;
    }

    private void onTick()
    {
        // All visuals and block cutting happen only on a server level.
        if (!(this.m_9236_() instanceof ServerLevel level)) return;

        level.m_8767_(ParticleTypes.f_123766_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.2, 0.2, 0.2, 0.0);

        if (this.haoshoku)
        {
            level.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 4, 0.6, 0.6, 0.6, 0.02);
            level.m_8767_(DustParticleOptions.f_123656_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 4, 0.6, 0.6, 0.6, 0.0);
            // The extra burst appears only on ticks whose count is divisible by 3.
            if (this.f_19797_ % 3 == 0)
                level.m_8767_(ParticleTypes.f_175830_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 6, 0.8, 0.8, 0.8, 0.3);
        }

        // Cutting runs on even ticks only, halving the number of explosions over the projectile's
        // life.
        if (this.cutSize > 0.0f && this.f_19797_ % 2 == 0)
        {
            // When there is no parent ability, null is passed in its place.
            ExplosionComponent.createExplosion((IAbility) this.getParent().orElse(null), comp -> {
                AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.cutSize);
                // Damage, sound, smoke and knockback are all turned off, so the explosion only
                // affects blocks before m_46061_ is called.
                explosion.setDamageEntities(false);
                explosion.setExplosionSound(false);
                explosion.setSmokeParticles(null);
                explosion.disableExplosionKnockback();
                explosion.m_46061_();
            });
        }
    }
}
