package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * One-handed draw and horizontal cut. The charge eases into a guard with the
 * body and right arm turned back; the slash sweeps the body and both arms
 * across to the far side.
 */
public class HiganbanaAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    /** Total length of the strike in ticks. */
    public static final int SLASH_TICKS = 12;

    /**
     * Neither time is tied to SLASH_TICKS. The cut finishes after STROKE_TICKS and holds its end
     * pose for the other 8 of the 12 ticks.
     */
    private static final float WINDUP_TICKS = 6.0f;
    private static final float STROKE_TICKS = 4.0f;

    /**
     * The charge never moves s off 0, and the slash always has p = 1.
     */
    private final boolean slash;

    private HiganbanaAnimation(AnimationId<HiganbanaAnimation> id, boolean slash) {
        super(id);
        this.slash = slash;
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    /** Guard pose held while charging. */
    public static HiganbanaAnimation charge(AnimationId<HiganbanaAnimation> id) {
        return new HiganbanaAnimation(id, false);
    }

    /** The cut itself, starting from the full guard. */
    public static HiganbanaAnimation slash(AnimationId<HiganbanaAnimation> id) {
        return new HiganbanaAnimation(id, true);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float t = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));

        // The charge eases into the guard; the slash starts at the full guard
        // and plays the cut, clamped so it holds the cut's end pose.
        float windup = slash ? 1.0f : easeOut(Mth.m_14036_(t / WINDUP_TICKS, 0.0f, 1.0f));
        // Two ticks into the slash, 2 / 4 = 0.5 and easeOut gives 0.75, so three quarters of the
        // cut is done by mid-stroke.
        float cut = slash ? easeOut(Mth.m_14036_(t / STROKE_TICKS, 0.0f, 1.0f)) : 0.0f;

        // Every angle runs from the guard (s = 0) to the end of the cut
        // (s = 1), scaled by how far the guard has been reached (p).
        float p = windup;
        float s = cut;

        // The values are degrees, guard value first and cut end second. p = 0 at the start of the
        // charge gives all zeros.
        float bodyY = Mth.m_14179_(s, 40.0f, -45.0f) * p;       // body turns with the cut
        float armX = Mth.m_14179_(s, -40.0f, -85.0f) * p;
        float armY = Mth.m_14179_(s, 60.0f, -70.0f) * p;        // sweeps across the chest
        float armZ = Mth.m_14179_(s, 20.0f, 0.0f) * p;
        float bladeX = Mth.m_14179_(s, -60.0f, -20.0f) * p;
        float bladeY = Mth.m_14179_(s, -20.0f, 25.0f) * p;
        float bladeZ = 0.0f;

        // The shoulders follow the body's turn.
        model.f_102810_.f_104204_ = bodyY * 0.017453292f;
        model.f_102811_.f_104202_ = Mth.m_14031_(model.f_102810_.f_104204_) * 5.0f;
        model.f_102811_.f_104200_ = -Mth.m_14089_(model.f_102810_.f_104204_) * 5.0f;
        model.f_102812_.f_104202_ = -Mth.m_14031_(model.f_102810_.f_104204_) * 5.0f;
        model.f_102812_.f_104200_ = Mth.m_14089_(model.f_102810_.f_104204_) * 5.0f;

        model.f_102811_.f_104203_ = armX * 0.017453292f;
        model.f_102811_.f_104204_ = armY * 0.017453292f + model.f_102810_.f_104204_;
        model.f_102811_.f_104205_ = armZ * 0.017453292f;

        model.f_102812_.f_104203_ = bladeX * 0.017453292f;
        model.f_102812_.f_104204_ = bladeY * 0.017453292f + model.f_102810_.f_104204_;
        model.f_102812_.f_104205_ = bladeZ;

        // Legs follow only the guard, so during the slash they stay at 20 and -30 degrees.
        model.f_102813_.f_104203_ = 20.0f * windup * 0.017453292f;
        model.f_102814_.f_104203_ = -30.0f * windup * 0.017453292f;

        // This uses -=, so the result depends on the head yaw already set when this runs. A 40
        // degree body turn takes 20 degrees off it.
        model.f_102808_.f_104204_ -= model.f_102810_.f_104204_ * 0.5f;
    }

    /**
     * Input 0.5 gives 0.75, but 1.5 gives 0.75 too, so inputs past 1 would swing back.
     */
    private static float easeOut(float value) {
        return 1.0f - (1.0f - value) * (1.0f - value);
    }
}
