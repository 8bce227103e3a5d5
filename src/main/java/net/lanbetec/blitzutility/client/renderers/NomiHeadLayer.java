/*
 * Adds the shared head rendering to players who have a positive tier in the client-side data keyed
 * by entity id. The geometry is drawn in the head part's space, using the player's own skin and
 * overlay. Players with no positive tier, and invisible players, are skipped.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.lanbetec.blitzutility.client.ClientNomiData;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class NomiHeadLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public NomiHeadLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        int tier = ClientNomiData.getTier(player.m_19879_());
        if (tier <= 0 || player.m_20145_()) {
            return;
        }

        poseStack.m_85836_();
        this.m_117386_().f_102808_.m_104299_(poseStack);
        // The overlay comes from the living-entity renderer with no white flash, so hurt tinting
        // matches the body. The tier is passed through as the last argument.
        NomiHeadRender.render(poseStack, buffer.m_6299_(RenderType.m_110458_(player.m_108560_())), light, LivingEntityRenderer.m_115338_(player, 0.0F), tier);
        poseStack.m_85849_();
    }
}
