/*
 * Describes a huge dragon morph with a 10 by 10 hitbox for both standing and crouching, a 13x
 * render scale, eye height 7.25, shadow size 2.0 and camera zoom 30, named after KaenDaikoAbility.
 * Its texture comes from SeiryuFlyMorphInfo.texture, so it switches to the pink variant under the
 * same SeiryuHelper.isArtificial check.
 */
package net.lanbetec.blitzutility.morphs.uoseiryu;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.uoseiryu.KaenDaikoAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class KaenDaikoMorphInfo extends MorphInfo {
   private static final EntityDimensions SIZE = EntityDimensions.m_20395_(10.0F, 10.0F);

   @Override
   public ResourceLocation getTexture(LivingEntity entity) {
      // shares the Seiryu fly-point texture.
      return SeiryuFlyMorphInfo.texture(entity);
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTickTime) {
      // scale the dragon model up for this form.
      poseStack.m_85841_(13.0F, 13.0F, 13.0F);
   }

   @Override
   public Component getDisplayName() {
      return KaenDaikoAbility.INSTANCE.get().getLocalizedName();
   }

   @Override
   public float getEyeHeight(LivingEntity entity) {
      return 7.25F;
   }

   @Override
   public float getShadowSize() {
      return 2.0F;
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public double getCameraZoom(LivingEntity entity) {
      return 30.0;
   }

   @Override
   public boolean canMount() {
      // Reports canMount as false; unlike the fly-point morphs this class does not override
      // positionRider, so passenger placement is left to MorphInfo.
      return false;
   }

   @Override
   public Map<Pose, EntityDimensions> getSizes() {
      return ImmutableMap.<Pose, EntityDimensions>builder().put(Pose.STANDING, SIZE).put(Pose.CROUCHING, SIZE).build();
   }
}
