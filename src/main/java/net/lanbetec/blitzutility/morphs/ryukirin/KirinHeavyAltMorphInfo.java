/*
 * Defines a partial kirin morph that hides the lower body and shifts the drawn model. In
 * preRenderCallback it returns at once unless the renderer's model is a HumanoidModel. Otherwise
 * it clears the flag on two parts (and on the two pant layers for a PlayerModel), then translates
 * the pose stack by an amount built from an interpolated yaw. armorVisibilityCallback clears the
 * same two parts on armor models. The box is 1.4 wide, 2.6 standing and 2.4 crouching.
 */
package net.lanbetec.blitzutility.morphs.ryukirin;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.ryukirin.KirinHeavyPointAbility;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class KirinHeavyAltMorphInfo extends MorphInfo {

    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(1.4f, 2.6f);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(1.4f, 2.4f);

    /**
     * LIFT evaluates to 0.5625. preRenderCallback halves it into a step of 0.28125.
     */
    public static final float LIFT = 1.5f * 0.375f;

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/kirin_heavy_point_alt.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // Returning early also skips the translation below, so a non-humanoid model is neither
        // trimmed nor shifted.
        if (!(renderer.m_7200_() instanceof HumanoidModel<?> model)) {
            return;
        }

        model.f_102814_.f_104207_ = false; // Left Leg
        model.f_102813_.f_104207_ = false; // Right Leg
        if (model instanceof PlayerModel<?> playerModel) {
            playerModel.f_103376_.f_104207_ = false; // Left Pants
            playerModel.f_103377_.f_104207_ = false; // Right Pants
        }

        // 0.017453292 is π/180, so the blended angle is turned from degrees into radians before
        // the two trig calls below.
        float yaw = Mth.m_14189_(partialRenderTick, player.f_20884_, player.f_20883_) * 0.017453292f;

        float step = 0.5f * LIFT;
        // The vertical offset is always step (0.28125). The horizontal pair is step times the two
        // trig values of yaw, so its length stays 0.28125 at any angle.
        poseStack.m_252880_(-Mth.m_14031_(yaw) * step, step, Mth.m_14089_(yaw) * step);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void armorVisibilityCallback(LivingEntity player, Model model, EquipmentSlot slot) {
        if (model instanceof HumanoidModel<?> armorModel) {
            armorModel.f_102814_.f_104207_ = false; // LEFT LEG
            armorModel.f_102813_.f_104207_ = false; // RIGHT LEG
        }
    }

    @Override
    public boolean isPartial() {
        return true;
    }

    @Override
    public Component getDisplayName() {
        return KirinHeavyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        return 2.2f;
    }

    @Override
    public float getShadowSize() {
        return 1.0f;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, CROUCHING_SIZE)
                .build();
    }

}
