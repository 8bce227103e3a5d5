/*
 * Renders a projectile through the base projectile renderer, then draws the same model again,
 * slightly larger and in a translucent dark red, as an outer shell. The constructor sets the base
 * renderer's color to black. The shell pass runs inside its own pushed pose, so the extra scale
 * does not leak into later drawing.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileRenderer;
import xyz.pixelatedw.mineminenomi.init.ModRenderTypes;

@OnlyIn(Dist.CLIENT)
public class HakiShellProjectileRenderer<T extends NuProjectileEntity> extends NuProjectileRenderer<T, EntityModel<T>> {
    /**
     * The components are divided by 255 at draw time: red about 0.353, green and blue 0, alpha
     * about 0.431.
     */
    private static final Color SHELL_COLOR = new Color(90, 0, 0, 110);
    private static final float SHELL_SCALE = 1.1F;

    public HakiShellProjectileRenderer(EntityRendererProvider.Context ctx, EntityModel<T> model) {
        super(ctx, model);
        this.setColor(Color.BLACK);
    }

    @Override
    public void applyModelOverlay(T entity, EntityModel<T> model, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The base overlay is drawn first, so the shell is layered over it.
        super.applyModelOverlay(entity, model, poseStack, bufferSource, packedLight);

        poseStack.m_85836_();
        // Scales about the current origin by 1.1, so the shell surrounds the model drawn
        // underneath.
        poseStack.m_85841_(SHELL_SCALE, SHELL_SCALE, SHELL_SCALE);
        VertexConsumer vertexconsumer = bufferSource.m_6299_(ModRenderTypes.TRANSPARENT_COLOR);
        model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_,
                (float) SHELL_COLOR.getRed()   / 255.0F,
                (float) SHELL_COLOR.getGreen() / 255.0F,
                (float) SHELL_COLOR.getBlue()  / 255.0F,
                (float) SHELL_COLOR.getAlpha() / 255.0F);
        poseStack.m_85849_();
    }

}
