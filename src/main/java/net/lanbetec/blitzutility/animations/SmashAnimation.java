/*
 * Poses a humanoid model for seven move variants, each created by a static factory that fixes a
 * Mode. The constructor registers angles as the model callback. angles builds a time value, turns
 * the head pitch into an aim angle, and then, per mode, writes rotations and pivot offsets from
 * eased progress weights. Each mode writes only its own set of parts and leaves every other part
 * as it already was.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class SmashAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>>
{
    private final Mode mode;

    private SmashAnimation(AnimationId<SmashAnimation> id, Mode mode)
    {
        super(id);
        this.mode = mode;
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) -> this.angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    public static SmashAnimation grab(AnimationId<SmashAnimation> id)
    {
        return new SmashAnimation(id, Mode.GRAB);
    }

    public static SmashAnimation crush(AnimationId<SmashAnimation> id)
    {
        return new SmashAnimation(id, Mode.CRUSH);
    }

    public static SmashAnimation gun(AnimationId<SmashAnimation> id)
    {
        return new SmashAnimation(id, Mode.GUN);
    }

    public static SmashAnimation plant(AnimationId<SmashAnimation> id)
    {
        return new SmashAnimation(id, Mode.PLANT);
    }

    public static SmashAnimation slam(AnimationId<SmashAnimation> id)
    {
        return new SmashAnimation(id, Mode.SLAM);
    }

    public static SmashAnimation charge(AnimationId<SmashAnimation> id)
    {
        return new SmashAnimation(id, Mode.CHARGE);
    }

    public static SmashAnimation release(AnimationId<SmashAnimation> id)
    {
        return new SmashAnimation(id, Mode.RELEASE);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
        // headPitch becomes radians so that GRAB, GUN and RELEASE can add it to the -1.5707964 arm
        // target, making the raised arm follow where the entity looks.
        float aimPitch = headPitch * 0.017453292F;
        switch (this.mode)
        {
            case GRAB -> {
                // reach gets its full input at tick 4, and easeOut front-loads the motion: at tick
                // 2 the input 0.5 gives 0.75.
                float reach = easeOut(Mth.m_14036_(time / 4.0F, 0.0F, 1.0F));
                model.f_102811_.f_104203_ = Mth.m_14179_(reach, 0.0F, -1.5707964F + aimPitch);
                model.f_102811_.f_104204_ = -0.1F * reach;
                model.f_102811_.f_104205_ = 0.0F;
                model.f_102810_.f_104204_ = -0.2F * reach;
            }
            case CRUSH -> {
                float lift = easeOut(Mth.m_14036_(time / 6.0F, 0.0F, 1.0F));
                // squeeze is not multiplied by lift, so this shake acts on the arm from the first
                // tick.
                float squeeze = Mth.m_14031_(time * 2.2F) * 0.07F;
                model.f_102811_.f_104203_ = -110.0F * lift * 0.017453292F + squeeze;
                model.f_102811_.f_104204_ = -0.1F + squeeze * 0.5F;
                model.f_102811_.f_104205_ = squeeze;
                model.f_102810_.f_104204_ = -0.25F * lift;
                model.f_102810_.f_104203_ = -0.08F * lift;
            }
            case GUN -> {
                float raise = easeOut(Mth.m_14036_(time / 3.0F, 0.0F, 1.0F));
                // The argument time * π / 3 grows by π every 3 ticks. Multiplying by raise keeps
                // recoil at 0 on tick 0.
                float recoil = Math.abs(Mth.m_14031_(time * (float) Math.PI / 3.0F)) * 0.22F * raise;
                model.f_102811_.f_104203_ = Mth.m_14179_(raise, 0.0F, -1.5707964F + aimPitch) + recoil;
                // The arm yaw copies the head's yaw as it stands when this callback runs, scaled
                // by raise.
                model.f_102811_.f_104204_ = model.f_102808_.f_104204_ * raise;
                model.f_102811_.f_104205_ = Mth.m_14031_(time * 3.1F) * 0.03F * raise;
                model.f_102810_.f_104204_ = -0.2F * raise;
            }
            case PLANT -> {
                float drop = easeOut(Mth.m_14036_(time / 6.0F, 0.0F, 1.0F));
                // tremble is scaled by drop, so it is 0 at tick 0 and reaches full size when drop
                // completes at tick 6.
                float tremble = Mth.m_14031_(time * 2.6F) * 0.035F * drop;

                model.f_102810_.f_104203_ = 0.5F * drop;
                model.f_102810_.f_104201_ = 3.2F * drop;

                model.f_102808_.f_104201_ = 4.2F * drop;
                model.f_102809_.f_104201_ = 4.2F * drop;

                model.f_102811_.f_104203_ = -35.0F * drop * 0.017453292F + tremble;
                model.f_102811_.f_104205_ = 0.08F * drop + tremble;
                model.f_102811_.f_104202_ = -2.0F * drop;
                // The 2.0 base plus 3.2 * drop moves both arm pivots by the same 3.2 as the body
                // pivot on that axis.
                model.f_102811_.f_104201_ = 2.0F + 3.2F * drop;

                model.f_102812_.f_104201_ = 2.0F + 3.2F * drop;
                model.f_102812_.f_104203_ = 0.4F * drop;

                model.f_102813_.f_104202_ = 4.0F * drop;
                model.f_102814_.f_104202_ = 4.0F * drop;

                // Both legs are given an absolute 12.0 base plus 0.2 * drop rather than an offset,
                // so any earlier value there is overwritten.
                model.f_102813_.f_104201_ = 12.0F + 0.2F * drop;
                model.f_102814_.f_104201_ = 12.0F + 0.2F * drop;
            }
            case SLAM -> {
                // SLAM runs in phases of raw time. rise covers ticks 0 to 3, and strike covers
                // ticks 3 to 5 using easeIn, so the strike accelerates. The pose holds until tick
                // 8, then recover runs linearly over ticks 8 to 12.
                float rise = easeOut(Mth.m_14036_(time / 3.0F, 0.0F, 1.0F));
                float strike = easeIn(Mth.m_14036_((time - 3.0F) / 2.0F, 0.0F, 1.0F));
                float recover = Mth.m_14036_((time - 8.0F) / 4.0F, 0.0F, 1.0F);

                // Nested blends: rise weights the start value against the overhead value, then
                // strike weights that result against the final value. lean is built the same way
                // for the body.
                float arm = Mth.m_14179_(strike, Mth.m_14179_(rise, -35.0F, -165.0F), -30.0F);
                float lean = Mth.m_14179_(strike, Mth.m_14179_(rise, 0.45F, -0.1F), 0.55F);

                model.f_102811_.f_104203_ = Mth.m_14179_(recover, arm, 0.0F) * 0.017453292F;
                model.f_102810_.f_104203_ = Mth.m_14179_(recover, lean, 0.0F);

                // Math.max discards a backward lean, so a lean of -0.1 gives a drop of 0 while
                // 0.55 gives 3.3. That value lowers both arms and shifts the pivots by 0.6 times
                // it, 1.98.
                float drop = Mth.m_14179_(recover, Math.max(0.0F, lean) * 6.0F, 0.0F);
                model.f_102811_.f_104201_ = 2.0F + drop;
                model.f_102812_.f_104201_ = 2.0F + drop;
                model.f_102811_.f_104202_ = -drop * 0.6F;
                model.f_102813_.f_104202_ = drop * 0.6F;
                model.f_102814_.f_104202_ = drop * 0.6F;
            }
            case CHARGE -> {
                // pull builds over 8 ticks, and pulse, scaled by pull, adds a small oscillation to
                // the arm's X rotation.
                float pull = easeOut(Mth.m_14036_(time / 8.0F, 0.0F, 1.0F));
                float pulse = Mth.m_14031_(time * 1.4F) * 0.05F * pull;
                model.f_102810_.f_104204_ = 0.6F * pull;
                model.f_102811_.f_104203_ = 50.0F * pull * 0.017453292F + pulse;
                // The arm yaw copies the body yaw just set, so the arm turns with the torso.
                model.f_102811_.f_104204_ = model.f_102810_.f_104204_;
                model.f_102811_.f_104205_ = 0.3F * pull;
                model.f_102811_.f_104202_ = 3.0F * pull;
                model.f_102811_.f_104200_ = -5.0F + 1.0F * pull;
            }
            case RELEASE -> {
                float thrust = easeOut(Mth.m_14036_(time / 3.0F, 0.0F, 1.0F));
                // RELEASE thrusts over ticks 0 to 3 and holds. From tick 6 to 12, recover weights
                // the body yaw, arm X and arm offset linearly toward 0.
                float recover = Mth.m_14036_((time - 6.0F) / 6.0F, 0.0F, 1.0F);
                // The thrust's start values of 0.6 for body yaw and 3.0 for the arm offset match
                // the values CHARGE writes at full pull.
                model.f_102810_.f_104204_ = Mth.m_14179_(recover, Mth.m_14179_(thrust, 0.6F, -0.35F), 0.0F);
                model.f_102811_.f_104203_ = Mth.m_14179_(recover, Mth.m_14179_(thrust, 0.9F, -1.5707964F + aimPitch), 0.0F);
                model.f_102811_.f_104204_ = model.f_102810_.f_104204_;
                model.f_102811_.f_104202_ = Mth.m_14179_(recover, Mth.m_14179_(thrust, 3.0F, -2.0F), 0.0F);
            }
            default -> {
            }
        }
    }

    private static float easeOut(float t)
    {
        return 1.0F - (1.0F - t) * (1.0F - t);
    }

    private static float easeIn(float t)
    {
        // Quadratic ease-in, the counterpart of easeOut: 0.5 maps to 0.25, where easeOut gives
        // 0.75.
        return t * t;
    }

    private enum Mode
    {
        GRAB,
        CRUSH,
        GUN,
        PLANT,
        SLAM,
        CHARGE,
        RELEASE
    }
}
