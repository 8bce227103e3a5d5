/*
 * Draws a bubble cube around the head of a humanoid wearing a specific head armor item. The cube
 * is baked from the mesh built by createLayer and looked up in the constructor under the "bubble"
 * name, so both must use the same name. Each frame, the head item is checked, the pose is moved to
 * the model's head, and the bubble is drawn once per dye layer or once with the base texture. An
 * extra glint pass follows for enchanted items. Textures come from the item's armor texture hook,
 * with a fixed fallback.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.items.IMultiChannelColorItem;
import xyz.pixelatedw.mineminenomi.init.ModArmors;

@OnlyIn(Dist.CLIENT)
public class KirinBubbleLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "kirin_bubble"),
            "main");

    private static final ResourceLocation FALLBACK_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "mineminenomi", "textures/models/armor/celestial_dragon_bubble.png");

    /**
     * The cube is 12 units on each side; GROW inflates it by 3 on every face, so it spans 18
     * units.
     */
    private static final float SIZE = 12.0F;
    private static final float GROW = 3.0F;
    /**
     * The center sits 12 units up (negative Y is up in model space) and 6.5 units along negative
     * Z, measured from the head part's origin.
     */
    private static final float CENTER_Y = -SIZE;
    private static final float CENTER_Z = -SIZE / 2.0F - 0.5F;

    private final ModelPart bubble;

    public KirinBubbleLayer(EntityRendererProvider.Context context, RenderLayerParent<T, M> renderer) {
        super(renderer);
        ModelPart root = context.m_174023_(LAYER_LOCATION);
        this.bubble = root.m_171324_("bubble");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        float half = SIZE / 2.0F;
        root.m_171599_("bubble",
                CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-half, CENTER_Y - half, CENTER_Z - half,
                                SIZE, SIZE, SIZE, new CubeDeformation(GROW)),
                PartPose.f_171404_);
        // The texture is 64x64 and cube UVs start at 0,0.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
            float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack armor = entity.m_6844_(EquipmentSlot.HEAD);
        if (!armor.m_150930_((Item) ModArmors.CELESTIAL_DRAGON_BUBBLE.get())) {
            return;
        }

        // Only humanoid parent models have a head part to attach to; other models draw nothing.
        if (!(this.m_117386_() instanceof HumanoidModel<?> humanoidModel)) {
            return;
        }

        poseStack.m_85836_();
        // Moves the pose onto the head part, so the bubble follows head rotation.
        humanoidModel.f_102808_.m_104299_(poseStack);

        if (armor.m_41720_() instanceof IMultiChannelColorItem multiChannel && multiChannel.canBeDyed()) {
            int layerCount = multiChannel.getMaxLayers();
            for (int layer = 0; layer < layerCount; layer++) {
                int color = multiChannel.getLayerColor(armor, layer);
                // A negative layer color is drawn as white. Otherwise the RGB bytes are split out;
                // for example, 0xFF8000 gives r 1.0, g about 0.502, b 0.
                float r = color >= 0 ? ((color >> 16) & 255) / 255.0F : 1.0F;
                float g = color >= 0 ? ((color >> 8) & 255) / 255.0F : 1.0F;
                float b = color >= 0 ? (color & 255) / 255.0F : 1.0F;
                renderBubble(poseStack, buffer, packedLight,
                        getTexture(entity, armor, String.valueOf(layer)), r, g, b);
            }

            // After the dyed layers, the undyed base texture is drawn only if the resource manager
            // can find it, so a missing base file adds no pass.
            ResourceLocation base = getTexture(entity, armor, null);
            if (Minecraft.m_91087_().m_91098_().m_213713_(base).isPresent()) {
                renderBubble(poseStack, buffer, packedLight, base, 1.0F, 1.0F, 1.0F);
            }
        } else {
            renderBubble(poseStack, buffer, packedLight,
                    getTexture(entity, armor, null), 1.0F, 1.0F, 1.0F);
        }

        // Enchanted items get a glint pass on top of the textured passes.
        if (armor.m_41790_()) {
            this.bubble.m_104301_(poseStack,
                    buffer.m_6299_(RenderType.m_110484_()),
                    packedLight, OverlayTexture.f_118083_);
        }

        poseStack.m_85849_();
    }

    private void renderBubble(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            ResourceLocation texture, float r, float g, float b) {
        // Alpha is always 1; tinting comes only from r, g and b.
        this.bubble.m_104306_(poseStack,
                buffer.m_6299_(RenderType.m_110431_(texture)),
                packedLight, OverlayTexture.f_118083_, r, g, b, 1.0F);
    }

    /**
     * type is a layer index as a string, or null for the base texture. A null path, or one that
     * cannot be parsed, falls back to FALLBACK_TEXTURE.
     */
    private static ResourceLocation getTexture(LivingEntity entity, ItemStack stack, String type) {
        String path = stack.m_41720_().getArmorTexture(stack, entity, EquipmentSlot.HEAD, type);
        ResourceLocation res = path != null ? ResourceLocation.m_135820_(path) : null;
        return res != null ? res : FALLBACK_TEXTURE;
    }
}
