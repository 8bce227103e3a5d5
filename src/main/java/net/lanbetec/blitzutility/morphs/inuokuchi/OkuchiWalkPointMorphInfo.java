/*
 * Defines the Okuchi walk point morph, a great guardian wolf drawn at twice the size of its
 * model. It uses a 2.5 by 2.8 box for both standing and crouching, and mounting is refused;
 * others ride it through OkuchiRideableAbility.
 */
package net.lanbetec.blitzutility.morphs.inuokuchi;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiWalkPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class OkuchiWalkPointMorphInfo extends MorphInfo {

    private static final float SCALE = 2.0f;
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(2.5f, 2.8f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/okuchi_walk_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // Doubles the wolf model on all three axes; the 2.5 by 2.8 box that getSizes returns is sized
        // to match.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public Component getDisplayName() {
        return OkuchiWalkPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        return 2.4f;
    }

    @Override
    public float getShadowSize() {
        return 2.0f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 7.0;
    }

    @Override
    public boolean canMount() {
        return false;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, STANDING_SIZE)
                .build();
    }

}
