/*
 * Defines the Ratatoskr brain point morph, a giant squirrel drawn at twice the size of its model.
 * The box is 1.6 wide, 3.2 high standing and 2.9 crouching, and mounting is refused.
 */
package net.lanbetec.blitzutility.morphs.risuratatoskr;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrBrainPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class RatatoskrBrainPointMorphInfo extends MorphInfo {

    /**
     * Drawing only; the 1.6 by 3.2 box below is set on its own and does not follow this factor.
     */
    private static final float SCALE = 2.0f;
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(1.6f, 3.2f);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(1.6f, 2.9f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/ratatoskr_brain_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        // Every wearer gets this one texture, whatever entity is passed.
        return TEXTURE;
    }

    /**
     * Client-only, as it scales the renderer's pose stack before the model is drawn.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity player, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialRenderTick) {
        // Doubles the model on all three axes, making the squirrel giant.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public Component getDisplayName() {
        // Found through the ability on each call, so the name follows the ability's localized
        // name.
        return RatatoskrBrainPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // 2.9 is 0.3 below the 3.2 standing top and equals the 2.9 crouching height, so a crouched
        // player's eyes sit level with the top of the box.
        return 2.9f;
    }

    @Override
    public float getShadowSize() {
        // 1.4 is a little under the 1.6 box width.
        return 1.4f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 6.0;
    }

    @Override
    public boolean canMount() {
        // The same answer for every wearer, since the method takes no entity.
        return false;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // Built anew on each call, holding entries only for standing and crouching.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, CROUCHING_SIZE)
                .build();
    }

}
