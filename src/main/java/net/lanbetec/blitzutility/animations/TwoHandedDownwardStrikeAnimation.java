/*
 * Poses a humanoid model for a two-handed overhead swing in two phases chosen at construction. The
 * raise phase blends into a held windup pose, and the strike phase swings from that pose into the
 * follow-through. Each angle callback goes through angles, which turns the animation's tick time
 * into two eased factors, builds degree targets from them, and writes radians and offsets onto the
 * model parts. A raise instance and a strike instance share no state, since each keeps only its id
 * and its phase flag.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class TwoHandedDownwardStrikeAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {

    public static final int STRIKE_TICKS = 10;

    private static final float WINDUP_TICKS = 5.0F;

    private static final float STROKE_TICKS = 3.5F;

    /**
     * When true, windup is fixed at 1 and stroke advances over time. When false, stroke stays at 0
     * and windup advances.
     */
    private final boolean strike;

    private TwoHandedDownwardStrikeAnimation(AnimationId<TwoHandedDownwardStrikeAnimation> id, boolean strike) {
        super(id);
        this.strike = strike;

        this.setAnimationAngles(
                (entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                        angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount,
                                ageInTicks, netHeadYaw, headPitch));
    }

    public static TwoHandedDownwardStrikeAnimation raise(AnimationId<TwoHandedDownwardStrikeAnimation> id) {
        return new TwoHandedDownwardStrikeAnimation(id, false);
    }

    public static TwoHandedDownwardStrikeAnimation strike(AnimationId<TwoHandedDownwardStrikeAnimation> id) {
        return new TwoHandedDownwardStrikeAnimation(id, true);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing,
            float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Adds ageInTicks minus m_14143_ of it to the tick count from getTime, so time can fall
        // between whole ticks.
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));

        // In the raise phase, a ratio of 0.5 (time 2.5 of WINDUP_TICKS 5) eases out to 1 - 0.5*0.5
        // = 0.75, so most of the lift happens early.
        float windup = this.strike ? 1.0F : easeOut(Mth.m_14036_(time / WINDUP_TICKS, 0.0F, 1.0F));
        // In the strike phase the ratio uses STROKE_TICKS 3.5, and a ratio of 0.5 eases in to
        // 0.25, so the swing starts slow and speeds up.
        float stroke = this.strike ? easeIn(Mth.m_14036_(time / STROKE_TICKS, 0.0F, 1.0F)) : 0.0F;

        // Every target is multiplied by windup, so at windup 0 every part sits at angle 0. During
        // raise, stroke is 0 throughout.
        float bodyX = Mth.m_14179_(stroke, -10.0F, 30.0F) * windup;
        float armX = Mth.m_14179_(stroke, -170.0F, -40.0F) * windup;
        float armY = Mth.m_14179_(stroke, 0.0F, 25.0F) * windup;
        float armZ = Mth.m_14179_(stroke, 20.0F, 5.0F) * windup;
        float rightLegX = Mth.m_14179_(stroke, 0.0F, -25.0F) * windup;
        float leftLegX = Mth.m_14179_(stroke, 0.0F, 20.0F) * windup;

        model.f_102810_.f_104203_ = bodyX * ((float) Math.PI / 180F);
        // lean is derived from the body's X rotation and scales the offset changes below, so those
        // parts shift along with the body.
        float lean = Mth.m_14031_(model.f_102810_.f_104203_);
        model.f_102808_.f_104202_ = -lean * 4.0F;
        model.f_102808_.f_104201_ = lean * 1.5F;
        model.f_102811_.f_104202_ = -lean * 3.0F;
        model.f_102812_.f_104202_ = -lean * 3.0F;
        model.f_102811_.f_104201_ = 2.0F + lean;
        model.f_102812_.f_104201_ = 2.0F + lean;

        // Both parts share the X angle, while Y and Z take opposite signs on each, so the pair
        // stays mirrored.
        model.f_102811_.f_104203_ = armX * ((float) Math.PI / 180F);
        model.f_102812_.f_104203_ = armX * ((float) Math.PI / 180F);
        model.f_102811_.f_104204_ = -armY * ((float) Math.PI / 180F);
        model.f_102812_.f_104204_ = armY * ((float) Math.PI / 180F);
        model.f_102811_.f_104205_ = armZ * ((float) Math.PI / 180F);
        model.f_102812_.f_104205_ = -armZ * ((float) Math.PI / 180F);

        model.f_102813_.f_104203_ = rightLegX * ((float) Math.PI / 180F);
        model.f_102814_.f_104203_ = leftLegX * ((float) Math.PI / 180F);
    }

    /**
     * Returns 0 at 0 and 1 at 1 and rises fastest near 0. For example, 0.5 gives 0.75.
     */
    private static float easeOut(float t) {
        return 1.0F - (1.0F - t) * (1.0F - t);
    }

    /**
     * Returns 0 at 0 and 1 at 1 and rises fastest near 1. For example, 0.5 gives 0.25.
     */
    private static float easeIn(float t) {
        return t * t;
    }
}
