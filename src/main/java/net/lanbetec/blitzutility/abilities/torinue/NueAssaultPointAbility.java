/*
 * A morph ability that switches the user to the NUE_ASSAULT morph and attaches stat modifiers for
 * regen rate, fall resistance, toughness, punch damage, movement speed, armor, jump height and
 * both reach attributes. Each modifier is registered on the stats component together with a
 * predicate that reads the morph component's isMorphed. Flight is handled separately through
 * continuity events: starting continuity turns on NueFlightAbility flight and ending it turns
 * flight off.
 */
package net.lanbetec.blitzutility.abilities.torinue;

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
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class NueAssaultPointAbility extends MorphAbility {

    /**
     * INSTANCE must stay declared above the modifiers, because each of them passes INSTANCE to its
     * constructor. Static fields initialize top to bottom, so moving it lower would hand them
     * null.
     */
    public static final RegistryObject<AbilityCore<NueAssaultPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("nue_assault_point", "Nue Assault Point",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("Transforms the user into a half-nue hybrid, which focuses on speed and attack.", null));
                return new AbilityCore.Builder<NueAssaultPointAbility>(id, name, AbilityCategory.DEVIL_FRUITS,
                        NueAssaultPointAbility::new)
                        .addDescriptionLine(desc)
                        .build("blitzutility");
            });

    /**
     * Every UUID comes from AttributeHelper's shared morph set rather than being created here. All
     * modifiers except speed use ADDITION.
     */
    private static final AbilityAttributeModifier REGEN_RATE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_REGEN_RATE_UUID, INSTANCE, "Nue Assault Point Health Regeneration Speed Modifier", 0.1D, AttributeModifier.Operation.ADDITION);
    /**
     * This adds a flat 500 to fall resistance.
     */
    private static final AbilityAttributeModifier FALL_DAMAGE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Nue Assault Point Fall Damage Modifier", 500, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Nue Assault Point Toughness Modifier", 8D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Nue Assault Point Strength Modifier", 6D, AttributeModifier.Operation.ADDITION);
    /**
     * MULTIPLY_BASE adds the base value times 1.1, so a 0.1 base speed gains 0.11 and reaches 0.21
     * before other modifiers apply.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Nue Assault Point Speed Modifier", 1.1D, AttributeModifier.Operation.MULTIPLY_BASE);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Nue Assault Point Armor Modifier", 15D, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Nue Assault Point Jump Modifier", 3D, AttributeModifier.Operation.ADDITION);
    /**
     * One modifier object serves both block reach and entity reach below, adding 3 to each.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Nue Assault Point Reach Modifier", 3D, AttributeModifier.Operation.ADDITION);

    public NueAssaultPointAbility(AbilityCore<NueAssaultPointAbility> core) {
        super(core);

        // The predicate ignores its entity argument and reads only this ability's morph component
        // each time it is evaluated.
        Predicate<LivingEntity> isMorphed = (entity) -> super.morphComponent.isMorphed();

        this.statsComponent.addAttributeModifier(ModAttributes.REGEN_RATE, REGEN_RATE_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_DAMAGE_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        // This is the same REACH_MODIFIER instance as the line above, applied to a second
        // attribute.
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);

        // Flight follows continuity rather than the morph predicate: the start event enables it
        // and the end event disables it.
        this.continuousComponent.addStartEvent(this::onContinuityStart)
                .addEndEvent(this::onContinuityEnd);

    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        NueFlightAbility.setFlight(entity, true);
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        NueFlightAbility.setFlight(entity, false);
    }

    @Override
    public MorphInfo getTransformation() {
        // Supplies the morph this ability switches to. The serpent abilities name the same
        // NUE_ASSAULT morph in their required-morph tooltip.
        return BlitzUtilityMorphs.NUE_ASSAULT.get();
    }
}
