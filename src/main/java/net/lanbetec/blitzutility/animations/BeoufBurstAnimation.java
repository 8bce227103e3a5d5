/*
 * Poses a humanoid model for two boot moves chosen at construction: kick writes part angles
 * through the angles callback, while flip uses the post-angles callback so it can also translate
 * and rotate the PoseStack. Both derive eased 0..1 progress values from getTime() and scale fixed
 * degree targets by them, converting with 0.017453292 (π/180). Each pass ends with syncLayers so
 * that, on a PlayerModel, the paired parts receive the values just written.
 */
package net.lanbetec.blitzutility.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

// Beouf boot moves:
//  - Burst Kick: leg flies out with a fast convex curve.
//  - Flip: full rotation with a closing kick.
public class BeoufBurstAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    /**
     * Tick count the flip timeline is built from: the spin uses 70% of it (8.4 ticks) and the
     * closing kick 30% (3.6 ticks).
     */
    public static final int FLIP_TICKS = 12;

    /**
     * Ticks until the kick reaches full extension; time divided by this is the input to the eased
     * curve.
     */
    private static final float KICK_WINDUP = 3.0F;

    /**
     * Decides which single callback the constructor registers; an instance never switches between
     * kick and flip.
     */
    private final boolean flip;

    private BeoufBurstAnimation(AnimationId<BeoufBurstAnimation> id, boolean flip) {
        super(id);
        this.flip = flip;

        // Only one callback is registered per instance; the flip needs the post-angles form
        // because it moves the PoseStack as well as the parts.
        if (flip) {
            this.setAnimationPostAngles((entity, model, poseStack, buffer, packedLight, partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) -> {
                this.flipPostAngles(entity, model, poseStack, buffer, packedLight, partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            });
        } else {
            this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) -> {
                this.kickAngles(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            });
        }
    }

    /**
     * The constructor is private, so these two factories are the only way to build an instance.
     */
    public static BeoufBurstAnimation kick(AnimationId<BeoufBurstAnimation> id) {
        return new BeoufBurstAnimation(id, false);
    }

    public static BeoufBurstAnimation flip(AnimationId<BeoufBurstAnimation> id) {
        return new BeoufBurstAnimation(id, true);
    }

    private void kickAngles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Adds the part of ageInTicks left over after m_14143_ to getTime(), so the pose can
        // change between whole tick counts.
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
        float t = Mth.m_14036_(time / KICK_WINDUP, 0.0F, 1.0F);
        // Ease-out of t, fast at first and flattening at the end: at t = 0.5 (1.5 ticks) windup is
        // 1 - 0.25 = 0.75, so the f_102810_ pitch below is -12 × 0.75 = -9 degrees.
        float windup = 1.0F - (1.0F - t) * (1.0F - t);

        // Torso leans back slightly
        model.f_102810_.f_104203_ = -12.0F * windup * 0.017453292F;

        // Right leg extends forward in a convex arc - big hip flexion, fast curve
        model.f_102813_.f_104203_ = -85.0F * windup * 0.017453292F;
        // Yaw and roll are zeroed so only the pitch set above shapes this part.
        model.f_102813_.f_104204_ = 0.0F;
        model.f_102813_.f_104205_ = 0.0F;

        // Left leg lifts bent for balance
        model.f_102814_.f_104203_ = 45.0F * windup * 0.017453292F;
        model.f_102814_.f_104204_ = 0.0F;
        model.f_102814_.f_104205_ = 0.0F;

        // Arms swing outward to the sides for balance during the extension
        model.f_102811_.f_104203_ = 35.0F * windup * 0.017453292F;
        // Roll is +50 degrees on f_102811_ and -50 on f_102812_, so the two sides mirror each
        // other.
        model.f_102811_.f_104205_ = 50.0F * windup * 0.017453292F;
        model.f_102812_.f_104203_ = 35.0F * windup * 0.017453292F;
        model.f_102812_.f_104205_ = -50.0F * windup * 0.017453292F;

        // Runs after every angle write so the m_104315_ calls receive this frame's final values.
        syncLayers(model);
    }

    private void flipPostAngles(LivingEntity entity, HumanoidModel<LivingEntity> model, PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTicks, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        entity.f_20883_ = entity.f_20885_;

        // This callback receives partialTicks directly, so it is added to getTime() instead of the
        // ageInTicks remainder used by the kick.
        float time = this.getTime() + partialTicks;
        float spinMax = (float) FLIP_TICKS * 0.7F;
        float spin = Mth.m_14036_(time / spinMax, 0.0F, 1.0F);
        // Quadratic ease-in-out over the spin: spin 0.25 gives 0.125 and spin 0.75 gives 1 -
        // 0.5²/2 = 0.875; at 0.5 both branches give 0.5, so the curve has no jump.
        float spinEase = spin < 0.5F ? 2.0F * spin * spin : 1.0F - (float) Math.pow(-2.0F * spin + 2.0F, 2.0D) / 2.0F;
        float lift = Mth.m_14031_(spin * (float) Math.PI);
        // tuck is spin / 0.25 kept within 0..1 until spin reaches 0.75, then drops straight to 0;
        // spin 0.1 gives 0.4.
        float tuck = spin < 0.75F ? Mth.m_14036_(spin / 0.25F, 0.0F, 1.0F) : 0.0F;
        // kick starts at 8.4 × 0.75 = 6.3 ticks and runs over 3.6 ticks, so it is 0.5 at 8.1 ticks
        // and 1 from 9.9 ticks on.
        float kick = Mth.m_14036_((time - spinMax * 0.75F) / ((float) FLIP_TICKS * 0.3F), 0.0F, 1.0F);

        // The translation is pushed before the rotation, so the 0.5 × lift raise stays vertical
        // however far the 360 × spinEase degree turn has gone.
        poseStack.m_85837_(0.0D, 0.5D * lift, 0.0D);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(360.0F * spinEase));

        model.f_102808_.f_104203_ = 0.0F;

        // Right leg kicks out and swings around
        model.f_102813_.f_104203_ = Mth.m_14179_(kick, -90.0F * tuck, -95.0F) * 0.017453292F;
        model.f_102813_.f_104204_ = 0.0F;
        model.f_102813_.f_104205_ = 0.0F;
        model.f_102814_.f_104203_ = Mth.m_14179_(kick, -90.0F * tuck, 40.0F) * 0.017453292F;
        model.f_102814_.f_104204_ = 0.0F;
        model.f_102814_.f_104205_ = 0.0F;
        model.f_102811_.f_104203_ = Mth.m_14179_(kick, -60.0F * tuck, 30.0F) * 0.017453292F;
        model.f_102811_.f_104204_ = 0.0F;
        model.f_102811_.f_104205_ = Mth.m_14179_(kick, 0.0F, 50.0F) * 0.017453292F;
        model.f_102812_.f_104203_ = Mth.m_14179_(kick, -60.0F * tuck, 30.0F) * 0.017453292F;
        model.f_102812_.f_104204_ = 0.0F;
        model.f_102812_.f_104205_ = Mth.m_14179_(kick, 0.0F, -50.0F) * 0.017453292F;

        syncLayers(model);
    }

    private static void syncLayers(HumanoidModel<LivingEntity> model) {
        // Only a PlayerModel has the extra parts; for any other HumanoidModel nothing is copied.
        if (model instanceof PlayerModel<?> player) {
            player.f_103377_.m_104315_(player.f_102813_);
            player.f_103376_.m_104315_(player.f_102814_);
            player.f_103375_.m_104315_(player.f_102811_);
            player.f_103374_.m_104315_(player.f_102812_);
            player.f_103378_.m_104315_(player.f_102810_);
            player.f_102809_.m_104315_(player.f_102808_);
        }
    }
}
