/*
 * Poses a humanoid model from a table of keyframes chosen by Mode, or from a procedural cycle for
 * DASH. Each key holds a tick plus fifteen values: four groups of three part angles in degrees,
 * then a whole-body pitch, spin and vertical lift. sample interpolates the table at the
 * animation's current time. angles writes the four groups onto model parts, and postAngles then
 * applies pitch, spin and lift to the PoseStack. Instances are built only through of, which
 * returns a factory bound to one Mode.
 */
package net.lanbetec.blitzutility.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class OkamaAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    /**
     * Degrees-to-radians factor used by set, since key angles are authored in degrees.
     */
    private static final float PI_180 = 0.017453292F;
    // Offsets into a key's values (the tick sits before them, so a pose index is offset + 1)
    private static final int PITCH = 12, SPIN = 13, LIFT = 14, SIZE = 15;

    /**
     * Each mode's keys must be in ascending tick order, because sample stops at the first key
     * whose tick reaches the time.
     */
    public enum Mode {
        CHOP(new float[][]{
                key(0f),
                key(3f, -170f, 0f, 15f, -25f, 0f, -70f, 0f, 0f, 0f, -25f, 0f, -10f, -5f),
                key(5f, -55f, 0f, -15f, -20f, 0f, -95f, 0f, 0f, 0f, -30f, 0f, -12f, 12f),
                key(10f, -55f, 0f, -15f, -20f, 0f, -95f, 0f, 0f, 0f, -30f, 0f, -12f, 12f),
                key(13f)
        }),
        DOZO(new float[][]{
                key(0f),
                key(3f, -40f, 45f, 45f, -60f, -20f, -60f, 0f, 0f, 0f, -20f, 0f, -8f, -8f, 15f),
                key(5f, -92f, -8f, 0f, -15f, 0f, -100f, 0f, 0f, 0f, -35f, 0f, -15f, 10f, -10f),
                key(10f, -92f, -8f, 0f, -15f, 0f, -100f, 0f, 0f, 0f, -35f, 0f, -15f, 10f, -10f),
                key(13f)
        }),
        HAKUCHO(new float[][]{
                key(0f),
                key(2f, -10f, 0f, 70f, -10f, 0f, -70f, 25f),
                key(4f, 0f, 0f, 100f, 0f, 0f, -100f, -178f, 0f, 4f, 5f, 0f, -3f, -12f),
                key(11f, 0f, 0f, 100f, 0f, 0f, -100f, -178f, 0f, 4f, 5f, 0f, -3f, -12f),
                key(15f)
        }),
        KERI_POINTE(new float[][]{
                key(0f),
                key(3f, -60f, 0f, 25f, -60f, 0f, -25f, -35f, 0f, 0f, -35f, 0f, 0f, 10f),
                key(6f, 40f, 0f, 35f, 40f, 0f, -35f, -88f, 0f, 3f, -88f, 0f, -3f, -28f, 0f, .35f),
                key(12f, 40f, 0f, 35f, 40f, 0f, -35f, -88f, 0f, 3f, -88f, 0f, -3f, -28f, 0f, .35f),
                key(15f)
        }),
        BOMBARDIER(new float[][]{
                key(0f),
                key(4f, -150f, 0f, 20f, -150f, 0f, -20f, -25f, 0f, 0f, -25f, 0f, 0f, 5f),
                key(8f, 12f, 0f, 6f, 12f, 0f, -6f, 0f, 0f, 2f, 0f, 0f, -2f, -90f, 0f, .6f),
                key(20f, 12f, 0f, 6f, 12f, 0f, -6f, 0f, 0f, 2f, 0f, 0f, -2f, -90f, 0f, .6f),
                key(24f)
        }),
        BOMBARDIER_ARABESQUE(new float[][]{
                key(0f),
                key(5f, -60f, 0f, 35f, -60f, 0f, -35f, -40f, 0f, 0f, -40f, 0f, 0f, 15f),
                key(12f, -170f, 0f, 40f, -170f, 0f, -40f, -12f, 0f, 0f, 45f, 0f, -6f, -10f),
                key(16f, 50f, 0f, 40f, 50f, 0f, -40f, 0f, 0f, 0f, 75f, 0f, -10f, 28f),
                key(34f, 50f, 0f, 40f, 50f, 0f, -40f, 0f, 0f, 0f, 75f, 0f, -10f, 28f),
                key(38f)
        }),
        OHIKAE(new float[][]{
                key(0f),
                key(5f, 45f, 0f, 25f, 45f, 0f, -25f, -35f, 0f, 0f, 35f, 0f, 0f, 22f),
                key(8f, -20f, 0f, 70f, -20f, 0f, -70f, -60f, 0f, 0f, 20f, 0f, 0f, 0f, 0f, .2f),
                key(11f, -10f, 0f, 90f, -10f, 0f, -90f, -175f, 0f, 0f, 25f, 0f, 0f, -200f, 0f, .7f),
                key(14f, -10f, 0f, 80f, -10f, 0f, -80f, -60f, 0f, 0f, 10f, 0f, 0f, -360f, 0f, .2f),
                key(17f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, -360f)
        }),
        /**
         * The linear spin climbs from 0 to 2160 degrees (six turns) between ticks 4 and 56. The
         * last key keeps 2160 while zeroing everything else, so the body ends on a whole turn
         * instead of unwinding.
         */
        GRAND_GOUETTE(new float[][]{
                key(0f),
                key(4f, -176f, 0f, 14f, -176f, 0f, -14f, 0f, 0f, 0f, 0f, 0f, -55f, 0f, 0f, .1f),
                key(56f, -176f, 0f, 14f, -176f, 0f, -14f, 0f, 0f, 0f, 0f, 0f, -55f, 0f, 3f * 720f, .1f),
                key(60f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 3f * 720f)
        }),
        URABURE(new float[][]{
                key(0f),
                key(2f, -92f, 0f, 0f, -20f, 0f, -70f, 0f, 0f, 0f, 0f, 0f, -8f, 5f, 10f),
                key(4f, -20f, 0f, 70f, -20f, 0f, -70f, -115f, 0f, 0f, 0f, 0f, 0f, -8f),
                key(6f, -20f, 0f, 70f, -92f, 0f, 0f, 0f, 0f, 8f, 0f, 0f, 0f, 5f, -10f),
                key(8f, -20f, 0f, 70f, -20f, 0f, -70f, 0f, 0f, 0f, -115f, 0f, 0f, -8f),
                key(10f, -92f, 0f, 0f, -20f, 0f, -70f, 0f, 0f, 0f, 0f, 0f, -8f, 5f, 10f),
                key(12f, -20f, 0f, 70f, -20f, 0f, -70f, -125f, 0f, 0f, 0f, 0f, 0f, -10f),
                key(14f, -20f, 0f, 70f, -92f, 0f, 0f, 0f, 0f, 8f, 0f, 0f, 0f, 5f, -10f),
                key(16f, -20f, 0f, 70f, -20f, 0f, -70f, 0f, 0f, 0f, -125f, 0f, 0f, -10f),
                key(18f, -92f, 0f, 0f, -92f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 8f),
                key(22f)
        }),
        MASCARA(new float[][]{
                key(0f),
                key(3f, -40f, 70f, 75f, -20f, 0f, -40f, 0f, 0f, 0f, -20f, 0f, -10f, 0f, 30f),
                key(6f, -95f, -65f, 35f, -20f, 0f, -70f, 0f, 0f, 0f, -20f, 0f, -10f, 5f, -25f),
                key(11f, -95f, -65f, 35f, -20f, 0f, -70f, 0f, 0f, 0f, -20f, 0f, -10f, 5f, -25f),
                key(14f)
        }),
        /**
         * DASH's single zero key is never sampled, because angles and postAngles branch to the
         * procedural cycle first.
         */
        DASH(new float[][]{key(0f)});

        private final float[][] keys;

        Mode(float[][] keys) {
            this.keys = keys;
        }

        /**
         * Returns the last key's tick truncated to int, so DASH reports 0.
         */
        public int length() {
            return (int) keys[keys.length - 1][0];
        }
    }

    /**
     * Builds a key of SIZE + 1 floats with the tick at index 0. Omitted values stay 0 and values
     * past the fifteenth are dropped, so key(13f) is a fully neutral pose.
     */
    private static float[] key(float tick, float... values) {
        float[] key = new float[SIZE + 1];
        key[0] = tick;
        for (int i = 0; i < values.length && i < SIZE; i++) key[i + 1] = values[i];
        return key;
    }

    /**
     * Fixed per instance; selects both the key table and the DASH branch in the two callbacks.
     */
    private final Mode mode;

    private OkamaAnimation(AnimationId<OkamaAnimation> id, Mode mode) {
        super(id);
        this.mode = mode;
        // Both callbacks cast the model to HumanoidModel so the private methods can reach its
        // parts directly.
        setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netYaw, pitch) -> angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netYaw, pitch));
        setAnimationPostAngles((entity, model, matrix, buffer, light, tick, limbSwing, limbSwingAmount, ageInTicks, netYaw, pitch) -> postAngles(entity, (HumanoidModel<LivingEntity>) model, matrix, buffer, light, tick, limbSwing, limbSwingAmount, ageInTicks, netYaw, pitch));
    }

    public static AnimationId.IAnimationFactory<OkamaAnimation> of(Mode mode) {
        return id -> new OkamaAnimation(id, mode);
    }

    /**
     * Returns the pose at time. Before the first key it returns that key, and after the last key
     * it holds the last one. In between it blends the bracketing pair. The boundary cases return
     * the shared key array itself, so callers must only read the result.
     */
    private float[] sample(float time) {
        var keys = mode.keys;
        if (time <= keys[0][0]) return keys[0];
        for (int i = 1; i < keys.length; i++) {
            if (time <= keys[i][0]) {
                float[] from = keys[i - 1];
                float[] to = keys[i];
                // The .001 floor keeps two keys with the same tick from dividing by zero.
                float t = (time - from[0]) / Math.max(.001F, to[0] - from[0]);
                // Smoothstep easing. For example, CHOP at time 3.5 gives t = 0.25 and eased =
                // 0.0625 × 2.5 = 0.15625, so the first value moves from -170 toward -55 by about
                // 18 degrees.
                float eased = t * t * (3F - 2F * t);
                float[] result = new float[SIZE + 1];
                for (int j = 1; j <= SIZE; j++) {
                    // spin is blended linearly, everything else with smoothstep
                    float blend = j - 1 == SPIN ? t : eased;
                    result[j] = Mth.m_14179_(blend, from[j], to[j]);
                }
                return result;
            }
        }
        return keys[keys.length - 1];
    }

    /**
     * Adds a sub-tick offset to getTime(). angles passes ageInTicks minus Mth.m_14143_ of it,
     * while postAngles passes partialTicks directly.
     */
    private float time(float partial) {
        return getTime() + partial;
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // DASH returns early, so the key table, the fixed f_104201_ values and the f_102808_ limit
        // below apply only to keyed modes.
        float time = time(ageInTicks - Mth.m_14143_(ageInTicks));
        if (mode == Mode.DASH) {
            dash(model, time);
            return;
        }
        float[] pose = sample(time);
        set(model.f_102811_, pose, 1);
        set(model.f_102812_, pose, 4);
        set(model.f_102813_, pose, 7);
        set(model.f_102814_, pose, 10);
        // Pins f_104201_ of both f_102813_ and f_102814_ to 12 on every frame while a keyed mode
        // plays.
        model.f_102813_.f_104201_ = 12F;
        model.f_102814_.f_104201_ = 12F;
        // Keeps f_102808_.f_104203_, as set before this callback, within ±0.7 through
        // Mth.m_14036_.
        model.f_102808_.f_104203_ = Mth.m_14036_(model.f_102808_.f_104203_, -.7F, .7F);
    }

    private void dash(HumanoidModel<LivingEntity> model, float time) {
        // The factor grows over the first four ticks, so at time 2 every target is at half
        // strength. The two f_104203_ values use opposite signs of the same stride, so those parts
        // alternate.
        float ease = Mth.m_14036_(time / 4F, 0F, 1F);
        float stride = Mth.m_14031_(time * .55F);
        model.f_102813_.f_104203_ = -1.25F * stride * ease;
        model.f_102814_.f_104203_ = 1.25F * stride * ease;
        model.f_102813_.f_104205_ = .08F * ease;
        model.f_102814_.f_104205_ = -.08F * ease;
        model.f_102811_.f_104203_ = -.35F * ease;
        model.f_102812_.f_104203_ = -.35F * ease;
        model.f_102811_.f_104205_ = 1.35F * ease;
        model.f_102812_.f_104205_ = -1.35F * ease;
        model.f_102810_.f_104203_ = .12F * ease;
    }

    /**
     * Reads three consecutive degree values starting at index and writes them, converted to
     * radians, as f_104203_, f_104204_ and f_104205_ on part.
     */
    private static void set(ModelPart part, float[] pose, int index) {
        part.f_104203_ = pose[index] * PI_180;
        part.f_104204_ = pose[index + 1] * PI_180;
        part.f_104205_ = pose[index + 2] * PI_180;
    }

    private void postAngles(LivingEntity entity, HumanoidModel<LivingEntity> model, PoseStack poseStack, MultiBufferSource buffer, int light, float partialTicks, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float time = time(partialTicks);
        if (mode == Mode.DASH) {
            // The hop uses the same time × .55 phase and four-tick ramp as dash, taken as an
            // absolute value so it only ever lifts. Its peak is .18.
            float hop = Math.abs(Mth.m_14031_(time * .55F)) * .18F * Mth.m_14036_(time / 4F, 0F, 1F);
            poseStack.m_85837_(0D, hop, 0D);
            return;
        }
        float[] pose = sample(time);
        float lift = pose[LIFT + 1];
        float pitch = pose[PITCH + 1];
        float spin = pose[SPIN + 1];
        // Order matters: lift is applied first, then spin, then pitch, so the pitch happens inside
        // the already spun frame. Zero values skip their transform.
        if (lift != 0F) poseStack.m_85837_(0D, lift, 0D);
        if (spin != 0F) poseStack.m_252781_(Axis.f_252436_.m_252977_(spin));
        if (pitch != 0F) {
            // Translating up .9 and back around the rotation puts the pitch pivot .9 above the
            // origin instead of at the feet.
            poseStack.m_85837_(0D, .9D, 0D);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));
            poseStack.m_85837_(0D, -.9D, 0D);
        }
    }
}
