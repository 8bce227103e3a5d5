package net.lanbetec.blitzutility.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.data.entity.animation.AnimationCapability;

/**
 * Mule kick, both halves: turn (the body yaws 180° away) and kick (the body
 * lifts with the legs, then turns back to the front).
 */
public class MuleKickAnimation extends Animation<LivingEntity, EntityModel<LivingEntity>> {

	/**
	 * The turn back runs from TURN_BACK_START (8) to this tick, which takes 6 ticks.
	 */
	public static final int KICK_TICKS = 14;

	/**
	 * The turn's yaw reaches 180° at this tick.
	 */
	private static final float TURN_TICKS = 8.0F;
	/** tick at which the legs are fully raised. */
	private static final float KICK_RISE = 3.0F;
	/** tick at which the legs start to come down. */
	private static final float KICK_HOLD = 6.0F;
	/** tick at which the legs are back down. */
	private static final float KICK_RETRACT = 10.0F;
	/** tick at which the body starts turning back to the front. */
	private static final float TURN_BACK_START = 8.0F;
	/** vertical lift of the body at full leg extension. */
	private static final double BUCK_LIFT = 0.25D;

	private final boolean kick;

	private MuleKickAnimation(AnimationId<MuleKickAnimation> id, boolean kick) {
		super(id);
		this.kick = kick;
		this.setAnimationPostAngles(this::postAngles);
	}

	/** turns the body 180° away. */
	public static MuleKickAnimation turn(AnimationId<MuleKickAnimation> id) {
		return new MuleKickAnimation(id, false);
	}

	/** the kick: the body lifts with the legs, then turns back to the front. */
	public static MuleKickAnimation kick(AnimationId<MuleKickAnimation> id) {
		return new MuleKickAnimation(id, true);
	}

	private void postAngles(LivingEntity entity, EntityModel<LivingEntity> model, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight, float partialTicks, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch) {
		float time = this.getTime() + partialTicks;

		float yaw;
		if (!this.kick) {
			// Example: at time 4, easeInOut(0.5) = 0.5, giving 90°.
			yaw = 180.0F * easeInOut(Mth.m_14036_(time / TURN_TICKS, 0.0F, 1.0F));
		} else {
			float back = Mth.m_14036_((time - TURN_BACK_START) / (KICK_TICKS - TURN_BACK_START), 0.0F, 1.0F);
			// The kick starts at 180°, where the turn ends, so there is no jump. It ends at 360°,
			// the same heading as 0°.
			yaw = 180.0F + 180.0F * easeInOut(back);
			// The lift follows the legs. It is 0.25 at full extension from tick 3 to tick 6 and
			// back to 0 by tick 10.
			poseStack.m_85837_(0.0D, BUCK_LIFT * legAmount(time), 0.0D);
		}
		poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
	}

	/** leg progress of the playing mule kick: 0 = down, 1 = fully raised; 0 when none is playing. */
	public static float getKickAmount(LivingEntity entity) {
		// This uses getTime() alone, without partialTicks, unlike the render path. The id is
		// compared by reference, and only the first playing MULE_KICK counts.
		return AnimationCapability.get(entity)
				.flatMap(data -> data.getAnimations().stream()
						.filter(anim -> anim.getId() == BlitzUtilityAnimations.MULE_KICK
								&& anim.isPlaying())
						.findFirst())
				.map(anim -> legAmount(anim.getTime()))
				.orElse(0.0F);
	}

	/**
	 * Examples: time 1.5 gives 0.5, time 4 gives 1, and time 8 gives 1 − easeInOut(0.5) = 0.5.
	 */
	private static float legAmount(float time) {
		if (time < KICK_RISE) {
			return easeInOut(time / KICK_RISE);
		}
		if (time < KICK_HOLD) {
			return 1.0F;
		}
		return 1.0F - easeInOut(Mth.m_14036_((time - KICK_HOLD) / (KICK_RETRACT - KICK_HOLD), 0.0F, 1.0F));
	}

	/** quadratic ease-in-out. */
	private static float easeInOut(float value) {
		// Symmetric around 0.5. Examples: 0.25 gives 0.125, 0.5 gives 0.5, 0.75 gives 0.875.
		return value < 0.5F ? 2.0F * value * value : 1.0F - (float) Math.pow(-2.0F * value + 2.0F, 2.0D) / 2.0F;
	}

}
