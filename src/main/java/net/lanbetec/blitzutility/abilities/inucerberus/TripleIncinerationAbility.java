/*
 * Runs a charged, channelled fire attack. A use starts a charge that spawns particles at each
 * mouth position. When the charge ends, a ray trace picks a meeting point, a sphere entity is
 * placed there and the continuous phase begins. Each beam tick draws beam entities from every
 * mouth to that point, hurts living entities near each mouth-to-point segment at most once per
 * tick, and grows the sphere. When the beam ends, an explosion goes off at the point, the shared
 * meetingPoint and bubble state are cleared and the cooldown starts.
 */
package net.lanbetec.blitzutility.abilities.inucerberus;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.entities.projectiles.inucerberus.TripleIncinerationBeamEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.entities.SphereEntity;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Holds per-use state in meetingPoint and bubble. The charge-end handler sets both, and the
 * beam-end handler clears both.
 */
public class TripleIncinerationAbility extends Ability {
	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/tripple_incineration.png");

	private static final float COOLDOWN = 500F;
	private static final float CHARGE_TIME = 30F;
	private static final float BEAM_TIME = 60F;
	private static final double RANGE = 40D;
	private static final float BEAM_DAMAGE = 3F;
	private static final int HELL_FLAME_TICKS = 60;
	private static final double BEAM_WIDTH = 1D;

	private static final float EXPLOSION_DAMAGE = 100F;
	/**
	 * Final radius of the growing sphere, also used as the explosion size. The sphere grows
	 * linearly from 0.5 up to this value over BEAM_TIME.
	 */
	private static final float BUBBLE_RADIUS = 6F;

	private static final Color BEAM_OUTER = new Color(255, 110, 20);
	private static final Color BEAM_INNER = new Color(255, 225, 150);
	/**
	 * The alpha of 70 makes the sphere colour translucent.
	 */
	private static final Color BUBBLE_COLOR = new Color(255, 120, 20, 70);

	public static final RegistryObject<AbilityCore<TripleIncinerationAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("triple_incineration",
			"Triple Incineration",
			(id, name) -> {
				Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("Each head fires a flaming beam. "
						+ "Where the beams meet, a sphere of hellfire swells up and bursts in a huge fiery explosion.", null));

				// The advanced tooltip lists the same damage, charge, beam and cooldown constants
				// the handlers use, so changing a constant updates both.
				return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, TripleIncinerationAbility::new).<AbilityCore.Builder<TripleIncinerationAbility>>setIcon(ICON)
						.addDescriptionLine(desc).<AbilityDescriptionLine>addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
								AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.CERBERUS_WALK, BlitzUtilityMorphs.CERBERUS_HEAVY))
						.<AbilityDescriptionLine.IDescriptionLine>addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
								DealDamageComponent.getTooltip(BEAM_DAMAGE),
								ChargeComponent.getTooltip(CHARGE_TIME),
								ContinuousComponent.getTooltip(BEAM_TIME),
								CooldownComponent.getTooltip(COOLDOWN))
						.<AbilityCore.Builder<TripleIncinerationAbility>>setSourceHakiNature(SourceHakiNature.SPECIAL)
						.<AbilityCore.Builder<TripleIncinerationAbility>>setSourceElement(SourceElement.FIRE)
						.build("blitzutility");
			});
	/**
	 * The charge end event hands control to the continuous component, which chains the two phases
	 * of one use.
	 */
	private final ChargeComponent chargeComponent = new ChargeComponent(this)
			.addTickEvent(this::onChargeTick).addEndEvent(this::onChargeEnd);
	private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
			.addTickEvent(this::onBeamTick).addEndEvent(this::onBeamEnd);
	private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
	private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
	/**
	 * Set only in onChargeEnd and cleared in onBeamEnd. It is null outside a beam, and the beam
	 * handlers skip their point-based work while it is null.
	 */
	@Nullable private Vec3 meetingPoint;
	@Nullable private SphereEntity bubble;

	public TripleIncinerationAbility(AbilityCore<TripleIncinerationAbility> core) {
		super(core);
		this.addComponents(this.chargeComponent, this.continuousComponent, this.dealDamageComponent, this.explosionComponent);
		// The same CerberusHelper check gates both starting and continuing the ability.
		this.addCanUseCheck(CerberusHelper::requiresEitherPoint);
		this.addContinueUseCheck(CerberusHelper::requiresEitherPoint);
		this.addUseEvent(this::onUseEvent);
	}

	private void onUseEvent(LivingEntity entity, IAbility ability) {
		// Pressing again during the charge or the beam is ignored, so neither phase restarts.
		if (this.chargeComponent.isCharging() || this.continuousComponent.isContinuous())
			return;
		this.chargeComponent.startCharging(entity, CHARGE_TIME);
	}

	private void onChargeTick(LivingEntity entity, IAbility ability) {
		// Skips when the level's f_46443_ flag is set, and otherwise emits only on even
		// charge-time values such as 0, 2 and 4.
		if (entity.m_9236_().f_46443_ || this.chargeComponent.getChargeTime() % 2.0F != 0.0F)
			return;
		for (Vec3 mouth : CerberusHelper.getMouthPositions(entity)) {
			xyz.pixelatedw.mineminenomi.api.WyHelper.spawnParticleEffect(BlitzUtilityParticles.TRIPLE_INCINERATION_CHARGING.get(), entity, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_);
		}
	}

	private void onChargeEnd(LivingEntity entity, IAbility ability) {
		if (entity.m_9236_().f_46443_)
			return;

		// Whatever the ray trace reports within RANGE, block or entity, becomes the point all
		// beams converge on.
		HitResult hit = xyz.pixelatedw.mineminenomi.api.WyHelper.rayTraceBlocksAndEntities(entity, RANGE);
		this.meetingPoint = hit.m_82450_();

		this.bubble = new SphereEntity(entity.m_9236_(), entity);
		this.bubble.m_6034_(this.meetingPoint.f_82479_, this.meetingPoint.f_82480_, this.meetingPoint.f_82481_);
		this.bubble.setColor(BUBBLE_COLOR);
		// The sphere starts small and is enlarged each beam tick from this 0.5 base.
		this.bubble.setRadius(0.5F);
		this.bubble.setDetailLevel(32);
		this.bubble.setAnimationSpeed(1);
		entity.m_9236_().m_7967_(this.bubble);

		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.MERA_SFX.get(), SoundSource.PLAYERS, 3F, 0.6F);

		// The point and sphere are set before the continuous phase starts, so the first beam tick
		// already has a target.
		this.continuousComponent.startContinuity(entity, BEAM_TIME);
	}

	private void onBeamTick(LivingEntity entity, IAbility ability) {
		// All beam work runs only on a ServerLevel and only when the charge end has set a meeting
		// point.
		if (!(entity.m_9236_() instanceof ServerLevel level) || this.meetingPoint == null)
			return;

		float time = this.continuousComponent.getContinueTime();
		Vec3[] mouths = CerberusHelper.getMouthPositions(entity);

		// The cast truncates time, so beam entities appear every tenth step: two per mouth, an
		// outer one (BEAM_OUTER, 0.28) and an inner one (BEAM_INNER, 0.14).
		if ((int) time % 10 == 0) {
			for (Vec3 mouth : mouths) {
				level.m_7967_(new TripleIncinerationBeamEntity(entity, mouth, this.meetingPoint, 0.28F, BEAM_OUTER, this));
				level.m_7967_(new TripleIncinerationBeamEntity(entity, mouth, this.meetingPoint, 0.14F, BEAM_INNER, this));
			}
		}

		// A target standing where beams overlap is only hurt once per tick
		Set<LivingEntity> hitThisTick = new HashSet<>();
		for (Vec3 mouth : mouths) {
			// The box spanning the mouth and meeting point, grown by BEAM_WIDTH, is only a coarse
			// filter. The exact segment test follows.
			AABB area = new AABB(mouth, this.meetingPoint).m_82400_(BEAM_WIDTH);
			List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area,
					other -> other != entity && other.m_6084_());
			for (LivingEntity target : targets) {
				if (hitThisTick.contains(target))
					continue;
				// Measures from the target's mid-height point. A target with m_20205_ 0.6 is hit
				// within 1 + 0.3 = 1.3 of the segment.
				double distance = distanceToSegment(target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0), mouth, this.meetingPoint);
				if (distance <= BEAM_WIDTH + target.m_20205_() * 0.5) {
					hitThisTick.add(target);
					target.f_19802_ = 0;
					this.dealDamageComponent.hurtTarget(entity, target, BEAM_DAMAGE);
					CerberusHelper.applyHellFlame(target, HELL_FLAME_TICKS);
				}
			}
			// Sparks are drawn along every beam on even steps only.
			if ((int) time % 2 == 0) {
				spawnBeamSparks(level, mouth, this.meetingPoint);
			}
		}

		// At time 30 of 60, progress is 0.5 and the radius is 0.5 + 5.5 * 0.5 = 3.25. The clamp
		// stops growth past BUBBLE_RADIUS.
		float progress = Math.min(time / BEAM_TIME, 1.0F);
		// The sphere is resized only while it still passes m_6084_, but flames keep spawning at
		// the computed radius either way.
		if (this.bubble != null && this.bubble.m_6084_()) {
			this.bubble.setRadius(0.5F + (BUBBLE_RADIUS - 0.5F) * progress);
		}
		spawnBubbleFlames(level, this.meetingPoint, 0.5F + (BUBBLE_RADIUS - 0.5F) * progress);

		// Plays the looping sound on every fifteenth step at the meeting point.
		if ((int) time % 15 == 0) {
			level.m_6263_(null, this.meetingPoint.f_82479_, this.meetingPoint.f_82480_, this.meetingPoint.f_82481_,
					SoundEvents.f_11705_, SoundSource.PLAYERS, 2.0F, 0.5F);
		}
	}

	private void onBeamEnd(LivingEntity entity, IAbility ability) {
		// The explosion happens only on a ServerLevel when a meeting point exists. Its size equals
		// the sphere's final radius.
		if (entity.m_9236_() instanceof ServerLevel level && this.meetingPoint != null) {
			Vec3 pos = this.meetingPoint;
			AbilityExplosion explosion = this.explosionComponent
					.createExplosion(entity, entity, pos.f_82479_, pos.f_82480_, pos.f_82481_, BUBBLE_RADIUS);
			// The fixed EXPLOSION_DAMAGE replaces any damage the explosion would otherwise
			// compute.
			explosion.setStaticDamage(EXPLOSION_DAMAGE);
			explosion.setDamageOwner(false);
			explosion.setFireAfterExplosion(true);
			explosion.setSmokeParticles(null);
			explosion.m_46061_();

			WyHelper.spawnParticleEffect(BlitzUtilityParticles.TRIPLE_INCINERATION_EXPLOSION.get(), entity, pos.f_82479_, pos.f_82480_, pos.f_82481_);

			level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 6.0F, 0.6F);
			level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, ModSounds.MERA_SFX.get(), SoundSource.PLAYERS, 4.0F, 0.5F);
		}

		// Cleanup and cooldown run even when no point was set, so an ended beam always leaves the
		// ability cooling down.
		if (this.bubble != null) {
			this.bubble.m_146870_();
			this.bubble = null;
		}
		this.meetingPoint = null;
		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}

	/**
	 * Places one flame every 2 units from the mouth, excluding the far end. For a distance of 7,
	 * that gives d = 0, 2, 4 and 6, which is four particles, each jittered by up to 0.2.
	 */
	private void spawnBeamSparks(ServerLevel level, Vec3 from, Vec3 to) {
		Vec3 delta = to.m_82546_(from);
		double distance = delta.m_82553_();
		Vec3 dir = delta.m_82541_();
		for (double d = 0; d < distance; d += 2.0D) {
			Vec3 pos = from.m_82549_(dir.m_82490_(d));
			SimpleParticleData flame = new SimpleParticleData(ModParticleTypes.MERA.get());
			flame.setLife(6);
			flame.setSize(1.2F);
			flame.setAnimationSpeed(2);
			flame.setRotation(new org.joml.Vector3f(0, 0, 1));
			xyz.pixelatedw.mineminenomi.api.WyHelper.spawnParticles(flame,
					level,
					pos.f_82479_ + xyz.pixelatedw.mineminenomi.api.WyHelper.randomDouble() * 0.2D,
					pos.f_82480_ + xyz.pixelatedw.mineminenomi.api.WyHelper.randomDouble() * 0.2D,
					pos.f_82481_ + xyz.pixelatedw.mineminenomi.api.WyHelper.randomDouble() * 0.2D);
		}
	}

	/**
	 * Spawns six flames per call at random points in the sphere.
	 */
	private void spawnBubbleFlames(ServerLevel level, Vec3 centre, float radius) {
		for (int i = 0; i < 6; i++) {
			// Random point inside the sphere, flames drift back towards the centre
			double theta = level.f_46441_.m_188500_() * Math.PI * 2D;
			// Taking acos of a uniform value in [-1, 1] spreads directions evenly over the sphere
			// instead of bunching them at the poles.
			double phi = Math.acos(2.0D * level.f_46441_.m_188500_() - 1.0D);
			// Each flame sits between 30% and 100% of the radius from the centre.
			double r = radius * (0.3D + level.f_46441_.m_188500_() * 0.7D);
			double x = r * Math.sin(phi) * Math.cos(theta);
			double y = r * Math.cos(phi);
			double z = r * Math.sin(phi) * Math.sin(theta);

			SimpleParticleData flame = new SimpleParticleData(ModParticleTypes.MERA.get());
			flame.setLife(14);
			flame.setSize(3.0F);
			flame.setAnimationSpeed(2);
			// The motion is the negated offset scaled by 0.03, so a flame 4 units out drifts
			// inward at 0.12 per step.
			flame.setMotion(-x * 0.03D, -y * 0.03D, -z * 0.03D);
			flame.setRotation(new org.joml.Vector3f(0, 0, 1));
			xyz.pixelatedw.mineminenomi.api.WyHelper.spawnParticles(flame, level, centre.f_82479_ + x, centre.f_82480_ + y, centre.f_82481_ + z);
		}
	}

	// Shortest distance from a point to the segment start..end
	private static double distanceToSegment(Vec3 point, Vec3 start, Vec3 end) {
		// A zero-length segment has no direction, so the method falls back to the distance to its
		// start.
		Vec3 seg = end.m_82546_(start);
		double lenSq = seg.m_82556_();
		if (lenSq == 0.0D)
			return point.m_82554_(start);
		// The projection ratio is clamped to [0, 1] so that the nearest point stays on the
		// segment. From (0,0,0) to (10,0,0), the point (12,3,0) gives a ratio of 1.2, which is
		// clamped to 1, making the nearest point (10,0,0) and the distance about 3.6.
		double t = Math.max(0.0D, Math.min(1.0D, point.m_82546_(start).m_82526_(seg) / lenSq));
		return point.m_82554_(start.m_82549_(seg.m_82490_(t)));
	}
}
