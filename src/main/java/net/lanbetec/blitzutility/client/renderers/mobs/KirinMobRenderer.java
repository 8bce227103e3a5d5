/*
 * Draws a mob with one fixed texture and a uniform size factor, using whichever model the caller
 * supplies and a shadow radius of 0.5. The static factory waits to bake the model layer until the
 * game hands it a renderer context.
 */
package net.lanbetec.blitzutility.client.renderers.mobs;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class KirinMobRenderer<T extends Mob> extends MobRenderer<T, EntityModel<T>> {
    private final ResourceLocation texture;
    /**
     * Applied equally on all three axes, so 2.0 doubles the mob's size and 0.5 halves it.
     */
    private final float scale;

    public KirinMobRenderer(EntityRendererProvider.Context ctx, EntityModel<T> model, ResourceLocation texture, float scale) {
        super(ctx, model, 0.5F);
        this.texture = texture;
        this.scale = scale;
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
        // Runs each frame on the pose used to draw the model.
        poseStack.m_85841_(this.scale, this.scale, this.scale);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // Every entity drawn by this renderer shares the one texture given at construction,
        // whatever its state.
        return this.texture;
    }

    /**
     * Convenience factory that bakes the given model layer and builds a renderer
     * with the given texture and scale.
     */
    public static <T extends Mob> EntityRendererProvider<T> factory(ModelLayerLocation layer, java.util.function.Function<ModelPart, EntityModel<T>> model, ResourceLocation texture, float scale) {
        // The layer is baked each time the game builds a renderer from the context, not when
        // factory itself is called.
        return ctx -> new KirinMobRenderer<>(ctx, model.apply(ctx.m_174023_(layer)), texture, scale);
    }
}
