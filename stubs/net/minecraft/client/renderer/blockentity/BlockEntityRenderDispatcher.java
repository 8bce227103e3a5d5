// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public void setRenderers(Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers) {
        this.renderers.putAll(renderers);
    }

    /** Draws the block entity where it stands; false when it has no renderer. */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> boolean m_112267_(E blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource buffers) {
        BlockEntityRenderer<E> renderer = (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
        if (renderer == null) {
            return false;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(blockEntity.m_58899_().m_123341_(), blockEntity.m_58899_().m_123342_(), blockEntity.m_58899_().m_123343_());
        // Always passes full light here and never culls by distance, unlike Minecraft, which reads
        // the level's light and skips far block entities.
        renderer.m_6922_(blockEntity, partialTicks, poseStack, buffers, 0xF000F0, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        return true;
    }
}
