/*
 * Defines the half-nue hybrid morph. Its model is already drawn at full size, so it is not
 * rescaled. The box is 1.2 wide, 3.2 high standing and 2.9 crouching; eye height, shadow and
 * camera zoom are fixed.
 */
package net.lanbetec.blitzutility.morphs.torinue;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.torinue.NueAssaultPointAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

/**
 * preRenderCallback is not overridden, unlike NueFlyPointMorphInfo, which doubles its model.
 */
public class NueAssaultPointMorphInfo extends MorphInfo {

    /**
     * Width then height in blocks; crouching lowers the top by 0.3 and keeps the 1.2 width.
     */
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(1.2f, 3.2f);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(1.2f, 2.9f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/nue_assault_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        // Returned for any entity; the argument is not read.
        return TEXTURE;
    }

    @Override
    public Component getDisplayName() {
        // Shares the ability's localized name, so the morph shows the same text as
        // NueAssaultPointAbility.
        return NueAssaultPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // 2.9 equals the crouching height, so when crouched the eye is at the very top of the box,
        // and 0.3 below the top when standing.
        return 2.9f;
    }

    @Override
    public float getShadowSize() {
        return 1.0f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        // Client-only; the server must not call it.
        return 5.0;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // Only standing and crouching are mapped, and each call builds a new immutable map.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, CROUCHING_SIZE)
                .build();
    }

}
