// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, EntityRenderer<? extends Player>> playerRenderers = new HashMap<>();

    /** The renderers the client built from the registered providers on its resource load, and the player renderers by skin. */
    public void setRenderers(Map<EntityType<?>, EntityRenderer<?>> renderers, Map<String, EntityRenderer<? extends Player>> playerRenderers) {
        this.renderers.putAll(renderers);
        this.playerRenderers.putAll(playerRenderers);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof Player) {
            return entity instanceof AbstractClientPlayer client ? (EntityRenderer<? super T>) playerRenderers.get(client.m_108564_()) : null;
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** Draws the entity at its offset from the camera; false when it has no renderer. */
    public <E extends Entity> boolean m_114384_(E entity, double x, double y, double z, float yaw, float partialTicks, PoseStack poseStack,
            MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) {
            return false;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTicks, poseStack, buffers, light);
        poseStack.m_85849_();
        return true;
    }
}
