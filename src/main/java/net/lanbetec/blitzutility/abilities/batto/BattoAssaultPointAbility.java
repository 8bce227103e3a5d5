/*
 * Morph ability for the assault-point bat form. Registers an ability core and seven stat modifiers
 * that apply only while the morph is active. Each continuity start and end switches
 * BattoFlightAbility on or off through BattoHelper, so the flight tied to this form follows the
 * morph's continuous window.
 */
package net.lanbetec.blitzutility.abilities.batto;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class BattoAssaultPointAbility extends MorphAbility {

    /**
     * Icon texture under the blitzutility namespace.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/batto_assault_point.png");

    /**
     * Registered through the mod registry as a DEVIL_FRUITS ability with a single description
     * line; the core's constructor reference builds each instance.
     */
    public static final RegistryObject<AbilityCore<BattoAssaultPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("batto_assault_point", "Batto Assault Point",
            (id, name) -> new AbilityCore.Builder<BattoAssaultPointAbility>(id, name, AbilityCategory.DEVIL_FRUITS, BattoAssaultPointAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                            ImmutablePair.of("Transforms the user into a half-bat hybrid with great wings and a slight increase in stats.", null)))
                    .build("blitzutility"));

    /**
     * Each modifier reuses a shared MORPH_* UUID, presumably so morph forms replace rather than
     * stack the same stat. The amounts add flat values except fall resistance.
     */
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Batto Assault Point Attack Speed Modifier", 0.05D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Batto Assault Point Armor Modifier", 10D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Batto Assault Point Strength Modifier", 6D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier REGEN_RATE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_REGEN_RATE_UUID, INSTANCE, "Batto Assault Point Regen Rate Modifier", 1D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Batto Assault Point Jump Modifier", 2D, AttributeModifier.Operation.ADDITION);
    /**
     * MULTIPLY_TOTAL with 4 scales the final value by 1 + 4, so a total of 1 becomes 5.
     */
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Batto Assault Point Fall Resistance Modifier", 4D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Batto Assault Point Toughness Modifier", 4D, AttributeModifier.Operation.ADDITION);

    public BattoAssaultPointAbility(AbilityCore<BattoAssaultPointAbility> core) {
        super(core);

        // Only apply modifiers while actually morphed.
        Predicate<LivingEntity> isMorphed = entity -> this.morphComponent.isMorphed();
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.REGEN_RATE, REGEN_RATE_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_RESISTANCE_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);

        // Adds events to the continuousComponent inherited from MorphAbility, alongside whatever
        // it already registers.
        this.continuousComponent.addStartEvent(this::onContinuityStart)
                .addEndEvent(this::onContinuityEnd);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        // Turns on the flight ability when the transformation's continuity starts.
        BattoHelper.setFlight(entity, BattoFlightAbility.INSTANCE.get(), true);
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // Turns off the same flight ability when continuity ends, whatever the reason.
        BattoHelper.setFlight(entity, BattoFlightAbility.INSTANCE.get(), false);
    }

    @Override
    public MorphInfo getTransformation() {
        // The morph info given to the morph component is the assault form, one of the two forms
        // BattoBiteAbility accepts.
        return BlitzUtilityMorphs.BATTO_ASSAULT.get();
    }
}
