/*
 * Describes a partial Nidhogg morph layered on the caster's own humanoid body. On each render it
 * hides the player model's legs and leg overlays, since NidhoggHeavyPartialModel draws its own
 * legs and tail, then scales the pose stack by a factor that PartialMorphScale.perCall builds from
 * SCALE. armorVisibilityCallback hides leg armor the same way. The hitbox is 0.9 wide, 3.4 tall
 * standing and 3.2 crouching.
 */
package net.lanbetec.blitzutility.morphs.ryunidhoggr;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggrHeavyPointAbility;
import net.lanbetec.blitzutility.morphs.PartialMorphScale;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class NidhoggHeavyMorphInfo extends MorphInfo {
   /** Scale applied on top of the caster's own body. */
   private static final float SCALE = 1.85F;

   private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(0.9F, 3.4F);
   private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(0.9F, 3.2F);
   private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/nidhogg_heavy_partial.png");

   @Override
   public ResourceLocation getTexture(LivingEntity entity) {
      return TEXTURE;
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTicks) {
      if (renderer.m_7200_() instanceof HumanoidModel<?> humanoid) {
         // hide the player model's legs.
         humanoid.f_102814_.f_104207_ = false;
         humanoid.f_102813_.f_104207_ = false;
         // and the leg overlay layers.
         if (humanoid instanceof PlayerModel<?> player) {
            player.f_103376_.f_104207_ = false;
            player.f_103377_.f_104207_ = false;
         }
      }

      float scale = PartialMorphScale.perCall(entity, this, SCALE);
      poseStack.m_85841_(scale, scale, scale);
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public void armorVisibilityCallback(LivingEntity entity, Model model, EquipmentSlot slot) {
      if (model instanceof HumanoidModel<?> humanoid) {
         // hide the leg armor pieces.
         humanoid.f_102814_.f_104207_ = false;
         humanoid.f_102813_.f_104207_ = false;
      }
   }

   @Override
   public boolean isPartial() {
      return true;
   }

   @Override
   public Component getDisplayName() {
      return NidhoggrHeavyPointAbility.INSTANCE.get().getLocalizedName();
   }

   @Override
   public float getEyeHeight(LivingEntity entity) {
      return 3.2F;
   }

   @Override
   public float getShadowSize() {
      return 0.8F;
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public double getCameraZoom(LivingEntity entity) {
      return 4.0;
   }

   @Override
   public Map<Pose, EntityDimensions> getSizes() {
      return ImmutableMap.<Pose, EntityDimensions>builder().put(Pose.STANDING, STANDING_SIZE).put(Pose.CROUCHING, CROUCHING_SIZE).build();
   }
}
