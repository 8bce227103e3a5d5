/*
 * Runs a held spear style ability that fires waves of PinPointBarrageProjectile thrusts from
 * random points around the user until the barrage ends or is stopped. onUse fixes the imbued flag
 * only when a barrage begins, then toggles the ContinuousComponent. That component drives onStart,
 * then onTick once per continuous tick, then onEnd, which stops the animation and starts the
 * cooldown. The imbued field is the state shared across all ticks of one barrage: it raises
 * damage, spawn spread and push, and sets the last projectile argument.
 */
package net.lanbetec.blitzutility.abilities.bisento;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.entities.projectiles.bisento.PinPointBarrageProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;

/**
 * PIN POINT BARRAGE: a held storm of thrusts. Each tick fires a wave of
 * {@link PinPointBarrageProjectile} thrusts from random spots around the user, striking
 * with the held weapon's damage and driving targets back. An imbued barrage hits harder,
 * spreads wider and pushes further.
 */
public class PinPointBarrageAbility extends Ability {
	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
			"textures/abilities/pin_point_barrage.png");

	/**
	 * Used both for the tooltip and for the cooldown started in onEnd, so the shown and real
	 * cooldowns stay equal.
	 */
	public static final float COOLDOWN = 200.0F;

	/** Barrage duration passed to the continuous component. */
	public static final int WAVES = 30;

	/** Thrusts fired per wave. */
	public static final int THRUSTS_PER_WAVE = 3;

	/** Cap on the weapon-scaled damage of a single thrust. */
	public static final float MAX_THRUST_DAMAGE = 5.0F;

	/**
	 * SPEED and INACCURACY only feed the shoot call on each thrust, after it has been placed and
	 * spawned.
	 */
	private static final float SPEED = 2.5F;
	private static final float INACCURACY = 3.75F;
	/** How far around the user thrusts spawn. */
	private static final double SPAWN_SPREAD = 2.5D;

	/**
	 * These four values go to BisentoStyleHelper.Points.of as first and third arguments (middle is
	 * 0), the style pair before the non-style pair in createNode.
	 */
	public static final float WEAPON_POINTS = 5.0F;
	public static final float ACCURACY_POINTS = 5.0F;
	public static final float NON_STYLE_WEAPON_POINTS = 7.0F;
	public static final float NON_STYLE_ACCURACY_POINTS = 7.0F;

	public static final RegistryObject<AbilityCore<PinPointBarrageAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("pin_point_barrage", "Pin Point Barrage",
			(id, name) -> new AbilityCore.Builder(id, name, AbilityCategory.STYLE, PinPointBarrageAbility::new)
					.setIcon(ICON)
					.addDescriptionLine(
							AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("The user unleashes a storm of lightning-fast thrusts, each one striking with the full weight of the weapon they hold and driving their foes back.", null), ImmutablePair.of("Use again to stop early. Requires a spear or pole-arm.", null)))
					.addAdvancedDescriptionLine(
							AbilityDescriptionLine.NEW_LINE,
							ContinuousComponent.getTooltip(WAVES),
							CooldownComponent.getTooltip(COOLDOWN))
					.addAdvancedDescriptionLine(
							AbilityDamage.projectileTooltips())
					.setSourceHakiNature(SourceHakiNature.IMBUING)
					.setSourceType(SourceType.SLASH)
					.setNodeFactories(PinPointBarrageAbility::createNode)
					.build("blitzutility"));

	/**
	 * All three lifecycle events are wired here, so every barrage runs through start, tick and end
	 * in that order.
	 */
	private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
			.addStartEvent(this::onStart).addTickEvent(this::onTick).addEndEvent(this::onEnd);
	private final AnimationComponent animationComponent = new AnimationComponent(this);

	/**
	 * Set only when a use starts a new barrage, so a later use that stops the barrage early never
	 * calls takeImbue again.
	 */
	private boolean imbued;

	public PinPointBarrageAbility(AbilityCore<PinPointBarrageAbility> core) {
		super(core);

		this.addComponents(this.continuousComponent, this.animationComponent);
		// The same spear check guards both starting and continuing, so the requirement is tested
		// again while the barrage runs, not just once.
		this.addCanUseCheck(BisentoStyleHelper::requiresSpear);
		this.addContinueUseCheck(BisentoStyleHelper::requiresSpear);
		this.addUseEvent(this::onUse);
	}

	private static AbilityNode createNode(LivingEntity entity) {
		return BisentoStyleHelper.node(entity, INSTANCE, -8.0F, -19.0F,
				BisentoStyleHelper.Points.of(WEAPON_POINTS, 0.0F, ACCURACY_POINTS),
				BisentoStyleHelper.Points.of(NON_STYLE_WEAPON_POINTS, 0.0F, NON_STYLE_ACCURACY_POINTS),
				NaginataDefenseAbility.INSTANCE);
	}

	/**
	 * Item damage is floored at 1 before scaling and the scaled result is capped at 5, e.g. a
	 * weapon that scales to 8 still gives 5 per thrust.
	 */
	public static float thrustDamage(LivingEntity entity) {
		return Math.min(MAX_THRUST_DAMAGE,
				BisentoStyleHelper.scaleDamage(entity, Math.max(1.0F, ItemsHelper.getItemDamage(entity.m_21205_()))));
	}

	private void onUse(LivingEntity entity, IAbility ability) {
		try {
			// Reading the imbue only when not yet continuous keeps a stop press from taking an
			// imbue that no barrage would use.
			if (!this.continuousComponent.isContinuous())
				this.imbued = BisentoStyleHelper.takeImbue(entity);
			this.continuousComponent.triggerContinuity(entity, WAVES);
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Pin Point Barrage failed", e);
		}
	}

	private void onStart(LivingEntity entity, IAbility ability) {
		if (entity.m_9236_().f_46443_) return;
		this.animationComponent.start(entity, BlitzUtilityAnimations.BISENTO_BARRAGE);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12519_, SoundSource.PLAYERS, 0.8F, 1.6F);
	}

	private void onTick(LivingEntity entity, IAbility ability) {
		if (entity.m_9236_().f_46443_) return;
		try {
			// Imbuing adds the full cap on top, so one thrust deals at most 5 + 5 = 10.
			float damage = thrustDamage(entity) + (this.imbued ? MAX_THRUST_DAMAGE : 0);
			// The spread doubles from 2.5 to 5.0 when imbued, widening the spawn box in every
			// direction.
			double spread = this.imbued ? SPAWN_SPREAD * 2 : SPAWN_SPREAD;
			SourceElement element = BisentoStyleHelper.hasGura(entity) ? SourceElement.SHOCKWAVE : this.getCore().getSourceElement();
			double push = this.imbued ? 2.0D : 1.0D;
			for (int i = 0; i < THRUSTS_PER_WAVE; i++) {
				PinPointBarrageProjectile blade = new PinPointBarrageProjectile(entity.m_9236_(), entity, this,
						damage, element, push, this.imbued ? 1.0F : 0.0F);
				// x and z offsets span both sides of the user, but the y offset range starts at 0,
				// so thrusts spawn only at or above m_20188_, each with an extra
				// WyHelper.randomDouble term.
				double px = entity.m_20185_() + WyHelper.randomWithRange(-spread, spread) + WyHelper.randomDouble();
				double py = entity.m_20188_() + WyHelper.randomWithRange(0, spread) + WyHelper.randomDouble();
				double pz = entity.m_20189_() + WyHelper.randomWithRange(-spread, spread) + WyHelper.randomDouble();
				// The position is set before the projectile is added and shot, and the shot uses
				// the user's rotation, so every thrust flies the same way from a different origin.
				blade.m_7678_(px, py, pz, 0, 0);
				entity.m_9236_().m_7967_(blade);
				blade.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, SPEED, INACCURACY);
			}

			// The int cast lets the modulo checks below pace effects: at time 10 the visuals, the
			// every-2 sound and the every-5 sound all play together.
			int time = (int) this.continuousComponent.getContinueTime();
			entity.m_21011_(InteractionHand.MAIN_HAND, true);

			if (time % 10 == 0) {
				// The visual point lies 3.0 units along m_20154_ from m_20182_, but its y is taken
				// from m_20186_ rather than from that point.
				Vec3 front = entity.m_20182_().m_82549_(entity.m_20154_().m_82490_(3.0D));
				BisentoStyleHelper.guraVisuals(entity, front.f_82479_, entity.m_20186_(), front.f_82481_, 2);
			}
			if (time % 2 == 0)
				entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.5F + entity.m_217043_().m_188501_() * 0.4F);
			if (time % 5 == 0)
				entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 0.7F, 1.4F + entity.m_217043_().m_188501_() * 0.3F);
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Pin Point Barrage wave failed", e);
		}
	}

	/**
	 * Runs whether the barrage ran its full length or was stopped early, so the cooldown always
	 * follows a barrage.
	 */
	private void onEnd(LivingEntity entity, IAbility ability) {
		this.animationComponent.stop(entity);
		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}
}
