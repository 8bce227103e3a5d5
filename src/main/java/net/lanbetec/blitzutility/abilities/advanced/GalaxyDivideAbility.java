/*
 * Implements a charged style ability in which using it starts a charge, or ends one already
 * running, and the charge callbacks do the rest. Charge start applies speed and jump modifiers and
 * spawns a discharge entity with no set lifetime. Each charge tick moves that entity onto the
 * user, plays sounds, spawns flashes and can push the user forward. Charge end removes the
 * modifiers, gives the discharge a finite lifetime, fires a beam whose damage grows with the
 * charge and starts the cooldown. The discharge and wasSprinting fields carry state between these
 * callbacks, and a static node factory places the ability in an unlock tree after Honesty Impact.
 */
package net.lanbetec.blitzutility.abilities.advanced;

import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.entities.projectiles.advanced.GalaxyDivideBeamEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Charged ability: while charging the user gains speed and jump height and can dash while sprinting;
 * on release a beam is fired whose damage scales with the charge.
 */
public class GalaxyDivideAbility extends Ability {

	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
			"textures/abilities/galaxy_divide.png");

	/**
	 * Passed both to the cooldown component at runtime and to its tooltip, so the shown and
	 * applied values match.
	 */
	private static final float COOLDOWN = 1400f;
	private static final float CHARGE_TIME = 100f;

	/**
	 * These bound the linear damage scale in onChargeEnd; a charge stopped at half gives 40 + 40 *
	 * 0.5 = 60.
	 */
	private static final float MIN_DAMAGE = 40f;
	private static final float MAX_DAMAGE = 80f;
	
	private static final float DASH_SPEED = 2f;
	
	/**
	 * The same threshold feeds the overuse check that blocks a new charge and the haki cost
	 * tooltip.
	 */
	private static final int OVERUSE = 1500;

	/**
	 * Registration builds the description from two text lines, then builds the core with tooltips
	 * drawn from the same constants the ability uses when it runs.
	 */
	public static final RegistryObject<AbilityCore<GalaxyDivideAbility>> INSTANCE = BlitzUtilityModRegistry
			.registerAbility("galaxy_divide", "Galaxy Divide", (id, name) -> {
				Component[] replacements = AbilityHelper.registerDescriptionText("blitzutility", id,
						ImmutablePair.of(
								"The user moves at immense speed while charging a condensed beam of Conqueror's Haki, " +
										"then fires it from their fist. It can be fired early, but hits hardest after the full charge, " +
										"and breaks the target's guard.",
								null),
						ImmutablePair.of("Requires Haoshoku Infusion and an empty hand. Drains the user's haki.", null));

				return new AbilityCore.Builder<GalaxyDivideAbility>(id, name, AbilityCategory.STYLE,
						GalaxyDivideAbility::new)
								.setIcon(ICON)
								.addDescriptionLine(replacements)
								.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
										DealDamageComponent.getTooltip(MIN_DAMAGE, MAX_DAMAGE),
										ChargeComponent.getTooltip(CHARGE_TIME),
										CooldownComponent.getTooltip(COOLDOWN),
										AdvancedAbilityHelper.hakiCostTooltip(OVERUSE),
										ChangeStatsComponent.getTooltip())
								.setSourceHakiNature(SourceHakiNature.HARDENING)
								.setSourceType(SourceType.FIST)
								.setNodeFactories(GalaxyDivideAbility::createNode)
								.build("blitzutility");
			});

	/**
	 * Applied on charge start and removed on charge end through statsComponent; the fixed UUIDs
	 * give each modifier the same identity on every use.
	 */
	private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(
			UUID.fromString("83979d24-62a4-4014-b1db-44e22a641511"), INSTANCE,
			"Galaxy Divide Modifier", 0.01D, AttributeModifier.Operation.ADDITION);
	private static final AbilityAttributeModifier JUMP_MODIFIER = new AbilityAttributeModifier(
			UUID.fromString("b07997f2-d0a2-4a98-a083-f2f237cb7b4e"), INSTANCE,
			"Galaxy Divide Jump Modifier", 3D, AttributeModifier.Operation.ADDITION);

	/**
	 * The charge callbacks are bound at construction, so every start, tick and end of this
	 * instance's charge runs the three handlers below.
	 */
	private final ChargeComponent chargeComponent = new ChargeComponent(this)
			.addStartEvent(this::onChargeStart)
			.addTickEvent(this::onChargeTick)
			.addEndEvent(this::onChargeEnd);
	private final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);
	private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
	private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
	private final AnimationComponent animationComponent = new AnimationComponent(this);

	/**
	 * Assigned only inside the guarded branch of onChargeStart and nulled in onChargeEnd, so it
	 * stays null outside a charge.
	 */
	@Nullable
	private LightningDischargeEntity discharge;
	/**
	 * Records whether the previous tick applied the dash, so the teleport sound plays only on the
	 * first tick of each burst.
	 */
	private boolean wasSprinting;

	public GalaxyDivideAbility(AbilityCore<GalaxyDivideAbility> core) {
		super(core);

		this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER);
		this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_MODIFIER);

		this.addComponents(this.chargeComponent, this.statsComponent, this.explosionComponent,
				this.dealDamageComponent, this.animationComponent);

		// Both checks are registered before the use event, so a use needs infusion and an empty
		// hand.
		this.addCanUseCheck(AdvancedAbilityHelper::requiresInfusion);
		this.addCanUseCheck(AbilityUseConditions::requiresEmptyHand);
		this.addUseEvent(this::onUseEvent);
	}

	/**
	 * Places the node at (0, 5) after Honesty Impact. Unlocking needs 15 accuracy, 5 martial arts,
	 * infusion, Honesty Impact and the Brawler style, and the unlock action then subtracts those
	 * same 15 and 5 points before unlocking.
	 */
	private static AbilityNode createNode(LivingEntity entity) {
		AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
				new AbilityNode.NodePos(0, 5));
		node.addPrerequisites(HonestyImpactAbility.INSTANCE.get().getNode(entity));
		node.setUnlockRule(
				TrainingPointsUnlockCondition.accuracy(15f)
						.and(AdvancedNodes.hasInfusion())
						.and(AdvancedNodes.hasAbility(HonestyImpactAbility.INSTANCE))
						.and(TrainingPointsUnlockCondition.martialArts(5f))
						.and(RequiredStyleUnlockCondition.requires(ModFightingStyles.BRAWLER.get())),
				SubtractPointsAction.accuracy(15f)
						.andThen(SubtractPointsAction.martialArts(5f))
						.andThen(UnlockAbilityAction.unlock(INSTANCE)));

		return node;
	}

	/**
	 * Works as a toggle: a second use while charging stops the charge, which leads to onChargeEnd
	 * and fires the beam early.
	 */
	private void onUseEvent(LivingEntity entity, IAbility ability) {
		if (this.chargeComponent.isCharging()) {
			this.chargeComponent.stopCharging(entity);
			return;
		}
		// Overuse is checked only when starting, so a charge already running can still be
		// released.
		if (AdvancedAbilityHelper.isOverusingHaki(entity, OVERUSE))
			return;

		this.chargeComponent.startCharging(entity, CHARGE_TIME);
	}

	private void onChargeStart(LivingEntity entity, IAbility ability) {
		// Reset so that the first dash of this charge plays its sound.
		this.wasSprinting = false;
		this.statsComponent.applyModifiers(entity);
		
		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 3F, 0.5F + entity.m_217043_().m_188501_());

		// The discharge is created and added only in this branch, so the field stays null wherever
		// the branch is skipped.
		if (!entity.m_9236_().f_46443_) {
			// Discharge stays alive until the charge ends
			this.discharge = AdvancedAbilityHelper.createHakiDischarge(entity, entity);
			this.discharge.setAliveTicks(-1);
			entity.m_9236_().m_7967_(this.discharge);
		}
	}

	private void onChargeTick(LivingEntity entity, IAbility ability) {
		// Charge time is cast to int for the modulo tests, so every fifth whole value repositions
		// the discharge and every tenth plays a sound.
		float charge = this.chargeComponent.getChargeTime();
		var rand = entity.m_217043_();

		if (!entity.m_9236_().f_46443_) {
			// Keep the discharge over the user
			if (this.discharge != null && (int) charge % 5 == 0) {
				this.discharge.m_6034_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
			}
			// Past a charge of 40, each tick ray-traces from the user and spawns a flash at the
			// hit position.
			if (charge > 40) {
				HitResult mop = WyHelper.rayTraceBlocksAndEntities(entity, -0.5);
				WyHelper.spawnParticleEffect(BlitzUtilityParticles.GALAXY_IMPACT_FLASH.get(), entity, mop.m_82450_().f_82479_, mop.m_82450_().f_82480_, mop.m_82450_().f_82481_);
			}
		}
		if ((int) charge % 10 == 0) {
			entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 3F, 0.5F + rand.m_188501_());
		}

		// Swinging releases the charge
		if (entity.f_20911_) {
			// Stopping here ends the charge at its current percentage, and returning skips the
			// dash for this tick.
			this.chargeComponent.stopCharging(entity);
			return;
		}
		// Sprint-style speed burst while holding
		if (AbilityUseConditions.canUseMomentumAbilities(entity).isSuccess() && entity.m_20142_()) {
			// The sound plays only on the transition into a dash, not on each tick of it.
			if (!this.wasSprinting) {
				entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.TELEPORT_SFX.get(),
						SoundSource.PLAYERS, 2F, 0.8F);
			}
			Vec3 look = entity.m_20154_();
			// The horizontal push scales the look vector by 2 or 1 depending on the check; a look
			// x of 0.6 becomes 1.2 or 0.6, while vertical velocity is kept.
			double motion = entity.m_20096_() ? 2d : 1d;
			AbilityHelper.setDeltaMovement(entity, look.f_82479_ * motion, entity.m_20184_().f_82480_, look.f_82481_ * motion);
			this.wasSprinting = true;
		} else {
			// Any tick without the dash resets the flag, so the next dash plays the sound again.
			this.wasSprinting = false;
		}
	}

	// Fires the beam when the charge ends
	private void onChargeEnd(LivingEntity entity, IAbility ability) {
		// Modifiers are removed before the guarded return, so removal runs on every call even when
		// the rest is skipped.
		this.statsComponent.removeModifiers(entity);
		
		if (entity.m_9236_().f_46443_) return;
		
		if (this.discharge != null) {
			// Nulling the field after setting the lifetime detaches it, so the next charge spawns
			// a fresh one.
			this.discharge.setAliveTicks(30); // short fade-out
			this.discharge = null;
		}

		float percentage = this.chargeComponent.getChargePercentage();
		// The percentage is capped at 1, so damage never exceeds 80; for example, 0.25 gives 40 +
		// 40 * 0.25 = 50.
		float damage = MIN_DAMAGE + (MAX_DAMAGE - MIN_DAMAGE) * Math.min(1, percentage);

		((ServerLevel) entity.m_9236_()).m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));
		this.animationComponent.start(entity, ModAnimations.CHARGE_PUNCH, 12);
		
		// The beam starts 0.5 along the look vector from the position returned by m_146892_,
		// lowered by 0.3.
		Vec3 start = entity.m_146892_().m_82549_(entity.m_20154_().m_82490_(0.5)).m_82492_(0, 0.3, 0);
		// The beam receives this ability and the computed damage, so the charge level reaches the
		// hit through it.
		entity.m_9236_().m_7967_(new GalaxyDivideBeamEntity(entity, start, this, damage));
		// The cooldown starts only on this path, after the beam is added.
		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}

}
