/*
 * Defines the Nue fly point morph, a four-legged nue drawn at twice the size of its model. It
 * uses a 2.4 by 3.0 box for both standing and crouching, and mounting is refused.
 */
package net.lanbetec.blitzutility.morphs.torinue;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.torinue.NueFlyPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class NueFlyPointMorphInfo extends MorphInfo {

    /**
     * One factor for all three axes, so the model keeps its proportions at twice its size.
     */
    private static final float SCALE = 2.0f;
    /**
     * 2.4 wide and 3.0 high, used for crouching too, so the box never shrinks when the player
     * crouches.
     */
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(2.4f, 3.0f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/nue_fly_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        // Same texture for every wearer; the argument is unused.
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // Doubles the nue model on all three axes.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public Component getDisplayName() {
        return NueFlyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // 2.6 is 0.4 below the 3.0 top in both poses, since crouching uses the same box.
        return 2.6f;
    }

    @Override
    public float getShadowSize() {
        return 1.6f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        // Client-only, so server code must not call it.
        return 8.0;
    }

    @Override
    public boolean canMount() {
        // Returning false refuses mounting while this morph is active.
        return false;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // Both poses map to the same instance, so crouching leaves the box unchanged; a new
        // immutable map is built on each call.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, STANDING_SIZE)
                .build();
    }

}
