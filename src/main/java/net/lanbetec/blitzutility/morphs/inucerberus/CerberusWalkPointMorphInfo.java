/*
 * Defines the large cerberus walking morph. It uses a 3.5 by 4.5 box for both standing and
 * crouching, so crouching never shrinks the hitbox. Rendering pushes a factor of 1.0 on all three
 * axes. Eye height is 3.6, shadow 2.5 and camera zoom 8.0, all fixed, and mounting is refused.
 */
package net.lanbetec.blitzutility.morphs.inucerberus;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.inucerberus.CerberusWalkPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class CerberusWalkPointMorphInfo extends MorphInfo {

    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(3.5f, 4.5f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/cerberus_walk_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // A factor of 1.0 leaves the drawn size unchanged. Changing it resizes only the rendered
        // model, not the 3.5 by 4.5 box that getSizes returns.
        float scale = 1.0f;
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public Component getDisplayName() {
        return CerberusWalkPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // 3.6 puts the eye 0.9 below the 4.5 top of the box.
        return 3.6f;
    }

    @Override
    public float getShadowSize() {
        return 2.5f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 8.0;
    }

    @Override
    public boolean canMount() {
        return false;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // CROUCHING also maps to STANDING_SIZE, so crouching keeps the full 4.5 height.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, STANDING_SIZE)
                .build();
    }

}
