package net.lanbetec.blitzutility.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * The Hasshoken moves. One class covers six variants that differ only in which
 * mode they play. The headstand, drill and cartwheel also turn the whole model
 * in {@link #postAngles}.
 */
public class HasshokenAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>>
{
    /** Length of the headbutt, in ticks. */
    public static final int HEADBUTT_TICKS = 14;
    /** Length of the kick, in ticks. */
    public static final int KICK_TICKS = 14;

    /** Which move this instance plays. */
    private final Mode mode;

    /**
     * Private so the mode comes only from the named factories. The mode never changes afterwards.
     */
    private HasshokenAnimation(AnimationId<HasshokenAnimation> id, Mode mode)
    {
        super(id);

        this.mode = mode;

        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                this.angles(entity, (HumanoidModel<LivingEntity>) model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));

        // The upside-down and spinning modes also turn the whole body.
        if (mode == Mode.HEADSTAND || mode == Mode.DRILL || mode == Mode.CARTWHEEL)
        {
            // Only these three modes register a post hook, so HEADBUTT, KICK and CROUCH never
            // reach postAngles.
            this.setAnimationPostAngles((entity, model, poseStack, buffer, packedLight, partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
                    this.postAngles(entity, (HumanoidModel<LivingEntity>) model, poseStack, buffer, packedLight, partialTicks, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
        }
    }

    public static HasshokenAnimation headbutt(AnimationId<HasshokenAnimation> id)
    {
        return new HasshokenAnimation(id, Mode.HEADBUTT);
    }

    public static HasshokenAnimation kick(AnimationId<HasshokenAnimation> id)
    {
        return new HasshokenAnimation(id, Mode.KICK);
    }

    public static HasshokenAnimation crouch(AnimationId<HasshokenAnimation> id)
    {
        return new HasshokenAnimation(id, Mode.CROUCH);
    }

    public static HasshokenAnimation headstand(AnimationId<HasshokenAnimation> id)
    {
        return new HasshokenAnimation(id, Mode.HEADSTAND);
    }

    public static HasshokenAnimation drill(AnimationId<HasshokenAnimation> id)
    {
        return new HasshokenAnimation(id, Mode.DRILL);
    }

    public static HasshokenAnimation cartwheel(AnimationId<HasshokenAnimation> id)
    {
        return new HasshokenAnimation(id, Mode.CARTWHEEL);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        float partialTicks = ageInTicks - Mth.m_14143_(ageInTicks);
        float time = this.getTime() + partialTicks;

        // The kicking and standing legs mirror with the entity's main arm.
        boolean lefty = entity.m_5737_() == HumanoidArm.LEFT;
        // kickLeg, other and sign are used only by KICK. The other modes pose both legs directly.
        ModelPart kickLeg = lefty ? model.f_102814_ : model.f_102813_;   // raised for the kick
        ModelPart other = lefty ? model.f_102813_ : model.f_102814_; // planted
        float sign = lefty ? -1f : 1f;   // mirror so the pose reads the same on either side

        switch (this.mode)
        {
            case HEADBUTT:
            {
                // Timeline over HEADBUTT_TICKS: load from 0 to 6 ticks, snap from 6 to 8, hold
                // until 10, recover from 10 to 14.
                float cock = easeOut(Mth.m_14036_(time / 6f, 0f, 1f));    // lean back to load the head
                float strike = easeIn(Mth.m_14036_((time - 6f) / 2f, 0f, 1f)); // snap forward at impact
                float recover = Mth.m_14036_((time - 10f) / 4f, 0f, 1f); // come back out

                // A back-lean to load the head, snapping hard forward over a deep bend.
                float lean = Mth.m_14179_(recover, Mth.m_14179_(strike, -0.3f * cock, 0.55f), 0f);
                // Before the snap the lean is -0.3 * cock, a back lean. After the snap it is 0.55,
                // and recover brings it back to 0.
                model.f_102810_.f_104203_ = lean;
                model.f_102808_.f_104203_ = Mth.m_14179_(recover, Mth.m_14179_(strike, -0.7f * cock, 0.6f), 0f);
                // f_102809_ copies the head pitch so the two stay aligned.
                model.f_102809_.f_104203_ = model.f_102808_.f_104203_;

                // Bending forward drops the head, torso and shoulders with it.
                float drop = Math.max(0f, lean) * 4f;
                // Math.max keeps a back lean from lifting anything; only a forward bend drops the
                // body. At lean 0.55, drop = 2.2, the torso moves 0.88 and the shoulders sit at 2
                // + 1.76.
                model.f_102808_.f_104201_ = drop;
                model.f_102809_.f_104201_ = drop;
                model.f_102810_.f_104201_ = drop * 0.4f;
                model.f_102811_.f_104201_ = 2f + drop * 0.8f;
                model.f_102812_.f_104201_ = 2f + drop * 0.8f;
                // Both arms pull back on the wind-up and throw forward with the snap,
                // then settle back in.
                model.f_102811_.f_104203_ = Mth.m_14179_(recover, Mth.m_14179_(strike, 0.6f * cock, -0.3f), 0f);
                // Both arms share one pitch, so they always move together.
                model.f_102812_.f_104203_ = model.f_102811_.f_104203_;
                // Elbows flared out until the recovery.
                model.f_102811_.f_104205_ = 0.25f * (1f - recover);
                // The roll is mirrored so both elbows flare outward, and it reaches 0 when recover
                // hits 1.
                model.f_102812_.f_104205_ = -0.25f * (1f - recover);
                // Shift the legs along with the drop.
                model.f_102813_.f_104202_ = drop * 0.6f;
                model.f_102814_.f_104202_ = drop * 0.6f;
                break;
            }
            case KICK:
            {
                // Chamber the leg, snap the kick out, then drift back to a clean stance.
                float cock = easeOut(Mth.m_14036_(time / 4f, 0f, 1f)); // chamber the kick
                float flick = easeIn(Mth.m_14036_((time - 4f) / 2f, 0f, 1f)); // snap the kick out
                // Timeline over KICK_TICKS: chamber from 0 to 4 ticks, snap from 4 to 6, hold
                // until 9, recover from 9 to 14.
                float recover = Mth.m_14036_((time - 9f) / 5f, 0f, 1f); // drift back down
                // Values in degrees: -95 when fully chambered, -160 at full snap.
                float kickSwing = Mth.m_14179_(flick, -95f * cock, -160f); // chamber, then snap
                kickLeg.f_104203_ = Mth.m_14179_(recover, kickSwing, 0f) * Mth.f_14076_;
                // sign mirrors the yaw and roll for a left-handed entity. Every term is scaled by
                // (1 - recover), so it is gone once recovered.
                kickLeg.f_104204_ = -0.25f * sign * (1f - recover);
                kickLeg.f_104205_ = 0.15f * sign * flick * (1f - recover); // slight edge into the snap
                other.f_104203_ = 0.15f * (1f - recover); // small bend in the planted leg, settling with the recovery
                model.f_102810_.f_104203_ = Mth.m_14179_(recover, -0.35f * flick, 0f); // lean back against the kick
                model.f_102810_.f_104204_ = -0.3f * sign * flick * (1f - recover); // twist the torso with the kick
                model.f_102811_.f_104205_ = (0.9f * flick + 0.2f * cock) * (1f - recover); // fling the arms out wide for balance
                // Mirrors the right arm so both fling outward.
                model.f_102812_.f_104205_ = -(0.9f * flick + 0.2f * cock) * (1f - recover);

                // Both arms reach slightly forward, settling back with the recovery.
                model.f_102811_.f_104203_ = -0.3f * (1f - recover);
                model.f_102812_.f_104203_ = -0.3f * (1f - recover);
                break;
            }
            case CROUCH:
            {
                // Crouch low with the arms forward, settling in over 8 ticks.
                float settle = easeOut(Mth.m_14036_(time / 8f, 0f, 1f));
                // A small tremble in the arms.
                float shake = Mth.m_14031_(time * 2.4f) * 0.03f * settle;

                // CROUCH has no end phase: after 8 ticks it holds the low pose, with only the
                // tremble still moving.
                model.f_102810_.f_104203_ = 0.6f * settle;   // torso leaned forward

                // Torso, head and arms sink together.
                model.f_102810_.f_104201_ = 3.2f * settle;
                model.f_102808_.f_104201_ = 4.2f * settle;
                model.f_102809_.f_104201_ = 4.2f * settle;
                // This adds to the incoming head pitch rather than replacing it, unlike the other
                // assignments here.
                model.f_102808_.f_104203_ += 0.2f * settle; // tip the head down a little more
                model.f_102811_.f_104201_ = 2f + 3.2f * settle;
                model.f_102812_.f_104201_ = 2f + 3.2f * settle;
                model.f_102811_.f_104203_ = -0.9f * settle + shake; // reach forward
                // The tremble has the opposite sign on each arm, so the arms shake against each
                // other. Its amplitude grows to 0.03 as settle reaches 1.
                model.f_102812_.f_104203_ = -0.9f * settle - shake;
                model.f_102811_.f_104205_ = 0.2f * settle;
                model.f_102812_.f_104205_ = -0.2f * settle;
                // Legs shift back and sit slightly lower.
                model.f_102813_.f_104202_ = 4f * settle;
                model.f_102814_.f_104202_ = 4f * settle;
                // The leg height is not scaled by settle, so it applies in full from the first
                // frame.
                model.f_102813_.f_104201_ = 12.2f;
                model.f_102814_.f_104201_ = 12.2f;
                break;
            }
            case HEADSTAND:
            {
                // Upside-down pose: arms 75 degrees out to the sides, legs 50 degrees apart.
                model.f_102808_.f_104203_ = 0f;
                // Pitches are zeroed so the flipped or spinning body carries no leftover swing.
                model.f_102809_.f_104203_ = 0f;
                model.f_102811_.f_104203_ = 0f;                   // no forward/back swing
                model.f_102811_.f_104205_ = 75f * Mth.f_14076_; // 75 degrees to the side
                model.f_102812_.f_104203_ = 0f;
                model.f_102812_.f_104205_ = -75f * Mth.f_14076_; // 75 degrees the other way
                model.f_102813_.f_104203_ = 0f;
                model.f_102813_.f_104205_ = 50f * Mth.f_14076_;
                model.f_102814_.f_104203_ = 0f;
                model.f_102814_.f_104205_ = -50f * Mth.f_14076_;
                break;
            }
            case DRILL:
            {
                model.f_102808_.f_104203_ = 0f;
                model.f_102809_.f_104203_ = 0f;
                model.f_102811_.f_104203_ = 180f * Mth.f_14076_;  // both arms straight up
                // This splay is a raw value, while the 180 pitch above goes through the degree
                // factor.
                model.f_102811_.f_104205_ = -0.15f;  // fanned slightly apart
                model.f_102812_.f_104203_ = 180f * Mth.f_14076_;
                model.f_102812_.f_104205_ = 0.15f;
                model.f_102813_.f_104203_ = 0f;                   // legs nearly together
                model.f_102813_.f_104205_ = 0.03f;
                model.f_102814_.f_104203_ = 0f;
                model.f_102814_.f_104205_ = -0.03f;
                break;
            }
            case CARTWHEEL:
            {
                model.f_102808_.f_104203_ = 0f;
                model.f_102809_.f_104203_ = 0f;
                // Limbs spread wide to the sides for the roll.
                model.f_102811_.f_104203_ = 0f;                   // no forward/back swing
                model.f_102811_.f_104205_ = 2.5f;
                model.f_102812_.f_104203_ = 0f;
                model.f_102812_.f_104205_ = -2.5f;
                model.f_102813_.f_104203_ = 0f;
                model.f_102813_.f_104205_ = 0.55f;
                model.f_102814_.f_104203_ = 0f;
                model.f_102814_.f_104205_ = -0.55f;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns the whole posed model: the headstand flips over about X (eased in) and
     * spins about Y, the drill is upside down and spins faster about Y, and the
     * cartwheel rolls about Z around a point raised above the feet.
     */
    private void postAngles(LivingEntity entity, HumanoidModel<LivingEntity> model, PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTicks, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        // This uses the partialTicks passed to the hook directly, while angles derives its
        // fraction from ageInTicks.
        float time = this.getTime() + partialTicks;

        switch (this.mode)
        {
            case HEADSTAND ->
            {
                // Flip over onto the head over 4 ticks, then spin.
                float flip = easeOut(Mth.m_14036_(time / 4f, 0f, 1f));
                // Order matters: lift, flip about X, lift again, then spin about Y in the flipped
                // frame. Both lifts scale with flip, so at flip 0 nothing moves. At 2 ticks, flip
                // = 0.75, which gives a 135-degree flip and a 0.45 first lift.
                poseStack.m_85837_(0, 0.6 * flip, 0);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(180f * flip));
                poseStack.m_85837_(0, 0.2 * flip, 0);
                // At 40 degrees per tick, one full turn takes 9 ticks.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 40f));
            }
            case DRILL ->
            {
                // Upside down from the start, spinning fast.
                poseStack.m_85837_(0, 0.6, 0);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(180f));
                poseStack.m_85837_(0, 0.2, 0);
                // At 55 degrees per tick, one full turn takes about 6.5 ticks.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 55f));
            }
            case CARTWHEEL ->
            {
                // Roll about the Z axis around a pivot 0.6 blocks up.
                poseStack.m_85837_(0, 0.6, 0);
                // At 36 degrees per tick, one full roll takes 10 ticks.
                poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 36f));
                // This undoes the lift, so the roll pivots 0.6 up while the model keeps its
                // original position.
                poseStack.m_85837_(0, -0.6, 0);
            }
            default -> {}
        }
    }

    private static float easeOut(float t)
    {
        return 1f - (1f - t) * (1f - t);
    }

    private static float easeIn(float t)
    {
        // Slow start, sharp finish: t = 0.5 gives 0.25.
        return t * t;
    }

    private enum Mode
    {
        HEADBUTT, KICK, CROUCH, HEADSTAND, DRILL, CARTWHEEL
    }
}
