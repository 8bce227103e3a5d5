/*
 * Defines a haki ability that, on use, emits effects around the user and then disables the
 * Kenbunshoku abilities of nearby enemy players who currently have one running. The registered
 * INSTANCE ties the builder, the tooltip constants and canUnlock together, and HakiUnlocks polls
 * INSTANCE each check to unlock it. The constructor wires the use check and onUse, and onUse
 * relies on shutDownObservation, which in turn uses isKenbunshoku to both detect and disable the
 * target abilities.
 */
package net.lanbetec.blitzutility.abilities.haki;

import java.util.List;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiAuraAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Per-ability unlock condition: 90% of max haki, Kenbunshoku Haki: Future
 * Sight and Haoshoku Haki, 9000 Doriki.
 * <p>
 * A pulse of Conqueror's Haki that shuts down the active Kenbunshoku Haki of
 * nearby enemy players. Only player targets are affected.
 */
public class ObservationKillerAbility extends Ability {

    /**
     * Passed to setIcon when INSTANCE is built.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/observation_killer.png");

    /**
     * Used both for the cooldown tooltip and for startCooldown in onUse, so the shown value and
     * the real cooldown stay equal.
     */
    private static final float COOLDOWN = 600;
    /**
     * Serves as the radius passed to getNearbyLiving and as the AOE range in the tooltip.
     */
    private static final float RANGE = 20;

    // Ticks that Kenbunshoku stays disabled on affected targets (10 seconds).
    private static final int DISABLE_TICKS = 200;
    // Haki cost, checked on use.
    private static final int OVERUSE = 2000;

    /**
     * Both thresholds feed canUnlock and, cast to int, the unlock sentence of the description, so
     * changing one value updates both places.
     */
    public static final double UNLOCK_PERCENT = 90;
    public static final double UNLOCK_DORIKI = 9000;

    /**
     * The builder lambda receives the id and name from registerAbility and creates each ability
     * through the constructor reference. setUnlockCheck attaches canUnlock as this ability's
     * unlock condition.
     */
    public static final RegistryObject<AbilityCore<ObservationKillerAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("observation_killer", "Haoshoku Haki: Observation Killer",
            (abilityId, name) -> new AbilityCore.Builder<>(abilityId, name, AbilityCategory.HAKI, ObservationKillerAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                            ImmutablePair.of("The user unleashes a pulse of Conqueror's Haki that overwhelms the senses of nearby enemies, shutting down any active Kenbunshoku Haki and sealing it for 10 seconds. " +
                                    "Enemies without Kenbunshoku Haki active are unaffected.", null),
                            ImmutablePair.of("Unlocked with Haoshoku Haki, Kenbunshoku Haki: Future Sight and " + (int) UNLOCK_PERCENT + "% of the user's maximum haki, along with " + (int) UNLOCK_DORIKI + " doriki.", null)))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            CooldownComponent.getTooltip(COOLDOWN),
                            RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE),
                            AdvancedAbilityHelper.hakiCostTooltip(OVERUSE))
                    .setUnlockCheck(ObservationKillerAbility::canUnlock)
                    .build("blitzutility"));

    /**
     * The can-use check is added before the use event, so the event is attached only after the
     * canEnableHaki condition is in place.
     */
    public ObservationKillerAbility(AbilityCore<ObservationKillerAbility> core) {
        super(core);

        this.addCanUseCheck(AbilityUseConditions::canEnableHaki);
        this.addUseEvent(this::onUse);
    }

    /**
     * Returns early, without starting the cooldown, when the m_9236_().f_46443_ flag is set or
     * AdvancedAbilityHelper.isOverusingHaki reports overuse for OVERUSE.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_ || AdvancedAbilityHelper.isOverusingHaki(entity, OVERUSE))
            return;

        // Both sound calls are placed at the user's block position and run before any target is
        // checked, so they happen even when nobody is hit.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.KENBUNSHOKU_HAKI_ON_SFX.get(), SoundSource.PLAYERS, 4.0F, 0.45F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 3.0F, 0.6F);

        // The user is passed as both arguments, and the discharge is limited to 30 alive ticks
        // before being handed to m_7967_.
        LightningDischargeEntity aura = AdvancedAbilityHelper.createHakiDischarge(entity, entity);
        aura.setAliveTicks(30);
        entity.m_9236_().m_7967_(aura);

        // The list is filtered only by the enemy-faction predicate, so the user or non-player mobs
        // may still appear in it.
        List<LivingEntity> targets = WyHelper.getNearbyLiving(entity.m_20182_(), entity.m_9236_(), RANGE, ModEntityPredicates.getEnemyFactions(entity));
        for (LivingEntity target : targets) {
            if (target == entity || !(target instanceof Player))
                continue;
            // The message and sound reach only targets that had Kenbunshoku running; other enemy
            // players are left untouched.
            if (shutDownObservation(target)) {
                WyHelper.sendMessage(target, Component.m_237113_("Your Kenbunshoku Haki has been overwhelmed!").m_130940_(ChatFormatting.RED));
                entity.m_9236_().m_5594_(null, target.m_20183_(), ModSounds.KENBUNSHOKU_HAKI_OFF.get(), SoundSource.PLAYERS, 2.0F, 0.5F);
            }
        }

        // Reached on every use that passes the early checks, even when no target was affected.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Shuts down any active Kenbunshoku Haki abilities on the target and
     * disables their activation for 10 seconds. Returns whether any Kenbunshoku
     * was active (if not, nothing happens — including the disablement).
     */
    private static boolean shutDownObservation(LivingEntity target) {
        // A target without ability data counts as unaffected.
        IAbilityData props = AbilityCapability.get(target).orElse(null);
        if (props == null)
            return false;

        boolean wasActive = false;
        // The loop does not break on the first match, but one continuous Kenbunshoku ability is
        // enough to set wasActive.
        for (IAbility equipped : props.getEquippedAbilities(ObservationKillerAbility::isKenbunshoku)) {
            if (equipped instanceof Ability ability && ability.isContinuous())
                wasActive = true;
        }
        if (!wasActive)
            return false;

        // The same predicate is used here, so both Kenbunshoku types are disabled even if only one
        // of them was continuous.
        AbilityHelper.disableAbilities(target, DISABLE_TICKS, ObservationKillerAbility::isKenbunshoku);
        return true;
    }

    /**
     * Uses instanceof, so subclasses of either Kenbunshoku class also match.
     */
    private static boolean isKenbunshoku(IAbility ability) {
        return ability instanceof KenbunshokuHakiAuraAbility || ability instanceof KenbunshokuHakiFutureSightAbility;
    }

    /**
     * Non-players always fail. hasDoriki compares with >=, so 9000 doriki passes and 8999 fails,
     * and hasHakiPercent fails whenever max haki exp is 0.
     */
    public static boolean canUnlock(LivingEntity entity) {
        return entity instanceof Player
                && AbilityCapability.hasUnlockedAbility(entity, HaoshokuHakiAbility.INSTANCE.get())
                && AbilityCapability.hasUnlockedAbility(entity, KenbunshokuHakiFutureSightAbility.INSTANCE.get())
                && HakiUnlocks.hasHakiPercent(entity, UNLOCK_PERCENT)
                && HakiUnlocks.hasDoriki(entity, UNLOCK_DORIKI);
    }
}
