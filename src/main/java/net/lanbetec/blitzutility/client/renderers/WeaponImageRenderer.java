/*
 * Draws a projectile entity as the ItemStack it reports through getWeapon. The stack is rendered
 * by the game's item renderer in the third-person right-hand context, turned by the entity's yaw
 * and pitch interpolated between ticks. Nothing is drawn during the entity's first tick or when
 * the stack is empty. The superclass render runs after the pose is popped.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.lanbetec.blitzutility.entities.projectiles.IWeaponImageProjectile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WeaponImageRenderer<T extends Entity & IWeaponImageProjectile> extends EntityRenderer<T> {
    public WeaponImageRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Skips drawing while f_19797_ is below 1.
        if (entity.f_19797_ < 1) return;
        ItemStack stack = ((IWeaponImageProjectile) entity).getWeapon();
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        // Yaw and pitch are each blended by partialTicks between the previous-tick field and the
        // current value.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_())));
        poseStack.m_252781_(Axis.f_252495_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        // The extra -90° turns about the same axis as the pitch, and the 1.25 scale enlarges the
        // item on all axes.
        poseStack.m_252781_(Axis.f_252495_.m_252977_(-90.0F));
        poseStack.m_85841_(1.25F, 1.25F, 1.25F);
        // Passes the constant 15728880 as the light value instead of packedLight, so the item's
        // lighting does not follow the light at the entity's position.
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, 15728880, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Returns the same atlas location for every entity, because the item renderer draws the stack
     * here rather than this texture.
     */
    public ResourceLocation m_5478_(T entity) {
        return TextureAtlas.f_118259_;
    }
}
