// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub has no render override, so lightningMode only changes what isLightningMode returns and
 * no bolt is drawn, unlike the mod's renderer, which draws the lightning.
 */
public class NuLightningEntityRenderer<T extends NuLightningEntity> extends EntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("mineminenomi", "textures/models/projectiles/blank.png");

    private final boolean lightningMode;

    public NuLightningEntityRenderer(EntityRendererProvider.Context context, boolean lightningMode) {
        super(context);
        this.lightningMode = lightningMode;
    }

    public boolean isLightningMode() {
        return this.lightningMode;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }

    public static class Factory implements EntityRendererProvider<NuLightningEntity> {
        private boolean lightningMode;

        public Factory setLightningMode() {
            this.lightningMode = true;
            return this;
        }

        @Override
        public EntityRenderer<NuLightningEntity> m_174009_(EntityRendererProvider.Context context) {
            return new NuLightningEntityRenderer<>(context, this.lightningMode);
        }
    }
}
