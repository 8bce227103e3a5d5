package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Wind-up / release / settle sword swing with body involvement: at the wind-up
 * the arm lifts overhead and the body coils back; at release the body whips
 * through with shoulder rotation; at the end it settles back to neutral.
 */
public class HeavyPointSwingAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>>
{
    /** Length of the swing, in ticks. */
    public static final int DURATION = 8;

    /** End of the wind-up, as a fraction of the total animation. */
    private static final float WIND_END = 0.30f;
    /** End of the release / whip phase. */
    private static final float STRIKE_END = 0.65f;

    public HeavyPointSwingAnimation(AnimationId<HeavyPointSwingAnimation> id)
    {
        super(id);
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                this.angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        float partialTicks = ageInTicks - Mth.m_14143_(ageInTicks);
        float t = this.getTime() + partialTicks;
        // p is the fraction of DURATION elapsed. The wind-up ends at 0.30 * 8 = 2.4 ticks and the
        // strike at 0.65 * 8 = 5.2 ticks.
        float p = Mth.m_14036_(t / (float) DURATION, 0f, 1f);

        float armPitch;
        float armYaw;
        float bodyYaw;     // shoulder twist, applied to model.f_102810_.yaw and the visible arm yaws

        if (p < WIND_END)
        {
            // k runs from 0 to 1 within each phase. Each phase's end values equal the next phase's
            // start values, so changing an endpoint in one branch means changing it in the
            // neighbouring branch too, or the pose jumps.
            float k = smooth(p / WIND_END);
            // Lift to overhead, slight tuck across the body, body coils back
            armPitch = Mth.m_14179_(k, 0f, -2.5f);
            armYaw   = Mth.m_14179_(k, 0f, -0.35f);   // arm tucks into the body
            bodyYaw  = Mth.m_14179_(k, 0f, -0.35f);
        }
        else if (p < STRIKE_END)
        {
            // Divides by the strike span, 0.65 - 0.30 = 0.35.
            float k = smooth((p - WIND_END) / (STRIKE_END - WIND_END));
            // Slash down with the body whipping across to the other side
            armPitch = Mth.m_14179_(k, -2.5f, -0.55f);
            armYaw   = Mth.m_14179_(k, -0.35f, 0.70f);     // whip from one side to the other across the body
            bodyYaw  = Mth.m_14179_(k, -0.35f, 0.45f);
        }
        else
        {
            // The settle span is also 0.35, so the final phase lasts as long as the strike.
            float k = smooth((p - STRIKE_END) / (1f - STRIKE_END));
            armPitch = Mth.m_14179_(k, -0.55f, 0f);
            armYaw   = Mth.m_14179_(k, 0.70f, 0f);
            bodyYaw  = Mth.m_14179_(k, 0.45f, 0f);
        }

        // Rotate the visible arms with the body so they travel with the shoulder twist.
        // Each shoulder pivot is moved around the body's Y axis by `bodyYaw`, so the arms
        // swing as a pair from the centerline; the right arm adds an extra `armYaw`.
        //   z = +/-sin(bodyYaw) * OFFSET
        //   x = -/+cos(bodyYaw) * OFFSET
        final float OFFSET = 5f;
        model.f_102810_.f_104204_ = bodyYaw;

        // At bodyYaw 0 the right shoulder sits at x = -5 and the left at x = +5, with z = 0 for
        // both.
        model.f_102811_.f_104202_ = Mth.m_14031_(bodyYaw) * OFFSET;        // shoulder moves with bodyYaw
        model.f_102811_.f_104200_ = -Mth.m_14089_(bodyYaw) * OFFSET;       // arm always sits to the right of body center
        model.f_102812_.f_104202_ = -Mth.m_14031_(bodyYaw) * OFFSET;       // shoulder moves with bodyYaw
        model.f_102812_.f_104200_ = Mth.m_14089_(bodyYaw) * OFFSET;        // arm always sits to the left of body center

        model.f_102811_.f_104203_ = armPitch;                              // vertical (raise/slash)
        // The right arm turns with the body plus its own yaw: 0.45 + 0.70 = 1.15 at the end of the
        // strike.
        model.f_102811_.f_104204_ = bodyYaw + armYaw;
        // The roll follows sin(p * pi), so it is 0 at the start and end and peaks at -0.25 halfway
        // through. The left arm's pitch below follows the same curve.
        model.f_102811_.f_104205_ = -0.25f * Mth.m_14031_(p * (float) Math.PI);

        model.f_102812_.f_104203_ = 0.35f * Mth.m_14031_(p * (float) Math.PI);
        model.f_102812_.f_104204_ = bodyYaw;
        model.f_102812_.f_104205_ = 0f;
    }

    /** Smoothstep for softer acceleration / deceleration at the phase boundaries. */
    private static float smooth(float t)
    {
        // Smoothstep has zero slope at 0 and 1. For example, t = 0.25 gives 0.15625 and t = 0.5
        // gives 0.5.
        return t * t * (3f - 2f * t);
    }
}
