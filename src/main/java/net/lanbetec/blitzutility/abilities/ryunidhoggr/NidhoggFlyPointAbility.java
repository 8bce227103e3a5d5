/*
 * Morph ability that turns the user into the NIDHOGG_FLY form. While its continuity runs,
 * statsComponent applies a fixed set of attribute modifiers and the damage-taken hook scales
 * incoming damage. Its start and end events switch NidhoggFlightAbility's passive flight on and
 * off through the static setFlight.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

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

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.CombatHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class NidhoggFlyPointAbility extends MorphAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/nidhogg_fly_point.png");

    /**
     * Multiplier on incoming damage while transformed, so 10 damage becomes 8.
     */
    private static final float DAMAGE_TAKEN = 0.8F;

    public static final RegistryObject<AbilityCore<NidhoggFlyPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("nidhogg_fly_point", "Nidhogg Fly Point",
            (id, name) ->
            {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user transforms into a mythical Nidhoggr.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, NidhoggFlyPointAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .build("blitzutility");
            });

    /**
     * Every modifier references INSTANCE, and Java runs static initializers in textual order. So
     * these fields must stay below INSTANCE; moved above it, they would capture a null reference.
     */
    private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Nidhogg Fly Point Strength Modifier",
            12, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Nidhogg Fly Point Attack Speed Modifier",
            0.4, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Nidhogg Fly Point Armor Modifier",
            12.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID, INSTANCE, "Nidhogg Fly Point Armor Toughness Modifier",
            9.0, AttributeModifier.Operation.ADDITION);
    private static final AbilityAttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_KNOCKBACK_RESISTANCE_UUID, INSTANCE, "Nidhogg Fly Point Knockback Resistance Modifier",
            6.0, AttributeModifier.Operation.ADDITION);

    /**
     * One public REACH value drives both block and entity reach. Each ADDITION modifier adds 12 to
     * its attribute.
     */
    public static final double REACH = 12.0;
    private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Nidhogg Fly Point Reach Modifier",
            REACH, AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Nidhogg Fly Point Toughness Modifier",
            9, AttributeModifier.Operation.ADDITION);
    /**
     * MULTIPLY_TOTAL with amount 1 multiplies the attribute's final value by 1 + 1, doubling it
     * after the additive modifiers.
     */
    private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(
            AttributeHelper.MORPH_HEALTH_UUID, INSTANCE, "Nidhogg Fly Point Max Health Modifier",
            1, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * The hurt event's return value replaces the incoming damage; see onDamageTaken.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this)
            .addOnHurtEvent(this::onDamageTaken);

    public NidhoggFlyPointAbility(AbilityCore<NidhoggFlyPointAbility> core)
    {
        super(core);

        this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22285_, ARMOR_TOUGHNESS_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK_RESISTANCE_MODIFIER);
        // The same REACH_MODIFIER object is attached to both reach attributes, so both change
        // together.
        this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER);

        this.addComponents(damageTakenComponent);

        // continuousComponent comes from MorphAbility. These events tie passive flight to the
        // transformation's start and end.
        this.continuousComponent
                .addStartEvent(this::onContinuityStart)
                .addEndEvent(this::onContinuityEnd);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability)
    {
        NidhoggFlightAbility.setFlight(entity, true);
    }
    
    private void onContinuityEnd(LivingEntity entity, IAbility ability)
    {
        NidhoggFlightAbility.setFlight(entity, false);
        // After flight is switched off, m_20153_() is called, but only when f_46443_ is unset.
        if(!entity.m_9236_().f_46443_)
            entity.m_20153_();
    }

    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource damageSource, float damage)
    {
        // Scaling applies only while transformed and not dodging. Sources in the f_268549_ tag are
        // cut to 0 instead of scaled, and in every other case the damage passes through unchanged.
        if (this.continuousComponent.isContinuous() && !CombatHelper.isDodging(entity))
            return !damageSource.m_269533_(DamageTypeTags.f_268549_)
                    ? (damage * DAMAGE_TAKEN)
                    : 0.0F;
        return damage;
    }

    public MorphInfo getTransformation()
    {
        // This is the same morph that LightningReignAbility names in its required-morph tooltip.
        return BlitzUtilityMorphs.NIDHOGG_FLY.get();
    }
}
