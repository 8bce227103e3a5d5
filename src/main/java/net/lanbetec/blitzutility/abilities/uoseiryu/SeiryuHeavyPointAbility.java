/*
 * Defines a morph ability that adds flat attribute bonuses, cuts incoming damage and plays a swing
 * animation. The constructor wires each new component to a private handler: swings go to onSwing
 * and hurt events go to onDamageTaken. The inherited continuous component turns Homuragumo flight
 * on when it starts and off when it ends. The attribute bonuses depend on the morph component, but
 * the damage cut depends on the continuous component, so the two rules follow separate state.
 * getTransformation supplies the morph used for the form.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SwingTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class SeiryuHeavyPointAbility extends MorphAbility {
	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/seiryu_heavy_point.png");

	/**
	 * Registered when the class loads; the lambda builds the core from the id and name, with one
	 * description line and the icon above. This field must stay above the modifiers, because
	 * static fields initialize in textual order and every modifier reads INSTANCE.
	 */
	public static final RegistryObject<AbilityCore<SeiryuHeavyPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("seiryu_heavy_point",
			"Seiryu Heavy Point", (id, name) -> {
				Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("Transforms the user into a mythical dragon-hybrid covered in azure scales.", null));
				return new AbilityCore.Builder<SeiryuHeavyPointAbility>(id, name, AbilityCategory.DEVIL_FRUITS, SeiryuHeavyPointAbility::new).setIcon(ICON).addDescriptionLine(desc).build("blitzutility");
			});

	private final DamageTakenComponent damageTakenComponent;
	private final AnimationComponent animationComponent;
	private final SwingTriggerComponent swingTriggerComponent;

	/**
	 * Multiplier for incoming damage while the continuous component runs: a 20-point hit becomes
	 * 20 × 0.85 = 17.
	 */
	private static final float DAMAGE_TAKEN = 0.85F;

	/**
	 * Every modifier below uses ADDITION, so its value is added to the attribute it is paired with
	 * in the constructor rather than scaling it.
	 */
	private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE,
			"Seiryu Heavy Point Speed Modifier", 0.05, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE,
			"Seiryu Heavy Point Jump Modifier", 6, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE,
			"Seiryu Heavy Point Strength Modifier", 14, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE,
			"Seiryu Heavy Point Armor Modifier", 14, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier ARMOR_TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_TOUGHNESS_UUID, INSTANCE,
			"Seiryu Heavy Point Armor Toughness Modifier", 8, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_KNOCKBACK_RESISTANCE_UUID, INSTANCE,
			"Seiryu Heavy Point Knockback Resistance Modifier", 3, AttributeModifier.Operation.ADDITION);
	/**
	 * The constructor reuses this one modifier for both block reach and entity reach, so both grow
	 * by 3.5 together.
	 */
	private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE,
			"Seiryu Heavy Point Reach Modifier", 3.5D, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier HEALTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_HEALTH_UUID, INSTANCE,
			"Seiryu Heavy Point Health Modifier", 50, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE,
			"Seiryu Heavy Point Step Modifier", 1.5, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE,
			"Seiryu Heavy Point Toughness Modifier", 8, AttributeModifier.Operation.ADDITION);

	public SeiryuHeavyPointAbility(AbilityCore<SeiryuHeavyPointAbility> core) {
		super(core);
		// The hurt handler returns the damage value that replaces the one it is given, so it can
		// scale or cancel a hit.
		this.damageTakenComponent = new DamageTakenComponent(this).addOnHurtEvent(this::onDamageTaken);
		this.animationComponent = new AnimationComponent(this);
		this.swingTriggerComponent = new SwingTriggerComponent(this).addSwingEvent(this::onSwing);

		// Adds the three new components to the ability alongside the inherited ones.
		this.addComponents(this.damageTakenComponent, this.animationComponent, this.swingTriggerComponent);

		// Only apply attribute bonuses while in Heavy Point form
		Predicate<LivingEntity> isMorphed = entity -> this.morphComponent.isMorphed();

		// Every bonus uses the same gate, so the whole set applies or drops together when the
		// morph state changes.
		this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
		this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
		this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
		this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
		this.statsComponent.addAttributeModifier(Attributes.f_22285_, ARMOR_TOUGHNESS_MODIFIER, isMorphed);
		this.statsComponent.addAttributeModifier(Attributes.f_22278_, KNOCKBACK_RESISTANCE_MODIFIER, isMorphed);

		this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
		this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);

		this.statsComponent.addAttributeModifier(Attributes.f_22276_, HEALTH_MODIFIER, isMorphed);
		this.statsComponent.addAttributeModifier(ModAttributes.STEP_HEIGHT, STEP_HEIGHT_MODIFIER, isMorphed);
		this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);

		// Homuragumo flies at its heavy point speeds while the form lasts.
		this.continuousComponent
				.addStartEvent((entity, ability) -> HomuragumoAbility.setFlight(entity, true))
				.addEndEvent((entity, ability) -> HomuragumoAbility.setFlight(entity, false));
	}

	/**
	 * Starts the heavy swing animation with the value 8 only when the morph is active and the flag
	 * read from the entity's level is false. Any exception is logged and swallowed, so a failed
	 * animation does not escape the swing event.
	 */
	private void onSwing(LivingEntity entity, IAbility ability) {
		try {
			if (!entity.m_9236_().f_46443_ && this.morphComponent.isMorphed()) {
				this.animationComponent.start(entity, BlitzUtilityAnimations.SEIRYU_HEAVY_SWING, 8);
			}
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Seiryu Heavy Point swing failed", e);
		}
	}

	/**
	 * Returns the damage unchanged while the continuous component is idle. Otherwise it returns 0
	 * for sources in the tested damage-type tag and scales all other damage by DAMAGE_TAKEN. The
	 * idle check runs first, so tagged damage is cancelled only while the form runs.
	 */
	private float onDamageTaken(LivingEntity player, IAbility ability, DamageSource source, float damage) {
		if (!this.continuousComponent.isContinuous()) {
			return damage;
		}
		if (source.m_269533_(DamageTypeTags.f_268549_)) {
			return 0;
		}
		return damage * DAMAGE_TAKEN;
	}

	/**
	 * The same morph is what the helper's Heavy Point checks test for.
	 */
	@Override
	public MorphInfo getTransformation() {
		return BlitzUtilityMorphs.SEIRYU_HEAVY.get();
	}
}
