/*
 * Renders SatelliteEntity with player models, picking the owner's skin texture and the slim or
 * wide arm model on each frame. The constructor keeps one wide model, which is also the one handed
 * to the superclass, and one slim model, and adds an armor layer. On each render call it looks up
 * the owner's PlayerInfo through info, swaps f_115290_ to the matching model, sets the sitting
 * flag and scales the shadow before delegating to the superclass. m_5478_ repeats the same owner
 * lookup to choose the texture.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SatelliteRenderer extends HumanoidMobRenderer<SatelliteEntity, PlayerModel<SatelliteEntity>> {
    private final PlayerModel<SatelliteEntity> wide;
    private final PlayerModel<SatelliteEntity> slim;

    public SatelliteRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        // Reads back the model the superclass stored, so at first wide and f_115290_ are the same
        // instance.
        this.wide = (PlayerModel<SatelliteEntity>) this.f_115290_;
        this.slim = new PlayerModel<>(context.m_174023_(ModelLayers.f_171166_), true);
        this.m_115326_(new HumanoidArmorLayer<>(
                this,
                new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()
        ));
    }

    /**
     * Returns null when the entity has no owner UUID or m_91403_ returns null; otherwise it
     * returns whatever m_104949_ gives for that UUID, which callers still check for null.
     */
    private static PlayerInfo info(SatelliteEntity satellite) {
        UUID owner = satellite.m_21805_();
        Minecraft minecraft = Minecraft.m_91087_();
        PlayerInfo info = null;
        if (owner != null && minecraft.m_91403_() != null) {
            info = minecraft.m_91403_().m_104949_(owner);
        }
        return info;
    }

    @Override
    public void m_7392_(SatelliteEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        PlayerInfo info = info(entity);
        // With PlayerInfo, the model choice compares m_105336_ to "slim". Without it, the default
        // skin lookup for the owner UUID decides. With no owner at all, the wide model is used.
        boolean slim = info != null
                ? "slim".equals(info.m_105336_())
                : entity.m_21805_() != null && "slim".equals(DefaultPlayerSkin.m_118629_(entity.m_21805_()));
        // This must be set before super.m_7392_, because the superclass draws whichever model
        // f_115290_ holds at that moment.
        this.f_115290_ = slim ? this.slim : this.wide;
        this.f_115290_.f_102817_ = entity.isSitting();
        // The shadow radius scales with the kind; a scale of 2 gives a radius of 1.0.
        this.f_114477_ = 0.5f * entity.getKind().getScale();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7546_(SatelliteEntity living, PoseStack poseStack, float partialTick) {
        // The body is scaled uniformly by the kind's scale times 0.9375; a kind scale of 1.0 gives
        // 0.9375 on each axis.
        float scale = living.getKind().getScale() * 0.9375f;
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public ResourceLocation m_5478_(SatelliteEntity entity) {
        PlayerInfo info = info(entity);
        if (info != null) {
            return info.m_105337_();
        }
        // Falls back to the UUID-based default skin, or to the no-argument default when there is
        // no owner.
        return entity.m_21805_() != null ? DefaultPlayerSkin.m_118627_(entity.m_21805_()) : DefaultPlayerSkin.m_118626_();
    }
}
