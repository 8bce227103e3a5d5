/*
 * Defines a morph ability that turns the user into the VAMPIRE_FLY form and, while morphed, adds
 * flat bonuses to attack speed, armor, punch damage, toughness and max health. Its continuous
 * phase grants flight through BattoHelper on start and revokes it on end. It uses the same
 * VampireFlightAbility core as the assault point. Unlike the assault point, it registers no tick
 * hook and no animation. It uses the same AttributeHelper UUID constants as the assault point for
 * the shared stats, with smaller values.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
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

public class VampireFlyPointAbility extends MorphAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/vampire_fly_point.png");

    /**
     * Registers the core under "vampire_fly_point" with one description line. Its icon path is the
     * same texture used by VampireFlightAbility.
     */
    public static final RegistryObject<AbilityCore<VampireFlyPointAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("vampire_fly_point", "Vampire Fly Point",
                    (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                ImmutablePair.of("Transforms the user into a nimble vampire bat that can fly freely.", null));
                        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, VampireFlyPointAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .build("blitzutility");
                    });

    /**
     * All five modifiers add flat amounts. They come after INSTANCE because each one is built from
     * it, and static fields initialize in textual order. Attack speed is the one stat this form
     * adds that the assault form does not.
     */
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Vampire Fly Point Attack Speed Modifier",
                    1.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Vampire Fly Point Armor Modifier",
                    10, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Vampire Fly Point Strength Modifier",
                    4.0F, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Vampire Fly Point Toughness Modifier",
                    2, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier HEALTH_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Vampire Fly Point Max Health Modifier",
                    25F, AttributeModifier.Operation.ADDITION);

    public VampireFlyPointAbility(AbilityCore<VampireFlyPointAbility> core) {
        super(core);
        // The predicate ignores its argument and checks only this ability's morph component, so
        // the bonuses are active only while morphed.
        Predicate<LivingEntity> isMorphed = (entity) -> super.morphComponent.isMorphed();
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, isMorphed);
        // Only start and end hooks are registered, so flight is toggled exactly once at each edge
        // of the continuous phase, with no work per tick.
        this.continuousComponent.addStartEvent(this::onContinuityStart).addEndEvent(this::onContinuityEnd);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        BattoHelper.setFlight(entity, VampireFlightAbility.INSTANCE.get(), true);
    }

    /**
     * Passing false with the same flight core undoes the grant made in onContinuityStart.
     */
    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        BattoHelper.setFlight(entity, VampireFlightAbility.INSTANCE.get(), false);
    }

    @Override
    public MorphInfo getTransformation() {
        return BlitzUtilityMorphs.VAMPIRE_FLY.get();
    }
}
