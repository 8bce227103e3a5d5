/*
 * Defines the Okuchi heavy point morph, a wolf-headed humanoid drawn 1.3 times larger than its
 * model. The box is 0.9 wide, 2.8 high standing and 2.5 crouching; eye height, shadow and camera
 * zoom are fixed.
 */
package net.lanbetec.blitzutility.morphs.inuokuchi;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiHeavyPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class OkuchiHeavyPointMorphInfo extends MorphInfo {

    /**
     * Affects drawing only; the collision box below is given in its own numbers and does not
     * follow this factor.
     */
    private static final float SCALE = 1.3f;
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(0.9f, 2.8f);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(0.9f, 2.5f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/okuchi_heavy_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        // Every wearer gets this one texture, whatever entity is passed.
        return TEXTURE;
    }

    /**
     * Client-only, since it works on the renderer's pose stack before the model is drawn.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // Enlarges the humanoid model evenly on all three axes.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public Component getDisplayName() {
        // Resolved through the ability at each call, so the name tracks the ability's localized
        // name.
        return OkuchiHeavyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // 2.5 is 0.3 below the 2.8 standing top and equal to the 2.5 crouching height, so when
        // crouched the eyes sit level with the top of the box.
        return 2.5f;
    }

    @Override
    public float getShadowSize() {
        // 0.8 stays a little under the 0.9 box width.
        return 0.8f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 4.0;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // Built fresh on each call, with entries only for standing and crouching; both share the
        // 0.9 width.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, CROUCHING_SIZE)
                .build();
    }

}
