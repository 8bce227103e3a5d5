/*
 * Runs a morph ability that turns on Kirin flight while its continuous state is active and grants
 * flat attribute bonuses tied to the KIRIN_FLY morph. The static ability core is built first, and
 * every modifier field takes that core, so the modifiers depend on INSTANCE already being set. The
 * constructor makes twelve attribute registrations from eleven modifiers, ten of them gated on
 * this ability's morph component reporting a morph, and hooks start, tick and end handlers onto
 * the continuous component. Start enables flight through KirinFlightAbility, each tick may emit
 * particles, and end disables flight again.
 */
package net.lanbetec.blitzutility.abilities.ryukirin;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class KirinFlyPointAbility extends MorphAbility {

    /**
     * Icon texture under the blitzutility namespace, handed to the builder's setIcon during
     * registration.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/kirin_fly_point.png");

    /**
     * The factory lambda receives the registered id and display name, builds a one-line
     * description, then sets the DEVIL_FRUITS category, the constructor reference and the icon
     * before building under blitzutility. It must stay above the modifier fields, because each of
     * them passes INSTANCE to its constructor and static fields initialize in source order.
     */
    public static final RegistryObject<AbilityCore<KirinFlyPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("kirin_fly_point", "Kirin Fly Point", (id, name) -> {
        // The description holds a single line whose paired second value is null, registered under
        // the same id as the ability.
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                new Pair[]{ImmutablePair.of("Transforms the user into a mythical Kirin.", null)});
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, KirinFlyPointAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .build("blitzutility");
    });

    /**
     * Each modifier below uses Operation.ADDITION, so its amount is added as a flat value rather
     * than scaled by a percentage. This one, for example, adds 0.065 to whatever value its
     * attribute already has.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_MOVEMENT_SPEED_UUID,
            INSTANCE,
            "Kirin Fly Point Movement Modifier",
            0.065,
            Operation.ADDITION);

    /**
     * Adds a flat 35 to the attribute it is registered against in the constructor.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID,
            INSTANCE,
            "Kirin Fly Point Health Modifier",
            35,
            Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID,
            INSTANCE,
            "Kirin Fly Point Armor Modifier",
            20,
            Operation.ADDITION);

    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID,
            INSTANCE,
            "Kirin Fly Point Strength Modifier",
            6,
            Operation.ADDITION);

    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID,
            INSTANCE,
            "Kirin Fly Point Attack Speed Modifier",
            1,
            Operation.ADDITION);

    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_JUMP_BOOST_UUID,
            INSTANCE,
            "Kirin Fly Point Jump Modifier",
            4,
            Operation.ADDITION);

    /**
     * Used for two registrations in the constructor, block reach and entity reach, so both gain
     * the same 1.5.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID,
            INSTANCE,
            "Kirin Fly Point Reach Modifier",
            1.5,
            Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID,
            INSTANCE,
            "Kirin Fly Point Armor Toughness Modifier",
            2,
            Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID,
            INSTANCE,
            "Kirin Fly Point Toughness Modifier",
            4,
            Operation.ADDITION);

    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STEP_HEIGHT_UUID,
            INSTANCE,
            "Kirin Fly Point Step Modifier",
            1.5,
            Operation.ADDITION);

    /**
     * Adds a flat 2, and is registered without the morph condition.
     */
    private static final AbilityAttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_KNOCKBACK_RESISTANCE_UUID,
            INSTANCE,
            "Kirin Fly Point Knockback Resistance Modifier",
            2,
            Operation.ADDITION);

    /**
     * Modifier registrations happen once per ability instance, and the continuous hooks are
     * chained in start, tick, end order on the same component.
     */
    public KirinFlyPointAbility(AbilityCore<KirinFlyPointAbility> core) {
        super(core);

        // The predicate ignores the entity it is given and reads this ability's own morph
        // component, so every gated modifier follows whether this ability is currently morphed.
        Predicate<LivingEntity> isMorphed = entity -> super.morphComponent.isMorphed();
        statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(Attributes.f_22285_, ARMOR_TOUGHNESS_MODIFIER, isMorphed);
        statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
        // This line and the next are registered without the isMorphed predicate, unlike the ten
        // gated registrations above them.
        statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT, STEP_HEIGHT_MODIFIER);
        statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK_RESISTANCE_MODIFIER);

        // The start and end handlers form a matching pair around the continuous state, so flight
        // is switched on when it begins and off when it ends.
        continuousComponent
                .addStartEvent(this::onContinuityStart)
                .addTickEvent(this::onContinuityTick)
                .addEndEvent(this::onContinuityEnd);
    }

    /**
     * Passes true to KirinFlightAbility.setFlight for the entity when the continuous state begins.
     */
    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        KirinFlightAbility.setFlight(entity, true);
    }

    /**
     * Runs on every tick of the continuous state, but spawns a particle only when both boolean
     * checks on the entity and its level are false.
     */
    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_ && !entity.m_20096_()) {
            // The KIRIN_PUFF registry entry is cast to ParticleEffect and spawned at three
            // coordinate values read from the entity.
            WyHelper.spawnParticleEffect((ParticleEffect) BlitzUtilityParticles.KIRIN_PUFF.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
    }

    /**
     * Passes false to setFlight, undoing the start handler, then calls m_20153_ only under the
     * same level check the tick handler uses.
     */
    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        KirinFlightAbility.setFlight(entity, false);
        if (!entity.m_9236_().f_46443_)
            entity.m_20153_();
    }

    @Override
    public MorphInfo getTransformation() {
        // Returns the KIRIN_FLY morph, the same one KirinHelper.isInFlyPoint and requiresFlyPoint
        // look for.
        return BlitzUtilityMorphs.KIRIN_FLY.get();
    }

}
