/*
 * Defines the Anti-Admiral Suit morph, a towering war machine drawn 1.5 times larger than its
 * model. The box is 1.4 wide, 3.9 high standing and 3.6 crouching, and the suit cannot mount
 * anything.
 */
package net.lanbetec.blitzutility.morphs.kagero;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.kagero.AntiAdmiralSuitAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class AntiAdmiralSuitMorphInfo extends MorphInfo {

    /**
     * Drawing only; the box below is set in its own numbers and does not follow this factor.
     */
    private static final float SCALE = 1.5f;
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(1.4f, 3.9f);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(1.4f, 3.6f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/anti_admiral_suit.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        // Every wearer gets this one texture, whatever entity is passed.
        return TEXTURE;
    }

    /**
     * Client-only because it changes the renderer's pose stack before the model is drawn.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // The suit towers over its wearer, so the model is drawn half again as large.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public Component getDisplayName() {
        // Looked up through the ability at each call, so the name follows the ability's localized
        // name.
        return AntiAdmiralSuitAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // 3.5 is 0.4 below the 3.9 standing top and is returned in every pose, so when crouched it
        // sits only 0.1 below the 3.6 top.
        return 3.5f;
    }

    @Override
    public float getShadowSize() {
        // 1.2 is a little under the 1.4 box width.
        return 1.2f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 6.0;
    }

    @Override
    public boolean canMount() {
        // A fixed answer, given without regard to who wears the suit.
        return false;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // Built anew on each call, with entries only for standing and crouching.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, CROUCHING_SIZE)
                .build();
    }

}
