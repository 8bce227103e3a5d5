/*
 * Poses the humanoid model for two-sword moves from a table of keyframes, in which each Mode holds
 * a ready pose, an optional strike pose and their lengths in ticks. angles builds a 9-value pose:
 * it blends from a relaxed base into the ready pose over windup, then into the strike pose over
 * strikeTicks. It then writes that pose to the arms, body, crouch offsets and head. postAngles
 * adds a whole-body spin, but only for Sai Kuru. Instances are only created through the factory
 * returned by of(Mode).
 */
package net.lanbetec.blitzutility.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Two-sword style poses. Each move eases into a ready pose over its windup
 * and, if it has one, then strikes into a second pose.
 */
public class NitoryuAnimation extends Animation<LivingEntity,
        HumanoidModel<LivingEntity>> {

    public static final int SAI_KURU_SPIN = 8;
    public static final float NIGIRI_LEG_SPREAD = 0.32F;
    public static final int TORO_SAMON_SECOND = 16;

    /**
     * The last two constructor arguments are windup and strikeTicks. Array entries 0-5 are degrees
     * that angles converts when applying them, while entries 6-8 (body pitch, body yaw, crouch
     * amount) are used as given.
     */
    public enum Mode {
        // Each array is {rightX, rightY, rightZ, leftX, leftY, leftZ, bodyX,
        // bodyY, crouch}; strike == null means there is no strike phase,
        // only a ready pose that is eased into and held.
        /** Held guard with trembling blades and spread legs; no strike phase. */
        NIGIRI(
                new float[] {-58.4F, -49.3F, 64.7F, -40.1F, -22.3F, 65.3F, 0.3F, 0.0F, 0.5F},
                null, 4, 0),

        /** Blades forward, then swept out and back. */
        RASHOMON(
                new float[] {-65.0F, -25.0F, -12.0F, -65.0F, 25.0F, 12.0F, 0.3F, 0.0F, 0.45F},
                new float[] {25.0F, -65.0F, 75.0F, 25.0F, 65.0F, -75.0F, 0.5F, 0.0F, 0.55F}, 3, 3),

        /** Wide horizontal sweep with arms spread. */
        GOKURAKU(
                new float[] {-70.0F, -30.0F, -15.0F, -70.0F, 30.0F, 15.0F, 0.35F, 0.0F, 0.5F},
                new float[] {30.0F, -70.0F, 80.0F, 30.0F, 70.0F, -80.0F, 0.55F, 0.0F, 0.6F}, 6, 3),

        /** Arms rise overhead then crash down. */
        MAGUMA(
                new float[] {-170.0F, 12.0F, 15.0F, -170.0F, -12.0F, -15.0F, -0.2F, 0.0F, 0.0F},
                new float[] {-40.0F, -28.0F, 5.0F, -40.0F, 28.0F, -5.0F, 0.45F, 0.0F, 0.6F}, 8, 3),

        /** Arms crossed at the chest while the body spins after the windup. */
        SAI_KURU(
                new float[] {-85.0F, -10.0F, 80.0F, -85.0F, 10.0F, -80.0F, 0.05F, 0.0F, 0.3F}, null, 3, 8),

        /** Arms swept from one side to the other with a body twist. */
        TAKA_NAMI(
                new float[] {-80.0F, 65.0F, 0.0F, -80.0F, 75.0F, 0.0F, 0.1F, 0.6F, 0.3F},
                new float[] {-80.0F, -75.0F, 0.0F, -80.0F, -65.0F, 0.0F, 0.1F, -0.6F, 0.3F}, 4, 3),

        /** Arms raised overhead, then swung down together. */
        POUND_HO(
                new float[] {-160.0F, 0.0F, 12.0F, -160.0F, 0.0F, -12.0F, -0.1F, 0.0F, 0.1F},
                new float[] {-70.0F, -18.0F, 0.0F, -70.0F, 18.0F, 0.0F, 0.35F, 0.0F, 0.4F}, 5, 2),

        /** Blades low, then swept overhead. */
        TORO(
                new float[] {20.0F, 15.0F, 12.0F, 20.0F, -15.0F, -12.0F, 0.35F, 0.0F, 0.6F},
                new float[] {-170.0F, 10.0F, 5.0F, -170.0F, -10.0F, -5.0F, -0.2F, 0.0F, 0.0F}, 1, 1),

        /** Blades raised overhead, then driven down low. */
        OTORO(
                new float[] {-172.0F, 10.0F, 5.0F, -172.0F, -10.0F, -5.0F, -0.25F, 0.0F, 0.0F},
                new float[] {10.0F, 15.0F, 10.0F, 10.0F, -15.0F, -10.0F, 0.5F, 0.0F, 0.7F}, 1, 1),

        /** Rise behind the head, then sweep down. */
        HIRAMEKI(
                new float[] {-150.0F, -40.0F, -40.0F, -150.0F, 40.0F, 40.0F, -0.1F, 0.0F, 0.2F},
                new float[] {-40.0F, 50.0F, 20.0F, -40.0F, -50.0F, -20.0F, 0.35F, 0.0F, 0.5F}, 1, 1),

        /** Both blades raised high, then brought down in front. */
        SAMON(
                new float[] {-175.0F, 0.0F, 30.0F, -175.0F, 0.0F, -30.0F, -0.2F, 0.0F, 0.0F},
                new float[] {-30.0F, -30.0F, -40.0F, -30.0F, 30.0F, 40.0F, 0.4F, 0.0F, 0.5F}, 1, 1),

        /** Toro's motion, followed by a second stroke into Samon's strike pose. */
        TORO_SAMON(
                new float[] {20.0F, 15.0F, 12.0F, 20.0F, -15.0F, -12.0F, 0.35F, 0.0F, 0.6F},
                new float[] {-170.0F, 10.0F, 5.0F, -170.0F, -10.0F, -5.0F, -0.2F, 0.0F, 0.0F}, 3, 3);

        /**
         * angles never writes into ready or strike: blend reads them and returns a fresh array.
         */
        private final float[] ready;
        /**
         * null marks a hold-only mode, and angles checks this before doing any strike blending.
         */
        private final float[] strike;
        /**
         * Used as a divisor through Math.max(1, …) in angles, so a value of 0 cannot divide by
         * zero.
         */
        private final int windup;
        private final int strikeTicks;

        Mode(float[] ready, float[] strike, int windup, int strikeTicks) {
            this.ready = ready;
            this.strike = strike;
            this.windup = windup;
            this.strikeTicks = strikeTicks;
        }

        /** Duration of this mode's ready phase, in ticks. */
        public int windup() {
            return this.windup;
        }

        /** The animation time (in ticks) at which this mode's strike finishes. */
        public int strikeTick() {
            // Example: RASHOMON gives 3 + 3 = 6. TORO_SAMON also gives 6, which does not include
            // the second stroke that angles runs from tick 13 to tick 16.
            return this.windup + this.strikeTicks;
        }
    }

    // Toro Samon's second stroke ends in Samon's strike pose.
    private static final float[] SAMON_END = NitoryuAnimation.Mode.SAMON.strike;

    private final Mode mode;

    /**
     * Private, and registers only angle callbacks, with no held-item transform.
     */
    private NitoryuAnimation(AnimationId<NitoryuAnimation> id, Mode mode) {
        super(id);
        this.mode = mode;
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount,
                ageInTicks, netHeadYaw, headPitch) ->
                this.angles(entity, model, limbSwing, limbSwingAmount,
                        ageInTicks, netHeadYaw, headPitch));
        this.setAnimationPostAngles((entity, model, poseStack, buffer, packedLight,
                                     partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                this.postAngles(entity, model, poseStack, buffer, packedLight,
                        partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    public static AnimationId.IAnimationFactory<NitoryuAnimation> of(Mode mode) {
        // Returns a factory rather than an instance, so the AnimationId is supplied only when the
        // factory is invoked.
        return id -> new NitoryuAnimation(id, mode);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model,
                        float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Adds the fractional part of ageInTicks to getTime(), so poses move between ticks instead
        // of stepping.
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
        // Eases from 0 to 1 over windup. Example: RASHOMON at time 1.5 gives 0.5, eased to 0.75.
        float ready = easeOut(Mth.m_14036_(time / Math.max(1, this.mode.windup), 0.0F, 1.0F));
        float[] current;
        // Three cases: hold-only modes, Toro Samon's second stroke, and the usual
        // ready-then-strike sequence.
        if (this.mode.strike == null) {
            // No strike phase: ease into the ready pose and hold it.
            current = blend(null, this.mode.ready, ready);
            if (this.mode == Mode.NIGIRI) {
                // The arms tremble in opposite directions.
                float tremble = Mth.m_14031_(time * 2.2F) * 1.5F * ready;
                current[0] += tremble;
                current[3] -= tremble;
            }
            // Spread the legs while holding the pose.
            model.f_102813_.f_104205_ = 0.32F * ready;
            // Leg roll is only set in this branch; in strike modes the legs keep whatever roll
            // they already had.
            model.f_102814_.f_104205_ = -0.32F * ready;
        } else if (this.mode == Mode.TORO_SAMON && time >= 13.0F) {
            // Second stroke: from the strike pose into Samon's strike pose.
            float slam = easeIn(Mth.m_14036_((time - 13.0F) / 3.0F, 0.0F, 1.0F));
            current = blend(this.mode.strike, SAMON_END, slam);
        } else {
            // Before windup ends slam is 0, so the outer blend returns the ready blend unchanged.
            // After windup, ready is 1. Example: GOKURAKU at time 7.5 gives slam (1.5/3)² = 0.25,
            // and rightX = -70 + 0.25 × 100 = -45 degrees.
            float slam = easeIn(Mth.m_14036_((time - this.mode.windup)
                    / Math.max(1, this.mode.strikeTicks), 0.0F, 1.0F));
            // The inner blend starts from the relaxed base, so the first frames begin from -20
            // degrees on both arm pitches and 0 everywhere else.
            current = blend(blend(null, this.mode.ready, ready), this.mode.strike, slam);
        }
        // Only entries 0-5 are scaled to radians; body pitch and yaw are written as they are.
        model.f_102811_.f_104203_ = current[0] * Mth.f_14135_;
        model.f_102811_.f_104204_ = current[1] * Mth.f_14135_;
        model.f_102811_.f_104205_ = current[2] * Mth.f_14135_;
        model.f_102812_.f_104203_ = current[3] * Mth.f_14135_;
        model.f_102812_.f_104204_ = current[4] * Mth.f_14135_;
        model.f_102812_.f_104205_ = current[5] * Mth.f_14135_;
        model.f_102810_.f_104203_ = current[6];
        model.f_102810_.f_104204_ = current[7];
        // The shoulder pivots are only moved when the pose has body yaw, and among the table
        // entries only TAKA_NAMI has any. Otherwise the x and z offsets keep their existing
        // values.
        if (current[7] != 0.0F) {
            model.f_102811_.f_104202_ = Mth.m_14031_(model.f_102810_.f_104204_) * 5.0F;
            model.f_102811_.f_104200_ = -Mth.m_14089_(model.f_102810_.f_104204_) * 5.0F;
            model.f_102812_.f_104202_ = -Mth.m_14031_(model.f_102810_.f_104204_) * 5.0F;
            model.f_102812_.f_104200_ = Mth.m_14089_(model.f_102810_.f_104204_) * 5.0F;
        }
        crouch(model, current[8]);
        // Clamp the head's pitch and offset half of the body's lean.
        model.f_102808_.f_104203_ = Mth.m_14036_(model.f_102808_.f_104203_, -0.6F, 0.6F) - current[6] * 0.5F;
    }

    private void postAngles(LivingEntity entity, HumanoidModel<LivingEntity> model,
                            PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                            float partialTicks, float limbSwing, float limbSwingAmount,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        // Only Sai Kuru rotates the pose stack.
        if (this.mode != Mode.SAI_KURU) {
            return;
        }
        // Time is counted from the end of windup (3 ticks for Sai Kuru), so the stack stays
        // unrotated while the ready pose eases in.
        float time = this.getTime() + partialTicks - this.mode.windup;
        if (time <= 0.0F) {
            return;
        }
        // One eased 360-degree turn over 8 ticks, then held at 360, which matches the starting
        // orientation. Example: 4 ticks after windup gives spin 0.5, eased 0.75, so 270 degrees.
        float spin = Mth.m_14036_(time / 8.0F, 0.0F, 1.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(easeOut(spin) * 360.0F));
    }

    /** Interpolate between two pose arrays; null `from` means the relaxed base. */
    private static float[] blend(float[] from, float[] to, float progress) {
        // Always returns a new array, so callers may modify it, as Nigiri's tremble does. The
        // relaxed base is -20 for both arm pitches and 0 for every other entry, including crouch.
        // Both input arrays need at least 9 entries.
        float[] result = new float[9];
        for (int i = 0; i < 9; i++) {
            float start = from == null ? (i == 0 || i == 3 ? -20.0F : 0.0F) : from[i];
            result[i] = Mth.m_14179_(progress, start, to[i]);
        }
        return result;
    }

    /**
     * Sets absolute offsets, so each frame overwrites these parts' y and the legs' z. Example:
     * bend 0.6 lowers the body by 1.92 and puts the arms at 3.92; the legs always stay at y 12.2.
     */
    private static void crouch(HumanoidModel<LivingEntity> model, float bend) {
        model.f_102810_.f_104201_ = 3.2F * bend;
        model.f_102808_.f_104201_ = 4.2F * bend;
        model.f_102809_.f_104201_ = 4.2F * bend;
        model.f_102811_.f_104201_ = 2.0F + 3.2F * bend;
        model.f_102812_.f_104201_ = 2.0F + 3.2F * bend;
        model.f_102813_.f_104202_ = 4.0F * bend;
        model.f_102814_.f_104202_ = 4.0F * bend;
        model.f_102813_.f_104201_ = 12.2F;
        model.f_102814_.f_104201_ = 12.2F;
    }

    /**
     * Fast start, slow finish; e.g. 0.25 gives 0.4375. Every caller clamps its input to 0..1
     * first.
     */
    private static float easeOut(float value) {
        return 1.0F - (1.0F - value) * (1.0F - value);
    }

    /**
     * Slow start, fast finish, used for every strike; e.g. 0.5 gives 0.25.
     */
    private static float easeIn(float value) {
        return value * value;
    }
}
