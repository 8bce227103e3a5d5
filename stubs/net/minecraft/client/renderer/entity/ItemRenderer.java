// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /**
     * Ignores both flags here, so no glint buffer is added as Minecraft does.
     */
    public static VertexConsumer m_115184_(MultiBufferSource buffer, RenderType renderType, boolean noEntity, boolean withGlint) {
        return buffer.m_6299_(renderType);
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay, PoseStack poseStack,
            MultiBufferSource buffer, Level level, int seed) {
    }
}
