/*
 * Poses a humanoid model for a set of sword moves, one instance per move. A static factory picks a
 * Mode, and the constructor registers angles as the animation's angle callback. Each frame, angles
 * derives a smoothed time and writes the limb rotations for its mode into the model. It then turns
 * the torso with the arms and mirrors the yaw and roll when the entity's main arm is the left one.
 * Most poses ramp in through easeOut or easeIn on a clamped 0..1 progress, so each ramp holds at
 * its end value once its phase is over.
 */
package net.lanbetec.blitzutility.animations;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Sword poses for the humming sword moves; each factory selects one mode.
 * Poses are built for the right hand and mirrored for left-handed entities.
 */
public class HummingSwordAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    /** Length of one thrust in ticks. */
    public static final int THRUST_TICKS = 10;
    /** Length of one slash in ticks. */
    public static final int SLASH_TICKS = 12;

    /**
     * Each constant is reached through exactly one factory and selects one branch of the switch in
     * angles.
     */
    private enum Mode {
        DRAW,
        SHEATH,
        THRUST,
        RAPID,
        LUNGE,
        LEAP,
        DIVE,
        POISE,
        CLEF
    }

    private final Mode mode;

    /**
     * Private, so instances come only from the factories, and the mode stays fixed for the life of
     * the instance.
     */
    private HummingSwordAnimation(AnimationId<HummingSwordAnimation> id, Mode mode) {
        super(id);
        this.mode = mode;
        // The callback's model is cast to HumanoidModel to match the class's type parameter before
        // angles writes to its parts.
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
    }

    public static HummingSwordAnimation draw(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.DRAW);
    }

    public static HummingSwordAnimation sheath(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.SHEATH);
    }

    public static HummingSwordAnimation thrust(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.THRUST);
    }

    public static HummingSwordAnimation rapid(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.RAPID);
    }

    public static HummingSwordAnimation lunge(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.LUNGE);
    }

    public static HummingSwordAnimation leap(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.LEAP);
    }

    public static HummingSwordAnimation dive(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.DIVE);
    }

    public static HummingSwordAnimation poise(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.POISE);
    }

    public static HummingSwordAnimation clef(AnimationId<HummingSwordAnimation> id) {
        return new HummingSwordAnimation(id, Mode.CLEF);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing,
                        float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Adds the fractional part of ageInTicks to the whole-tick animation time so motion stays
        // smooth between ticks; time 4 with ageInTicks 123.25 gives t = 4.25.
        float t = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
        // Head pitch turned from degrees to radians so the thrust, rapid and lunge poses can aim
        // the blade arm along the look direction.
        float headRad = headPitch * 0.017453292f;
        // "main" is the blade arm, "off" the other arm, and "side" flips the
        // body yaw so a left hand gets the pose mirrored.
        boolean leftHanded = entity.m_5737_() == HumanoidArm.LEFT;
        float side = leftHanded ? -1.0f : 1.0f;
        // Every pose below writes only through main and off, so one set of numbers serves both
        // hands.
        ModelPart main = leftHanded ? model.f_102812_ : model.f_102811_;
        ModelPart off = leftHanded ? model.f_102811_ : model.f_102812_;

        // Body yaw toward the blade arm; applied after the pose below.
        float bodyYaw = 0.0f;

        switch (this.mode) {
            case DRAW -> {
                // The draw ramps over 6 ticks; with easeOut, halfway at t = 3 already gives 0.75
                // of the pose.
                float draw = easeOut(Mth.m_14036_(t / 6.0f, 0.0f, 1.0f));
                // Scaled by draw, so the breathing sway fades in with the pose and is zero at t =
                // 0.
                float breath = Mth.m_14031_(t * 0.3f) * 0.02f * draw;

                bodyYaw = 0.45f * draw;
                model.f_102810_.f_104203_ = 0.25f * draw;
                main.f_104203_ = 25.0f * draw * 0.017453292f + breath;
                main.f_104204_ = 0.6f * draw;
                main.f_104205_ = 0.25f * draw;
                off.f_104203_ = -35.0f * draw * 0.017453292f;
                off.f_104204_ = 0.7f * draw;
                off.f_104205_ = -0.1f * draw;
                // Crouch depth tops out at 0.6 of crouch's full amount.
                crouch(model, draw * 0.6f);
            }

            case SHEATH -> {
                // The sheath ramps over 5 ticks, with its sway faded in the same way as the draw's
                // breath.
                float sheath = easeOut(Mth.m_14036_(t / 5.0f, 0.0f, 1.0f));
                float sway = Mth.m_14031_(t * 0.25f) * 0.03f * sheath;

                bodyYaw = -0.25f * sheath;
                main.f_104203_ = -88.0f * sheath * 0.017453292f + sway;
                main.f_104204_ = -0.35f * sheath;
                main.f_104205_ = 0.0f;
                off.f_104203_ = -20.0f * sheath * 0.017453292f;
                off.f_104205_ = -0.15f * sheath;
            }

            case THRUST -> {
                // The phases are windup over ticks 0 to 3, drive over 3 to 5, hold over 5 to 7,
                // and settle over 7 to 10, which adds up to THRUST_TICKS. At t = 4, drive is
                // easeIn(0.5) = 0.25, so the arm is a quarter of the way from the windup pose to
                // the thrust.
                float windup = easeOut(Mth.m_14036_(t / 3.0f, 0.0f, 1.0f));
                float drive = easeIn(Mth.m_14036_((t - 3.0f) / 2.0f, 0.0f, 1.0f));
                float settle = Mth.m_14036_((t - 7.0f) / 3.0f, 0.0f, 1.0f);

                float pBodyYaw = Mth.m_14179_(settle, Mth.m_14179_(drive, 0.4f * windup, -0.3f), 0.0f);
                // headRad is turned back to degrees so the drive target is -90 degrees plus head
                // pitch; the blended result is then converted to radians.
                float pMainPitch = Mth.m_14179_(settle, Mth.m_14179_(drive, -40.0f * windup, -90.0f + headRad * 57.295776f), 0.0f) * 0.017453292f;
                float pMainR = Mth.m_14179_(settle, Mth.m_14179_(drive, 3.0f * windup, -3.0f), 0.0f);
                // The off arm only moves during drive and settle, and it returns to 0 as settle
                // reaches 1.
                float pOffPitch = Mth.m_14179_(settle, 0.5f * drive, 0.0f);

                float pBodyX = Mth.m_14179_(settle, 0.2f * drive, 0.0f);

                bodyYaw = pBodyYaw;
                main.f_104203_ = pMainPitch;
                main.f_104204_ = 0.0f;
                main.f_104202_ = pMainR;
                off.f_104203_ = pOffPitch;
                model.f_102810_.f_104203_ = pBodyX;
            }

            case RAPID -> {
                float enter = easeOut(Mth.m_14036_(t / 3.0f, 0.0f, 1.0f));

                // This sine has a period of about 1.96 ticks (2π / 3.2), so it cycles about five
                // times per 10 ticks. It is not scaled by enter, so the flutter runs from the
                // first frame.
                float beat = Mth.m_14031_(t * 3.2f);

                float pMainPitch = Mth.m_14179_(enter, 0.0f, -1.5707964f + headRad) + beat * 0.12f;
                float pMainR = beat * 0.18f;
                // As beat runs from -1 to 1, this offset swings from -4 to 1.
                float pMainZ = -1.5f + beat * 2.5f;
                float pBodyYaw = -0.2f * enter + beat * 0.06f;
                float pBodyX = 0.12f * enter;
                float pOffPitch = 0.4f * enter;
                float pOffRoll = -0.2f * enter;

                bodyYaw = pBodyYaw;
                main.f_104203_ = pMainPitch;
                main.f_104204_ = pMainR;
                main.f_104202_ = pMainZ;
                off.f_104203_ = pOffPitch;
                off.f_104205_ = pOffRoll;
                model.f_102810_.f_104203_ = pBodyX;
            }

            case LUNGE -> {
                float push = easeOut(Mth.m_14036_(t / 3.0f, 0.0f, 1.0f));

                float pBodyX = 0.35f * push;
                float pMainPitch = Mth.m_14179_(push, 0.0f, -1.5707964f + headRad);
                float pMainZ = -2.0f * push;
                float pOffPitch = 0.7f * push;
                float pOffRoll = -0.3f * push;
                // The leg signs flip with handedness. A right-handed entity at full push gets -0.6
                // and 0.6, and a left-handed one gets the reverse.
                float pLegL = 0.6f * push * (leftHanded ? 1.0f : -1.0f);
                float pLegR = -0.6f * push * (leftHanded ? 1.0f : -1.0f);
                float pBodyYaw = -0.15f * push;

                bodyYaw = pBodyYaw;
                main.f_104203_ = pMainPitch;
                main.f_104202_ = pMainZ;
                off.f_104203_ = pOffPitch;
                off.f_104205_ = pOffRoll;
                model.f_102813_.f_104203_ = pLegL;
                model.f_102814_.f_104203_ = pLegR;
                model.f_102810_.f_104203_ = pBodyX;
            }

            case LEAP -> {
                // Blade arm raised overhead, legs split for the jump.
                float rise = easeOut(Mth.m_14036_(t / 4.0f, 0.0f, 1.0f));
                // LEAP and DIVE leave bodyYaw at zero, so the torso turn after the switch is
                // skipped for them.
                float pMainPitch = -170.0f * rise * 0.017453292f;
                float pMainRoll = 0.15f * rise;
                float pLegL = -0.5f * rise;
                float pLegR = 0.3f * rise;
                float pOffPitch = -40.0f * rise * 0.017453292f;
                float pOffRoll = -0.5f * rise;
                main.f_104203_ = pMainPitch;
                main.f_104205_ = pMainRoll;
                model.f_102813_.f_104203_ = pLegL;
                model.f_102814_.f_104203_ = pLegR;
                off.f_104203_ = pOffPitch;
                off.f_104205_ = pOffRoll;
            }

            case DIVE -> {
                // Lean forward with the blade pointed ahead and down.
                float point = easeOut(Mth.m_14036_(t / 2.0f, 0.0f, 1.0f));
                // The dive reaches full pose in 2 ticks, the shortest ramp of all the modes.
                float pBodyX = 0.5f * point;
                float pMainPitch = -35.0f * point * 0.017453292f;
                float pMainZ = -2.0f * point;
                float pOffPitch = 0.9f * point;
                float pLegL = 0.4f * point;
                float pLegR = 0.4f * point;
                model.f_102810_.f_104203_ = pBodyX;
                main.f_104203_ = pMainPitch;
                main.f_104202_ = pMainZ;
                off.f_104203_ = pOffPitch;
                model.f_102813_.f_104203_ = pLegL;
                model.f_102814_.f_104203_ = pLegR;
            }

            case POISE -> {
                // Blade raised high and held, with a slight hum.
                float hold = easeOut(Mth.m_14036_(t / 5.0f, 0.0f, 1.0f));

                float pBodyYaw = 0.20f * hold;
                // The hum is scaled by hold, so the wobble grows in with the raised blade.
                float hum = Mth.m_14031_(t * 0.4f) * 0.04f * hold;
                float pMainPitch = -115.0f * hold * 0.017453292f + hum;
                float pMainYaw = -0.45f * hold;
                float pMainRoll = 0.20f * hold;
                float pOffPitch = -30.0f * hold * 0.017453292f;

                main.f_104203_ = pMainPitch;
                main.f_104204_ = pMainYaw;
                main.f_104205_ = pMainRoll;
                bodyYaw = pBodyYaw;
                off.f_104203_ = pOffPitch;
            }

            case CLEF -> {
                // One and a half loops of the blade over twelve ticks.
                float progress = Mth.m_14036_(t / 12.0f, 0.0f, 1.0f);
                // loop reaches 3π at t = 12, which is one and a half turns. The roll uses loop *
                // 0.5 and so cycles at half that rate, while the body pitch grows from 0.1 to 0.2
                // over the same span.
                float loop = progress * 6.2831855f * 1.5f;

                main.f_104203_ = (-100.0f + 55.0f * Mth.m_14031_(loop)) * 0.017453292f;
                main.f_104204_ = 0.6f * Mth.m_14089_(loop);
                main.f_104205_ = 0.2f * Mth.m_14031_(loop * 0.5f);
                bodyYaw = 0.35f * Mth.m_14089_(loop);
                model.f_102810_.f_104203_ = 0.1f + 0.1f * progress;
            }
        }

        // Turn the torso and carry the shoulders and arms around with it.
        if (bodyYaw != 0.0f) {
            // side flips the turn for a left main arm. The shoulder offsets of 5 units follow a
            // circle, so at yaw 0 the arms sit at -5 and 5 sideways with no depth offset. Depth
            // offsets are added to what the pose wrote, but sideways offsets overwrite it.
            model.f_102810_.f_104204_ = bodyYaw * side;
            model.f_102811_.f_104202_ += Mth.m_14031_(model.f_102810_.f_104204_) * 5.0f;
            model.f_102811_.f_104200_ = -Mth.m_14089_(model.f_102810_.f_104204_) * 5.0f;
            model.f_102812_.f_104202_ += -Mth.m_14031_(model.f_102810_.f_104204_) * 5.0f;
            model.f_102812_.f_104200_ = Mth.m_14089_(model.f_102810_.f_104204_) * 5.0f;
            // Both arms add the body yaw, so each pose's arm yaw stays relative to the turned
            // torso.
            model.f_102811_.f_104204_ += model.f_102810_.f_104204_;
            model.f_102812_.f_104204_ += model.f_102810_.f_104204_;
        }

        // Mirror yaw and roll for a left-handed pose, keeping the body's turn.
        if (leftHanded) {
            // Mirroring keeps the body's turn. With pose yaw a and body yaw b, the arm held a + b
            // and now holds b - a.
            main.f_104204_ = -main.f_104204_ + model.f_102810_.f_104204_ * 2;
            main.f_104205_ = -main.f_104205_;
            off.f_104204_ = -off.f_104204_ + model.f_102810_.f_104204_ * 2;
            off.f_104205_ = -off.f_104205_;
        }
    }

    /** Lowers the upper body and moves the legs back by the given amount. */
    private static void crouch(HumanoidModel<LivingEntity> model, float amount) {
        // Every offset scales with amount; at the draw's 0.6 that gives body 1.92, head and the
        // next part 2.52, arms 3.92 and legs 2.4 back. Leg height is set to 12.2 whatever the
        // amount.
        model.f_102810_.f_104201_ = 3.2f * amount;
        model.f_102808_.f_104201_ = 4.2f * amount;
        model.f_102809_.f_104201_ = 4.2f * amount;
        model.f_102811_.f_104201_ = 2.0f + 3.2f * amount;
        model.f_102812_.f_104201_ = 2.0f + 3.2f * amount;
        model.f_102813_.f_104202_ = 4.0f * amount;
        model.f_102814_.f_104202_ = 4.0f * amount;
        model.f_102813_.f_104201_ = 12.2f;
        model.f_102814_.f_104201_ = 12.2f;
    }

    private static float easeOut(float v) {
        // This curve starts fast and finishes slowly: 0.5 maps to 0.75, while 0 and 1 map to
        // themselves.
        return 1.0f - (1.0f - v) * (1.0f - v);
    }

    private static float easeIn(float v) {
        // This curve starts slowly: 0.5 maps to 0.25. The thrust's drive phase is its only user.
        return v * v;
    }
}
