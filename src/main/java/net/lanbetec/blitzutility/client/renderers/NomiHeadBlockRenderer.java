/*
 * Draws a skull block entity with a player head model, textured with the owner's skin when the
 * client can resolve it. The block's facing sets the yaw. After the skull, a shared head renderer
 * adds its extra geometry with the same vertex consumer and a fixed value of 10. All transforms
 * happen inside one pushed pose.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.UUID;

import net.lanbetec.blitzutility.blocks.NomiHeadBlock;
import net.lanbetec.blitzutility.blocks.entity.NomiHeadBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SkullModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class NomiHeadBlockRenderer implements BlockEntityRenderer<NomiHeadBlockEntity> {
    private final SkullModel skull;

    public NomiHeadBlockRenderer(BlockEntityRendererProvider.Context ctx) {
        this.skull = new SkullModel(ctx.m_173582_(ModelLayers.f_171163_));
    }

    @Override
    public void m_6922_(NomiHeadBlockEntity head, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        ResourceLocation texture = skin(head.getOwner());
        // Blocks without a FACING property get yaw 0.
        float yaw = (head.m_58900_().m_61138_(NomiHeadBlock.FACING) ? ((Direction) head.m_58900_().m_61143_(NomiHeadBlock.FACING)).m_122435_() : 0.0F);

        poseStack.m_85836_();
        // Moves to the horizontal center of the block before rotating, so the head turns in place.
        poseStack.m_85837_(0.5D, 0.0D, 0.5D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        // Flips X and Y to match the skull model's orientation; Z is unchanged.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);

        VertexConsumer vertex = buffer.m_6299_(RenderType.m_110458_(texture));
        // Resets the head rotation to zero on this shared model before drawing.
        this.skull.m_6251_(0.0F, 0.0F, 0.0F);
        this.skull.m_7695_(poseStack, vertex, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Passes a fixed 10, where the player layer passes the player's tier.
        NomiHeadRender.render(poseStack, vertex, light, OverlayTexture.f_118083_, 10);

        poseStack.m_85849_();
    }

    /**
     * Uses the skin of a player listed on the current connection. Otherwise it uses the default
     * skin for the owner's UUID, or the generic default when there is no owner.
     */
    private static ResourceLocation skin(UUID owner) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (owner != null && minecraft.m_91403_() != null) {
            PlayerInfo info = minecraft.m_91403_().m_104949_(owner);
            if (info != null) {
                return info.m_105337_();
            }
        }
        return owner != null ? DefaultPlayerSkin.m_118627_(owner) : DefaultPlayerSkin.m_118626_();
    }

    @Override
    public boolean m_5932_(NomiHeadBlockEntity head) {
        // Keeps the block drawn when its position would otherwise leave it out.
        return true;
    }
}
