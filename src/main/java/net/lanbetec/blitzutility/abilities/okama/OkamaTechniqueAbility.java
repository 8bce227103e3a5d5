/*
 * Runs an Okama technique as a timed continuous ability that plays an animation and fires strikes
 * at fixed tick offsets. A use starts continuity for holdTime ticks unless it is already running.
 * Start resets the strike cursor, then launches the animation and the begin hook on the server.
 * Each tick may lock movement, calls during, and fires every strike whose offset has been reached.
 * End runs finish, stops the animation and only then starts the cooldown. Subclasses supply the
 * animation, the cooldown, the strike ticks and the strike itself, and can use hitCone, leap,
 * whoosh and trail as building blocks.
 */
package net.lanbetec.blitzutility.abilities.okama;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Base for the Okama Kenpo techniques: a continuous attack that plays an animation and strikes at fixed ticks.
 */
public abstract class OkamaTechniqueAbility extends Ability {

	protected final ContinuousComponent continuousComponent;

	protected final DealDamageComponent dealDamageComponent;
	protected final AnimationComponent animationComponent;
	/**
	 * This is an index into strikeTicks for the next strike still to fire, and it is reset to 0 at
	 * every start; because it only moves forward, the offsets must be ascending or later strikes
	 * would wait on an earlier, larger offset.
	 */
	private int nextStrike;

	protected OkamaTechniqueAbility(AbilityCore<? extends OkamaTechniqueAbility> core) {
		super(core);
		this.continuousComponent = new ContinuousComponent(this)
				.addStartEvent(this::onStart)
				.addTickEvent(this::onTick)
				.addEndEvent(this::onEnd);
		this.dealDamageComponent = new DealDamageComponent(this);
		this.animationComponent = new AnimationComponent(this);

		// The components are registered so that the ability framework drives the start, tick and
		// end events wired above.
		this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
		this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
		this.addUseEvent(this::onUse);
	}

	/** @return the animation to play. */
	protected abstract AnimationId<OkamaAnimation> animation();

	/** @return cooldown in ticks, starts once the technique ends. */
	protected abstract float cooldown();

	/** @return tick offsets where the techniques strikes, in ascending order. */
	protected abstract int[] strikeTicks();

	/** Applies the effect of one strike 
	 * @param user the entity using the technique,
	 * @param index index of the strike, used to switch up other things like direction or power. */
	protected abstract void strike(LivingEntity user, ServerLevel level, int index);

	/** @return true to freeze the user's movement for the whole technique. */
	protected boolean blocksMovement() {
		return false;
	}

	/** Hook, called when the animation starts, optional. */
	protected void begin(LivingEntity user, ServerLevel level) {
	}

	/** Hook, each tick the technique runs, optional. */
	protected void during(LivingEntity user, ServerLevel level, int tick) {
	}

	/** Hook, once the technique is done, optional. */
	protected void finish(LivingEntity user) {
	}


	/** @return how long the technique runs: the last strike tick plus a short recovery. */
	public int holdTime() {
		int[] strikeTicks = this.strikeTicks();
		// The array must hold at least one offset; with Urabure's last strike at 18, the technique
		// runs for 24 ticks.
		return strikeTicks[strikeTicks.length - 1] + 6;
	}

	private void onUse(LivingEntity entity, IAbility ability) {
		try {
			// The guard stops a second use during the technique from restarting continuity, which
			// would also reset nextStrike and repeat the strikes.
			if (!this.continuousComponent.isContinuous())
				this.continuousComponent.startContinuity(entity, this.holdTime());
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Okama technique failed to start", e);
		}
	}

	private void onStart(LivingEntity entity, IAbility ability) {
		// This reset runs on both sides, but the animation and the begin hook run only on the
		// server.
		this.nextStrike = 0;
		try {
			if (entity.m_9236_() instanceof ServerLevel level) {
				this.animationComponent.start(entity, this.animation());
				this.begin(entity, level);
			}
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Okama technique start failed", e);
		}
	}

	private void onTick(LivingEntity entity, IAbility ability) {
		try {
			if (this.blocksMovement())
				entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 0, false, false));
			if (!(entity.m_9236_() instanceof ServerLevel level))
				return;

			// The continue time is truncated to whole ticks before it is compared with the strike
			// offsets.
			int time = (int) this.continuousComponent.getContinueTime();
			this.during(entity, level, time);
			int[] ticks = this.strikeTicks();
			// The loop fires every strike that is due, not just one: if time jumps from 3 to 7
			// with offsets {4, 6}, both strikes fire in this tick, with indexes 0 and 1.
			while (this.nextStrike < ticks.length && time >= ticks[this.nextStrike])
				this.strike(entity, level, this.nextStrike++);
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Okama technique tick failed", e);
		}
	}

	private void onEnd(LivingEntity entity, IAbility ability) {
		try {
			// Only finish sits inside the try, so a failing hook still lets the animation stop and
			// the cooldown start.
			this.finish(entity);
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Okama technique end failed", e);
		}
		this.animationComponent.stop(entity);
		this.cooldownComponent.startCooldown(entity, this.cooldown());
	}

	/** Damages everything in a cone in front of the origin. @return the entities that were hit. */
	protected List<LivingEntity> hitCone(LivingEntity user, Vec3 origin, double range, double minDot, float damage, float penetration) {
		List<LivingEntity> hit = new ArrayList<>();
		// The vertical limit is fixed at 2.5 blocks for every technique that uses this helper.
		for (LivingEntity target : OkamaHelper.targetsInCone(user, origin, range, minDot, 2.5)) {
			// Feedback and the returned list cover only the targets where hurt reports a landed
			// hit, so blocked or cancelled hits are silent.
			if (OkamaHelper.hurt(this, this.dealDamageComponent, user, target, damage, penetration)) {
				hit.add(target);
				impact(user, target);
			}
		}
		return hit;
	}

	/** Hit feedback: particles and impact sounds at the target. */
	public static void impact(LivingEntity source, LivingEntity target) {
		if (source.m_9236_() instanceof ServerLevel level) {
			// Effects appear at 70% of the target's height, roughly chest level, and only when the
			// source is on the server.
			double y = target.m_20186_() + target.m_20206_() * 0.7;
			level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), y, target.m_20189_(), 12, 0.3, 0.3, 0.3, 0.3);
			level.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), y, target.m_20189_(), 1, 0, 0, 0, 0);
			level.m_6263_(null, target.m_20185_(), y, target.m_20189_(), SoundEvents.f_12316_, SoundSource.PLAYERS, 1.3f, 0.8f);
			level.m_6263_(null, target.m_20185_(), y, target.m_20189_(), SoundEvents.f_12314_, SoundSource.PLAYERS, 1.0f, 1.1f);
		}
	}

	/** Launches the user forward in the facing direction. */
	protected void leap(LivingEntity user, double forwardSpeed, double up) {
		Vec3 forward = OkamaHelper.forward(user);
		// This replaces the user's current velocity rather than adding to it; facing +Z with a
		// forwardSpeed of 1.5 gives (0, up, 1.5).
		AbilityHelper.setDeltaMovement(user, forward.f_82479_ * forwardSpeed, up, forward.f_82481_ * forwardSpeed);
	}

	/** Plays the whoosh used for the user's own attacks. */
	protected void whoosh(LivingEntity user, float pitch) {
		// The sound plays at the user's block position with a fixed volume of 1, so only the pitch
		// varies between callers.
		user.m_9236_().m_5594_(null, user.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, pitch);
	}

	/** Small particle trail just above the user's feet. 
	 * @param level is the world.
	 * @param user is the entity using the ability. */
	protected void trail(ServerLevel level, LivingEntity user) {
		// Spawns two particles 0.3 blocks above the feet with a small spread, so callers invoke it
		// every tick to form a trail.
		level.m_8767_(ParticleTypes.f_123796_, user.m_20185_(), user.m_20186_() + 0.3, user.m_20189_(), 2, 0.2, 0.1, 0.2, 0.01);
	}

}
