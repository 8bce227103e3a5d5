package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * One-handed cut: the right arm starts raised overhead and swings down and
 * across while the body turns with it, then everything settles back towards
 * a neutral pose. The left arm only follows the body's turn.
 */
public class HomuraSakiAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    /**
     * The stroke lasts 0.45 * 8 = 3.6 ticks and the recovery 4.4 ticks.
     */
    public static final int SLASH_TICKS = 8;

    /** Fraction of the slash spent on the stroke; the rest is the recovery. */
    private static final float STROKE = 0.45f;

    public HomuraSakiAnimation(AnimationId<HomuraSakiAnimation> id) {
        super(id);
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float t = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
        float swing = easeOut(Mth.m_14036_(t / (STROKE * SLASH_TICKS), 0.0f, 1.0f));
        // This stays 0 until the swing is complete at 3.6 ticks, then runs linearly to 1 at t = 8;
        // at t = 5.8 it is 0.5. STROKE must stay below 1, or the divisor becomes zero or negative.
        float settle = Mth.m_14036_((t - STROKE * SLASH_TICKS) / ((1.0f - STROKE) * SLASH_TICKS), 0.0f, 1.0f);

        // Body yaw swings across with the cut, then settles back to centre.
        float bodyY = Mth.m_14179_(settle, Mth.m_14179_(swing, -30.0f, 35.0f), 0.0f);
        // Right arm starts raised overhead and swings down and across the body.
        float bladeX = Mth.m_14179_(settle, Mth.m_14179_(swing, -165.0f, -40.0f), -20.0f);
        // settle only moves once swing is 1, so the recovery always starts from the full cut pose.
        float bladeY = Mth.m_14179_(settle, Mth.m_14179_(swing, -20.0f, 45.0f), 0.0f);
        float bladeZ = Mth.m_14179_(settle, Mth.m_14179_(swing, -35.0f, 30.0f), 0.0f);

        model.f_102810_.f_104204_ = bodyY * 0.017453292f;
        // These must follow the body yaw write above, which they read.
        model.f_102811_.f_104202_ = Mth.m_14031_(model.f_102810_.f_104204_) * 5.0f;
        model.f_102811_.f_104200_ = -Mth.m_14089_(model.f_102810_.f_104204_) * 5.0f;
        model.f_102812_.f_104202_ = -Mth.m_14031_(model.f_102810_.f_104204_) * 5.0f;
        model.f_102812_.f_104200_ = Mth.m_14089_(model.f_102810_.f_104204_) * 5.0f;

        model.f_102811_.f_104203_ = bladeX * 0.017453292f;
        model.f_102811_.f_104204_ = bladeY * 0.017453292f + model.f_102810_.f_104204_;
        model.f_102811_.f_104205_ = bladeZ * 0.017453292f;

        // Left arm trails loose for balance.
        model.f_102812_.f_104203_ = -25.0f * 0.017453292f;
        // The left arm has no yaw of its own; it matches the torso exactly.
        model.f_102812_.f_104204_ = model.f_102810_.f_104204_;

        // -= keeps the head's existing yaw and turns it back by half the body's turn.
        model.f_102808_.f_104204_ -= model.f_102810_.f_104204_ * 0.5f;
    }

    private static float easeOut(float value) {
        return 1.0f - (1.0f - value) * (1.0f - value);
    }
}
