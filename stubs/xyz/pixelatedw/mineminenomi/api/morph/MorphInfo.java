// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.morph;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

public abstract class MorphInfo {
    private static final Map<LivingEntity, MorphInfo> ACTIVE = Collections.synchronizedMap(new WeakHashMap<>());

    public static void setActiveMorph(LivingEntity entity, MorphInfo morph) {
        if (morph == null) {
            ACTIVE.remove(entity);
        } else {
            ACTIVE.put(entity, morph);
        }
    }

    public static MorphInfo getActiveMorph(LivingEntity entity) {
        return ACTIVE.get(entity);
    }

    public boolean isActive(LivingEntity entity) {
        return entity != null && ACTIVE.get(entity) == this;
    }

    public abstract Component getDisplayName();

    public abstract ResourceLocation getTexture(LivingEntity entity);

    public Map<Pose, EntityDimensions> getSizes() {
        return Collections.emptyMap();
    }

    public float getShadowSize() {
        return 0.5F;
    }

    public float getEyeHeight(LivingEntity entity) {
        return 1.62F;
    }

    public double getCameraZoom(LivingEntity entity) {
        return 0;
    }

    public boolean canMount() {
        return false;
    }

    public boolean isPartial() {
        return false;
    }

    public void positionRider(LivingEntity entity, Entity passenger) {
    }

    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTicks) {
    }

    public void armorVisibilityCallback(LivingEntity entity, Model model, EquipmentSlot slot) {
    }
}
