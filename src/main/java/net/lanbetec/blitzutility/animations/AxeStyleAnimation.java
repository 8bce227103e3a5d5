/*
 * Drives procedural humanoid poses for six axe-style moves, with one Animation instance per move,
 * each built by a static factory that fixes a private Mode. The constructor registers three
 * callbacks with the base Animation. angles rewrites model part rotations and offsets every frame.
 * postAngles rotates the whole pose stack, but only for Aka Oni, and heldItem spins held items,
 * but only for Torobai. All timing is read from getTime() plus a fractional tick, so every phase
 * boundary is a tick count. The crouch helper and the two quadratic easing helpers are shared by
 * all modes.
 */
package net.lanbetec.blitzutility.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Procedural poses for the axe style's abilities. Every phase is driven from
 * {@link #getTime()}.
 */
public class AxeStyleAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {

    /** X-Calibur raise phase, in ticks. */
    public static final int X_CALIBUR_RAISE = 8;
    /** X-Calibur slam phase, in ticks. */
    public static final int X_CALIBUR_SLAM = 3;

    /** Futenraku slash duration, in ticks. */
    public static final int FUTENRAKU_SLASH_TICKS = 8;

    /** Yasotakeru strike cycle period, in ticks. */
    public static final int YASOTAKERU_CYCLE = 6;

    /** Aka Oni spin window, in ticks. */
    public static final int AKA_ONI_TICKS = 40;
    /** Aka Oni total spin arc, in degrees. */
    public static final float AKA_ONI_DEGREES = 720.0F;

    /**
     * Set once by the factory and never reassigned; all three callbacks branch on it, so one
     * instance animates exactly one move.
     */
    private final Mode mode;

    /**
     * Private, so instances only come from the named factories below. The lambdas call instance
     * methods that read this.mode when they run.
     */
    private AxeStyleAnimation(AnimationId<AxeStyleAnimation> id, Mode mode) {
        super(id);
        this.mode = mode;
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                this.angles(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
        this.setAnimationPostAngles((entity, model, poseStack, buffer, packedLight, partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                this.postAngles(entity, model, poseStack, buffer, packedLight, partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
        this.setAnimationHeldItem(this::heldItem);
    }

    // ------------------------------------------------------------------ X-Calibur

    /** Raise then overhead two-hand slam. */
    public static AxeStyleAnimation xCalibur(AnimationId<AxeStyleAnimation> id) {
        return new AxeStyleAnimation(id, Mode.X_CALIBUR);
    }

    // ------------------------------------------------------------------ other moves

    /** Low charge with the held axes spinning. */
    public static AxeStyleAnimation torobai(AnimationId<AxeStyleAnimation> id) {
        return new AxeStyleAnimation(id, Mode.TOROBAI);
    }

    /** Raised guard held while the Futenraku charge winds up. */
    public static AxeStyleAnimation futenrakuCharge(AnimationId<AxeStyleAnimation> id) {
        return new AxeStyleAnimation(id, Mode.FUTENRAKU_CHARGE);
    }

    /** Big horizontal slash with the released energy. */
    public static AxeStyleAnimation futenrakuSlash(AnimationId<AxeStyleAnimation> id) {
        return new AxeStyleAnimation(id, Mode.FUTENRAKU_SLASH);
    }

    /** Alternating overhead strikes with both arms, with a crouch and body twist. */
    public static AxeStyleAnimation yasotakeru(AnimationId<AxeStyleAnimation> id) {
        return new AxeStyleAnimation(id, Mode.YASOTAKERU);
    }

    /** Hunker with the axes widening out; pairs with {@link #akaOniSpin(float)}. */
    public static AxeStyleAnimation akaOni(AnimationId<AxeStyleAnimation> id) {
        return new AxeStyleAnimation(id, Mode.AKA_ONI);
    }

    // ------------------------------------------------------------------ spin curve

    /**
     * The Aka Oni whirlwind's total spin angle in degrees at the given
     * animation time: an ease-in-out over {@link #AKA_ONI_TICKS}, reaching
     * {@link #AKA_ONI_DEGREES} at the end.
     */
    public static float akaOniSpin(float time) {
        // Normalizes time to the 40-tick window and clamps it, so negative times give 0 degrees
        // and times past the window hold at 720.
        float t = Mth.m_14036_(time / AKA_ONI_TICKS, 0.0F, 1.0F);
        // Quadratic ease-in-out: 2t² on the first half and 1-(2-2t)²/2 on the second. Both halves
        // give 0.5 at t=0.5, so the curve has no jump. Example: time 10 gives t=0.25, eased 0.125,
        // 90 degrees; time 30 gives t=0.75, eased 0.875, 630 degrees.
        float eased = t < 0.5F ? 2.0F * t * t : 1.0F - (float) Math.pow(-2.0F * t + 2.0F, 2.0D) / 2.0F;
        return eased * AKA_ONI_DEGREES;
    }

    // ------------------------------------------------------------------ internals

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Adds the fractional part of ageInTicks to getTime(), so poses move between ticks instead
        // of stepping. Example: getTime() 5 with ageInTicks 123.4 gives time 5.4.
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
        // mainArm, offArm and side mirror the pose for left-handed entities. Only Aka Oni uses
        // them; every other mode writes f_102811_ and f_102812_ directly.
        boolean leftHand = entity.m_5737_() == HumanoidArm.LEFT;
        ModelPart mainArm = leftHand ? model.f_102812_ : model.f_102811_;
        ModelPart offArm = leftHand ? model.f_102811_ : model.f_102812_;
        float side = leftHand ? -1.0F : 1.0F;

        // Each case writes only the parts it animates, and any part it skips keeps the value it
        // already had this frame.
        switch (this.mode) {
            case X_CALIBUR -> {
                // Raise eases out over ticks 0-8 and slam eases in over ticks 8-11. Before tick 8
                // slam is 0, so the arms only lift; after tick 11 the slam pose is held. Example:
                // time 4 gives raise 0.75 and armX -131.25 degrees.
                float raise = easeOut(Mth.m_14036_(time / X_CALIBUR_RAISE, 0.0F, 1.0F));
                float slam = easeIn(Mth.m_14036_((time - X_CALIBUR_RAISE) / X_CALIBUR_SLAM, 0.0F, 1.0F));
                // Raise is already 1 when slam starts, so armX travels from -175 to -35 degrees.
                // Example: time 9.5 gives slam 0.5² = 0.25 and armX -140.
                float armX = Mth.m_14179_(slam, -175.0F * raise, -35.0F);
                float outward = Mth.m_14179_(slam, 12.0F * raise, 4.0F);
                // Both arms get the same pitch, while their roll is mirrored so they splay out
                // symmetrically.
                model.f_102811_.f_104203_ = armX * Mth.f_14135_;
                model.f_102812_.f_104203_ = armX * Mth.f_14135_;
                model.f_102811_.f_104205_ = outward * Mth.f_14135_;
                model.f_102812_.f_104205_ = -outward * Mth.f_14135_;
                model.f_102811_.f_104204_ = 0.0F;
                model.f_102812_.f_104204_ = 0.0F;
                // Body and head lean back slightly during the raise and pitch forward on the slam.
                // Crouch depth follows slam alone.
                model.f_102810_.f_104203_ = Mth.m_14179_(slam, -0.18F * raise, 0.45F);
                crouch(model, slam * 0.7F);
                model.f_102808_.f_104203_ = Mth.m_14179_(slam, -0.2F * raise, 0.25F);
            }
            case TOROBAI -> {
                // Low run with both arms spread wide to the sides.
                float in = easeOut(Mth.m_14036_(time / 5.0F, 0.0F, 1.0F));
                float gallop = Mth.m_14031_(time * 1.1F);
                model.f_102810_.f_104203_ = 0.5F * in;
                crouch(model, 0.5F * in);
                model.f_102811_.f_104203_ = -30.0F * in * Mth.f_14135_ + gallop * 0.12F;
                model.f_102812_.f_104203_ = -30.0F * in * Mth.f_14135_ - gallop * 0.12F;
                model.f_102811_.f_104205_ = 95.0F * in * Mth.f_14135_;
                model.f_102812_.f_104205_ = -95.0F * in * Mth.f_14135_;
                model.f_102811_.f_104204_ = -20.0F * in * Mth.f_14135_;
                model.f_102812_.f_104204_ = 20.0F * in * Mth.f_14135_;
                // The legs swing in opposite phase and fade in with in.
                model.f_102813_.f_104203_ = gallop * 0.9F * in;
                model.f_102814_.f_104203_ = -gallop * 0.9F * in;
                model.f_102808_.f_104203_ = -0.35F * in;
            }
            case FUTENRAKU_CHARGE -> {
                // Both arms raised overhead, trembling as the energy gathers.
                float in = easeOut(Mth.m_14036_(time / 6.0F, 0.0F, 1.0F));
                float tremble = Mth.m_14031_(time * 2.5F) * 0.03F * in;
                model.f_102811_.f_104203_ = -150.0F * in * Mth.f_14135_ + tremble;
                model.f_102812_.f_104203_ = -150.0F * in * Mth.f_14135_ - tremble;
                // Opposite roll and yaw on the two arms keep the guard mirrored.
                model.f_102811_.f_104205_ = -35.0F * in * Mth.f_14135_;
                model.f_102812_.f_104205_ = 35.0F * in * Mth.f_14135_;
                model.f_102811_.f_104204_ = -0.4F * in;
                model.f_102812_.f_104204_ = 0.4F * in;
                model.f_102810_.f_104203_ = -0.12F * in;
                crouch(model, 0.35F * in);
            }
            case FUTENRAKU_SLASH -> {
                // Release: the guard snaps into one huge horizontal slash.
                float coil = easeOut(Mth.m_14036_(time / 3.0F, 0.0F, 1.0F));
                float release = Mth.m_14036_((time - 5.0F) / 3.0F, 0.0F, 1.0F);
                // Nested lerps: coil first carries the arm from the charge guard (-150) to -85,
                // then release carries that to -40. Example: time 6.5 gives coil 1, release 0.5,
                // sweep -62.5 degrees. across goes from -0.4 to 1.25 and then to 0.6 the same way.
                float sweep = Mth.m_14179_(release, Mth.m_14179_(coil, -150.0F, -85.0F), -40.0F);
                float across = Mth.m_14179_(release, Mth.m_14179_(coil, -0.4F, 1.25F), 0.6F);
                model.f_102811_.f_104203_ = sweep * Mth.f_14135_;
                model.f_102812_.f_104203_ = sweep * Mth.f_14135_;
                model.f_102811_.f_104204_ = -across;
                model.f_102812_.f_104204_ = across;
                // Roll depends only on coil, so it has settled before the release begins.
                model.f_102811_.f_104205_ = Mth.m_14179_(coil, -35.0F, 10.0F) * Mth.f_14135_;
                model.f_102812_.f_104205_ = Mth.m_14179_(coil, 35.0F, -10.0F) * Mth.f_14135_;
                model.f_102810_.f_104203_ = Mth.m_14179_(release, 0.25F * coil, 0.1F);
                crouch(model, Mth.m_14179_(release, 0.5F * coil, 0.2F));
            }
            case YASOTAKERU -> {
                // The arms take turns striking, switching every cycle.
                float engage = easeOut(Mth.m_14036_(time / 3.0F, 0.0F, 1.0F));
                // cycles is the time into the current 6-tick cycle, and phase is that time as a
                // fraction. rightTurn flips every cycle. Example: time 8.7 gives cycles 2.7, phase
                // 0.45 and cycle index 1, so f_102812_ strikes.
                float cycles = time % YASOTAKERU_CYCLE;
                float phase = cycles / YASOTAKERU_CYCLE;
                boolean rightTurn = (int) (time / YASOTAKERU_CYCLE) % 2 == 0;
                // Fast strike, slower recoil within one cycle.
                float bite = phase < 0.45F
                        ? easeIn(phase / 0.45F)
                        : 1.0F - easeOut((phase - 0.45F) / 0.55F);
                // At bite 0 the striking arm is held high at -165 degrees, and at bite 1 it is
                // driven down to -35. The waiting arm holds a fixed -115 guard.
                float diveX = Mth.m_14179_(bite, -165.0F, -35.0F);
                float guardX = -115.0F;
                ModelPart striking = rightTurn ? model.f_102811_ : model.f_102812_;
                ModelPart waiting = rightTurn ? model.f_102812_ : model.f_102811_;
                // dirSide mirrors yaw, roll and body twist for whichever arm is striking.
                float dirSide = rightTurn ? 1.0F : -1.0F;
                striking.f_104203_ = diveX * engage * Mth.f_14135_;
                striking.f_104204_ = Mth.m_14179_(bite, 0.35F, -0.55F) * dirSide;
                striking.f_104205_ = Mth.m_14179_(bite, 0.35F, -0.2F) * dirSide;
                waiting.f_104203_ = guardX * engage * Mth.f_14135_;
                waiting.f_104204_ = -0.3F * dirSide;
                waiting.f_104205_ = -0.45F * dirSide;
                // The body twists with the strike.
                model.f_102810_.f_104204_ = Mth.m_14179_(bite, -0.25F, 0.3F) * dirSide * engage;
                model.f_102810_.f_104203_ = 0.12F * engage;
                // Move the shoulders around the body's turning axis.
                model.f_102811_.f_104202_ = Mth.m_14031_(model.f_102810_.f_104204_) * 5.0F;
                // The arm pivots sit on a circle of radius 5 around the body's yaw. Both x and z
                // are assigned, so they replace whatever value the part already held this
                // frame. At zero twist, x is -5 and 5 and z is 0.
                model.f_102811_.f_104200_ = -Mth.m_14089_(model.f_102810_.f_104204_) * 5.0F;
                model.f_102812_.f_104202_ = -Mth.m_14031_(model.f_102810_.f_104204_) * 5.0F;
                model.f_102812_.f_104200_ = Mth.m_14089_(model.f_102810_.f_104204_) * 5.0F;
                crouch(model, 0.3F * engage);
            }
            case AKA_ONI -> {
                // Crouch, arms flung wide with the axes, ready for the spin.
                float coil = easeOut(Mth.m_14036_(time / 4.0F, 0.0F, 1.0F));
                mainArm.f_104203_ = -90.0F * coil * Mth.f_14135_;
                mainArm.f_104204_ = 0.0F;
                mainArm.f_104205_ = 75.0F * coil * Mth.f_14135_ * side;
                offArm.f_104203_ = -20.0F * coil * Mth.f_14135_;
                offArm.f_104205_ = -25.0F * coil * Mth.f_14135_ * side;
                model.f_102810_.f_104203_ = 0.15F * coil;
                crouch(model, 0.45F * coil);
                // Opposite leg roll widens the stance.
                model.f_102813_.f_104205_ = 0.12F * coil;
                model.f_102814_.f_104205_ = -0.12F * coil;
            }
        }
    }

    private void postAngles(LivingEntity entity, HumanoidModel<LivingEntity> model, PoseStack poseStack,
                            MultiBufferSource buffer, int packedLight, float partialTicks, float limbSwing,
                            float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only Aka Oni rotates the pose stack; every other mode leaves it untouched.
        if (this.mode != Mode.AKA_ONI) {
            return;
        }
        // Uses partialTicks for the fractional tick, whereas angles uses the fraction of
        // ageInTicks.
        float time = this.getTime() + partialTicks;
        // The spin direction follows handedness, matching the mirrored arm pose from angles.
        float direction = entity.m_5737_() == HumanoidArm.LEFT ? -1.0F : 1.0F;
        // Applies the eased angle about Axis.f_252436_. After 40 ticks this is 720 degrees, two
        // full turns, which leaves the final orientation the same as the start.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(akaOniSpin(time) * direction));
    }

    private void heldItem(LivingEntity entity, ItemStack stack, ItemDisplayContext display,
                          HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light) {
        if (this.mode != Mode.TOROBAI) {
            return;
        }
        // Spin the held item around a point just above the hand.
        float degrees = this.getTime() % 20L * 54.0F;
        // Translating, rotating and translating back rotates about a pivot 0.15 above the current
        // origin. Reordering these three calls would move the pivot.
        poseStack.m_85837_(0.0D, 0.15D, 0.0D);
        // The right arm's item spins one way and the other arm's item the opposite way, so the two
        // mirror each other.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(arm == HumanoidArm.RIGHT ? degrees : -degrees));
        poseStack.m_85837_(0.0D, -0.15D, 0.0D);
    }

    /**
     * Sets absolute offsets proportional to amount rather than adding to them, so each call
     * overwrites these parts' y and the legs' z. Example: amount 0.5 lowers the body by 1.6 and
     * puts the arms at 3.6; amount 0 leaves the arms at 2.0. The legs are always held at y 12.2.
     */
    private static void crouch(HumanoidModel<LivingEntity> model, float amount) {
        model.f_102810_.f_104201_ = 3.2F * amount;
        model.f_102808_.f_104201_ = 4.2F * amount;
        model.f_102809_.f_104201_ = 4.2F * amount;
        model.f_102811_.f_104201_ = 2.0F + 3.2F * amount;
        model.f_102812_.f_104201_ = 2.0F + 3.2F * amount;
        model.f_102813_.f_104202_ = 4.0F * amount;
        model.f_102814_.f_104202_ = 4.0F * amount;
        model.f_102813_.f_104201_ = 12.2F;
        model.f_102814_.f_104201_ = 12.2F;
    }

    /**
     * Quadratic ease-out 1-(1-v)²: it starts fast and finishes slow, e.g. 0.5 gives 0.75. Callers
     * pass clamped values or fractions of a cycle.
     */
    private static float easeOut(float value) {
        return 1.0F - (1.0F - value) * (1.0F - value);
    }

    /**
     * Quadratic ease-in v²: it starts slow and finishes fast, e.g. 0.5 gives 0.25.
     */
    private static float easeIn(float value) {
        return value * value;
    }

    /**
     * One constant per factory. It drives the switch in angles and the early returns in postAngles
     * and heldItem.
     */
    private enum Mode {
        X_CALIBUR,
        TOROBAI,
        FUTENRAKU_CHARGE,
        FUTENRAKU_SLASH,
        YASOTAKERU,
        AKA_ONI
    }
}
