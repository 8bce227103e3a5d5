/*
 * Renders a mod projectile spinning about the vertical axis by wrapping the parent projectile
 * render in a pushed pose that carries a tick-driven rotation. The game's untyped entry point
 * casts the entity and routes into the typed render.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileRenderer;

public class SpinningProjectileRenderer<T extends NuProjectileEntity> extends NuProjectileRenderer<T, EntityModel<T>> {

   /**
    * Spin speed in degrees per game tick; a negative value turns the other way.
    */
   private final float degreesPerTick;
   
   public SpinningProjectileRenderer(EntityRendererProvider.Context ctx, EntityModel<T> model, float degreesPerTick) {
      super(ctx, model);
      this.degreesPerTick = degreesPerTick;
   }
   
   @Override
   public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
      poseStack.m_85836_();

      // Rotate around the Y-axis
      poseStack.m_252781_(Axis.f_252436_.m_252977_((entity.f_19797_ + partialTicks) * degreesPerTick));

      super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
      // Popping restores the caller's pose so the spin does not carry into later renders.
      poseStack.m_85849_();
   }

   // Forwards the game's render call to the spinning render above
   @Override
   @SuppressWarnings("unchecked")
   public void m_7392_(Entity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
      render((T) entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
   }
}
