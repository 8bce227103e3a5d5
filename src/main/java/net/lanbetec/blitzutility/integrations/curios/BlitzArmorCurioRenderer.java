/*
 * Draws BlitzArmorItem stacks worn in Curios slots through a model fetched from BlitzArmorModels
 * by the item's model key, armor slot and wearer. render first aligns that model with the parent
 * layer's pose. It then calls renderLayer once for plain items, or twice for dyeable ones: a
 * tinted base pass followed by an untinted overlay pass. renderLayer asks the item for a texture
 * path, skips the pass when none is returned, and draws the model with full alpha.
 */
package net.lanbetec.blitzutility.integrations.curios;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.client.models.armor.BlitzArmorModels;
import net.lanbetec.blitzutility.items.armor.BlitzArmorItem;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

@OnlyIn(value = Dist.CLIENT)
public class BlitzArmorCurioRenderer implements ICurioRenderer {
   
    /**
     * Renders the armor item equipped on a Curios slot, using our own models
     * instead of the generic humanoid model.
     */
   @Override
   public <T extends LivingEntity, M extends EntityModel<T>> void render(
           ItemStack stack, SlotContext slotContext, PoseStack matrixStack,
           RenderLayerParent<T, M> parent, MultiBufferSource renderBuffer, int light,
           float limbSwing, float limbSwingAmount, float partialTicks,
           float ageInTicks, float netHeadYaw, float headPitch) {

      // A stack that does not resolve to a BlitzArmorItem renders nothing, so this renderer does
      // no drawing for any other item it might be registered for.
      if (!(stack.m_41720_() instanceof BlitzArmorItem armorItem)) {
        return;
      }

      LivingEntity entity = slotContext.entity();

      // The armor item's own slot, not the Curios slot, picks which armor part the model shows,
      // and it is also passed on to the texture lookup.
      EquipmentSlot armorSlot = armorItem.m_40402_();
      HumanoidModel model = BlitzArmorModels.get(
              armorItem.getModelKey(), armorSlot, entity);

      // Copy the parent humanoid model's pose into ours so the armor moves with
      // the limb animations; otherwise just follow the entity's body rotations.
      if (parent.m_7200_() instanceof HumanoidModel playerModel) {
          playerModel.m_102872_(model);
      } else {
          ICurioRenderer.followBodyRotations(entity, model);
      }

      if (armorItem instanceof DyeableLeatherItem dyeable) {
          // The dye color packs red, green and blue into the low 24 bits; for example 0xA06540
          // gives r = 160/255 ≈ 0.63, g = 101/255 ≈ 0.40 and b = 64/255 ≈ 0.25.
          int color = dyeable.m_41121_(stack);
          float r = ((color >> 16) & 255) / 255.0F;
          float g = ((color >> 8) & 255) / 255.0F;
          float b = ((color) & 255) / 255.0F;
          // The base pass is tinted with the dye, while the overlay pass drawn after it stays
          // white, so undyed details keep their own colors and sit on top of the base.
          renderLayer(stack, armorItem, model, matrixStack, renderBuffer,
                  entity, armorSlot, r, g, b, light, null);
          renderLayer(stack, armorItem, model, matrixStack, renderBuffer,
                  entity, armorSlot, 1.0F, 1.0F, 1.0F, light, "overlay");
      } else {
          renderLayer(stack, armorItem, model, matrixStack, renderBuffer,
                  entity, armorSlot, 1.0F, 1.0F, 1.0F, light, null);
      }
   }

   /**
    * Renders one layer of an item's texture (base or overlay) using the given
    * model and the provided render type.
    */
   private void renderLayer(ItemStack stack, BlitzArmorItem armorItem,
           HumanoidModel<?> model, PoseStack matrixStack,
           MultiBufferSource renderBuffer, LivingEntity entity, EquipmentSlot armorSlot,
           float r, float g, float b, int light, @Nullable String overlay) {

     // A null path means the item has no texture for this layer, for example no overlay, and the
     // pass is skipped instead of parsing null.
     String textureStr = armorItem.getArmorTexture(stack, entity, armorSlot, overlay);
     if (textureStr == null) {
       return;
     }

     ResourceLocation texture = ResourceLocation.parse(textureStr);

     int overlayCoords = OverlayTexture.f_118083_;
     VertexConsumer vertexBuilder = ItemRenderer.m_115184_(
             renderBuffer, RenderType.m_110431_(texture),
             false, stack.m_41790_());
     // Alpha is fixed at 1.0, so any translucency can only come from the texture through the
     // chosen render type.
     model.m_7695_(matrixStack, vertexBuilder, light, overlayCoords,
             r, g, b, 1.0F);
   }
}
