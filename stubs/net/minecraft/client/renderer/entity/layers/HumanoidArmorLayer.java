// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/** Draws each worn armour piece: the model its item gives (the inner one for leggings), with its texture; dyed armour tinted, then its overlay. */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD};
    private final A innerModel;
    private final A outerModel;

    /**
     * The model manager is ignored here; Minecraft takes its armour trim atlas from it.
     */
    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slot) {
                continue;
            }
            A original = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
            HumanoidModel<T> model = (HumanoidModel<T>) IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, original);
            // Copies the pose but hides no parts here, unlike Minecraft, which shows only the
            // parts the slot covers.
            m_117386_().m_102872_(model);
            // Draws no trim or enchantment glint here, unlike Minecraft, which adds both after the
            // base pass.
            if (armor instanceof DyeableLeatherItem dyeable) {
                int color = dyeable.m_41121_(stack);
                draw(model, stack, entity, slot, null, poseStack, buffer, packedLight, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F);
                draw(model, stack, entity, slot, "overlay", poseStack, buffer, packedLight, 1.0F, 1.0F, 1.0F);
            } else {
                draw(model, stack, entity, slot, null, poseStack, buffer, packedLight, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    private void draw(HumanoidModel<T> model, ItemStack stack, T entity, EquipmentSlot slot, String type, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, float red, float green, float blue) {
        String texture = stack.m_41720_().getArmorTexture(stack, entity, slot, type);
        if (texture != null) {
            model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110431_(new ResourceLocation(texture))), packedLight, OverlayTexture.f_118083_, red, green, blue, 1.0F);
        }
    }
}
