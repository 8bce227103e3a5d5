/*
 * Defines the Cerberus walk point morph, which puts the user into the CERBERUS_WALK morph. While
 * morphed, it adds flat bonuses to speed, health, armor, punch damage, attack speed, jump height,
 * block and entity reach, toughness, step height and fall resistance. Each bonus goes through the
 * stats component with a predicate that reads this ability's morph component, so the bonuses
 * follow the morph state rather than the entity passed in. A damage-taken component scales
 * incoming damage down by a quarter while the continuous component reports the ability as active.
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

public class CerberusWalkPointAbility extends MorphAbility {

    /**
     * Multiplier for incoming damage while the ability is continuous; a 20-point hit becomes 15.
     */
    private static final float DAMAGE_TAKEN = 0.75f;

    public static final RegistryObject<AbilityCore<CerberusWalkPointAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("cerberus_walk_point", "Cerberus Walk Point",
                    (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility",
                                id,
                                ImmutablePair.of("Transforms the user into a mythical three-headed cerberus.", null)
                        );

                        // No AbilityType or icon is set on this builder, unlike the other cerberus
                        // abilities here, so whatever the builder defaults to applies.
                        return new AbilityCore.Builder<>(id, name,
                                AbilityCategory.DEVIL_FRUITS,
                                CerberusWalkPointAbility::new)
                                .addDescriptionLine(desc)
                                .build("blitzutility");
                    });

    /**
     * These modifiers come after INSTANCE because static initializers run in textual order; placed
     * above it, they would capture INSTANCE while it is still null. All of them use ADDITION, so
     * each value is added to the attribute rather than scaling it.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Cerberus Walk Point Movement Modifier", 0.165D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Cerberus Walk Point Health Modifier", 30.0D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Cerberus Walk Point Armor Modifier", 8.0D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Cerberus Walk Point Strength Modifier", 12.0D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Cerberus Walk Point Attack Speed Modifier", 0.5D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Cerberus Walk Point Jump Modifier", 3.0D, AttributeModifier.Operation.ADDITION);
    /**
     * This one modifier is registered on both block reach and entity reach in the constructor, so
     * the same 1.5 is added to each.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Cerberus Walk Point Reach Modifier", 1.5D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Cerberus Walk Point Toughness Modifier", 6.0D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Cerberus Walk Point Step Height Modifier", 1.0D, AttributeModifier.Operation.ADDITION);
    /**
     * Adds 500 to the mod's fall resistance attribute while morphed.
     */
    private static final AbilityAttributeModifier FALL_DAMAGE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Cerberus Walk Point Fall Damage Modifier", 500.0D, AttributeModifier.Operation.ADDITION);

    /**
     * Field initializers run after the superclass constructor returns but before the rest of this
     * constructor, so the component already exists when addComponents registers it below.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this).addOnHurtEvent(this::onDamageTaken);

    public CerberusWalkPointAbility(AbilityCore<CerberusWalkPointAbility> core) {
        super(core);
        // The predicate ignores its entity argument and reads only this instance's morph
        // component, so every modifier below switches on and off together.
        Predicate<LivingEntity> isMorphed = (e) -> this.morphComponent.isMorphed();
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT, STEP_HEIGHT_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_DAMAGE_MODIFIER, isMorphed);

        this.addComponents(this.damageTakenComponent);
    }

    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource damageSource, float damage) {
        // Checks the continuous component, not the morph component that the attribute modifiers
        // use. When continuous, damage of 8 returns 6; otherwise the damage passes through
        // unchanged.
        return this.continuousComponent.isContinuous() ? damage * DAMAGE_TAKEN : damage;
    }

    @Override
    public MorphInfo getTransformation() {
        // Supplies the morph that the MorphAbility base applies; the registry object is resolved
        // on each call.
        return BlitzUtilityMorphs.CERBERUS_WALK.get();
    }
}
