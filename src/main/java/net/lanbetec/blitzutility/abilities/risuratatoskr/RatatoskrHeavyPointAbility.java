/*
 * Defines the hybrid morph ability, which makes nine stat-modifier registrations from eight
 * constants. Each registration is gated by a predicate on the inherited morph component, and
 * getTransformation returns the RATATOSKR_HEAVY morph. As in the Brain Point ability, the core is
 * built first and the modifier constants after it, since each modifier takes INSTANCE. It adds no
 * damage-taken component, so its effect on the user comes from the attribute modifiers alone.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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

public class RatatoskrHeavyPointAbility extends MorphAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/ratatoskr_heavy_point.png");

    /**
     * Same factory pattern as the Brain Point form: description text under blitzutility,
     * DEVIL_FRUITS category, and a constructor reference as the instance factory. It is declared
     * before the modifiers so INSTANCE is not null when they are built.
     */
    public static final RegistryObject<AbilityCore<RatatoskrHeavyPointAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("ratatoskr_heavy_point", "Ratatoskr Heavy Point", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("Transforms the user into a half-ratatoskr hybrid.", null));

                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, RatatoskrHeavyPointAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .build("blitzutility");
            });

    /**
     * MULTIPLY_BASE with 1.2: a value of 0.1 becomes 0.1 + 0.1 × 1.2 = 0.22, against 0.1325 for
     * the Brain Point's 0.325.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_MOVEMENT_SPEED_UUID,
            INSTANCE, "Ratatoskr Heavy Point Speed Modifier",
            1.2,
            AttributeModifier.Operation.MULTIPLY_BASE);

    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID,
            INSTANCE, "Ratatoskr Heavy Point Health Modifier",
            25.0,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID,
            INSTANCE, "Ratatoskr Heavy Point Armor Modifier",
            10.0,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID,
            INSTANCE, "Ratatoskr Heavy Point Strength Modifier",
            8.0,
            AttributeModifier.Operation.ADDITION);

    /**
     * No constant of this kind exists among the Brain Point modifiers.
     */
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID,
            INSTANCE, "Ratatoskr Heavy Point Attack Speed Modifier",
            0.8,
            AttributeModifier.Operation.ADDITION);

    /**
     * A flat ADDITION of 4.0, where the Brain Point uses MULTIPLY_BASE 3.5 on the same JUMP_HEIGHT
     * attribute. A value of 1.0 ends at 5.0 here and at 4.5 there.
     */
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_JUMP_BOOST_UUID,
            INSTANCE, "Ratatoskr Heavy Point Jump Modifier",
            4.0,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID,
            INSTANCE, "Ratatoskr Heavy Point Reach Modifier",
            4.5,
            AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID,
            INSTANCE, "Ratatoskr Heavy Point Toughness Modifier",
            4.0,
            AttributeModifier.Operation.ADDITION);

    public RatatoskrHeavyPointAbility(AbilityCore<RatatoskrHeavyPointAbility> core) {
        super(core);

        // The predicate ignores its entity argument and reads this ability's morph component.
        // Every modifier's condition therefore follows this ability's morph state, whichever
        // entity is passed in.
        Predicate<LivingEntity> isMorphed = e -> super.morphComponent.isMorphed();
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        // The shared REACH_MODIFIER adds 4.5 to both block and entity reach under the same
        // predicate.
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
    }

    @Override
    public MorphInfo getTransformation() {
        // Casts the RATATOSKR_HEAVY registry entry to MorphInfo; RatatoskrHelper accepts this and
        // the brain morph alike.
        return (MorphInfo) BlitzUtilityMorphs.RATATOSKR_HEAVY.get();
    }
}
