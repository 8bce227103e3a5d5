// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.awt.Color;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class NuProjectileRenderer<T extends NuProjectileEntity, M extends EntityModel<T>> extends EntityRenderer<Entity> {
    private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("mineminenomi", "textures/models/projectiles/blank.png");

    private final M model;
    private ResourceLocation texture = DEFAULT_TEXTURE;
    private Color color = Color.WHITE;
    private float scaleX = 1;
    private float scaleY = 1;
    private float scaleZ = 1;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private boolean glowing;

    public NuProjectileRenderer(EntityRendererProvider.Context context, M model) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return this.model;
    }

    public void setTexture(ResourceLocation texture) {
        this.texture = texture;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return this.color;
    }

    public void setScale(float x, float y, float z) {
        this.scaleX = x;
        this.scaleY = y;
        this.scaleZ = z;
    }

    public void setRotation(float x, float y, float z) {
        this.rotationX = x;
        this.rotationY = y;
        this.rotationZ = z;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isGlowing() {
        return this.glowing;
    }

    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        this.applyModelOverlay(entity, this.model, poseStack, buffer, packedLight);
    }

    /**
     * In this stub the hook has an empty body and render calls nothing else, so no model is drawn
     * and the stored texture, color, scale, rotation and glow are never applied, unlike the mod's
     * renderer, which draws the projectile's model with them.
     */
    public void applyModelOverlay(T entity, EntityModel<T> model, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_7392_(Entity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        this.render((T) entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return this.texture;
    }

    public static class Factory implements EntityRendererProvider<Entity> {
        private Supplier<? extends EntityModel<NuProjectileEntity>> model;
        private ResourceLocation texture = DEFAULT_TEXTURE;
        private Color color = Color.WHITE;
        private double scaleX = 1;
        private double scaleY = 1;
        private double scaleZ = 1;
        private float rotationX;
        private float rotationY;
        private float rotationZ;
        private boolean glowing;

        public Factory setModel(Supplier<? extends EntityModel<NuProjectileEntity>> model) {
            this.model = model;
            return this;
        }

        public Factory setTexture(ResourceLocation texture) {
            this.texture = texture;
            return this;
        }

        public Factory setColor(String hex) {
            String digits = hex.substring(1);
            int rgb = Integer.parseInt(digits.substring(0, 6), 16);
            int alpha = digits.length() > 6 ? Integer.parseInt(digits.substring(6, 8), 16) : 255;
            this.color = new Color((alpha << 24) | rgb, true);
            return this;
        }

        public Factory setColor(int rgb) {
            this.color = new Color(rgb);
            return this;
        }

        public Factory setColor(float red, float green, float blue, float alpha) {
            this.color = new Color(red, green, blue, alpha);
            return this;
        }

        public Factory setScale(double scale) {
            return this.setScale(scale, scale, scale);
        }

        public Factory setScale(double x, double y, double z) {
            this.scaleX = x;
            this.scaleY = y;
            this.scaleZ = z;
            return this;
        }

        public Factory setRotation(float x, float y, float z) {
            this.rotationX = x;
            this.rotationY = y;
            this.rotationZ = z;
            return this;
        }

        public Factory setGlowing() {
            this.glowing = true;
            return this;
        }

        @Override
        public EntityRenderer<Entity> m_174009_(EntityRendererProvider.Context context) {
            NuProjectileRenderer<NuProjectileEntity, EntityModel<NuProjectileEntity>> renderer = new NuProjectileRenderer<>(context, this.model == null ? null : this.model.get());
            renderer.setTexture(this.texture);
            renderer.setColor(this.color);
            renderer.setScale((float) this.scaleX, (float) this.scaleY, (float) this.scaleZ);
            renderer.setRotation(this.rotationX, this.rotationY, this.rotationZ);
            renderer.setGlowing(this.glowing);
            return renderer;
        }
    }
}
