/*
 * Poses a humanoid model for a two-handed stroke, in a windup variant and a finish variant. Windup
 * eases into a raised pose over WINDUP_TICKS. Finish starts from that full pose and drives the
 * stroke over STROKE_TICKS. The constructor registers angles as the model callback. angles
 * computes the two weights, blends each joint between its raised and struck values, and writes
 * mirrored values to both arms and both legs.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class TougenShiratakiAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    public static final int FINISH_TICKS = 25;

    private static final float WINDUP_TICKS = 5.0F;
    private static final float STROKE_TICKS = 3.0F;

    private final boolean finish;

    private TougenShiratakiAnimation(AnimationId<TougenShiratakiAnimation> id, boolean finish) {
        super(id);
        this.finish = finish;

        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch)
                -> this.angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    public static TougenShiratakiAnimation windup(AnimationId<TougenShiratakiAnimation> id)
    {
        return new TougenShiratakiAnimation(id, false);
    }

    public static TougenShiratakiAnimation finish(AnimationId<TougenShiratakiAnimation> id)
    {
        return new TougenShiratakiAnimation(id, true);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model,
                        float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));

        // In finish mode windup is fixed at 1 and only stroke moves. In windup mode stroke stays 0
        // and every value is scaled by windup: at tick 2.5 the input is 0.5 and windup is 0.75.
        float windup = this.finish ? 1.0F : easeOut(Mth.m_14036_(time / WINDUP_TICKS, 0.0F, 1.0F));
        float stroke = this.finish ? easeOut(Mth.m_14036_(time / STROKE_TICKS, 0.0F, 1.0F)) : 0.0F;

        float bodyX = Mth.m_14179_(stroke, -5.0F, 15.0F) * windup;
        float arms = Mth.m_14179_(stroke, -160.0F, -25.0F) * windup;
        float blade = Mth.m_14179_(stroke, 0.0F, 20.0F) * windup;
        float bias = Mth.m_14179_(stroke, 25.0F, 55.0F) * windup;

        // Body pitch must be written before lean, which reads it back.
        model.f_102810_.f_104203_ = bodyX * 0.017453292F;

        // lean, taken from m_14031_ of the body pitch, shifts the head and both arm pivots so that
        // they stay with the tilting torso.
        float lean = Mth.m_14031_(model.f_102810_.f_104203_);
        model.f_102808_.f_104202_ = -lean * 4.0F;
        model.f_102808_.f_104201_ = lean * 1.5F;

        model.f_102811_.f_104202_ = -lean * 3.0F;
        model.f_102812_.f_104202_ = -lean * 3.0F;
        model.f_102811_.f_104201_ = 2.0F + lean;
        model.f_102812_.f_104201_ = 2.0F + lean;

        model.f_102811_.f_104203_ = arms * 0.017453292F;
        model.f_102812_.f_104203_ = arms * 0.017453292F;
        model.f_102811_.f_104204_ = blade * 0.017453292F;
        // The f_102812_ side gets the negated blade and bias, so the two arms mirror each other.
        model.f_102812_.f_104204_ = -blade * 0.017453292F;
        model.f_102811_.f_104205_ = bias * 0.017453292F;
        model.f_102812_.f_104205_ = -bias * 0.017453292F;

        // The leg rotations also blend on stroke, which is 0 in windup mode, and like every other
        // value they are multiplied by windup.
        model.f_102813_.f_104203_ = Mth.m_14179_(stroke, 0.0F, 20.0F) * windup * 0.017453292F;
        model.f_102814_.f_104203_ = Mth.m_14179_(stroke, 0.0F, -25.0F) * windup * 0.017453292F;
        model.f_102813_.f_104205_ = Mth.m_14179_(stroke, 0.0F, 8.0F) * windup * 0.017453292F;
        model.f_102814_.f_104205_ = Mth.m_14179_(stroke, 0.0F, -8.0F) * windup * 0.017453292F;
    }

    private static float easeOut(float t) {
        return 1.0F - (1.0F - t) * (1.0F - t);
    }
}
