/*
 * Runs the Kagero suit as a continuous morph ability: starting it plays suit-up effects and turns
 * on Kagero Flight, each tick clears fall distance and vents steam, and ending it turns flight off
 * and vents once more. Stat bonuses are attribute modifiers gated on the morph component, while
 * damage reduction is a DamageTakenComponent hook gated on the continuous component. The use check
 * and the per-tick check both call KageroHelper.requiresSet, and KageroHelper.getPassive finds the
 * player's KageroFlightAbility that the start and end handlers switch.
 */
package net.lanbetec.blitzutility.abilities.kagero;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * The Anti-Admiral Suit.
 *
 * While active:
 *
 *   - armor / toughness / strength / attack-speed / jump / reach / step-height
 *     bonuses,
 *   - grid vents puff steam at intervals, with a metallic step sound when
 *     walking on the ground,
 *   - 25% less damage taken and immunity to fall damage,
 *   - Kagero Flight is enabled on suit-up unless it is paused.
 *
 * Drops as soon as the Kagero set is no longer worn (KageroHelper.requiresSet).
 */
public class AntiAdmiralSuitAbility extends MorphAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/anti_admiral_suit.png");

    /**
     * Multiplier applied by onDamageTaken to untagged damage while the suit runs; a 12-point hit
     * becomes 12 × 0.75 = 9.
     */
    public static final float DAMAGE_TAKEN = 0.75F;

    /**
     * Returned by getCooldownTicks as a 20-tick cooldown.
     */
    private static final float COOLDOWN = 20.0F;

    private static final int VENT_INTERVAL = 30; // grid-vent cadence in ticks (~1.5s)
    private static final int STEP_INTERVAL = 9;   // walking thud cadence

    /**
     * Registered under EQUIPMENT rather than DEVIL_FRUITS, with KageroHelper.canUnlock deciding
     * unlocking.
     */
    public static final RegistryObject<AbilityCore<AntiAdmiralSuitAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("anti_admiral_suit", "Anti-Admiral Suit", (id, name) ->
    {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("The Kagero armor locks together around the user into the Anti-Admiral Suit, a towering Kairoseki war machine built to fight the three Admirals. Inside it the user takes 25% less damage, takes no fall damage and unlocks Magma Slam, Frost Beam, Light Blasts and Kagero Flight.", null),
                ImmutablePair.of("Granted while wearing the Kagero Gauntlets and Kagero Boots.", null)
        );

        return new AbilityCore.Builder<AntiAdmiralSuitAbility>(id, name, AbilityCategory.EQUIPMENT, AntiAdmiralSuitAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .setUnlockCheck(KageroHelper::canUnlock)
                .build("blitzutility");
    }
    );

    /**
     * These modifiers read INSTANCE, so like those in OkuchiWalkPointAbility they must stay
     * declared after it; static fields initialize top to bottom.
     */
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Anti-Admiral Suit Armor Modifier", 20.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Anti-Admiral Suit Strength Modifier", 8.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Anti-Admiral Suit Attack Speed Modifier", 0.15, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Anti-Admiral Suit Jump Modifier", 1.5, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Anti-Admiral Suit Reach Modifier", 3.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID, INSTANCE, "Anti-Admiral Suit Armor Toughness Modifier", 5.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Anti-Admiral Suit Toughness Modifier", 5.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Anti-Admiral Suit Step Height Modifier", 1.0, AttributeModifier.Operation.ADDITION);

    /**
     * Instance field initializers run after super(core) returns and before the constructor body,
     * so both components exist when addComponents uses them.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this).addOnHurtEvent(this::onDamageTaken);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    public AntiAdmiralSuitAbility(AbilityCore<AntiAdmiralSuitAbility> core)
    {
        super(core);

        this.addComponents(this.damageTakenComponent, this.animationComponent);

        // Evaluated on demand against the morph component, so the modifiers below apply only while
        // the morph is on.
        Predicate<LivingEntity> isMorphed = (e) -> this.morphComponent.isMorphed();

        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
        // The same REACH_MODIFIER goes on block and entity reach, adding 3.0 to each.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
        // Paired with ARMOR_TOUGHNESS_MODIFIER; TOUGHNESS below is a separate mod attribute with
        // its own modifier and UUID.
        this.statsComponent.addAttributeModifier(Attributes.f_22285_, ARMOR_TOUGHNESS_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT, STEP_HEIGHT_MODIFIER, isMorphed);

        // Checked before use; onSuitTick repeats the same check each server tick so the suit also
        // ends if the set is removed while it runs.
        this.addCanUseCheck(KageroHelper::requiresSet);

        this.continuousComponent.addStartEvent(this::onSuitUp).addTickEvent(this::onSuitTick).addEndEvent(this::onSuitDown);
    }

    private void onSuitUp(LivingEntity entity, IAbility ability)
    {
        // Effects and flight changes happen only when the level's f_46443_ flag is false; the tick
        // and end handlers use the same guard.
        if (entity.m_9236_().f_46443_)
            return;
        // An exception from the sounds, particles, animation or flight lookup is logged instead of
        // propagating, so steps already done stay done and the rest of the block is skipped.
        try
        {
            // Suit lock-on sounds with the pre-Cyborg beam sound under them,
            // then the suit-up particles and animation.
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11679_, SoundSource.PLAYERS, 2.0F, 0.6F);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12009_, SoundSource.PLAYERS, 1.5F, 0.7F);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.PRE_CYBORG_BEAM_SFX.get(), SoundSource.PLAYERS, 1.2F, 0.8F);
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.ANTI_ADMIRAL_SUIT_UP.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            this.animationComponent.start(entity, BlitzUtilityAnimations.KAGERO_SUIT_UP, 20);

            // Suit is on - enable Kagero Flight unless it is paused.
            if (entity instanceof Player player)
            {
                // getPassive can return null, so flight is enabled only when the passive is found
                // and not paused.
                KageroFlightAbility flight = KageroHelper.getPassive(player, KageroFlightAbility.INSTANCE.get());
                if (flight != null && !flight.isPaused())
                    flight.enableFlight(player);
            }
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Anti-Admiral Suit failed to start", e);
        }
    }

    private void onSuitTick(LivingEntity entity, IAbility ability)
    {
        // Keep the fall distance at zero while the suit is on.
        entity.f_19789_ = 0.0F;

        // The fall-distance reset sits above this guard, so it runs whatever the f_46443_ flag or
        // morph state; everything after is server-side and morph-only.
        if (entity.m_9236_().f_46443_ || !this.morphComponent.isMorphed())
            return;
        // On failure stopContinuity ends the suit and the return skips this tick's effects.
        if (KageroHelper.requiresSet(entity, this).isFail())
        {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // The grid vents purge with a puff of steam and a soft sound at
        // intervals; walking on the ground adds a step thud.
        if (entity.f_19797_ % VENT_INTERVAL == 0)
        {
            // With VENT_INTERVAL 30 a vent fires when the counter f_19797_ reads 0, 30, 60 and so
            // on.
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.ANTI_ADMIRAL_SUIT_VENT.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 0.25F, 1.6F);
        }
        // Walking needs m_20096_ true and the m_165925_ value of the m_20184_ motion above 0.003,
        // so standing still or being airborne gives no thud.
        boolean walking = entity.m_20096_() && entity.m_20184_().m_165925_() > 0.003D;
        // With STEP_INTERVAL 9 thuds fall on counts 0, 9, 18 and so on; 90 is the smallest
        // multiple of 9 and 30, so a thud and a vent coincide every 90 counts.
        if (walking && entity.f_19797_ % STEP_INTERVAL == 0)
        {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12010_, SoundSource.PLAYERS, 1.0F, 0.75F);
        }
    }

    private void onSuitDown(LivingEntity entity, IAbility ability)
    {
        // Suit coming off: stop the animation, then close the flight and vent.
        this.animationComponent.stop(entity);

        // The animation stop above runs before this guard, so it happens whatever the f_46443_
        // flag; flight and vent effects below are server-only.
        if (entity.m_9236_().f_46443_)
            return;
        try
        {
            // Suit is down - disable Kagero Flight.
            if (entity instanceof Player player)
            {
                KageroFlightAbility flight = KageroHelper.getPassive(player, KageroFlightAbility.INSTANCE.get());
                // Unlike suit-up, the paused state is not checked here, so ending the suit calls
                // disableFlight whenever the passive is found.
                if (flight != null)
                    flight.disableFlight(player);
            }

            entity.f_19789_ = 0.0F;
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12311_, SoundSource.PLAYERS, 1.5F, 0.6F);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0F, 0.8F);
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.ANTI_ADMIRAL_SUIT_VENT.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Anti-Admiral Suit failed to stop", e);
        }
    }

    /**
     * Returns the damage to apply: unchanged while the suit is not continuous or for zero or
     * negative amounts, 0 for sources tagged f_268549_, otherwise scaled by DAMAGE_TAKEN, so 10
     * becomes 7.5. Only the continuous state is checked, not the morph state that isSuited also
     * needs.
     */
    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource dmgSource, float dmgAmount)
    {
        if (!this.continuousComponent.isContinuous() || dmgAmount <= 0F)
            return dmgAmount;
        if (dmgSource.m_269533_(DamageTypeTags.f_268549_))
            return 0F;
        return dmgAmount * DAMAGE_TAKEN;
    }

    /**
     * True only when the continuous component runs and the morph is applied; either alone gives
     * false.
     */
    public boolean isSuited()
    {
        return this.continuousComponent.isContinuous() && this.morphComponent.isMorphed();
    }

    @Override
    public float getCooldownTicks()
    {
        return COOLDOWN;
    }

    public MorphInfo getTransformation()
    {
        return BlitzUtilityMorphs.ANTI_ADMIRAL_SUIT.get();
    }
}
