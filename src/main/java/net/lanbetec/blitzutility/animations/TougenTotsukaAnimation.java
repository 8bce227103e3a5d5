/*
 * Poses a humanoid model for a charge followed by a slash, in two variants created by charge and
 * slash. The constructor registers angles as the model callback. In charge mode angles eases both
 * arms into a mirrored raised pose over WINDUP_TICKS and returns early. In slash mode it blends
 * the arms and body over STROKE_TICKS, moves the head and arm pivots with the body lean, and sets
 * both legs to fixed angles.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class TougenTotsukaAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>>
{
    // 5-tick windup + 4-tick strike.
    public static final int SLASH_TICKS = 12;

    private static final float WINDUP_TICKS = 5.0F;

    private static final float STROKE_TICKS = 4.0F;

    private final boolean slash;

    private TougenTotsukaAnimation(AnimationId<TougenTotsukaAnimation> id, boolean slash)
    {
        super(id);
        this.slash = slash;

        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch)
                -> this.angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    public static TougenTotsukaAnimation charge(AnimationId<TougenTotsukaAnimation> id)
    {
        return new TougenTotsukaAnimation(id, false);
    }

    public static TougenTotsukaAnimation slash(AnimationId<TougenTotsukaAnimation> id)
    {
        return new TougenTotsukaAnimation(id, true);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model,
                        float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch)
    {
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));

        // The charge variant writes only arm rotations and then returns, so the body, head and
        // legs keep the values the model already had.
        if (!this.slash)
        {
            // At tick 2.5 the input is 0.5 and windup is 0.75, giving about -48.75 degrees of X
            // rotation and ±33.75 degrees of Z rotation on the arms.
            float windup = easeOut(Mth.m_14036_(time / WINDUP_TICKS, 0.0F, 1.0F));
            model.f_102811_.f_104203_ = -65.0F * windup * 0.017453292F;
            model.f_102811_.f_104204_ = 0.0F;
            model.f_102811_.f_104205_ = 45.0F * windup * 0.017453292F;
            model.f_102812_.f_104203_ = -65.0F * windup * 0.017453292F;
            model.f_102812_.f_104204_ = 0.0F;
            model.f_102812_.f_104205_ = -45.0F * windup * 0.017453292F;
            return;
        }

        // A fast, angled horizontal cut.
        float stroke = easeOut(Mth.m_14036_(time / STROKE_TICKS, 0.0F, 1.0F));
        // These blends carry no windup factor, so the slash values depend on stroke alone and not
        // on where charge left the arms.
        float armX = Mth.m_14179_(stroke, -150.0F, -40.0F);
        float armY = Mth.m_14179_(stroke, 0.0F, 45.0F);
        float armZ = Mth.m_14179_(stroke, -25.0F, 0.0F);
        float bodyX = Mth.m_14179_(stroke, -5.0F, 20.0F);

        model.f_102810_.f_104203_ = bodyX * 0.017453292F;

        // lean comes from m_14031_ of the body pitch written just above, which is why the body
        // must be set first.
        float lean = Mth.m_14031_(model.f_102810_.f_104203_);
        model.f_102808_.f_104202_ = -lean * 4.0F;
        model.f_102808_.f_104201_ = lean * 1.5F;
        model.f_102811_.f_104202_ = -lean * 3.0F;
        model.f_102812_.f_104202_ = -lean * 3.0F;
        model.f_102811_.f_104201_ = 2.0F + lean;
        model.f_102812_.f_104201_ = 2.0F + lean;

        model.f_102811_.f_104203_ = armX * 0.017453292F;
        model.f_102812_.f_104203_ = armX * 0.017453292F;
        // Here f_102811_ takes -armY and f_102812_ takes +armY, which is the opposite sign split
        // from the blade value in TougenShiratakiAnimation.
        model.f_102811_.f_104204_ = -armY * 0.017453292F;
        model.f_102812_.f_104204_ = armY * 0.017453292F;
        model.f_102811_.f_104205_ = armZ * 0.017453292F;
        model.f_102812_.f_104205_ = -armZ * 0.017453292F;
        // The legs take fixed values that do not depend on stroke, so they jump into place as soon
        // as the slash variant runs.
        model.f_102813_.f_104203_ = 0.2617994F;
        model.f_102814_.f_104203_ = -0.34906584F;
    }

    private static float easeOut(float t)
    {
        return 1.0F - (1.0F - t) * (1.0F - t);
    }
}
