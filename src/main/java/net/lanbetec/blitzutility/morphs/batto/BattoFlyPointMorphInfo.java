/*
 * Defines a small morph whose values never depend on the entity passed in, so every entity in this
 * form gets the same numbers. Standing and crouching both use a 0.6 by 0.6 box. Each render passes
 * SCALE (0.5) to the pose stack on all three axes. Eye height, shadow size and camera zoom are
 * fixed constants, and mounting is refused.
 */
package net.lanbetec.blitzutility.morphs.batto;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.batto.BattoFlyPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class BattoFlyPointMorphInfo extends MorphInfo {

    public static final float SCALE = 0.5f;
    private static final EntityDimensions SIZE = EntityDimensions.m_20395_(0.6f, 0.6f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/batto_fly_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // Runs on every render with the same SCALE for x, y and z, so the model is shrunk evenly
        // to half size.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public Component getDisplayName() {
        return BattoFlyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // 0.3 is half of the 0.6 box height, so the eye sits at the middle of the box.
        return 0.3f;
    }

    @Override
    public float getShadowSize() {
        return 0.25f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 1;
    }

    @Override
    public boolean canMount() {
        return false;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // Only STANDING and CROUCHING are mapped, so other poses get no entry from this map.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, SIZE)
                .put(Pose.CROUCHING, SIZE)
                .build();
    }

}
