/*
 * Describes a partial Seiryu morph layered on the caster's own humanoid body. On each render it
 * hides the player model's legs and leg overlays, then scales the pose stack by a factor that
 * PartialMorphScale.perCall builds from SCALE. armorVisibilityCallback hides leg armor the same
 * way. The hitbox is 0.9 wide, 3.4 tall standing and 3.2 crouching, and the texture switches to a
 * pink variant when SeiryuHelper.isArtificial holds.
 */
package net.lanbetec.blitzutility.morphs.uoseiryu;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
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

public class SeiryuHeavyMorphInfo extends MorphInfo {
   /** Scale applied on top of the caster's own body. */
   public static final float SCALE = 1.85F;
   /** Leg scale for this morph. */
   public static final float LEG_SCALE = 0.8918919F;

   private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(0.9F, 3.4F);
   private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(0.9F, 3.2F);
   // default texture, and a pink variant for artificial users - see SeiryuHelper.
   private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/seiryu_heavy_partial.png");
   private static final ResourceLocation ARTIFICIAL_TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/seiryu_heavy_partial_pink.png");

   @Override
   public ResourceLocation getTexture(LivingEntity entity) {
      return SeiryuHelper.isArtificial(entity) ? ARTIFICIAL_TEXTURE : TEXTURE;
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTicks) {
      // The pattern match skips leg hiding for renderers whose model is not humanoid, but the
      // scaling below still runs for them.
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

      // The factor comes from PartialMorphScale.perCall, given this morph and SCALE, rather than
      // from SCALE directly, and it is applied uniformly on all three axes.
      float scale = PartialMorphScale.perCall(entity, this, SCALE);
      poseStack.m_85841_(scale, scale, scale);
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public void armorVisibilityCallback(LivingEntity entity, Model model, EquipmentSlot slot) {
      // Runs per armor model and slot, and for any humanoid armor model clears both legs whichever
      // slot is passed.
      if (model instanceof HumanoidModel<?> humanoid) {
         // hide the leg armor pieces.
         humanoid.f_102814_.f_104207_ = false;
         humanoid.f_102813_.f_104207_ = false;
      }
   }

   @Override
   public boolean isPartial() {
      // Always true, making this the only one of these four morphs that reports itself as partial.
      return true;
   }

   @Override
   public Component getDisplayName() {
      return SeiryuHeavyPointAbility.INSTANCE.get().getLocalizedName();
   }

   @Override
   public float getEyeHeight(LivingEntity entity) {
      // Matches the crouching height and sits 0.2 below the standing height of 3.4; it does not
      // change with pose.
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
