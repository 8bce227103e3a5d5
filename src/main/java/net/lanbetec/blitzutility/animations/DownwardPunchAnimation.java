package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * A single-arm punch driven downward. Two phases share this class: {@link #aim}
 * eases the arms up into position, and {@link #strike} drives the punching arm
 * down from that wound-up pose. Which one plays at a given moment is chosen by
 * the caller.
 */
public class DownwardPunchAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>>
{
    /** Length of the strike phase, in ticks. */
    public static final int STRIKE_TICKS = 8;
    /** How long the arms take to wind up from rest, in ticks. */
    private static final float WINDUP_TICKS = 5f;

    /**
     * Fixed at construction and chooses the phase: false plays the wind-up, true plays the strike.
     */
    private final boolean strike;

    /**
     * Private so instances come only from aim and strike, which set the phase flag.
     */
    private DownwardPunchAnimation(AnimationId<DownwardPunchAnimation> id, boolean strike)
    {
        super(id);

        this.strike = strike;
        // The cast assumes the animation only ever runs on a HumanoidModel; any other model type
        // throws ClassCastException here.
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                this.angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    /** The wind-up, played before the punch. */
    public static DownwardPunchAnimation aim(AnimationId<DownwardPunchAnimation> id)
    {
        return new DownwardPunchAnimation(id, false);
    }

    /** The drive down, played once the punch is thrown. */
    public static DownwardPunchAnimation strike(AnimationId<DownwardPunchAnimation> id)
    {
        return new DownwardPunchAnimation(id, true);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        float partialTicks = ageInTicks - Mth.m_14143_(ageInTicks);
        float time = this.getTime() + partialTicks;

        // 0 = wound up, 1 = punched down. Only the strike phase moves it.
        float strikePhase = this.strike ? easeOut(Mth.m_14036_(time / 3.2f, 0f, 1f)) : 0f;
        // The aim phase eases the pose in from rest; the strike phase starts fully wound up.
        float windup = this.strike ? 1f : easeOut(Mth.m_14036_(time / WINDUP_TICKS, 0f, 1f));

        // Torso lean, in degrees.
        float bodyPitch = Mth.m_14179_(strikePhase, 15f, 35f) * windup;
        // Right arm - the punching arm: raised overhead, then driven down.
        float rightPitch = Mth.m_14179_(strikePhase, -165f, -15f) * windup;
        // Every angle is scaled by windup. Two and a half ticks into the aim phase, windup = 1 -
        // 0.5 * 0.5 = 0.75, so each angle is three quarters of its wound-up value.
        float rightRoll = Mth.m_14179_(strikePhase, -15f, 5f) * windup;
        // Left arm - held to balance.
        float leftPitch = Mth.m_14179_(strikePhase, -25f, 20f) * windup;
        float leftRoll = Mth.m_14179_(strikePhase, 20f, 15f) * windup;

        // Lean the torso forward into the punch.
        model.f_102810_.f_104203_ = bodyPitch * Mth.f_14076_;

        // Move the head and shoulders forward and down with the lean so they stay on the torso.
        float lean = Mth.m_14031_(model.f_102810_.f_104203_);
        // These offsets read lean, which comes from the body pitch written just above, so the body
        // pitch must be set first.
        model.f_102808_.f_104202_ = -lean * 4f;
        model.f_102808_.f_104201_ = lean * 1.5f;
        model.f_102811_.f_104202_ = -lean * 3f;
        model.f_102812_.f_104202_ = -lean * 3f;
        // The shoulders keep their 2-unit base height and only add the lean on top.
        model.f_102811_.f_104201_ = 2f + lean * 1f;
        model.f_102812_.f_104201_ = 2f + lean * 1f;

        model.f_102811_.f_104203_ = rightPitch * Mth.f_14076_;
        // Yaw is written explicitly so this pose does not depend on any yaw the arm carried in.
        model.f_102811_.f_104204_ = 0f;
        model.f_102811_.f_104205_ = rightRoll * Mth.f_14076_;

        model.f_102812_.f_104203_ = leftPitch * Mth.f_14076_;
        model.f_102812_.f_104204_ = 0f;
        model.f_102812_.f_104205_ = leftRoll * Mth.f_14076_;

        // Keep the legs planted.
        model.f_102813_.f_104203_ = 10f * windup * Mth.f_14076_;
        // The leg angles are scaled by windup too, so the legs start from 0 and reach 10 and -20
        // degrees with the arms.
        model.f_102814_.f_104203_ = -20f * windup * Mth.f_14076_;
    }

    private static float easeOut(float t)
    {
        // Fast start, gentle finish: t = 0.5 gives 0.75, and t = 0 and t = 1 give 0 and 1.
        return 1f - (1f - t) * (1f - t);
    }
}
