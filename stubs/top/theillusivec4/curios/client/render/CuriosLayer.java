// Stand-in for the optional Curios mod, written from the mod's callers.
package top.theillusivec4.curios.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/** Draws each curio the entity wears through the renderer registered for its item. */
public class CuriosLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final RenderLayerParent<T, M> parent;

    public CuriosLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every slot context gets index 0 here, while Curios gives each worn stack its own index
        // within its slot type.
        CuriosApi.getEquipped(entity).forEach((slot, stack) -> CuriosRendererRegistry.getRenderer(stack.m_41720_())
                .ifPresent(renderer -> renderer.render(stack, new SlotContext(slot, entity, 0), poseStack, parent, buffer, packedLight,
                        limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch)));
    }
}
