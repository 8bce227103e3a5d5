/*
 * Poses a humanoid model for seven polearm moves, one per Mode value fixed at construction. Each
 * frame, angles builds eased 0..1 phase values from the current time and blends fixed degree
 * targets with them, while twist and crouch overwrite shared part offsets. heldItem then rotates
 * the main-hand item's PoseStack for some modes. The main and off parts, and the sign of
 * side-dependent angles, are swapped from m_5737_ so left- and right-handed entities mirror each
 * other.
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

public class BisentoAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    /**
     * Tick constants; MUSO_STRIKE and JIHIBIKI_STRIKE mark where each wind-up ends and the strike
     * begins, and BARRAGE_CYCLE is the length of one thrust.
     */
    public static final int KOIN_DASH_TICKS = 8;
    public static final int MUSO_TICKS = 12;
    public static final int MUSO_STRIKE = 6;
    public static final int JIHIBIKI_TICKS = 12;
    public static final int JIHIBIKI_STRIKE = 7;
    public static final int VAULT_TICKS = 14;
    public static final int BARRAGE_CYCLE = 2;

    /**
     * Selects the branch taken in both angles and heldItem.
     */
    private final Mode mode;

    private BisentoAnimation(AnimationId<BisentoAnimation> id, Mode mode) {
        super(id);
        this.mode = mode;
        this.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) -> {
            this.angles(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        });
        // The held-item callback is registered for every mode; modes without a case in heldItem
        // leave the stack untouched.
        this.setAnimationHeldItem(this::heldItem);
    }

    public static BisentoAnimation koinCharge(AnimationId<BisentoAnimation> id) {
        return new BisentoAnimation(id, Mode.KOIN_CHARGE);
    }

    public static BisentoAnimation koinDash(AnimationId<BisentoAnimation> id) {
        return new BisentoAnimation(id, Mode.KOIN_DASH);
    }

    public static BisentoAnimation muso(AnimationId<BisentoAnimation> id) {
        return new BisentoAnimation(id, Mode.MUSO);
    }

    public static BisentoAnimation jihibiki(AnimationId<BisentoAnimation> id) {
        return new BisentoAnimation(id, Mode.JIHIBIKI);
    }

    public static BisentoAnimation defense(AnimationId<BisentoAnimation> id) {
        return new BisentoAnimation(id, Mode.DEFENSE);
    }

    public static BisentoAnimation barrage(AnimationId<BisentoAnimation> id) {
        return new BisentoAnimation(id, Mode.BARRAGE);
    }

    public static BisentoAnimation vault(AnimationId<BisentoAnimation> id) {
        return new BisentoAnimation(id, Mode.VAULT);
    }

    /**
     * easeOut rises fast and flattens (0.5 gives 0.75) while easeIn starts slow (0.5 gives 0.25);
     * both map 0 to 0 and 1 to 1.
     */
    private static float easeOut(float t) {
        return 1.0F - (1.0F - t) * (1.0F - t);
    }

    private static float easeIn(float t) {
        return t * t;
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Tick count plus the part of ageInTicks beyond m_14143_, so phases can change between
        // ticks.
        float time = this.getTime() + (ageInTicks - Mth.m_14143_(ageInTicks));
        boolean left = entity.m_5737_() == HumanoidArm.LEFT;
        ModelPart main = left ? model.f_102812_ : model.f_102811_;
        ModelPart off = left ? model.f_102811_ : model.f_102812_;
        // Sign applied to the side-dependent angles so a left-handed pose mirrors the right-handed
        // one.
        float side = left ? -1.0F : 1.0F;

        switch (this.mode) {
            case KOIN_CHARGE -> {
                // wind reaches 1 at 4 ticks; at 2 ticks it is 0.75, giving a main pitch of -15
                // degrees and a f_102810_ yaw of 26.25 degrees times side.
                float wind = easeOut(Mth.m_14036_(time / 4.0F, 0.0F, 1.0F));
                // Blade driven back behind the shoulder, body coiled.
                main.f_104203_ = -20.0F * wind * 0.017453292F;
                main.f_104204_ = 40.0F * wind * 0.017453292F * side;
                main.f_104205_ = 70.0F * wind * 0.017453292F * side;
                off.f_104203_ = -35.0F * wind * 0.017453292F;
                off.f_104205_ = -20.0F * wind * 0.017453292F * side;
                model.f_102810_.f_104204_ = 35.0F * wind * 0.017453292F * side;
                // twist reads the yaw just written, so it must follow that assignment.
                twist(model, model.f_102810_.f_104204_);
                // Deep, loaded stance.
                crouch(model, 0.45F * wind);
                // Subtracts the f_102810_ yaw from whatever yaw f_102808_ already holds; crouch
                // touches no yaw, so running it first does not change this.
                model.f_102808_.f_104204_ -= model.f_102810_.f_104204_;
            }
            case KOIN_DASH -> {
                float lunge = easeOut(Mth.m_14036_(time / 2.0F, 0.0F, 1.0F));
                // lunge is full at 2 ticks and recover runs from 5 to 8 ticks, the value of
                // KOIN_DASH_TICKS; at 6.5 ticks reach is 1 × 0.5, so the main pitch is -45
                // degrees.
                float recover = Mth.m_14036_((time - 5.0F) / 3.0F, 0.0F, 1.0F);
                // Bisento leveled forward, body driven low over the lead leg.
                float reach = lunge * (1.0F - recover);
                main.f_104203_ = -90.0F * reach * 0.017453292F;
                main.f_104204_ = -10.0F * reach * 0.017453292F * side;
                main.f_104205_ = 0.0F;
                off.f_104203_ = -75.0F * reach * 0.017453292F;
                off.f_104204_ = 35.0F * reach * 0.017453292F * side;
                // This pitch and the two leg pitches below are raw radians, not degrees, and the
                // legs get opposite signs.
                model.f_102810_.f_104203_ = 0.35F * reach;
                model.f_102810_.f_104204_ = -15.0F * reach * 0.017453292F * side;
                twist(model, model.f_102810_.f_104204_);
                crouch(model, 0.55F * reach);
                model.f_102813_.f_104203_ = -0.55F * reach * side;
                model.f_102814_.f_104203_ = 0.55F * reach * side;
            }
            case MUSO -> {
                // wind fills over MUSO_STRIKE (6) ticks, sweep over ticks 6 to 9, and recover over
                // ticks 10 to 12, the value of MUSO_TICKS.
                float wind = easeOut(Mth.m_14036_(time / (float) MUSO_STRIKE, 0.0F, 1.0F));
                float sweep = easeOut(Mth.m_14036_((time - (float) MUSO_STRIKE) / 3.0F, 0.0F, 1.0F));
                float recover = Mth.m_14036_((time - (float) MUSO_STRIKE - 4.0F) / 2.0F, 0.0F, 1.0F);
                // Wide horizontal sweep through the strike.
                float yaw = Mth.m_14179_(sweep, 70.0F * wind, -85.0F) * (1.0F - recover);
                // wind - recover × wind equals wind × (1 - recover), so the raise falls back to 0
                // by 12 ticks.
                main.f_104203_ = -85.0F * (wind - recover * wind) * 0.017453292F;
                main.f_104204_ = yaw * 0.6F * 0.017453292F * side;
                main.f_104205_ = 0.0F;
                off.f_104203_ = -80.0F * (wind - recover * wind) * 0.017453292F;
                off.f_104204_ = (yaw * 0.6F + 30.0F) * 0.017453292F * side;
                model.f_102810_.f_104204_ = yaw * 0.55F * 0.017453292F * side;
                twist(model, model.f_102810_.f_104204_);
                crouch(model, 0.4F * wind * (1.0F - recover));
            }
            case JIHIBIKI -> {
                // raise fills over JIHIBIKI_STRIKE (7) ticks; slam is eased in over ticks 7 to 9,
                // so at 8 ticks it is only 0.25; recover runs from 10 to 12.
                float raise = easeOut(Mth.m_14036_(time / (float) JIHIBIKI_STRIKE, 0.0F, 1.0F));
                float slam = easeIn(Mth.m_14036_((time - (float) JIHIBIKI_STRIKE) / 2.0F, 0.0F, 1.0F));
                float recover = Mth.m_14036_((time - (float) JIHIBIKI_STRIKE - 3.0F) / 2.0F, 0.0F, 1.0F);
                // Bisento raised vertical behind the head, slammed straight down.
                float arm = Mth.m_14179_(slam, -165.0F * raise, -60.0F) * (1.0F - recover * 0.6F);
                main.f_104203_ = arm * 0.017453292F;
                off.f_104203_ = arm * 0.017453292F;
                main.f_104205_ = 8.0F * side * 0.017453292F;
                off.f_104205_ = -8.0F * side * 0.017453292F;
                main.f_104204_ = 0.0F;
                off.f_104204_ = 0.0F;
                // Deep stance behind, lunging forward into the impact.
                model.f_102810_.f_104203_ = Mth.m_14179_(slam, -0.15F * raise, 0.4F);
                model.f_102808_.f_104203_ = Mth.m_14179_(slam, -0.25F * raise, 0.3F);
                // Crouch heads toward 0.8 on impact and is halved once recover reaches 1.
                crouch(model, Mth.m_14179_(slam, 0.1F * raise, 0.8F) * (1.0F - recover * 0.5F));
            }
            case DEFENSE -> {
                float guard = easeOut(Mth.m_14036_(time / 3.0F, 0.0F, 1.0F));
                // bob moves the main and off parts in opposite directions by up to 0.05 radians,
                // scaled by guard so it is 0 at the start.
                float bob = Mth.m_14031_(time * 1.6F) * 0.05F * guard;
                // Vertical guard: blade up before the body, high stance.
                main.f_104203_ = -80.0F * guard * 0.017453292F + bob;
                main.f_104204_ = -25.0F * guard * 0.017453292F * side;
                main.f_104205_ = 0.0F;
                off.f_104203_ = -70.0F * guard * 0.017453292F - bob;
                off.f_104204_ = 45.0F * guard * 0.017453292F * side;
                model.f_102810_.f_104203_ = 0.1F * guard;
                crouch(model, 0.5F * guard);
                // Wide two-handed stance keeps the blade centered.
                model.f_102813_.f_104205_ = 0.1F * guard;
                model.f_102814_.f_104205_ = -0.1F * guard;
            }
            case BARRAGE -> {
                float raise = easeOut(Mth.m_14036_(time / 3.0F, 0.0F, 1.0F));
                // cycle is the position within each 2-tick thrust, from 0 up to below 1 for
                // non-negative time; 0.5 ticks in gives 0.25.
                float cycle = (time % (float) BARRAGE_CYCLE) / (float) BARRAGE_CYCLE;
                // Each cycle: quick forward push, snap back to ready.
                float thrust = cycle < 0.5F ? easeOut(cycle * 2.0F) : 1.0F - easeIn((cycle - 0.5F) * 2.0F);
                float jitter = Mth.m_14031_(time * 3.7F) * 8.0F;
                main.f_104203_ = (Mth.m_14179_(thrust, -70.0F, -95.0F) + jitter * 0.5F) * raise * 0.017453292F;
                main.f_104204_ = jitter * 0.6F * 0.017453292F * side;
                off.f_104203_ = -60.0F * raise * 0.017453292F;
                off.f_104204_ = 40.0F * raise * 0.017453292F * side;
                model.f_102810_.f_104204_ = (-12.0F * raise + jitter * 0.4F) * 0.017453292F * side;
                twist(model, model.f_102810_.f_104204_);
                // Adds to the offset twist just set on this part, so twist must run first; since
                // twist overwrites it each frame, the offset is rebuilt rather than piling up.
                main.f_104202_ += -3.0F * thrust * raise;
                model.f_102810_.f_104203_ = 0.15F * raise;
                crouch(model, 0.35F * raise);
            }
            case VAULT -> {
                float plant = easeOut(Mth.m_14036_(time / 4.0F, 0.0F, 1.0F));
                // plant fills over 4 ticks, then lift over ticks 4 to 10; the crouch below fades
                // to 0 as lift reaches 1.
                float lift = easeOut(Mth.m_14036_((time - 4.0F) / 6.0F, 0.0F, 1.0F));
                // Plant the blade, pivot up and over it.
                float arm = Mth.m_14179_(lift, -20.0F * plant, -175.0F);
                main.f_104203_ = arm * 0.017453292F;
                off.f_104203_ = arm * 0.017453292F;
                main.f_104205_ = Mth.m_14179_(lift, 15.0F, 5.0F) * side * 0.017453292F;
                off.f_104205_ = Mth.m_14179_(lift, -15.0F, -5.0F) * side * 0.017453292F;
                model.f_102810_.f_104203_ = Mth.m_14179_(lift, 0.35F * plant, -0.2F);
                crouch(model, 0.6F * plant * (1.0F - lift));
                model.f_102813_.f_104203_ = Mth.m_14179_(lift, 0.0F, -0.6F);
                model.f_102814_.f_104203_ = Mth.m_14179_(lift, 0.0F, -0.3F);
            }
        }
    }

    /**
     * Only the main-hand item is posed, found by comparing arm with m_5737_; dir reverses the spin
     * modes for the left arm.
     */
    private void heldItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light) {
        boolean mainArm = arm == entity.m_5737_();
        if (!mainArm) {
            return; // only the main hand's item is posed
        }
        float time = this.getTime();
        float dir = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;

        switch (this.mode) {
            case KOIN_CHARGE -> {
                // Wind-up spin around the shaft.
                poseStack.m_85837_(0.0D, 0.25D, 0.0D);
                poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 72.0F * dir));
                poseStack.m_85837_(0.0D, -0.25D, 0.0D);
            }
            case JIHIBIKI, VAULT -> {
                // Blade flipped end over end.
                poseStack.m_85837_(0.0D, 0.2D, 0.0D);
                // A fixed half turn about a pivot 0.2 up, the same for both modes.
                poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
                poseStack.m_85837_(0.0D, -0.2D, 0.0D);
            }
            case DEFENSE -> {
                // Guard rotation in front.
                poseStack.m_85837_(0.0D, 0.25D, 0.0D);
                // 95 degrees per tick, faster than the charge spin.
                poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 95.0F * dir));
                poseStack.m_85837_(0.0D, -0.25D, 0.0D);
            }
            // KOIN_DASH, MUSO and BARRAGE leave the item pose unchanged.
            default -> {}
        }
    }

    /**
     * Overwrites f_104202_ and f_104200_ of both f_102811_ and f_102812_ with 5 times m_14031_ and
     * m_14089_ of yaw, using opposite signs on each side so the pair stays symmetric about the
     * origin.
     */
    private static void twist(HumanoidModel<LivingEntity> model, float yaw) {
        model.f_102811_.f_104202_ = Mth.m_14031_(yaw) * 5.0F;
        model.f_102811_.f_104200_ = -Mth.m_14089_(yaw) * 5.0F;
        model.f_102812_.f_104202_ = -Mth.m_14031_(yaw) * 5.0F;
        model.f_102812_.f_104200_ = Mth.m_14089_(yaw) * 5.0F;
    }

    /**
     * Every offset scales with amount except the f_102813_ and f_102814_ f_104201_ values, fixed
     * at 12.2; at amount 0.5, f_102810_ gets 1.6, f_102808_ and f_102809_ get 2.1, and the arm
     * offsets 2.0 + 1.6 = 3.6.
     */
    private static void crouch(HumanoidModel<LivingEntity> model, float amount) {
        model.f_102810_.f_104201_ = 3.2F * amount;
        model.f_102808_.f_104201_ = 4.2F * amount;
        model.f_102809_.f_104201_ = 4.2F * amount;
        model.f_102811_.f_104201_ = 2.0F + 3.2F * amount;
        model.f_102812_.f_104201_ = 2.0F + 3.2F * amount;
        model.f_102813_.f_104202_ = 4.0F * amount;
        model.f_102814_.f_104202_ = 4.0F * amount;
        model.f_102813_.f_104201_ = 12.0F + 0.2F;
        model.f_102814_.f_104201_ = 12.0F + 0.2F;
    }

    /**
     * One value per factory method, fixed for the life of the instance.
     */
    private enum Mode {
        KOIN_CHARGE, KOIN_DASH, MUSO, JIHIBIKI, DEFENSE, BARRAGE, VAULT
    }
}
