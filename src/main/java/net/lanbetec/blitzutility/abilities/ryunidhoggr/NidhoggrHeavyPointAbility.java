/*
 * A morph ability that turns the user into NIDHOGG_HEAVY. While this ability holds the morph, its
 * stats component applies eleven attribute modifiers. A damage-taken hook cuts incoming damage
 * while the ability is continuous. A swing hook plays a heavy swing animation. The components are
 * created in the constructor and then registered with addComponents, alongside the morph, stats
 * and continuous components inherited from the parent.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SwingTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.CombatHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class NidhoggrHeavyPointAbility extends MorphAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/abilities/nidhoggr_heavy_point.png");

    /**
     * Factor for incoming damage while the ability is active; for example, 10 damage becomes 8.
     */
    private static final float DAMAGE_TAKEN = 0.8F;

    public static final RegistryObject<AbilityCore<NidhoggrHeavyPointAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("nidhogg_heavy_point", "Nidhogg Heavy Point", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText(
                        "blitzutility", id, new Pair[]{ImmutablePair.of(
                                "The user takes on the hybrid form of the mythical Nidhoggr, "
                                        + "growing scaled legs, a heavy tail and a horned crown.", null)});
                // Builds a morph ability rather than a passive, so no AbilityType is passed to the
                // builder.
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS,
                        NidhoggrHeavyPointAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .build("blitzutility");
            });

    /**
     * Java runs static initialisers in source order, so these modifiers must stay below INSTANCE,
     * which each of them references.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE,
            "Nidhoggr Heavy Point Speed Modifier", 0.05, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE,
            "Nidhoggr Heavy Point Jump Modifier", 6.0, AttributeModifier.Operation.ADDITION);

    /**
     * Adds a flat 16 to PUNCH_DAMAGE.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE,
            "Nidhoggr Heavy Point Strength Modifier", 16.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE,
            "Nidhoggr Heavy Point Attack Speed Modifier", 0.45, AttributeModifier.Operation.ADDITION);

    /**
     * The armor, armor toughness and the separate mod TOUGHNESS attribute each get their own flat
     * bonus, of 16, 10 and 10.
     */
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID, INSTANCE,
            "Nidhoggr Heavy Point Armor Modifier", 16.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID, INSTANCE,
            "Nidhoggr Heavy Point Armor Toughness Modifier", 10.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_KNOCKBACK_RESISTANCE_UUID, INSTANCE,
            "Nidhoggr Heavy Point Knockback Resistance Modifier", 4.0, AttributeModifier.Operation.ADDITION);

    /**
     * One modifier object is shared by block reach and entity reach, so both grow by 4 together.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE,
            "Nidhoggr Heavy Point Reach Modifier", 4.0, AttributeModifier.Operation.ADDITION);

    /**
     * MULTIPLY_TOTAL scales the final value by 1 + 0.5; for example, 20 max health becomes 30.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID, INSTANCE,
            "Nidhoggr Heavy Point Max Health Modifier", 0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * Adds 1.5 to STEP_HEIGHT.
     */
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE,
            "Nidhoggr Heavy Point Step Modifier", 1.5, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE,
            "Nidhoggr Heavy Point Toughness Modifier", 10.0, AttributeModifier.Operation.ADDITION);

    /**
     * Supplies the onDamageTaken hook.
     */
    private final DamageTakenComponent damageTakenComponent;
    private final AnimationComponent animationComponent;
    /**
     * Calls onSwing when the user swings.
     */
    private final SwingTriggerComponent swingTriggerComponent;

    public NidhoggrHeavyPointAbility(AbilityCore<NidhoggrHeavyPointAbility> core) {
        super(core);

        this.damageTakenComponent = new DamageTakenComponent(this)
                .addOnHurtEvent(this::onDamageTaken);
        this.animationComponent = new AnimationComponent(this);
        this.swingTriggerComponent = new SwingTriggerComponent(this)
                .addSwingEvent(this::onSwing);

        // The predicate ignores the entity it is given and reads this ability's own
        // morphComponent, so each bonus applies only while this ability holds the morph.
        Predicate<LivingEntity> isMorphed = entity -> this.morphComponent.isMorphed();

        this.statsComponent.addAttributeModifier(
                Attributes.f_22279_,
                SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT,
                JUMP_BOOST_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE,
                STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(
                Attributes.f_22283_,
                ATTACK_SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(
                Attributes.f_22284_,
                ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(
                Attributes.f_22285_,
                ARMOR_TOUGHNESS_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(
                Attributes.f_22278_,
                KNOCKBACK_RESISTANCE_MODIFIER, isMorphed);
        // REACH_MODIFIER is added to both reach attributes, here and on the next call.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER,
                isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER,
                isMorphed);
        this.statsComponent.addAttributeModifier(
                Attributes.f_22276_,
                HEALTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT,
                STEP_HEIGHT_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS,
                TOUGHNESS_MODIFIER, isMorphed);

        // Only the three components made here are added. The stats, morph and continuous
        // components used in this class come from MorphAbility.
        this.addComponents(new AbilityComponent[]{this.damageTakenComponent, this.animationComponent,
                this.swingTriggerComponent});

        // Nidhogg Flight flies at its heavy point speeds while the form lasts.
        this.continuousComponent
                .addStartEvent((entity, ability) -> NidhoggFlightAbility.setFlight(entity, true))
                .addEndEvent((entity, ability) -> NidhoggFlightAbility.setFlight(entity, false));
    }

    private void onSwing(LivingEntity entity, IAbility ability) {
        try {
            // Acts only when f_46443_ is false and the user is morphed. The value 8 is passed to
            // start unchanged.
            if (!entity.m_9236_().f_46443_ && this.morphComponent.isMorphed()) {
                this.animationComponent.start(entity,
                        BlitzUtilityAnimations.SEIRYU_HEAVY_SWING, 8);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so a swing never throws out of this handler.
            BlitzUtilityModMain.LOGGER.error("Nidhoggr Heavy Point swing failed", e);
        }
    }

    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source,
                                float damage) {
        // The reduction depends on the continuous state rather than the morph state, and it is
        // skipped while CombatHelper reports a dodge.
        if (this.continuousComponent.isContinuous()
                && !CombatHelper.isDodging(entity)) {
            // Sources tagged f_268549_ are cancelled fully. Other damage is multiplied by 0.8, so
            // 25 becomes 20.
            return source.m_269533_(
                    DamageTypeTags.f_268549_) ? 0.0F :
                    damage * DAMAGE_TAKEN;
        }
        // Damage passes through unchanged when the ability is not continuous or the user is
        // dodging.
        return damage;
    }

    @Override
    public MorphInfo getTransformation() {
        // The morph that the parent class applies and checks for this ability; isInHeavyPoint in
        // NidhoggHelper reads the same morph.
        return (MorphInfo) BlitzUtilityMorphs.NIDHOGG_HEAVY.get();
    }
}
