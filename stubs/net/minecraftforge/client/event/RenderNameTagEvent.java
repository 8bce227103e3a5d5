// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.HasResult;

/**
 * Unlike Forge's event, holds no name text, renderer or light.
 */
@HasResult
public class RenderNameTagEvent extends EntityEvent {
    private final PoseStack poseStack;

    public RenderNameTagEvent(Entity entity, PoseStack poseStack) {
        super(entity);
        this.poseStack = poseStack;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }
}
