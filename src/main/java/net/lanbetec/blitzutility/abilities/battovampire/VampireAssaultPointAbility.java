/*
 * Defines a morph ability that turns the user into the VAMPIRE_ASSAULT form and, while that morph
 * is active, adds flat bonuses to ten attributes through the shared stats component. The
 * continuous component drives three hooks. Start grants flight through BattoHelper using the
 * VampireFlightAbility core. Each tick toggles a flight animation depending on whether the entity
 * is in the air. End stops the animation and revokes flight. The modifier fields are built from
 * INSTANCE, so they tie each bonus to this ability's core.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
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
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class VampireAssaultPointAbility extends MorphAbility {

    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("blitzutility",
                    "textures/abilities/vampire_assault_point.png");

    /**
     * Registers the core under "vampire_assault_point" with one localized description line. The
     * registry returns a RegistryObject, so callers reach the core through get().
     */
    public static final RegistryObject<AbilityCore<VampireAssaultPointAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("vampire_assault_point", "Vampire Assault Point",
                    (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                ImmutablePair.of("Transforms the user into a towering half-vampire hybrid with a large increase in stats.", null));
                        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, VampireAssaultPointAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .build("blitzutility");
                    });

    /**
     * Every modifier uses Operation.ADDITION, so each value adds a flat amount to the attribute's
     * current value. These fields are declared after INSTANCE because Java runs static
     * initializers in textual order. Moving them above INSTANCE would pass a null INSTANCE into
     * each modifier.
     */
    private static final AbilityAttributeModifier ARMOR_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Vampire Assault Point Armor Modifier",
                    14, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Vampire Assault Point Strength Modifier",
                    8.0F, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier REGEN_RATE_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_REGEN_RATE_UUID, INSTANCE, "Vampire Assault Point Regen Rate Modifier",
                    0.5, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Vampire Assault Point Jump Modifier",
                    3.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Vampire Assault Point Toughness Modifier",
                    6, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier FALL_RESISTANCE_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Vampire Assault Point Fall Resistance Modifier",
                    500, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier SPEED_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Vampire Assault Point Movement Modifier",
                    0.08, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier HEALTH_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Vampire Assault Point Max Health Modifier",
                    30F, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier KNOCKBACK_RESISTANCE_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_KNOCKBACK_RESISTANCE_UUID, INSTANCE, "Vampire Assault Point Knockback Resistance Modifier",
                    1.5, AttributeModifier.Operation.ADDITION);
    /**
     * One modifier instance is attached below to both block reach and entity reach, so both reach
     * values grow by the same 2.0.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER =
            new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Vampire Assault Point Reach Modifier",
                    2.0, AttributeModifier.Operation.ADDITION);

    /**
     * This single animation component is shared by the tick and end hooks. Its isPlaying state is
     * what keeps the tick hook from restarting the pose every tick.
     */
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    public VampireAssaultPointAbility(AbilityCore<VampireAssaultPointAbility> core) {
        super(core);
        // Every modifier is registered with this predicate, so the stats component applies the
        // bonuses only while the morph component reports the entity as morphed. The predicate
        // ignores its entity argument and reads this ability's own morph state.
        Predicate<LivingEntity> isMorphed = (entity) -> super.morphComponent.isMorphed();
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.REGEN_RATE, REGEN_RATE_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_RESISTANCE_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK_RESISTANCE_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
        // The animation component is added to the ability's components, which ties it to this
        // ability.
        this.addComponents(this.animationComponent);
        // The start hook enables flight and the end hook disables it, so flight lasts exactly as
        // long as the continuous phase. The tick hook runs in between.
        this.continuousComponent.addStartEvent(this::onContinuityStart)
                .addTickEvent(this::onContinuityTick)
                .addEndEvent(this::onContinuityEnd);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        BattoHelper.setFlight(entity, VampireFlightAbility.INSTANCE.get(), true);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // Returns at once when m_9236_().f_46443_ is true, so animations are only started or
        // stopped when that flag is false.
        if (entity.m_9236_().f_46443_) {
            return;
        }
        try {
            // Play the flight pose only while in the air
            boolean airborne = !entity.m_20096_() && !entity.m_20159_() && !entity.m_20069_();
            // The pose only changes on a transition. If the entity leaves the ground and the
            // animation is not playing, it starts. While it stays airborne with the animation
            // playing, nothing happens. Once it lands, it stops.
            if (airborne && !this.animationComponent.isPlaying()) {
                this.animationComponent.start(entity, BlitzUtilityAnimations.VAMPIRE_FLIGHT);
            } else if (!airborne && this.animationComponent.isPlaying()) {
                this.animationComponent.stop(entity);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Vampire flight pose failed", e);
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // The animation is stopped whether or not it is playing, so the pose cannot outlive the
        // ability. Flight is revoked only after that.
        this.animationComponent.stop(entity);
        BattoHelper.setFlight(entity, VampireFlightAbility.INSTANCE.get(), false);
    }

    @Override
    public MorphInfo getTransformation() {
        return BlitzUtilityMorphs.VAMPIRE_ASSAULT.get();
    }
}
