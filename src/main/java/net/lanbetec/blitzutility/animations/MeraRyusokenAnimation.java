/*
 * Poses a humanoid model for a two-stage sword move, a spin and a launch, chosen by the launch
 * flag. Each frame, angles sets arm and body rotations. For the spin, postAngles then rotates the
 * whole pose stack about Axis.f_252436_ by MoeruRyusokenKaenRyuoAbility.spinDegrees of the current
 * time, so the spin angle comes from the ability class. The launch leaves the pose stack
 * untouched.
 */
package net.lanbetec.blitzutility.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.lanbetec.blitzutility.abilities.ryusoken.MoeruRyusokenKaenRyuoAbility;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Ryusoken animations: the spin and the launch. The spin turns the whole body
 * by the angle from {@link MoeruRyusokenKaenRyuoAbility#spinDegrees(float)}.
 */
public class MeraRyusokenAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {

	/**
	 * Launch length in ticks; angles uses it as the end of the hold phase, which runs from tick 4
	 * to tick 8.
	 */
	public static final int LAUNCH_TICKS = 8;

	/**
	 * True for the launch and false for the spin; set only through the two factories.
	 */
	private final boolean launch;

	private MeraRyusokenAnimation(AnimationId<MeraRyusokenAnimation> id, boolean launch) {
		super(id);
		this.launch = launch;
		this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
				this.angles(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
		// Also registers postAngles, which receives the pose stack; it acts only for the spin.
		this.setAnimationPostAngles((entity, model, poseStack, buffer, packedLight, partialTicks, limbSwing, limbSwingAmount,
				ageInTicks, netHeadYaw, headPitch) -> this.postAngles(entity, model, poseStack, buffer, packedLight,
				partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
	}

	/** sword arm raises out front while the body spins. */
	public static MeraRyusokenAnimation spin(AnimationId<MeraRyusokenAnimation> id) {
		return new MeraRyusokenAnimation(id, false);
	}

	/** sword arm thrusts forward while the body twists through. */
	public static MeraRyusokenAnimation launch(AnimationId<MeraRyusokenAnimation> id) {
		return new MeraRyusokenAnimation(id, true);
	}

	private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing,
			float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Time in ticks: getTime() plus what remains of ageInTicks after subtracting
		// m_14143_(ageInTicks).
		float tick = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));

		if (this.launch) {
			// throwIn ramps over the first 3.2 ticks; hold is (tick - 4) / (LAUNCH_TICKS - 4),
			// which is 0 at tick 4 and 1 at tick 8.
			float throwIn = Mth.m_14036_(tick / 3.2F, 0.0F, 1.0F);
			float hold = Mth.m_14036_((tick - 4.0F) / (LAUNCH_TICKS - 4.0F), 0.0F, 1.0F);

			// Nested m_14179_ in degrees: throwIn moves the arm between -60 and -110, then hold
			// carries that result toward -30. The body's y rotation follows the same pattern, from
			// -30 through 25 to 0.
			float armX = Mth.m_14179_(hold, Mth.m_14179_(throwIn, -60.0F, -110.0F), -30.0F);
			model.f_102810_.f_104204_ = Mth.m_14179_(hold, Mth.m_14179_(throwIn, -30.0F, 25.0F), 0.0F) * ((float) Math.PI / 180F);

			model.f_102811_.f_104203_ = armX * ((float) Math.PI / 180F);
			// The sword arm copies the body's y rotation, so it twists with the torso.
			model.f_102811_.f_104204_ = model.f_102810_.f_104204_;
			model.f_102811_.f_104205_ = 0.0F;
			model.f_102812_.f_104203_ = -20.0F * ((float) Math.PI / 180F);
			model.f_102812_.f_104205_ = -15.0F * ((float) Math.PI / 180F);
			// Returns early so the spin's arm settings below never apply to the launch.
			return;
		}

		// sword arm rises out front with a slight wobble while the other arm swings out
		float windIn = Mth.m_14036_(tick / 4.0F, 0.0F, 1.0F);

		// windIn over 4 ticks scales the raise to -90 degrees; the z value comes from
		// m_14031_(tick * 0.8) scaled by 4 degrees, and every value is converted with π/180.
		model.f_102811_.f_104203_ = -90.0F * windIn * ((float) Math.PI / 180F);
		model.f_102811_.f_104204_ = 0.0F;
		model.f_102811_.f_104205_ = Mth.m_14031_(tick * 0.8F) * 4.0F * ((float) Math.PI / 180F);
		model.f_102812_.f_104203_ = -10.0F * ((float) Math.PI / 180F);
		model.f_102812_.f_104205_ = -35.0F * windIn * ((float) Math.PI / 180F);
		model.f_102810_.f_104203_ = 0.1F * windIn;

		// the spin itself is applied in postAngles
	}

	private void postAngles(LivingEntity entity, HumanoidModel<LivingEntity> model, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight, float partialTicks, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch) {
		if (this.launch) {
			return;
		}

		// Here the time adds partialTicks to getTime(), not the ageInTicks remainder that angles
		// uses.
		float tick = this.getTime() + partialTicks;
		// Rotates the whole pose stack, so every part turns together, by the degrees that
		// spinDegrees returns for this tick.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(MoeruRyusokenKaenRyuoAbility.spinDegrees(tick)));
	}

}
