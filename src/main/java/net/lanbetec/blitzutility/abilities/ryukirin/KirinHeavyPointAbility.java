package net.lanbetec.blitzutility.abilities.ryukirin;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Kirin heavy-point morph. The alternate mode picks the form: UPRIGHT gives the humanoid kirin
 * (KIRIN_HEAVY), BUCKING the partial centaur form (KIRIN_HEAVY_ALT) that Mule Kick needs. Both
 * count as heavy point. While morphed it adds flat stat bonuses, and flight is switched on when
 * the continuous ability starts and off when it ends.
 */
public class KirinHeavyPointAbility extends MorphAbility {

    /**
     * Must stay above the modifier fields. Static fields initialise in source order, so a modifier
     * declared earlier would capture a null INSTANCE.
     */
    public static final RegistryObject<AbilityCore<KirinHeavyPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("kirin_heavy_point", "Kirin Heavy Point", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                new Pair[]{ImmutablePair.of("Transforms the user into a half-Kirin hybrid, which focuses on strength and defense. Its alternate mode takes a bucking, four-legged stance instead.", null)});
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, KirinHeavyPointAbility::new)
                .addDescriptionLine(desc)
                .build("blitzutility");
    });

    public enum Mode {
        UPRIGHT, BUCKING
    }

    /**
     * Every bonus uses ADDITION, so it is a flat amount on top of the base. The heavy form trades
     * the fly point's speed for more health, armor and strength.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_MOVEMENT_SPEED_UUID,
            INSTANCE,
            "Kirin Heavy Point Movement Modifier",
            0.02,
            Operation.ADDITION);

    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID,
            INSTANCE,
            "Kirin Heavy Point Health Modifier",
            45,
            Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID,
            INSTANCE,
            "Kirin Heavy Point Armor Modifier",
            25,
            Operation.ADDITION);

    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID,
            INSTANCE,
            "Kirin Heavy Point Strength Modifier",
            10,
            Operation.ADDITION);

    /**
     * This one instance is registered on both block reach and entity reach below, so each gains
     * 1.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID,
            INSTANCE,
            "Kirin Heavy Point Reach Modifier",
            1,
            Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID,
            INSTANCE,
            "Kirin Heavy Point Armor Toughness Modifier",
            4,
            Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID,
            INSTANCE,
            "Kirin Heavy Point Toughness Modifier",
            6,
            Operation.ADDITION);

    private static final AbilityAttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_KNOCKBACK_RESISTANCE_UUID,
            INSTANCE,
            "Kirin Heavy Point Knockback Resistance Modifier",
            2,
            Operation.ADDITION);

    /**
     * Starts UPRIGHT. A switch only goes through while the user is not transformed, so the form in
     * use never changes under the morph.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.UPRIGHT)
            .addChangeModeEvent((entity, ability, mode) -> !this.continuousComponent.isContinuous());

    public KirinHeavyPointAbility(AbilityCore<KirinHeavyPointAbility> core) {
        super(core);
        this.addComponents(altModeComponent);

        // The predicate reads the morph state each time it is tested, not once at construction.
        // That lets the modifiers follow the transformation on and off.
        Predicate<LivingEntity> isMorphed = entity -> super.morphComponent.isMorphed();
        statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(Attributes.f_22285_, ARMOR_TOUGHNESS_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK_RESISTANCE_MODIFIER, isMorphed);

        // Flight is enabled at start, and in this class only the end event turns it off again.
        continuousComponent
                .addStartEvent(this::onContinuityStart)
                .addEndEvent(this::onContinuityEnd);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        KirinFlightAbility.setFlight(entity, true);
    }

    /**
     * Flight is cleared before the guarded call below, so it is cleared on every side.
     */
    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        KirinFlightAbility.setFlight(entity, false);
        if (!entity.m_9236_().f_46443_)
            entity.m_20153_();
    }

    @Override
    public MorphInfo getTransformation() {
        return altModeComponent.isMode(Mode.BUCKING) ? BlitzUtilityMorphs.KIRIN_HEAVY_ALT.get() : BlitzUtilityMorphs.KIRIN_HEAVY.get();
    }

}
