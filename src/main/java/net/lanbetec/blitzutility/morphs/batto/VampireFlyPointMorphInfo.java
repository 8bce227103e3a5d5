/*
 * Defines the vampire fly morph. Standing and crouching share a fixed 0.6 by 0.6 box, and SCALE
 * shrinks the model to half size on every render. Eye height, shadow size and camera zoom are
 * constants, and mounting is always refused. No value reads the entity argument, so every entity
 * in this form behaves the same.
 */
package net.lanbetec.blitzutility.morphs.batto;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.battovampire.VampireFlyPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class VampireFlyPointMorphInfo extends MorphInfo {

    public static final float SCALE = 0.5f;
    private static final EntityDimensions SIZE = EntityDimensions.m_20395_(0.6f, 0.6f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/vampire_fly_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // SCALE is applied directly on all three axes, with no per-call factor as the vampire
        // assault morph uses. A factor of 0.5 halves each dimension of the drawn model.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public Component getDisplayName() {
        return VampireFlyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        return 0.3f;
    }

    @Override
    public float getShadowSize() {
        return 0.25f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        // The zoom stays at 1 for this small form, compared with 3.5 for the vampire assault
        // morph.
        return 1;
    }

    @Override
    public boolean canMount() {
        return false;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // Poses other than STANDING and CROUCHING are left out of the returned map.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, SIZE)
                .put(Pose.CROUCHING, SIZE)
                .build();
    }

}
