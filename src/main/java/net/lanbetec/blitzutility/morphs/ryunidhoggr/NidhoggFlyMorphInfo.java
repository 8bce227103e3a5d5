/*
 * Describes a large flying morph form: a fixed 6 by 6.5 hitbox for standing and crouching, one
 * texture, a 4x render scale, a far camera and a fixed eye height, with its display name taken
 * from NidhoggFlyPointAbility. canMount reports false, yet positionRider still places passengers
 * at seats along the body. Each seat offset and the seat height are multiplied by
 * RaceSizes.renderFactor, so riders follow a resized body.
 */
package net.lanbetec.blitzutility.morphs.ryunidhoggr;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggFlyPointAbility;
import net.lanbetec.blitzutility.compat.race.RaceSizes;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class NidhoggFlyMorphInfo extends MorphInfo {
   private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(6.0F, 6.5F);
   private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/nidhogg_fly_point.png");
   // Seat offsets along the body, front to back, scaled with the render factor.
   private static final float[] SEAT_OFFSETS = new float[]{1.5F, 0.0F, -1.5F, -3.0F};
   private static final float SEAT_HEIGHT = 4.6F;

   @Override
   public ResourceLocation getTexture(LivingEntity entity) {
      return TEXTURE;
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTickTime) {
      float s = 4.0F;
      poseStack.m_85841_(s, s, s);
   }

   @Override
   public Component getDisplayName() {
      return NidhoggFlyPointAbility.INSTANCE.get().getLocalizedName();
   }

   @Override
   public float getEyeHeight(LivingEntity entity) {
      return 6.0F;
   }

   @Override
   public float getShadowSize() {
      return 1.3F;
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public double getCameraZoom(LivingEntity entity) {
      return 18.5;
   }

   @Override
   public boolean canMount() {
      return false;
   }

   @Override
   public void positionRider(LivingEntity entity, Entity passenger) {
      // A passenger's position in the passenger list picks its seat; indexOf gives -1 for an
      // entity not in that list, and the max turns that into the front seat 0.
      int seat = Math.max(0, entity.m_20197_().indexOf(passenger));
      float factor = RaceSizes.renderFactor(entity);
      // Riders past the fourth all share the last seat: index 5 clamps to 3, giving -3.0 times the
      // factor, for example -6.0 at factor 2.
      float forward = SEAT_OFFSETS[Math.min(seat, SEAT_OFFSETS.length - 1)] * factor;
      // Converts body yaw from degrees to radians. At yaw 0, sin is 0 and cos is 1, so the whole
      // offset lands on z and a positive offset moves the rider toward +z.
      float rad = entity.f_20883_ * 0.017453292F;
      double x = entity.m_20185_() - Mth.m_14031_(rad) * forward;
      double z = entity.m_20189_() + Mth.m_14089_(rad) * forward;
      passenger.m_6034_(x, entity.m_20186_() + SEAT_HEIGHT * factor, z);
   }

   @Override
   public Map<Pose, EntityDimensions> getSizes() {
      return ImmutableMap.<Pose, EntityDimensions>builder().put(Pose.STANDING, STANDING_SIZE).put(Pose.CROUCHING, STANDING_SIZE).build();
   }
}
