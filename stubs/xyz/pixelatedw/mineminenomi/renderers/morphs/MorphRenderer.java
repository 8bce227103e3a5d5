// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.renderers.morphs;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class MorphRenderer<T extends LivingEntity, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
    private final MorphInfo info;

    public MorphRenderer(EntityRendererProvider.Context context, MorphInfo info, M model) {
        // In this stub the shadow radius is fixed at 0.5 for every morph.
        super(context, model, 0.5F);
        this.info = info;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return this.info.getTexture(entity);
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTicks) {
        this.info.preRenderCallback(entity, this, poseStack, partialTicks);
    }

    public static class Factory<T extends LivingEntity, M extends EntityModel<T>> implements EntityRendererProvider<T> {
        private final MorphInfo info;
        private final M model;

        public Factory(MorphInfo info, M model) {
            this.info = info;
            this.model = model;
        }

        @Override
        public EntityRenderer<T> m_174009_(EntityRendererProvider.Context context) {
            return new MorphRenderer<>(context, this.info, this.model);
        }
    }
}
