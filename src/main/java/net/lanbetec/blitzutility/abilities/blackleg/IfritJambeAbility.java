/*
 * Defines a Black Leg style ability that, once used, runs for a limited hold time. While it runs,
 * it raises punch damage and two other attributes, shows a leg overlay and re-skins two other
 * equipped Black Leg abilities. Activation needs Internal Destruction. The start hook also starts
 * the equipped Diable Jambe and hides its overlay. From then on the two stay tied together:
 * stopping either one ends Ifrit, and ending Ifrit also stops Diable. A frozen or frostbite effect
 * cuts the run short and lengthens the cooldown. Other code can call the static isActive and
 * getIfritReplacement helpers to swap Diable-family particle effects while Ifrit is running.
 */
package net.lanbetec.blitzutility.abilities.blackleg;

import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.BienCuitGrillShotAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.DiableJambeAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ExtraHachisAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityOverlay;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BonusOperation;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SkinOverlayComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModResources;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class IfritJambeAbility extends Ability {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/ifrit_jambe.png");
    private static final ResourceLocation IFRIT_GRILL_ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/ifrit_bien_cuit_grill_shot.png");
    private static final ResourceLocation IFRIT_POELE_ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/ifrit_poele_a_frire.png");

    /**
     * Longest run the continuity is triggered with. It is also the upper bound used to build the
     * cooldown tooltip range.
     */
    private static final float HOLD_TIME = 600;
    /**
     * Base cooldown after a normal end. The run's elapsed continue time is added to it.
     */
    private static final float MIN_COOLDOWN = 80;
    /**
     * Base cooldown used instead of MIN_COOLDOWN when the run was ended by a frozen or frostbite
     * effect.
     */
    private static final float FROZEN_COOLDOWN = 160;
    /**
     * Applied to Bien Cuit Grill Shot's damage as a MUL bonus while Ifrit runs. It is keyed by the
     * UUID below so the end hook can remove exactly this bonus.
     */
    private static final float IFRIT_GRILL_DAMAGE_MULTIPLIER = 1.45f;
    private static final UUID IFRIT_GRILL_DAMAGE_BONUS = UUID.fromString("0b6e2f94-3c71-4d8a-a5e9-62f1d07b3c58");
    private static final Component IFRIT_GRILL_NAME = Component.m_237113_("Ifrit Bien Cuit: Grill Shot");
    private static final Component IFRIT_POELE_NAME = Component.m_237113_("Ifrit: Po\u00eale \u00e0 Frire");

    public static final RegistryObject<AbilityCore<IfritJambeAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("ifrit_jambe", "Ifrit Jambe",
            (id, name) -> {
                // Two description paragraphs, each paired with null, registered under the
                // blitzutility namespace and this ability's id.
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user heats up their legs even more than Diable Jambe, " +
                                "wreathing them in blue flames that deal additional damage and " +
                                "turn the flames of other Blackleg abilities blue.", null),
                        ImmutablePair.of("Requires Busoshoku Haki: Internal Destruction to be active. " +
                                "Runs Diable Jambe alongside it when Diable Jambe is equipped.", null));
                // The cooldown tooltip range runs from 80 to 600 + 80 = 680, matching the
                // non-frozen end-hook cooldown for a run of zero up to the full hold time.
                return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, IfritJambeAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(MIN_COOLDOWN, HOLD_TIME + MIN_COOLDOWN),
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                ChangeStatsComponent.getTooltip())
                        .setSourceElement(SourceElement.FIRE)
                        .setNodeFactories(IfritJambeAbility::createNode)
                        .build("blitzutility");
            });

    private static final AbilityOverlay OVERLAY = new AbilityOverlay.Builder()
            .setOverlayPart(AbilityOverlay.OverlayPart.LEG)
            .setTexture(ModResources.HOT_BOILING_SPECIAL_ARM)
            .setColor("#A8DEFFAA")
            .build();

    /**
     * Each of the three modifiers is added flat and is gated in the constructor by the
     * isContinuous predicate, so they apply only during a run.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            UUID.fromString("6d0f3a5e-91c4-4b8e-a7f2-1e3b5c9d8a10"), INSTANCE,
            "Ifrit Jambe Attack Bonus", 3.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            UUID.fromString("b2e84c17-5f3a-4d96-8c21-7a9e0f4b6d35"), INSTANCE,
            "Ifrit Jambe Attack Speed Bonus", 0.2, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            UUID.fromString("e4a19d62-0c7b-48f5-b3e8-5d2f6a1c9b47"), INSTANCE,
            "Ifrit Jambe Speed Bonus", 0.03, AttributeModifier.Operation.ADDITION);

    private final ContinuousComponent continuousComponent;
    private final SkinOverlayComponent skinOverlayComponent;
    private final ChangeStatsComponent statsComponent;

    /**
     * Set when a run is stopped by frozen or frostbite, and read by the end hook to pick the
     * longer base cooldown. It is cleared at each start.
     */
    private boolean frozen;
    /**
     * True when Diable Jambe was running after this run's start hook, whether started here or
     * already active. It makes the tick hook stop Ifrit once Diable stops, and the end hook stop
     * Diable.
     */
    private boolean linkedDiable;

    public IfritJambeAbility(AbilityCore<IfritJambeAbility> core) {
        super(core);

        // Start, tick and end events are all routed to the continuity hooks below. Frozen and
        // linkedDiable are only valid between a start and its end.
        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(100, this::onContinuityStart)
                .addTickEvent(100, this::onContinuityTick)
                .addEndEvent(100, this::onContinuityEnd);

        this.skinOverlayComponent = new SkinOverlayComponent(this, OVERLAY);

        this.statsComponent = new ChangeStatsComponent(this);
        // Shared by all three modifiers so they switch on and off together with the continuity
        // state, rather than with equip state.
        Predicate<LivingEntity> isActive = entity -> this.continuousComponent.isContinuous();
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isActive);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isActive);
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isActive);

        this.addComponents(this.continuousComponent, this.skinOverlayComponent, this.statsComponent);

        // Internal Destruction is checked both before use and again while the ability keeps
        // running.
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInternalDestruction);
        this.addContinueUseCheck(AdvancedAbilityHelper::requiresInternalDestruction);
        // Using the ability triggers continuity for HOLD_TIME, which in turn fires the start hook.
        this.addUseEvent(this::onUseEvent);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        final AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
                new AbilityNode.NodePos(-9F, 14F));
        // The Diable Jambe node is the tree prerequisite. The unlock rule also requires owning
        // Diable Jambe itself.
        node.addPrerequisites(DiableJambeAbility.INSTANCE.get().getNode(entity));
        // The unlock needs 15 martial-arts training points, Internal Destruction, the Diable Jambe
        // ability and the Black Leg style. Unlocking subtracts those 15 points, then unlocks this
        // ability.
        node.setUnlockRule(
                TrainingPointsUnlockCondition.martialArts(15).and(AdvancedNodes.hasInternalDestruction())
                        .and(AdvancedNodes.hasAbility(DiableJambeAbility.INSTANCE))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.BLACK_LEG.get())),
                SubtractPointsAction.martialArts(15).andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    /**
     * A projectile is first replaced by the entity its m_19749_ returns, so shots count as active
     * when that entity is. Null, non-living entities, entities with no ability capability and
     * entities without Ifrit equipped all give false.
     */
    public static boolean isActive(@Nullable Entity entity) {
        if (entity instanceof Projectile projectile) {
            entity = projectile.m_19749_();
        }

        if (entity instanceof LivingEntity livingEntity) {
            IfritJambeAbility ifrit = AbilityCapability.get(livingEntity)
                    .map(props -> props.<IfritJambeAbility>getEquippedAbility(INSTANCE.get()))
                    .orElse(null);

            return ifrit != null && ifrit.isContinuous();
        }

        return false;
    }

    @Nullable
    public static ParticleEffect<?> getIfritReplacement(ParticleEffect<?> effect, @Nullable Entity entity) {
        boolean known = effect == ModParticleEffects.DIABLE_JAMBE.get()
                || effect == ModParticleEffects.CONCASSE_DIABLE.get()
                || effect == ModParticleEffects.PARTY_TABLE_KICK.get()
                || effect == ModParticleEffects.EXTRA_HACHI_DIABLE.get()
                || effect == ModParticleEffects.BIEN_CUIT_GRILL_SHOT.get();
        if (!known || !isActive(entity)) {
            return null;
        }
        // Diable Jambe's own effect is returned unchanged rather than swapped, which still tells
        // the caller Ifrit is active.
        if (effect == ModParticleEffects.DIABLE_JAMBE.get()) {
            return effect;
        }
        if (effect == ModParticleEffects.CONCASSE_DIABLE.get()) {
            return BlitzUtilityParticles.CONCASSE_IFRIT.get();
        }
        if (effect == ModParticleEffects.PARTY_TABLE_KICK.get()) {
            return BlitzUtilityParticles.PARTY_TABLE_KICK_IFRIT.get();
        }
        if (effect == ModParticleEffects.EXTRA_HACHI_DIABLE.get()) {
            return BlitzUtilityParticles.EXTRA_HACHI_IFRIT.get();
        }
        // Only Bien Cuit Grill Shot can reach here, since every other effect was either filtered
        // by the known check or returned above.
        return BlitzUtilityParticles.BIEN_CUIT_IFRIT.get();
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        this.continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    /**
     * Both flags are cleared first so values left from an earlier run cannot leak into this one.
     */
    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        this.frozen = false;
        this.linkedDiable = false;

        this.skinOverlayComponent.showAll(entity);

        DiableJambeAbility diable = AbilityCapability.<DiableJambeAbility>getEquippedAbility(entity, DiableJambeAbility.INSTANCE.get());
        if (diable != null) {
            // Diable is started with the same hold time only if it is idle. Either way,
            // linkedDiable records whether it is continuous afterwards, so a Diable that failed to
            // start is not linked.
            diable.getComponent(ModAbilityComponents.CONTINUOUS.get())
                    .ifPresent(continuous -> {
                        if (!continuous.isContinuous()) {
                            continuous.startContinuity(entity, HOLD_TIME);
                        }
                        this.linkedDiable = continuous.isContinuous();
                    });
            // Diable's overlay is hidden so only Ifrit's leg overlay is shown while both run.
            diable.getComponent(ModAbilityComponents.SKIN_OVERLAY.get())
                    .ifPresent(overlay -> overlay.hideAll(entity));
        }

        BienCuitGrillShotAbility grill = AbilityCapability.<BienCuitGrillShotAbility>getEquippedAbility(entity, BienCuitGrillShotAbility.INSTANCE.get());
        if (grill != null) {
            grill.setDisplayIcon(IFRIT_GRILL_ICON);
            grill.setDisplayName(IFRIT_GRILL_NAME);
            grill.getComponent(ModAbilityComponents.DAMAGE.get()).ifPresent(damage -> {
                // Removing the keyed bonus before adding it keeps a single Ifrit bonus on Grill
                // Shot if the start hook runs again without an end in between.
                damage.getBonusManager().removeBonus(IFRIT_GRILL_DAMAGE_BONUS);
                damage.getBonusManager().addBonus(IFRIT_GRILL_DAMAGE_BONUS, "Ifrit Grill Damage Bonus",
                        BonusOperation.MUL, IFRIT_GRILL_DAMAGE_MULTIPLIER);
            });
        }

        ExtraHachisAbility hachis = AbilityCapability.<ExtraHachisAbility>getEquippedAbility(entity, ExtraHachisAbility.INSTANCE.get());
        if (hachis != null) {
            // Switches Extra Hachis to its Poele a Frire mode and renames it. The end hook reverts
            // the mode to default.
            hachis.getComponent(ModAbilityComponents.ALT_MODE.get())
                    .ifPresent(mode -> mode.setMode(entity, ExtraHachisAbility.Mode.POELE_A_FRIRE));
            hachis.setDisplayIcon(IFRIT_POELE_ICON);
            hachis.setDisplayName(IFRIT_POELE_NAME);
        }
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // Frozen is checked before frostbite, so an entity with both has only the frozen effect
        // reduced (factor 1.1) on this tick. Frostbite uses factor 1.5 otherwise. Setting frozen
        // before stopping lets the end hook, fired by stopContinuity, pick FROZEN_COOLDOWN.
        if (entity.m_21023_(ModEffects.FROZEN.get())) {
            this.frozen = true;
            AbilityHelper.reduceEffect(entity.m_21124_(ModEffects.FROZEN.get()), 1.1);
            this.continuousComponent.stopContinuity(entity);
            return;
        }
        if (entity.m_21023_(ModEffects.FROSTBITE.get())) {
            this.frozen = true;
            AbilityHelper.reduceEffect(entity.m_21124_(ModEffects.FROSTBITE.get()), 1.5);
            this.continuousComponent.stopContinuity(entity);
            return;
        }
        // When linked, Ifrit stops as soon as Diable is unequipped or no longer continuous, under
        // the m_9236_().f_46443_ guard. The return skips this tick's particles.
        if (this.linkedDiable && !entity.m_9236_().f_46443_) {
            DiableJambeAbility diable = AbilityCapability.<DiableJambeAbility>getEquippedAbility(entity, DiableJambeAbility.INSTANCE.get());
            if (diable == null || !diable.isContinuous()) {
                this.continuousComponent.stopContinuity(entity);
                return;
            }
        }

        // Ifrit particles are spawned at the entity's position on every tick that does not stop
        // the run.
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.IFRIT_JAMBE.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // The overlay is hidden before cooldown so the visuals end with the run regardless of what
        // follows.
        this.skinOverlayComponent.hideAll(entity);

        // For example, a normal run that lasted 300 gives 80 + 300 = 380, while a frozen stop at
        // 300 gives 160 + 300 = 460.
        this.cooldownComponent.startCooldown(entity, (this.frozen ? FROZEN_COOLDOWN : MIN_COOLDOWN) + this.continuousComponent.getContinueTime());

        // Only a Diable linked at start is stopped, and only if still running. Clearing the flag
        // here stops a later end from touching Diable again.
        if (this.linkedDiable) {
            DiableJambeAbility diable = AbilityCapability.<DiableJambeAbility>getEquippedAbility(entity, DiableJambeAbility.INSTANCE.get());
            if (diable != null) {
                diable.getComponent(ModAbilityComponents.CONTINUOUS.get()).ifPresent(continuous -> {
                    if (continuous.isContinuous()) {
                        continuous.stopContinuity(entity);
                    }
                });
            }
            this.linkedDiable = false;
        }

        BienCuitGrillShotAbility grill = AbilityCapability.<BienCuitGrillShotAbility>getEquippedAbility(entity, BienCuitGrillShotAbility.INSTANCE.get());
        if (grill != null) {
            // Grill Shot's icon and name are restored from its own core, and only the Ifrit damage
            // bonus is removed by its UUID, leaving other bonuses in place.
            grill.setDisplayIcon(BienCuitGrillShotAbility.INSTANCE.get());
            grill.setDisplayName(BienCuitGrillShotAbility.INSTANCE.get().getLocalizedName());
            grill.getComponent(ModAbilityComponents.DAMAGE.get())
                    .ifPresent(damage -> damage.getBonusManager().removeBonus(IFRIT_GRILL_DAMAGE_BONUS));
        }

        ExtraHachisAbility hachis = AbilityCapability.<ExtraHachisAbility>getEquippedAbility(entity, ExtraHachisAbility.INSTANCE.get());
        if (hachis != null) {
            // Extra Hachis gets its core icon and name back, and its alternate mode is reverted to
            // default, undoing the start hook's Poele a Frire switch.
            hachis.setDisplayIcon(ExtraHachisAbility.INSTANCE.get());
            hachis.setDisplayName(ExtraHachisAbility.INSTANCE.get().getLocalizedName());
            hachis.getComponent(ModAbilityComponents.ALT_MODE.get())
                    .ifPresent(mode -> mode.revertToDefault(entity));
        }
    }
}
