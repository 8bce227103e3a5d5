/*
 * Poses a humanoid model for two actions, drafting and analysis, picked by a Mode that a static
 * factory hands to the private constructor. The constructor registers angles, which computes a
 * time value each frame, eases a raise factor in and writes rotations onto the model parts.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Nomi poses. Each static factory builds the animation for one pose.
 */
public class NomiAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {

	/**
	 * Fixed at construction; selects the branch that angles runs.
	 */
	private final Mode mode;

	private NomiAnimation(AnimationId<NomiAnimation> id, Mode mode) {
		super(id);
		this.mode = mode;
		this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
				this.angles(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
	}

	/** head bows, the left arm holds up and the right hand scribbles. */
	public static NomiAnimation drafting(AnimationId<NomiAnimation> id) {
		return new NomiAnimation(id, Mode.DRAFTING);
	}

	/** the right arm raises high and the head tilts back, then both recover. */
	public static NomiAnimation analysis(AnimationId<NomiAnimation> id) {
		return new NomiAnimation(id, Mode.ANALYSIS);
	}

	private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing,
			float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Time in ticks: getTime() plus the part of ageInTicks left after subtracting
		// m_14143_(ageInTicks).
		float tick = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));

		switch (this.mode) {
			case DRAFTING -> {
				float raise = easeOut(Mth.m_14036_(tick / 5.0F, 0.0F, 1.0F));
				// scribble and stroke are periodic terms from m_14031_ and m_14089_, scaled by
				// raise, so they are zero at tick 0 (easeOut(0) is 0) and reach full size as the
				// raise completes.
				float scribble = Mth.m_14031_(tick * 1.6F) * 0.12F * raise;
				float stroke = Mth.m_14089_(tick * 0.8F) * 0.1F * raise;

				model.f_102808_.f_104203_ = 0.55F * raise;
				// f_102809_ copies f_102808_'s x rotation after it has been set, so these two
				// assignments must stay in this order.
				model.f_102809_.f_104203_ = model.f_102808_.f_104203_;
				model.f_102812_.f_104203_ = -0.95F * raise;
				model.f_102812_.f_104204_ = 0.35F * raise;
				model.f_102811_.f_104203_ = -0.8F * raise + scribble;
				model.f_102811_.f_104204_ = -0.45F * raise + stroke;
				model.f_102810_.f_104203_ = 0.08F * raise;
			}
			case ANALYSIS -> {
				float raise = easeOut(Mth.m_14036_(tick / 3.0F, 0.0F, 1.0F));
				// The raise takes 3 ticks, and (tick - 14) / 6 runs from 0 at tick 14 to 1 at tick
				// 20; amount = raise * (1 - ease) holds the pose in between and then recovers.
				float ease = Mth.m_14036_((tick - 14.0F) / 6.0F, 0.0F, 1.0F);
				float amount = raise * (1.0F - ease);

				model.f_102811_.f_104203_ = -2.6F * amount;
				model.f_102811_.f_104204_ = -0.55F * amount;
				model.f_102811_.f_104205_ = 0.35F * amount;
				// += adds the tilt to f_102808_'s existing x rotation, and f_102809_ then copies
				// the sum.
				model.f_102808_.f_104203_ += -0.15F * amount;
				model.f_102809_.f_104203_ = model.f_102808_.f_104203_;
			}
		}
	}

	/**
	 * Quadratic ease-out, 1 - (1 - v)²; for example 0.5 gives 0.75, and inputs are kept within 0
	 * to 1 by m_14036_.
	 */
	private static float easeOut(float value) {
		return 1.0F - (1.0F - value) * (1.0F - value);
	}

	/**
	 * One value per factory; angles has a branch for each.
	 */
	private enum Mode {
		DRAFTING, ANALYSIS
	}

}
