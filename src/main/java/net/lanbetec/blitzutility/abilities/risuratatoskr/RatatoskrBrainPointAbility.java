/*
 * Defines a morph ability that registers a fixed set of stat modifiers with its inherited stats
 * component, and adds a hurt hook that scales incoming damage. Static fields build the ability
 * core through the mod registry first, then the modifier constants that take it as an argument.
 * Each new instance registers those modifiers in its constructor and attaches a damage-taken
 * component. That component's hook reads the inherited continuous component to decide whether to
 * cut damage. getTransformation returns the RATATOSKR_BRAIN morph entry, which RatatoskrHelper
 * also checks for this form.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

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

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.CombatHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class RatatoskrBrainPointAbility extends MorphAbility {

    /**
     * Texture path for the ability icon, handed to the core builder in the INSTANCE factory below.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/ratatoskr_brain_point.png");

    /**
     * Multiplier for hits that are reduced rather than fully negated: 10 damage becomes 10 × 0.9 =
     * 9.
     */
    private static final float DAMAGE_TAKEN = 0.9F;

    /**
     * The factory receives the id and display name. It registers the description text under the
     * blitzutility namespace and builds a DEVIL_FRUITS core whose constructor reference creates
     * each instance. It must stay above the modifier constants: static fields initialise in
     * textual order, and each modifier is given INSTANCE when it is built, so moving it lower
     * would hand them null.
     */
    public static final RegistryObject<AbilityCore<RatatoskrBrainPointAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("ratatoskr_brain_point", "Ratatoskr Brain Point", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("Transforms the user into a giant ratatoskr, which focuses on strength and defense.", null));

                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, RatatoskrBrainPointAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .build("blitzutility");
            });

    /**
     * MULTIPLY_BASE adds the amount times the value before multiplication. A value of 0.1 with no
     * additions becomes 0.1 + 0.1 × 0.325 = 0.1325.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_MOVEMENT_SPEED_UUID,
            INSTANCE, "Ratatoskr Brain Point Speed Modifier",
            0.325,
            AttributeModifier.Operation.MULTIPLY_BASE);

    /**
     * Also MULTIPLY_BASE, so the value is scaled rather than raised by a flat amount: 1.0 becomes
     * 1.0 + 1.0 × 3.5 = 4.5.
     */
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_JUMP_BOOST_UUID,
            INSTANCE, "Ratatoskr Brain Point Jump Modifier",
            3.5,
            AttributeModifier.Operation.MULTIPLY_BASE);

    /**
     * This and the following ADDITION modifiers add their amount directly, so a value of 1 here
     * becomes 6.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID,
            INSTANCE, "Ratatoskr Brain Point Strength Modifier",
            5.0,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID,
            INSTANCE, "Ratatoskr Brain Point Armor Modifier",
            5.0,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID,
            INSTANCE, "Ratatoskr Brain Point Armor Toughness Modifier",
            4.0,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_KNOCKBACK_RESISTANCE_UUID,
            INSTANCE, "Ratatoskr Brain Point Knockback Resistance Modifier",
            2.0,
            AttributeModifier.Operation.ADDITION);

    /**
     * One modifier object serves both the block and entity reach attributes in the constructor.
     * The shared UUID does not clash because they are separate attributes.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID,
            INSTANCE, "Ratatoskr Brain Point Reach Modifier",
            6.0,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID,
            INSTANCE, "Ratatoskr Brain Point Health Modifier",
            30.0,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STEP_HEIGHT_UUID,
            INSTANCE, "Ratatoskr Brain Point Step Modifier",
            2.5,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID,
            INSTANCE, "Ratatoskr Brain Point Toughness Modifier",
            4.0,
            AttributeModifier.Operation.ADDITION);

    /**
     * Instance field initialisers run after super(core) returns and before the constructor body,
     * so the component already exists when the body passes it to addComponents. The method
     * reference binds onDamageTaken of this instance.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this)
            .addOnHurtEvent(this::onDamageTaken);

    public RatatoskrBrainPointAbility(AbilityCore<RatatoskrBrainPointAbility> core) {
        super(core);

        // Each call pairs an attribute with one of the constants above. None passes a condition
        // predicate, unlike the Heavy Point constructor.
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22285_, ARMOR_TOUGHNESS_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK_RESISTANCE_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER);
        // REACH_MODIFIER goes on both Forge reach attributes, so block and entity reach rise by
        // the same 6.0.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT, STEP_HEIGHT_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);

        // Registers the damage-taken component with the ability; creating the field alone only
        // builds it.
        this.addComponents(damageTakenComponent);
    }

    // While transformed and not dodging: no damage from the tagged damage type, reduced damage otherwise
    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource damageSource, float damage) {
        // Both conditions must hold. For example, 20 damage while continuous and not dodging
        // becomes 18, or 0 for the tagged type, while a dodging or non-continuous user gets the
        // full 20 back unchanged.
        if (this.continuousComponent.isContinuous() && !CombatHelper.isDodging(entity))
            return damageSource.m_269533_(DamageTypeTags.f_268549_) ? 0.0F : damage * DAMAGE_TAKEN;
        return damage;
    }

    @Override
    public MorphInfo getTransformation() {
        // Resolves the registry object on every call and casts it to MorphInfo.
        return (MorphInfo) BlitzUtilityMorphs.RATATOSKR_BRAIN.get();
    }
}
