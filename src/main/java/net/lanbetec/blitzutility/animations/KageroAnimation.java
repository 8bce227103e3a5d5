/*
 * Builds pose animations for a living entity's humanoid model, one per Mode value, each created by
 * a static factory. The factory passes its Mode to the private constructor, which registers angles
 * as the per-frame callback. angles reads the current time, picks a branch by mode and writes
 * rotations and offsets onto model parts. Most branches ramp a factor from 0 to 1 through easeOut
 * and scale every value by it. Several also multiply by a second factor that fades the pose back
 * out after a set tick.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Kagero poses. Each static factory builds the animation for one pose.
 */
public class KageroAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {

	/**
	 * Set once in the constructor; selects the branch that angles runs on every frame.
	 */
	private final Mode mode;

	private KageroAnimation(AnimationId<KageroAnimation> id, Mode mode) {
		super(id);
		this.mode = mode;
		// Registers angles as the animation-angles callback; the lambda forwards all seven
		// arguments unchanged.
		this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
				this.angles(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
	}

	/** arms spread out to the sides, then settle back. */
	public static KageroAnimation suitUp(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.SUIT_UP);
	}

	/** both arms rise overhead with a slight tremor. */
	public static KageroAnimation magmaRise(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.MAGMA_RISE);
	}

	/** torso leans forward while the arms swing down from overhead. */
	public static KageroAnimation magmaDive(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.MAGMA_DIVE);
	}

	/** crouched hold: the body drops, arms reach forward, then recover. */
	public static KageroAnimation magmaImpact(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.MAGMA_IMPACT);
	}

	/** torso twists while both arms draw forward with a pulse. */
	public static KageroAnimation frostCharge(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.FROST_CHARGE);
	}

	/** both arms thrust forward along the aim pitch. */
	public static KageroAnimation frostBeam(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.FROST_BEAM);
	}

	/** arms cross in front, then release. */
	public static KageroAnimation lightCharge(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.LIGHT_CHARGE);
	}

	/** the right arm thrusts forward along the aim pitch. */
	public static KageroAnimation lightRight(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.LIGHT_RIGHT);
	}

	/** the left arm thrusts forward along the aim pitch. */
	public static KageroAnimation lightLeft(AnimationId<KageroAnimation> id) {
		return new KageroAnimation(id, Mode.LIGHT_LEFT);
	}

	private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing,
			float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Time in ticks: getTime() plus the part of ageInTicks left after subtracting
		// m_14143_(ageInTicks).
		float tick = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
		// head pitch in radians, used to aim the thrusting arms
		float aim = headPitch * ((float) Math.PI / 180F);

		switch (this.mode) {
			case SUIT_UP -> {
				// spread ramps over the first 6 ticks, and (tick - 12) / 8 runs from 0 at tick 12
				// to 1 at tick 20, so amount = spread * (1 - settle) holds the full pose in
				// between and then fades; for example at tick 3, tick / 6 is 0.5 and easeOut gives
				// 0.75.
				float spread = easeOut(Mth.m_14036_(tick / 6.0F, 0.0F, 1.0F));
				float settle = Mth.m_14036_((tick - 12.0F) / 8.0F, 0.0F, 1.0F);
				float amount = spread * (1.0F - settle);

				// Both arms share the x scale but take mirrored z signs (+1.2 and -1.2), so the
				// pair spreads symmetrically.
				model.f_102811_.f_104203_ = -0.3F * amount;
				model.f_102811_.f_104205_ = 1.2F * amount;
				model.f_102812_.f_104203_ = -0.3F * amount;
				model.f_102812_.f_104205_ = -1.2F * amount;
				model.f_102808_.f_104203_ = -0.45F * amount;
				model.f_102810_.f_104203_ = -0.12F * amount;
			}
			case MAGMA_RISE -> {
				float lift = easeOut(Mth.m_14036_(tick / 4.0F, 0.0F, 1.0F));
				// tremor is scaled by lift, so it is zero before the rise starts; it is added on
				// one arm and subtracted on the other, so the two wobble in opposite directions.
				float tremor = Mth.m_14031_(tick * 2.4F) * 0.04F * lift;

				model.f_102811_.f_104203_ = -2.9670596F * lift + tremor;
				model.f_102811_.f_104205_ = 0.3F * lift;
				model.f_102812_.f_104203_ = -2.9670596F * lift - tremor;
				model.f_102812_.f_104205_ = -0.3F * lift;
				model.f_102810_.f_104203_ = -0.15F * lift;
				model.f_102813_.f_104203_ = -0.7F * lift;
				model.f_102814_.f_104203_ = -0.35F * lift;
			}
			case MAGMA_DIVE -> {
				float dive = easeOut(Mth.m_14036_(tick / 3.0F, 0.0F, 1.0F));

				model.f_102810_.f_104203_ = 0.55F * dive;
				// Interpolates with m_14179_ between -170 and -60 by dive, then multiplies by
				// π/180 to turn degrees into radians; the z values stay fixed.
				model.f_102811_.f_104203_ = Mth.m_14179_(dive, -170.0F, -60.0F) * ((float) Math.PI / 180F);
				model.f_102811_.f_104205_ = 0.15F;
				model.f_102812_.f_104203_ = Mth.m_14179_(dive, -170.0F, -60.0F) * ((float) Math.PI / 180F);
				model.f_102812_.f_104205_ = -0.15F;
				model.f_102813_.f_104203_ = 0.4F * dive;
				model.f_102814_.f_104203_ = 0.6F * dive;
			}
			case MAGMA_IMPACT -> {
				float drop = easeOut(Mth.m_14036_(tick / 3.0F, 0.0F, 1.0F));
				// drop comes in over 3 ticks, and (tick - 14) / 6 runs from 0 at tick 14 to 1 at
				// tick 20; amount is drop * (1 - ease), so the crouch holds in between and
				// recovers afterwards.
				float ease = Mth.m_14036_((tick - 14.0F) / 6.0F, 0.0F, 1.0F);
				float amount = drop * (1.0F - ease);
				float tremor = Mth.m_14031_(tick * 3.0F) * 0.03F * amount;

				model.f_102810_.f_104203_ = 0.55F * amount;
				// These offsets use += and add to the position the part already has instead of
				// replacing it, unlike the rotations; f_102808_ and f_102809_ get the same 4.5, so
				// they move together.
				model.f_102810_.f_104201_ += 3.5F * amount;
				model.f_102808_.f_104201_ += 4.5F * amount;
				model.f_102809_.f_104201_ += 4.5F * amount;

				model.f_102811_.f_104203_ = -0.6981317F * amount + tremor;
				model.f_102811_.f_104201_ += 3.5F * amount;
				model.f_102811_.f_104202_ += -2.0F * amount;
				model.f_102812_.f_104203_ = -0.6981317F * amount - tremor;
				model.f_102812_.f_104201_ += 3.5F * amount;
				model.f_102812_.f_104202_ += -2.0F * amount;
				model.f_102813_.f_104202_ += 4.0F * amount;
				model.f_102814_.f_104202_ += 4.0F * amount;
			}
			case FROST_CHARGE -> {
				float pull = easeOut(Mth.m_14036_(tick / 10.0F, 0.0F, 1.0F));
				float tremor = Mth.m_14031_(tick * 0.9F) * 0.05F * pull;

				model.f_102810_.f_104204_ = 0.35F * pull;
				// aim * pull adds the head pitch in proportion to the ramp, so the arms follow the
				// look direction only as far as the charge has built.
				model.f_102811_.f_104203_ = -0.9424779F * pull + aim * pull + tremor;
				model.f_102811_.f_104204_ = -0.55F * pull;
				model.f_102811_.f_104202_ += 2.0F * pull;
				model.f_102812_.f_104203_ = -0.9424779F * pull + aim * pull - tremor;
				model.f_102812_.f_104204_ = 0.55F * pull;
			}
			case FROST_BEAM -> {
				float thrust = easeOut(Mth.m_14036_(tick / 3.0F, 0.0F, 1.0F));
				float recoil = Mth.m_14031_(tick * 2.8F) * 0.035F * thrust;

				// Sets f_102810_'s y rotation to 0, so this pose has no twist whatever value the
				// part held before.
				model.f_102810_.f_104204_ = 0.0F;
				// m_14179_ moves from -0.9 toward -π/2 + aim by thrust; at full thrust the arm
				// angle is offset from -π/2 by the head pitch in radians. recoil is added on one
				// arm and subtracted on the other.
				model.f_102811_.f_104203_ = Mth.m_14179_(thrust, -0.9F, -((float) Math.PI / 2F) + aim) + recoil;
				model.f_102811_.f_104204_ = -0.18F * thrust;
				model.f_102812_.f_104203_ = Mth.m_14179_(thrust, -0.9F, -((float) Math.PI / 2F) + aim) - recoil;
				model.f_102812_.f_104204_ = 0.18F * thrust;
				model.f_102810_.f_104203_ = -0.05F * thrust;
			}
			case LIGHT_CHARGE -> {
				float cross = easeOut(Mth.m_14036_(tick / 5.0F, 0.0F, 1.0F));
				float ease = Mth.m_14036_((tick - 8.0F) / 4.0F, 0.0F, 1.0F);
				float amount = cross * (1.0F - ease);

				model.f_102811_.f_104203_ = -1.3F * amount;
				model.f_102811_.f_104204_ = -0.75F * amount;
				model.f_102812_.f_104203_ = -1.3F * amount;
				model.f_102812_.f_104204_ = 0.75F * amount;
				model.f_102808_.f_104203_ = 0.2F * amount;
			}
			case LIGHT_RIGHT, LIGHT_LEFT -> {
				// LIGHT_RIGHT and LIGHT_LEFT share one branch; left chooses which arm thrusts and
				// the sign of the torso twist.
				boolean left = this.mode == Mode.LIGHT_LEFT;
				// thrust rises over 2 ticks, and (tick - 4) / 4 runs from 0 at tick 4 to 1 at tick
				// 8, so the jab is brief.
				float thrust = easeOut(Mth.m_14036_(tick / 2.0F, 0.0F, 1.0F));
				float ease = Mth.m_14036_((tick - 4.0F) / 4.0F, 0.0F, 1.0F);
				float amount = thrust * (1.0F - ease);
				// The twist is +0.4 for left and -0.4 for right, scaled by amount; the thrusting
				// arm copies it so it turns with the body.
				float torso = (left ? 0.4F : -0.4F) * amount;

				model.f_102810_.f_104204_ = torso;
				if (left) {
					// The thrusting arm interpolates by amount from 0 to -π/2 + aim, while the
					// other arm gets 0.5 * amount.
					model.f_102812_.f_104203_ = Mth.m_14179_(amount, 0.0F, -((float) Math.PI / 2F) + aim);
					model.f_102812_.f_104204_ = torso;
					model.f_102812_.f_104202_ += -2.0F * amount;
					model.f_102811_.f_104203_ = 0.5F * amount;
				} else {
					model.f_102811_.f_104203_ = Mth.m_14179_(amount, 0.0F, -((float) Math.PI / 2F) + aim);
					model.f_102811_.f_104204_ = torso;
					model.f_102811_.f_104202_ += -2.0F * amount;
					model.f_102812_.f_104203_ = 0.5F * amount;
				}
			}
		}
	}

	/**
	 * Quadratic ease-out, 1 - (1 - v)²: 0 gives 0, 0.5 gives 0.75 and 1 gives 1. Nothing here
	 * bounds v, so every caller passes the result of m_14036_ with bounds 0 and 1.
	 */
	private static float easeOut(float value) {
		return 1.0F - (1.0F - value) * (1.0F - value);
	}

	/**
	 * One value per static factory; angles switches on it without a default branch.
	 */
	private enum Mode {
		SUIT_UP, MAGMA_RISE, MAGMA_DIVE, MAGMA_IMPACT,
		FROST_CHARGE, FROST_BEAM,
		LIGHT_CHARGE, LIGHT_RIGHT, LIGHT_LEFT
	}

}
