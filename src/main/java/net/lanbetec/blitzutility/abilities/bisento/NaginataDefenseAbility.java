/*
 * Runs a timed guard stance for spear users. A use samples the imbue once and hands the stance to
 * the continuous component. Its start event plays the animation and sound and applies the
 * knockback modifier. Each tick pins the user, draws the spinning wall and destroys nearby
 * projectiles. Its end event may fire an imbued quake, then removes the modifier and starts the
 * cooldown. While the stance runs, the hurt hook returns zero damage for any source without the
 * excluded damage-type tag. The imbued flag is shared across these events: onUse sets it, each
 * tick reads it for the deflect radius, and onEnd clears it.
 */
package net.lanbetec.blitzutility.abilities.bisento;

import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoQuakeParticleEffect;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoSpinParticleEffect;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * The user plants their feet and spins their weapon, creating a barrier in front of them
 * that blocks attacks and destroys incoming projectiles.
 */
public class NaginataDefenseAbility extends Ability {

    /**
     * Texture path handed to the builder as the ability icon.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/naginata_defense.png");

    /** Total stance time. */
    public static final float HOLD_TIME = 80F;
    /**
     * Shown in the tooltip and passed to startCooldown in onEnd, in the same units the components
     * use for HOLD_TIME.
     */
    public static final float COOLDOWN = 600F;
    /** Radius within which projectiles are destroyed. */
    public static final double DEFLECT_RADIUS = 3D;

    /**
     * Costs handed to BisentoStyleHelper.node: the first pair is the style cost, the second is the
     * non-style cost, and both have 0 as their third value.
     */
    public static final float WEAPON_POINTS = 7F;
    public static final float MARTIAL_POINTS = 4F;
    public static final float NON_STYLE_WEAPON_POINTS = 8F;
    public static final float NON_STYLE_MARTIAL_POINTS = 5F;

    /** Knockback resistance while guarding. */
    private static final UUID KNOCKBACK_UUID = UUID.fromString("2d7a4f19-8c3e-4b62-9e15-7f0a3c6d8b41");
    /**
     * Adds a flat 1 to the attribute. The fixed UUID gives the modifier one identity, so the
     * re-apply in onTick and the removal in onEnd refer to the same entry.
     */
    private static final AttributeModifier KNOCKBACK = new AttributeModifier(KNOCKBACK_UUID, "Naginata Defense Guard", 1D, AttributeModifier.Operation.ADDITION);

    /**
     * Registers the core under this id and display name. The lambda builds the two description
     * lines and tooltips from HOLD_TIME and COOLDOWN, then sets the STYLE category, imbuing haki
     * nature, blunt source and node factory.
     */
    public static final RegistryObject<AbilityCore<NaginataDefenseAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "naginata_defense", "Naginata Defense", (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        new Pair[]{
                                ImmutablePair.of("The user plants their feet and spins their pole-arm into a whirling wall in front of them, blocking every incoming attack and knocking projectiles out of the air.", null),
                                ImmutablePair.of("The user cannot move while guarding. Guard breaking attacks shatter the stance. Requires a spear or pole-arm.", null)
                        });
                return new AbilityCore.Builder(abilityId, abilityName, AbilityCategory.STYLE, NaginataDefenseAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.BLUNT)
                        .setNodeFactories(NaginataDefenseAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * Built with the extra true flag; the start, tick and end events below make up the whole
     * stance life cycle.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    /**
     * Places this ability in the GUARD_ABILITY pool of abilities.
     */
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GUARD_ABILITY);
    /**
     * Routes hurt events through onGuardHurt, registered with the value 200.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this)
            .addOnHurtEvent(200, this::onGuardHurt);
    private final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    /** Imbue state sampled at cast. Imbued = doubled deflect radius and a quake when the stance ends. */
    private boolean imbued;

    public NaginataDefenseAbility(AbilityCore<NaginataDefenseAbility> core) {
        super(core);

        // The condition lambda ties the knockback modifier to the stance being continuous.
        this.statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK,
                (entity) -> this.continuousComponent.isContinuous());

        this.addComponents(this.continuousComponent, this.poolComponent, this.damageTakenComponent,
                this.statsComponent, this.animationComponent, this.dealDamageComponent);
        // Checked both to start and to keep going, so losing the spear mid-stance fails the
        // continue check.
        this.addCanUseCheck(BisentoStyleHelper::requiresSpear);
        this.addContinueUseCheck(BisentoStyleHelper::requiresSpear);
        this.addUseEvent(this::onUse);
    }

    /**
     * Places the node at -8, -17 in the style tree with its costs, linked to
     * KoinRyusuiAbility.INSTANCE.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        return BisentoStyleHelper.node(entity, INSTANCE, -8F, -17F,
                BisentoStyleHelper.Points.of(WEAPON_POINTS, MARTIAL_POINTS, 0),
                BisentoStyleHelper.Points.of(NON_STYLE_WEAPON_POINTS, NON_STYLE_MARTIAL_POINTS, 0),
                KoinRyusuiAbility.INSTANCE);
    }

    /** True while the user is in their guard stance. */
    public boolean isGuarding() {
        return this.continuousComponent.isContinuous();
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // Errors are logged instead of propagated, so a failed cast does not escape the use event.
        try {
            // Sample the imbue once at cast; the stance keeps it.
            if (!this.continuousComponent.isContinuous())
                this.imbued = BisentoStyleHelper.takeImbue(entity);
            this.continuousComponent.triggerContinuity(entity, HOLD_TIME);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Naginata Defense failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Visual, sound and modifier setup is skipped when this level flag is set.
        if (entity.m_9236_().f_46443_)
            return;

        this.animationComponent.start(entity, BlitzUtilityAnimations.BISENTO_DEFENSE);

        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GUARD.get(), SoundSource.PLAYERS, 1F, 1F);
        // Applied once here; onTick re-applies the modifier if it is gone.
        this.statsComponent.applyModifiers(entity);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Refreshed every tick with a 3-tick duration and amplifier 1. The effect therefore stays
        // on throughout the stance and runs out shortly after it ends.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 1, false, false));

        if (entity.m_9236_() instanceof ServerLevel level) {
            // Reapply the modifier if it isn't active.
            if (!this.statsComponent.hasModifier(entity, Attributes.f_22278_))
                this.statsComponent.applyModifiers(entity);

            // Truncated to int so the modulo checks below give a fixed cadence.
            int time = (int) this.continuousComponent.getContinueTime();

            // The spinning weapon wall, held out in front of the user.
            Vec3 front = Vec3.m_82498_(0, entity.m_146908_()).m_82490_(0.9D);
            // Spin particles every second tick at height 1.1. The rotation argument grows with
            // time; at time 10 it is 7.
            if (time % 2 == 0)
                WyHelper.spawnParticleEffect(BlitzUtilityParticles.BISENTO_SPIN.get(), entity,
                        entity.m_20185_() + front.f_82479_, entity.m_20186_() + 1.1D, entity.m_20189_() + front.f_82481_,
                        new BisentoSpinParticleEffect.Details(entity.m_146908_(), 1.2F, time * 0.7F));
            // Whoosh every fourth tick, with pitch randomised between 1.3 and 1.6.
            if (time % 4 == 0)
                level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_,
                        SoundSource.PLAYERS, 0.6F, 1.3F + entity.m_217043_().m_188501_() * 0.3F);

            // Deflect incoming projectiles in a wide radius.
            deflect(entity, level, this.imbued ? DEFLECT_RADIUS * 2D : DEFLECT_RADIUS);
        }
    }

    /**
     * Destroys incoming projectiles around an entity (not ones it fired itself).
     */
    public static int deflect(LivingEntity entity, ServerLevel level) {
        // Uses the default radius of 3.
        return deflect(entity, level, DEFLECT_RADIUS);
    }

    /** {@link #deflect(LivingEntity, ServerLevel)} with an explicit radius. */
    public static int deflect(LivingEntity entity, ServerLevel level, double radius) {
        int destroyed = 0;
        // The entity's box is grown by radius on every side, so the reach is a cuboid whose
        // corners extend farther than radius.
        AABB area = entity.m_20191_().m_82400_(radius);
        // The filter keeps only Projectile instances that pass the second check, so the cast below
        // cannot fail.
        for (Entity other : level.m_6249_(entity, area,
                candidate -> candidate instanceof Projectile && candidate.m_6084_())) {
            Projectile projectile = (Projectile) other;
            // Owner compared by reference.
            if (projectile.m_19749_() == entity)
                continue;

            WyHelper.spawnParticles(ParticleTypes.f_123797_, level,
                    projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_());
            WyHelper.spawnParticles(ParticleTypes.f_123766_, level,
                    projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_());
            level.m_5594_(null, projectile.m_20183_(), SoundEvents.f_12346_,
                    SoundSource.PLAYERS, 0.9F, 1.2F);

            // Each removed projectile is counted; the method returns 0 when none are in range, and
            // onTick ignores the count.
            projectile.m_146870_();
            destroyed++;
        }
        return destroyed;
    }

    private float onGuardHurt(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        // While guarding, a source carrying the tag passes through at full damage; any other
        // source is cancelled.
        if (this.continuousComponent.isContinuous() && !source.m_269533_(DamageTypeTags.f_268738_)) {
            // The block sound plays on about half of the cancelled hits, with pitch between 0.9
            // and 1.1.
            if (!entity.m_9236_().f_46443_ && entity.m_217043_().m_188503_(2) == 0)
                entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12346_,
                        SoundSource.PLAYERS, 1F, 0.9F + entity.m_217043_().m_188501_() * 0.2F);
            return 0F;
        }
        // Outside the stance the damage is returned unchanged.
        return damage;
    }

    /**
     * Ends the stance. If imbued, it finishes with a ground quake that damages and pushes
     * away those standing around the user.
     */
    private void onEnd(LivingEntity entity, IAbility ability) {
        // Animation stops on every end, imbued or not.
        this.animationComponent.stop(entity);
        if (this.imbued && entity.m_9236_() instanceof ServerLevel level) {
            // Cleared before the quake runs, so an exception inside it cannot leave the flag set
            // for the next cast.
            this.imbued = false;
            try {
                // Radius 6 with vertical reach 3. Each target takes 15 damage with piercing 1.
                float range = 6F;
                for (LivingEntity target : BisentoStyleHelper.targetsAround(entity, entity.m_20182_(), range, 3D)) {
                    if (BisentoStyleHelper.hurt(this, this.dealDamageComponent, entity, target, 15F, 1F)) {
                        // Horizontal push away from the user: the offset has its Y zeroed, is
                        // normalised and scaled to 1.6. A target 3 blocks east and 1 up becomes
                        // (3, 0, 0), then (1, 0, 0), then (1.6, 0, 0); the Y speed is set to 0.5
                        // separately.
                        Vec3 push = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1D, 0D, 1D).m_82541_().m_82490_(1.6D);
                        AbilityHelper.setDeltaMovement(target, push.f_82479_, 0.5D, push.f_82481_);
                    }
                }
                WyHelper.spawnParticleEffect(BlitzUtilityParticles.BISENTO_QUAKE.get(), entity,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new BisentoQuakeParticleEffect.Details(range));
                BisentoStyleHelper.guraVisuals(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), range);
            } catch (Exception e) {
                BlitzUtilityModMain.LOGGER.error("Naginata Defense quake failed", e);
            }
        }

        // Runs outside the try, so the modifier is removed and the cooldown starts even if the
        // quake throws.
        this.statsComponent.removeModifiers(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
