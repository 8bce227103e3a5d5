/*
 * Drives a boomerang that deals its damage through an area scan each server tick, not through
 * collision, since it passes through entities and blocks. The single tick handler runs in a fixed
 * order. It first calls m_146870_ and stops if the owner is null, fails m_6084_ or is in another
 * level. It then latches the return leg once the tick count reaches OUTWARD_TICKS and steers back
 * toward the owner. Last, it hurts enemies not yet in the current leg's set. The hits and dealt
 * counters add up over both legs and are read through the getters.
 */
package net.lanbetec.blitzutility.entities.projectiles.okama;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.okama.OkamaHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

// Flies out, then after OUTWARD_TICKS homes back to the owner. Damage
// applies once per target per leg, and each hit clears the target's
// invulnerability timer, so going out and coming back can both connect.
public class MascaraBoomerangProjectile extends NuProjectileEntity {

    /**
     * The return leg starts on the first tick whose count is 14 or more; the check runs only while
     * returning is still false.
     */
    public static final int OUTWARD_TICKS = 14;
    public static final int MAX_LIFE = 80;
    public static final float SPEED = 1.4F;
    public static final int BLEED_TICKS = 60; // 3 seconds

    /**
     * UUIDs struck on the outward leg. The return leg has its own set, so one target can be hit
     * once per leg, at most twice per throw.
     */
    private final Set<UUID> hitOut = new HashSet<>();
    private final Set<UUID> hitBack = new HashSet<>();

    /**
     * The real per-hit damage, held here because the base damage is set to 0; only the scan in
     * onTick uses it.
     */
    private float hitDamage;
    private boolean returning;
    /**
     * hits counts hurt calls that returned true. dealt adds the health each target actually lost,
     * read before and after the call, so reductions show up: a 10-damage hit that takes a target
     * from 20 to 14 adds 6.
     */
    private int hits;
    private float dealt;

    public MascaraBoomerangProjectile(EntityType<? extends MascaraBoomerangProjectile> type, Level world) {
        super((EntityType) type, world);
    }

    public MascaraBoomerangProjectile(EntityType<? extends MascaraBoomerangProjectile> type, Level world, LivingEntity thrower, IAbility ability, float damage) {
        super((EntityType) type, world, thrower, ability);
        this.hitDamage = damage;
        // Zero base damage, pass-through for entities and blocks, and a zero collision size keep
        // the projectile moving through whatever it touches; damage comes from the scan in onTick.
        this.setDamage(0.0F);
        this.setMaxLife(MAX_LIFE);
        this.setGravity(0.0F);
        this.setPassThroughEntities();
        this.setPassThroughBlocks();
        this.setEntityCollisionSize(0.0);
        this.addTickEvent(100, this::onTick);
    }

    public boolean isReturning() {
        return this.returning;
    }

    public int getHits() {
        return this.hits;
    }

    public float getDealt() {
        return this.dealt;
    }

    // Routes damage through OkamaHelper when this boomerang belongs to
    // an ability that registered a DealDamageComponent; otherwise plain
    // vanilla damage.
    private boolean hurt(LivingEntity owner, LivingEntity target) {
        // flatMap leaves component empty when there is no parent, so a parentless boomerang always
        // takes the vanilla path below.
        Optional<DealDamageComponent> component = this.getParent()
                .flatMap(parent -> ((Ability) parent).getComponent((AbilityComponentKey) ModAbilityComponents.DAMAGE.get()));

        if (component.isPresent()) {
            return OkamaHelper.hurt((IAbility) this.getParent().get(), component.get(), owner, target, this.hitDamage, 0.0F);
        }

        return target.m_6469_(this.getDamageSource(), AbilityDamage.of(this.hitDamage));
    }

    private void onTick() {
        // All steering, hits, sounds and particles run only on the server level.
        if (!(this.m_9236_() instanceof ServerLevel level)) return;

        LivingEntity owner = this.getOwner();
        if (owner == null || !owner.m_6084_() || owner.m_9236_() != this.m_9236_()) {
            this.m_146870_();
            return;
        }

        // The sound plays once, because returning is never set back to false.
        if (!this.returning && this.f_19797_ >= OUTWARD_TICKS) {
            this.returning = true;
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_12516_, SoundSource.PLAYERS, 1.0F, 1.4F);
        }

        if (this.returning) {
            // Aims at 60% of the owner's m_20206_ above their position rather than at their feet.
            Vec3 target = owner.m_20182_().m_82520_(0.0, owner.m_20206_() * 0.6, 0.0);
            Vec3 toOwner = target.m_82546_(this.m_20182_());
            // Within 1.2 blocks of that aim point the boomerang counts as caught and ends before
            // any hit scan this tick.
            if (toOwner.m_82553_() < 1.2) {
                this.m_146870_();
                return;
            }
            // Keeps 55% of the current velocity and adds 0.91 along the unit direction to the
            // owner, so the turn curves. Flying straight away at 1.4, the first return tick gives
            // 0.77 out plus 0.91 back, a net 0.14 toward the owner.
            Vec3 newMotion = this.m_20184_().m_82490_(0.55).m_82549_(toOwner.m_82541_().m_82490_(0.91F));
            // Longer vectors are rescaled to SPEED * 1.2 = 1.68; shorter ones are left as they
            // are.
            if (newMotion.m_82553_() > SPEED * 1.2) {
                newMotion = newMotion.m_82541_().m_82490_(SPEED * 1.2);
            }
            this.m_20256_(newMotion);
        }

        // Picking the set by leg makes targets from the outward leg eligible again after the turn.
        Set<UUID> alreadyHit = this.returning ? this.hitBack : this.hitOut;
        // The box is the bounding box grown by 0.9 on every side and filtered to the owner's enemy
        // factions, which stands in for the zero collision size.
        for (LivingEntity entityHit : level.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(0.9),
                ModEntityPredicates.getEnemyFactions(owner))) {
            if (entityHit == owner || alreadyHit.contains(entityHit.m_20148_()) || !entityHit.m_6084_()) continue;
            // The UUID is marked before hurt is tried, so a target whose hurt returns false is not
            // tried again on this leg.
            alreadyHit.add(entityHit.m_20148_());

            entityHit.f_19802_ = 0;
            float before = entityHit.m_21223_();
            if (this.hurt(owner, entityHit)) {
                this.hits++;
                this.dealt += before - entityHit.m_21223_();
                // Bleeding, particles and sound follow only a hurt call that returned true.
                entityHit.m_7292_(new MobEffectInstance((MobEffect) ModEffects.BLEEDING.get(), BLEED_TICKS, 0));
                level.m_8767_(ParticleTypes.f_123797_, entityHit.m_20185_(), entityHit.m_20186_() + entityHit.m_20206_() * 0.6, entityHit.m_20189_(), 10, 0.3, 0.3, 0.3, 0.3);
                level.m_5594_(null, entityHit.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.5F);
            }
        }

        // A sound plays every 4th tick, while trail particles spawn every tick.
        if (this.f_19797_ % 4 == 0) {
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_12315_, SoundSource.PLAYERS, 0.5F, 1.8F);
        }
        level.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.2, 0.05, 0.2, 0.0);
    }
}
