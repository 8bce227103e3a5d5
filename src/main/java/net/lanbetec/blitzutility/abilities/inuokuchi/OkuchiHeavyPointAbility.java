/*
 * Makes the heavy Okuchi transformation: a MorphAbility whose morph is OKUCHI_HEAVY and which adds
 * flat ADDITION modifiers to the entity's stats. Nine modifier constants are registered with the
 * stats component ten times, because the reach modifier is applied to both block and entity reach.
 * Every registration shares a predicate that reads this ability's morph component, so all the
 * bonuses switch on and off together with the morph.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class OkuchiHeavyPointAbility extends MorphAbility {

    public static final RegistryObject<AbilityCore<OkuchiHeavyPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "okuchi_heavy_point", "Okuchi Heavy Point",
            (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, OkuchiHeavyPointAbility::new)
                    .addDescriptionLine(
                            AbilityHelper.registerDescriptionText("blitzutility", id, Pair.of(
                                    "Transforms the user into a half-mythical guardian wolf deity.",
                                    null)))
                    .build("blitzutility")
    );

    /**
     * These statics are declared after INSTANCE because each one passes INSTANCE. Java initializes
     * static fields in declaration order, so moving them above INSTANCE would pass null. Each
     * modifier reuses a shared AttributeHelper MORPH_* UUID rather than an id of its own.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Okuchi Heavy Point Movement Modifier", 0.08D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Okuchi Heavy Point Health Modifier", 25D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Okuchi Heavy Point Armor Modifier", 8D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Okuchi Heavy Point Strength Modifier", 8D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Okuchi Heavy Point Attack Speed Modifier", 0.3D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Okuchi Heavy Point Jump Modifier", 2D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Okuchi Heavy Point Reach Modifier", 1D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Okuchi Heavy Point Toughness Modifier", 4D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Okuchi Heavy Point Step Height Modifier", 1D, AttributeModifier.Operation.ADDITION);

    public OkuchiHeavyPointAbility(AbilityCore<OkuchiHeavyPointAbility> core) {
        super(core);
        // The predicate ignores its entity argument and checks only whether this ability's morph
        // component reports morphed.
        Predicate<LivingEntity> isMorphed = entity -> super.morphComponent.isMorphed();
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
        // REACH_MODIFIER is used for both block reach and entity reach, so each grows by 1 while
        // morphed.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT, STEP_HEIGHT_MODIFIER, isMorphed);
    }

    @Override
    public MorphInfo getTransformation() {
        return BlitzUtilityMorphs.OKUCHI_HEAVY.get();
    }
}
