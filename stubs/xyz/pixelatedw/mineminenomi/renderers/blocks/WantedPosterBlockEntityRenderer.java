// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.renderers.blocks;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.blocks.blockentity.WantedPosterBlockEntity;

/** A hung wanted poster shows its wanted one's faction icon, with the crew they sail with. */
public class WantedPosterBlockEntityRenderer implements BlockEntityRenderer<WantedPosterBlockEntity> {
    @Override
    public void m_6922_(WantedPosterBlockEntity poster, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        WantedPosterData data = poster.getWantedPosterData();
        if (data != null) {
            RendererHelper.drawPlayerFactionIcon(data.getFaction().orElse(null), data.getOwnerCrew().orElse(null), null, poseStack, buffer, packedLight);
        }
    }
}
