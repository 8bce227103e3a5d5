/*
 * Defines a morph ability that transforms the user into the CERBERUS_HEAVY morph. Twelve additive
 * attribute modifiers, built from eleven constants, are attached to the stats component and apply
 * only while the morph component reports the user as morphed. A hurt handler scales incoming
 * damage by DAMAGE_TAKEN while the inherited continuous component is active. The registered
 * INSTANCE core ties the registry entry, the static modifiers and the constructor together.
 */
package net.lanbetec.blitzutility.abilities.inucerberus;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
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
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Morph ability for Cerberus Heavy Point.
 */
public class CerberusHeavyPointAbility extends MorphAbility {

    /**
     * INSTANCE is declared before the modifier constants, and static fields initialise in textual
     * order, so each modifier below receives the already-assigned core.
     */
    public static final RegistryObject<AbilityCore<CerberusHeavyPointAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("cerberus_heavy_point", "Cerberus Heavy Point",
                    (abilityId, registryName) -> {
                        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                                ImmutablePair.of("Transforms the user into a half-cerberus hybrid.", null));
                        return new AbilityCore.Builder<CerberusHeavyPointAbility>(abilityId, registryName,
                                AbilityCategory.DEVIL_FRUITS, CerberusHeavyPointAbility::new)
                                .addDescriptionLine(description)
                                .build("blitzutility");
                    });

    /**
     * Every modifier uses the ADDITION operation and a MORPH_ UUID from AttributeHelper, so each
     * adds its flat amount, for example +20 health, +15 armor and +14 strength.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Movement Modifier", 0.065D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Health Modifier", 20D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Armor Modifier", 15D,
            AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Strength Modifier", 14D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Attack Speed Modifier", 0.3D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_JUMP_BOOST_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Jump Modifier", 2D, AttributeModifier.Operation.ADDITION);
    /**
     * A single modifier of +1 is attached to both block reach and entity reach in the constructor.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Reach Modifier", 1D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Armor Toughness Modifier", 8D,
            AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Toughness Modifier", 8D,
            AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STEP_HEIGHT_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Step Height Modifier", 1D, AttributeModifier.Operation.ADDITION);
    /**
     * A flat +500 is added to the fall resistance attribute while morphed.
     */
    private static final AbilityAttributeModifier FALL_DAMAGE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_FALL_RESISTANCE_UUID, CerberusHeavyPointAbility.INSTANCE,
            "Cerberus Heavy Point Fall Damage Modifier", 500D, AttributeModifier.Operation.ADDITION);

    /**
     * Multiplier for hurt events while continuous; a 20-damage hit becomes 20 * 0.85 = 17.
     */
    private static final float DAMAGE_TAKEN = 0.85F;

    private final DamageTakenComponent damageTakenComponent;

    public CerberusHeavyPointAbility(AbilityCore<CerberusHeavyPointAbility> core) {
        super(core);

        // The hurt handler returns the damage value to use, either scaled or unchanged.
        this.damageTakenComponent = new DamageTakenComponent(this)
                .addOnHurtEvent(this::onDamageTaken);

        // The predicate ignores its argument and reads this ability's morph component, so every
        // modifier follows the morph state rather than the entity passed in.
        Predicate<LivingEntity> morphCheck = entity -> this.morphComponent.isMorphed();
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, morphCheck);
        // REACH_MODIFIER is added twice, once for each reach attribute, so both grow by the same
        // amount.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(Attributes.f_22285_, ARMOR_TOUGHNESS_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT, STEP_HEIGHT_MODIFIER, morphCheck);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_DAMAGE_MODIFIER, morphCheck);
        // Only the new damage component is added here; statsComponent, morphComponent and
        // continuousComponent come from MorphAbility.
        this.addComponents(this.damageTakenComponent);
    }

    /**
     * Returns damage * DAMAGE_TAKEN while continuous, otherwise the damage as given.
     */
    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        if (this.continuousComponent.isContinuous())
            return damage * DAMAGE_TAKEN;

        return damage;
    }

    @Override
    public MorphInfo getTransformation() {
        // This is the same morph that CerberusHelper.isInHeavyPoint and requiresHeavyPoint test
        // for.
        return BlitzUtilityMorphs.CERBERUS_HEAVY.get();
    }

}
