/*
 * Defines a zero-gravity, armor-piercing, unavoidable projectile that passes through entities. On
 * the server it drags along a discharge entity built by AdvancedAbilityHelper.createHakiDischarge.
 * That discharge is created on the first server tick that has an owner, moved to the projectile
 * every tick, and discarded by the removal override. Each living entity touched is pushed along
 * the projectile's horizontal heading and knocked unconscious briefly. A block hit sets off an
 * ability explosion at the impact point.
 */
package net.lanbetec.blitzutility.entities.projectiles.advanced;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

/**
 * Divine Departure: an unavoidable projectile that passes through targets,
 * knocking them back and leaving them unconscious briefly, and explodes on
 * block impact.
 */
public class DivineDepartureProjectile extends NuProjectileEntity {

    public static final float DAMAGE = 80;
    private static final int UNCONSCIOUS_TICKS = 20;
    private static final double KNOCKBACK = 3;

    /**
     * Assigned lazily by onTick on the server, so it stays null on clients and until an owner
     * exists.
     */
    @Nullable
    private LightningDischargeEntity discharge;

    /**
     * Type-only constructor: it sets none of the damage, life or hit handlers that the ability
     * constructor adds.
     */
    public DivineDepartureProjectile(EntityType<? extends DivineDepartureProjectile> type, Level world) {
        super(type, world);
    }

    public DivineDepartureProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.DIVINE_DEPARTURE.get(), world, thrower, ability);
        this.setDamage(DAMAGE);
        this.setArmorPiercing(1);
        this.setMaxLife(110);
        this.setGravity(0);
        this.setUnavoidable();
        this.setPassThroughEntities();

        this.addEntityHitEvent(100, this::onEntityImpact);
        this.addBlockHitEvent(100, this::onBlockImpact);
        this.addTickEvent(100, this::onTick);
    }

    private void onTick() {
        LivingEntity owner = this.getOwner();
        if (this.m_9236_().f_46443_ || owner == null) {
            return;
        }

        if (this.discharge == null) {
            this.discharge = AdvancedAbilityHelper.createHakiDischarge(owner, this);
            // Lives 5 ticks past the projectile's maximum life (110 + 5 = 115), so it cannot
            // expire first; the removal override discards it anyway.
            this.discharge.setAliveTicks(this.getMaxLife() + 5);
            this.m_9236_().m_7967_(this.discharge);
        }

        this.discharge.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    private void onEntityImpact(EntityHitResult result) {
        if (!(result.m_82443_() instanceof LivingEntity target)) {
            return;
        }

        // Keeps only the horizontal heading, normalised and scaled to 3: a velocity of (0.6, -0.2,
        // 0.8) becomes (0.6, 0, 0.8) and then (1.8, 0, 2.4). With no horizontal motion,
        // normalising gives zero and only the upward 0.5 below applies.
        Vec3 push = this.m_20184_().m_82542_(1, 0, 1).m_82541_().m_82490_(KNOCKBACK);
        target.m_20334_(push.f_82479_, 0.5, push.f_82481_);
        // Flags the target so the server sends its new velocity to clients.
        target.f_19864_ = true;

        // 20 ticks is one second; the two false flags make the effect non-ambient and hide its
        // particles.
        target.m_7292_(new MobEffectInstance(ModEffects.UNCONSCIOUS.get(), UNCONSCIOUS_TICKS, 0, false, false));
    }

    private void onBlockImpact(BlockHitResult result) {
        ExplosionComponent.createExplosion(this.getParent().orElse(null), comp -> {
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(),
                    result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_, 3);
            explosion.setStaticDamage(20);
            explosion.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get());
            explosion.m_46061_();
        });
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Clears the follower before the projectile goes, so it is not left standing in the world.
        if (this.discharge != null) {
            this.discharge.m_146870_();
            this.discharge = null;
        }
        super.m_142687_(reason);
    }
}
