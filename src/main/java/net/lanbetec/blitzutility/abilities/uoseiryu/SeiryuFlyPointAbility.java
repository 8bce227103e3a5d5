/*
 * A flying dragon morph with model scale 4 and no hitbox growth, using the SEIRYU_FLY
 * transformation. While the morph component reports morphed, nine registrations of eight attribute
 * modifiers add health, armor, armor toughness, punch damage, attack speed, block and entity
 * reach, toughness and knockback resistance. Continuity start switches Homuragumo flight on.
 * Continuity end records the end tick and switches flight off unless Kaen Daiko is active. While
 * continuous, incoming damage is scaled by DAMAGE_TAKEN, or set to zero for one tagged type.
 * justEnded and resume let other code notice an end within one tick and restart the flight.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class SeiryuFlyPointAbility extends SeiryuDragonMorphAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/seiryu_fly_point.png");

    /** ~15% damage reduction, held for the flight's whole continuity */
    private static final float DAMAGE_TAKEN = 0.85F;

    /**
     * The factory gets the registry id and display name; the description holds one line with no
     * second element, and SeiryuFlyPointAbility::new becomes the constructor the core uses for
     * each ability instance.
     */
    public static final RegistryObject<AbilityCore<SeiryuFlyPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "seiryu_fly_point", "Seiryu Fly Point",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        new Pair[]{ImmutablePair.of("The user transforms into a colossal mythical azure dragon.", null)});
                return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, SeiryuFlyPointAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .build("blitzutility");
            }
    );

    /**
     * These modifiers read INSTANCE, so they must stay textually below it; Java runs static
     * initialisers in order, and moving them up would pass null.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Seiryu Fly Point Health Modifier",
            25, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Seiryu Fly Point Armor Modifier",
            10, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID, INSTANCE, "Seiryu Fly Point Armor Toughness Modifier",
            7, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Seiryu Fly Point Strength Modifier",
            10, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Seiryu Fly Point Attack Speed Modifier",
            0.35, AttributeModifier.Operation.ADDITION);
    /** Applied to both block and entity reach */
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Seiryu Fly Point Reach Modifier",
            4.5, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Seiryu Fly Point Toughness Modifier",
            7, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_KNOCKBACK_RESISTANCE_UUID, INSTANCE, "Seiryu Fly Point Knockback Resistance Modifier",
            5, AttributeModifier.Operation.ADDITION);

    /**
     * The hurt event's return value replaces the incoming damage amount.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this).addOnHurtEvent(this::onDamageTaken);

    /** Tick at which the flight's continuity last ended */
    private int lastEndTick = -1000;

    public SeiryuFlyPointAbility(AbilityCore<SeiryuFlyPointAbility> core) {
        super(core);

        this.addComponents(this.damageTakenComponent);
        // The predicate ignores its argument and reads this ability's own morph component, so
        // every modifier applies only while morphed.
        Predicate<LivingEntity> whileMorphed = entity -> this.morphComponent.isMorphed();
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, whileMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, whileMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22285_, ARMOR_TOUGHNESS_MODIFIER, whileMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, whileMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, whileMorphed);
        // The same reach modifier is registered for both block and entity reach.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, whileMorphed);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, whileMorphed);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, whileMorphed);
        this.statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK_RESISTANCE_MODIFIER, whileMorphed);

        this.continuousComponent
                .addStartEvent(this::onContinuityStart)
                .addEndEvent(this::onContinuityEnd);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        HomuragumoAbility.setFlight(entity, true);
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // Recorded before the flight check, so justEnded holds on this f_19797_ value and the
        // next.
        this.lastEndTick = entity.f_19797_;
        // Kaen Daiko keeps the flight going
        if (!SeiryuHelper.isInKaenDaiko(entity)) {
            // If Kaen Daiko is active, flight stays on after the continuity ends.
            HomuragumoAbility.setFlight(entity, false);
        }
        // m_20153_ is called only when f_46443_ is clear.
        if (!entity.m_9236_().f_46443_) {
            entity.m_20153_();
        }
    }

    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float amount) {
        // Outside continuity the damage passes through unchanged, even while morphed.
        if (!this.continuousComponent.isContinuous()) {
            return amount;
        }
        // Damage of this type is ignored entirely during the flight
        if (source.m_269533_(DamageTypeTags.f_268549_)) {
            return 0.0F;
        }
        // A 10-point hit becomes 10 × 0.85 = 8.5.
        return amount * DAMAGE_TAKEN;
    }

    public boolean justEnded(LivingEntity entity) {
        // True on the end tick and the one after; with the initial -1000, at f_19797_ = 0 the gap
        // is 1000, so it is false until a real end.
        return entity.f_19797_ - this.lastEndTick <= 1;
    }

    /**
     * Restarts the flight if it isn't running.
     */
    public void resume(LivingEntity entity) {
        // Guarded so calling resume during an active flight doesn't start continuity again and
        // rerun the start events.
        if (!this.continuousComponent.isContinuous()) {
            this.continuousComponent.startContinuity(entity);
        }
    }

    @Override
    public float getModelScale() {
        // In the base class this becomes a hitbox factor of 4/16 = 0.25 and feeds the pose root.
        return 4.0F;
    }

    @Override
    public float getGrow() {
        // Zero growth means the hitboxes use the pose tables' sizes times the scale factor alone.
        return 0.0F;
    }

    @Override
    public MorphInfo getTransformation() {
        return (MorphInfo) BlitzUtilityMorphs.SEIRYU_FLY.get();
    }

}
