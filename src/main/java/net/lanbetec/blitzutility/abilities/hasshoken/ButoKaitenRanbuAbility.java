/*
 * Runs a held spin that hurts nearby targets through the shared ButoKaitenAbility.spin routine,
 * with its own visuals, a speed effect and extra step height. The first use starts a
 * ContinuousComponent limited to HOLD_TIME, and a use while it is running stops it early. The
 * component's start event resets the per-target hit map, applies the step modifier and starts the
 * animation and sound. Each tick refreshes the speed effect and, on a ServerLevel, calls spin with
 * that map. The end event undoes all of this and only then starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.hasshoken;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Buto Kaiten Ranbu: a toggled, held spin on the user's head. The damage comes from the shared
 * {@link ButoKaitenAbility#spin damage engine}; this ability adds the headstand animation, the dash
 * swoosh, a speed effect while spinning and extra step height.
 */
public class ButoKaitenRanbuAbility extends Ability
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/buto_kaiten_ranbu.png");

    private static final float COOLDOWN = 300;
    private static final float HOLD_TIME = 80;
    private static final float DAMAGE = 25;
    private static final int HIT_INTERVAL = 5;

    /**
     * The tooltip lines read the same DAMAGE, HOLD_TIME and COOLDOWN constants the behaviour uses,
     * so the shown numbers follow any change to them.
     */
    public static final RegistryObject<AbilityCore<ButoKaitenRanbuAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("buto_kaiten_ranbu", "Buto Kaiten Ranbu", (abilityId, abilityName) ->
            new AbilityCore.Builder<ButoKaitenRanbuAbility>(abilityId, abilityName, AbilityCategory.STYLE, ButoKaitenRanbuAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                            ImmutablePair.of("The user keeps spinning on their head for as long as they like, steering freely and battering away everyone who gets close.", null)))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(DAMAGE),
                            ContinuousComponent.getTooltip(HOLD_TIME),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .setSourceType(SourceType.PHYSICAL)
                    .setSourceElement(SourceElement.SHOCKWAVE)
                    .setNodeFactories(ButoKaitenRanbuAbility::createNode)
                    .build("blitzutility"));

    private static AbilityNode createNode(LivingEntity player)
    {
        // Places the node at (-2, 13) and requires ButoKaitenAbility. Because accuracy is 5
        // (greater than 0), HasshokenHelper.node requires and subtracts both 7 Martial Arts and 5
        // Accuracy points. With a null extra condition, only the point costs and the prerequisite
        // ability gate the unlock.
        return HasshokenHelper.node(player, INSTANCE, -2, 13, 7, 5, null, ButoKaitenAbility.INSTANCE);
    }

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);

    // Lets the spinning user ride up over full blocks.
    private static final AttributeModifier STEP = new AttributeModifier(
            UUID.fromString("e4a7c1d9-2b6f-4e83-9a15-7d0c3f8b2e61"),
            "Buto Kaiten Ranbu Step", 1.0D, AttributeModifier.Operation.ADDITION);

    /**
     * Per-target hit record, keyed by UUID, owned by this instance and shared with spin across
     * ticks; onStart clears it so a new spin does not inherit the last one's entries.
     */
    private final Map<UUID, Integer> lastHits = new HashMap<>();

    public ButoKaitenRanbuAbility(AbilityCore<ButoKaitenRanbuAbility> core)
    {
        super(core);

        // The step modifier is only registered here; it takes effect when onStart applies it and
        // is removed in onEnd.
        this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP);

        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent, this.statsComponent);

        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity player, IAbility ability)
    {
        try
        {
            // A use while the spin is running ends it before HOLD_TIME is reached.
            if (this.continuousComponent.isContinuous())
            {
                this.continuousComponent.stopContinuity(player);
            }
            else
            {
                this.continuousComponent.startContinuity(player, HOLD_TIME);
            }
        }
        catch (Exception e)
        {
            // Catching and logging keeps an error in starting or stopping from escaping the use
            // event.
            BlitzUtilityModMain.LOGGER.error("Buto Kaiten Ranbu failed", e);
        }
    }

    private void onStart(LivingEntity player, IAbility ability)
    {
        this.lastHits.clear();
        this.statsComponent.applyModifiers(player);

        // Modifiers and the hit-map reset run regardless of this check, while the animation and
        // swoosh sound are started only when it passes.
        if (!player.m_9236_().f_46443_)
        {
            this.animationComponent.start(player, BlitzUtilityAnimations.HASSHOKEN_HEADSTAND);
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 1.5F, 0.8F);
        }
    }

    private void onTick(LivingEntity player, IAbility ability)
    {
        // The effect lasts 5 ticks at amplifier 1 (level II), with the ambient and visible flags
        // false, and is reapplied every tick. It therefore holds only while the spin runs and
        // lapses within 5 ticks after it stops.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 1, false, false));

        // Damage is dealt only on the server side; the speed effect above is applied on both
        // sides.
        if (player.m_9236_() instanceof ServerLevel level)
        {
            // The continue time is cast to int, so fractional ticks are dropped before spin sees
            // them.
            ButoKaitenAbility.spin(this, this.dealDamageComponent, player, level, this.lastHits,
                    (int) this.continuousComponent.getContinueTime(), 1.6, DAMAGE, HIT_INTERVAL);
        }
    }

    private void onEnd(LivingEntity player, IAbility ability)
    {
        this.statsComponent.removeModifiers(player);

        // Only removes the effect this ability keeps applying, not a stronger or longer one from elsewhere.
        MobEffectInstance speed = player.m_21124_(MobEffects.f_19596_);
        if (speed != null && speed.m_19564_() == 1 && speed.m_19557_() <= 5)
        {
            player.m_21195_(MobEffects.f_19596_);
        }

        this.animationComponent.stop(player);

        // The cooldown begins at the end of the spin, so it is counted from when the spin stops
        // rather than from the use.
        this.cooldownComponent.startCooldown(player, COOLDOWN);
    }
}
