/*
 * Defines a large partial morph for the vampire assault ability. On each render it clears a flag
 * on two humanoid parts, and on two more when the model is a PlayerModel. It then scales the pose
 * stack by the factor PartialMorphScale.perCall returns for the player, this morph and SCALE. The
 * box is 0.9 wide, 3.15 high standing and 2.8 crouching. Eye height, shadow and camera zoom are
 * fixed.
 */
package net.lanbetec.blitzutility.morphs.batto;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.battovampire.VampireAssaultPointAbility;
import net.lanbetec.blitzutility.morphs.PartialMorphScale;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class VampireAssaultPointMorphInfo extends MorphInfo {

    public static final float SCALE = 1.75f;
    /**
     * 3.15 equals 1.8 times SCALE (1.75). The 2.85 eye height sits 0.3 below this top.
     */
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(0.9f, 3.15f);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(0.9f, 2.8f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/vampire_assault_partial.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // If the model is not a HumanoidModel, the pattern match skips hiding the parts, but the
        // scaling below still runs.
        if (renderer.m_7200_() instanceof HumanoidModel<?> model) {
            model.f_102814_.f_104207_ = false;
            model.f_102813_.f_104207_ = false;
            // Only a PlayerModel has the f_103376_ and f_103377_ parts, so those two are cleared
            // only in that case.
            if (model instanceof PlayerModel<?> playerModel) {
                playerModel.f_103376_.f_104207_ = false;
                playerModel.f_103377_.f_104207_ = false;
            }
        }
        // SCALE is not applied directly: the final factor is whatever perCall returns for this
        // player and morph.
        float scale = PartialMorphScale.perCall(player, this, SCALE);
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public boolean isPartial() {
        return true;
    }

    @Override
    public Component getDisplayName() {
        return VampireAssaultPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        return 2.85f;
    }

    @Override
    public float getShadowSize() {
        return 0.6f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 3.5;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, CROUCHING_SIZE)
                .build();
    }

}
