/*
 * Turns the user into the OKUCHI_WALK morph and, only while morphed, raises stats through flat
 * additive attribute modifiers: nine modifiers spread over ten attributes. The constructor
 * attaches each modifier to the inherited stats component with a predicate that reads the morph
 * component's live state, so the bonuses follow the transformation on and off with no extra code.
 * getTransformation supplies the morph, and OkuchiRideableAbility lists this same morph as its
 * requirement.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class OkuchiWalkPointAbility extends MorphAbility
{

    /**
     * Unlike the two passive Okuchi abilities, this builder call passes no AbilityType.
     */
    public static final RegistryObject<AbilityCore<OkuchiWalkPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("okuchi_walk_point", "Okuchi Walk Point", (id, name) ->
    {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("Transforms the user into a mythical guardian wolf deity.", null)
        );

        return new AbilityCore.Builder<OkuchiWalkPointAbility>(id, name, AbilityCategory.DEVIL_FRUITS, OkuchiWalkPointAbility::new)
                .addDescriptionLine(desc)
                .build("blitzutility");
    }
    );

    /**
     * These constants must stay below INSTANCE: Java runs static initializers in source order, and
     * each modifier reads INSTANCE, which would still be null if the declarations moved above it.
     * Every amount uses ADDITION, so it adds a flat value; with no other modifiers a base of 0.1
     * plus SPEED_MODIFIER's 0.13 gives 0.23 while morphed.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Okuchi Walk Point Movement Modifier", 0.13, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Okuchi Walk Point Armor Modifier", 6.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Okuchi Walk Point Strength Modifier", 4.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Okuchi Walk Point Attack Speed Modifier", 0.2, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Okuchi Walk Point Jump Modifier", 4.0, AttributeModifier.Operation.ADDITION);

    /**
     * One modifier object serves both block reach and entity reach in the constructor, so both
     * grow by 1.0.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Okuchi Walk Point Reach Modifier", 1.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Okuchi Walk Point Toughness Modifier", 3.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Okuchi Walk Point Step Height Modifier", 1.0, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier FALL_DAMAGE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Okuchi Walk Point Fall Damage Modifier", 500.0, AttributeModifier.Operation.ADDITION);

    public OkuchiWalkPointAbility(AbilityCore<OkuchiWalkPointAbility> core)
    {
        super(core);

        // The lambda ignores its entity argument and asks this instance's morph component on every
        // evaluation, so each modifier is active exactly while isMorphed() is true.
        Predicate<LivingEntity> isMorphed = e -> this.morphComponent.isMorphed();

        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER,  isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER,  isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER,  isMorphed);
        // REACH_MODIFIER is registered twice with different attributes; keep both lines if the
        // bonus should cover blocks and entities alike.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER,  isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT, STEP_HEIGHT_MODIFIER,  isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_DAMAGE_MODIFIER, isMorphed);
    }

    @Override
    public MorphInfo getTransformation()
    {
        // Returns the registered OKUCHI_WALK morph, the same one named in OkuchiRideableAbility's
        // tooltip.
        return BlitzUtilityMorphs.OKUCHI_WALK.get();
    }
}
