/*
 * Poses a humanoid model for a one-handed swing, in a raise variant and a swing variant. Raise
 * eases into a held windup pose over WINDUP_TICKS. Swing starts from that full pose and runs a
 * stroke, then a recovery. The constructor registers angles as the model callback. angles derives
 * phase weights from the animation time, blends three keyframes per joint with lerp3, and writes
 * the rotations and pivots onto the model parts.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class OneHandedSwingAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>>
{
    // 6-tick windup + 8-tick swing.
    public static final int SWING_TICKS = 8;

    private static final float WINDUP_TICKS = 6.0F;

    /**
     * False for raise and true for swing; it decides which phase weights angles computes.
     */
    private final boolean swing;

    private OneHandedSwingAnimation(AnimationId<OneHandedSwingAnimation> id, boolean swing)
    {
        super(id);
        this.swing = swing;
        // The model argument is cast to HumanoidModel, so this animation expects to be applied to
        // a humanoid model.
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch)
                -> this.angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    public static OneHandedSwingAnimation raise(AnimationId<OneHandedSwingAnimation> id)
    {
        return new OneHandedSwingAnimation(id, false);
    }

    public static OneHandedSwingAnimation swing(AnimationId<OneHandedSwingAnimation> id)
    {
        return new OneHandedSwingAnimation(id, true);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model,
                        float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch)
    {
        // Adds to getTime() the part of ageInTicks that is left after m_14143_, so the pose is
        // evaluated between whole ticks and not only on them.
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));

        // In swing mode windup is pinned at 1, so the swing begins from the full raised pose. In
        // raise mode it eases in: at tick 3 the input is 0.5 and easeOut gives 0.75.
        float windup = this.swing ? 1.0F : easeOut(Mth.m_14036_(time / WINDUP_TICKS, 0.0F, 1.0F));
        float stroke = this.swing ? easeInOut(Mth.m_14036_(time / 4.8F, 0.0F, 1.0F)) : 0.0F;
        // The input (time - 4.8) / 3.2 is negative until tick 4.8 and reaches 1 at tick 8.
        // Recovery therefore starts at the tick where the stroke's input, time / 4.8, reaches 1.
        float recover = this.swing ? easeInOut(Mth.m_14036_((time - 4.8F) / 3.2F, 0.0F, 1.0F)) : 0.0F;

        float bodyY = lerp3(windup, stroke, recover, -35.0F, 40.0F, 15.0F);
        float armX = lerp3(windup, stroke, recover, -125.0F, -35.0F, -45.0F);
        float armY = lerp3(windup, stroke, recover, -35.0F, 55.0F, 35.0F);
        float armZ = lerp3(windup, stroke, recover, -20.0F, 25.0F, 15.0F);
        float offX = lerp3(windup, stroke, recover, -30.0F, -55.0F, -40.0F);
        float offZ = lerp3(windup, stroke, recover, 25.0F, 10.0F, 15.0F);

        // Body yaw is written first because the shoulder pivots, both arm yaws and the head below
        // all read it back. The 0.017453292 factor turns these degree values into radians.
        model.f_102810_.f_104204_ = bodyY * 0.017453292F;

        // The two arm pivots are placed from m_14031_ and m_14089_ of the body yaw, each scaled by
        // 5 with opposite signs, so the two shoulders sit on opposite sides and follow the turned
        // torso.
        model.f_102811_.f_104202_ = Mth.m_14031_(model.f_102810_.f_104204_) * 5.0F;
        model.f_102811_.f_104200_ = -Mth.m_14089_(model.f_102810_.f_104204_) * 5.0F;
        model.f_102812_.f_104202_ = -Mth.m_14031_(model.f_102810_.f_104204_) * 5.0F;
        model.f_102812_.f_104200_ = Mth.m_14089_(model.f_102810_.f_104204_) * 5.0F;

        model.f_102811_.f_104203_ = armX * 0.017453292F;
        // The swinging arm's yaw is its own keyframe plus the body yaw, while the other arm takes
        // only the body yaw.
        model.f_102811_.f_104204_ = armY * 0.017453292F + model.f_102810_.f_104204_;
        model.f_102811_.f_104205_ = armZ * 0.017453292F;

        model.f_102812_.f_104203_ = offX * 0.017453292F;
        model.f_102812_.f_104204_ = model.f_102810_.f_104204_;
        model.f_102812_.f_104205_ = offZ * 0.017453292F;

        // Uses -= so the head keeps the yaw it already had and is turned back by half the body
        // yaw.
        model.f_102808_.f_104204_ -= model.f_102810_.f_104204_ * 0.5F;
    }

    /**
     * Chains two m_14179_ blends, with stroke weighting raised toward struck and recover weighting
     * that result toward settled. The result is then scaled by windup, so a zero windup yields 0
     * for every joint.
     */
    private static float lerp3(float windup, float stroke, float recover, float raised, float struck, float settled)
    {
        float value = Mth.m_14179_(stroke, raised, struck);
        value = Mth.m_14179_(recover, value, settled);
        return value * windup;
    }

    private static float easeOut(float t)
    {
        return 1.0F - (1.0F - t) * (1.0F - t);
    }

    private static float easeInOut(float t)
    {
        // Symmetric ease, 2t² below 0.5 and mirrored above it: 0.25 gives 0.125 and 0.75 gives
        // 0.875.
        return t < 0.5F ? 2.0F * t * t : 1.0F - (float) Math.pow(-2.0F * t + 2.0F, 2.0D) / 2.0F;
    }
}
