/*
 * Built once per entity type from the renderer context: a wide-armed player model and two armor
 * models are baked up front, the pose is shrunk before each draw, and the texture is asked of the
 * entity on every draw, so which texture a hunter shows is decided by the entity alone.
 */
package net.lanbetec.blitzutility.client.renderers.mobs;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

/**
 * Renders a bounty hunter, plain or notorious, as a player-shaped humanoid wearing its armor, with
 * the texture it rolled when it spawned.
 */
@OnlyIn(Dist.CLIENT)
public class BountyHunterRenderer<T extends OPEntity> extends HumanoidMobRenderer<T, PlayerModel<T>> {

    public BountyHunterRenderer(EntityRendererProvider.Context context) {
        // The false flag selects the wide-armed player model rather than the slim one; 0.5 is the
        // shadow radius.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        this.m_115326_(new HumanoidArmorLayer<>(
                this,
                new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()
        ));
    }

    @Override
    protected void m_7546_(T living, PoseStack poseStack, float partialTick) {
        // Drawn at the player's 15/16 size, like the player renderer.
        poseStack.m_85841_(0.9375f, 0.9375f, 0.9375f);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // Nothing is cached here, so a texture change on the entity shows on the next frame.
        return entity.getCurrentTexture();
    }
}
