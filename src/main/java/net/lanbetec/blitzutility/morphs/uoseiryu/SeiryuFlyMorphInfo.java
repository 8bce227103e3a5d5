/*
 * Describes the Seiryu fly-point morph: a 3 by 2.625 hitbox in both poses, a 3x render scale, and
 * a texture chosen per entity by texture(), which KaenDaikoMorphInfo reuses. positionRider ties
 * riders to the live dragon shape. It asks SeiryuHelper for the entity's SeiryuDragonMorphAbility,
 * reads the center of segment RIDER_SEGMENT, and lifts the passenger by half that segment's
 * height. When no dragon form is found, it falls back to MorphInfo's placement.
 */
package net.lanbetec.blitzutility.morphs.uoseiryu;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuDragonMorphAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuFlyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuPose;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class SeiryuFlyMorphInfo extends MorphInfo {
   private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(3.0F, 2.625F);
   private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(3.0F, 2.625F);
   // default texture, and a pink variant for artificial users - see SeiryuHelper.
   public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/seiryu_fly_point.png");
   public static final ResourceLocation ARTIFICIAL_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/seiryu_fly_point_pink.png");
   /**
    * Used both as a segment index for the dragon form and as an index into SeiryuPose.HEIGHT, so
    * that array needs at least three entries or the lookup throws.
    */
   private static final int RIDER_SEGMENT = 2;

   /**
    * Static so KaenDaikoMorphInfo can share the same choice; the pink texture is picked whenever
    * SeiryuHelper.isArtificial is true.
    */
   public static ResourceLocation texture(LivingEntity entity) {
      return SeiryuHelper.isArtificial(entity) ? ARTIFICIAL_TEXTURE : TEXTURE;
   }

   @Override
   public ResourceLocation getTexture(LivingEntity entity) {
      return texture(entity);
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTickTime) {
      float s = 3.0F;
      poseStack.m_85841_(s, s, s);
   }

   @Override
   public Component getDisplayName() {
      return SeiryuFlyPointAbility.INSTANCE.get().getLocalizedName();
   }

   @Override
   public float getEyeHeight(LivingEntity entity) {
      return 1.5F;
   }

   @Override
   public float getShadowSize() {
      return 1.0F;
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public double getCameraZoom(LivingEntity entity) {
      return 10.0;
   }

   @Override
   public boolean canMount() {
      return false;
   }

   @Override
   public void positionRider(LivingEntity entity, Entity passenger) {
      SeiryuDragonMorphAbility dragon = SeiryuHelper.getDragonForm(entity);
      // Without a dragon form there is no segment data to read, so the passenger gets the
      // inherited placement instead of a null dereference.
      if (dragon == null) {
         super.positionRider(entity, passenger);
         return;
      }
      // ride on top of the rider segment of the dragon form's current shape.
      Vec3 center = dragon.getSegmentCenter(entity, RIDER_SEGMENT);
      // HEIGHT is in model units; it is multiplied by the dragon's model scale and divided by 16
      // to get blocks. A segment height of 8 at model scale 3 gives 8 / 2 * 3 / 16 = 0.75 above
      // the center, the segment's top face.
      double halfSize = SeiryuPose.HEIGHT[RIDER_SEGMENT] / 2.0 * dragon.getModelScale() / 16.0;
      passenger.m_6034_(center.f_82479_, center.f_82480_ + halfSize, center.f_82481_);
   }

   @Override
   public Map<Pose, EntityDimensions> getSizes() {
      return ImmutableMap.<Pose, EntityDimensions>builder().put(Pose.STANDING, STANDING_SIZE).put(Pose.CROUCHING, CROUCHING_SIZE).build();
   }
}
