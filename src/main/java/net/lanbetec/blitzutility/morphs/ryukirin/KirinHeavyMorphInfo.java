/*
 * Defines the Kirin heavy point morph, a humanoid kirin whose model is already drawn at full
 * size. The box is 1.0 wide, 2.6 high standing and 2.4 crouching, the same heights and eye height
 * as the partial KirinHeavyAltMorphInfo.
 */
package net.lanbetec.blitzutility.morphs.ryukirin;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.ryukirin.KirinHeavyPointAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

/**
 * No preRenderCallback is overridden, so the model is not rescaled before drawing.
 */
public class KirinHeavyMorphInfo extends MorphInfo {

    /**
     * Width then height in blocks; crouching keeps the 1.0 width and drops the height by 0.2.
     */
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(1.0f, 2.6f);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(1.0f, 2.4f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/kirin_heavy_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        // The entity argument is ignored, so every wearer gets the same texture.
        return TEXTURE;
    }

    @Override
    public Component getDisplayName() {
        return KirinHeavyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // The eye sits 0.4 below the 2.6 standing top and 0.2 below the 2.4 crouching top, so it
        // stays inside both boxes.
        return 2.2f;
    }

    @Override
    public float getShadowSize() {
        return 0.8f;
    }

    /**
     * Client-only, so only client code may call it.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 4.0;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // A new immutable map is built on each call; only the standing and crouching poses get
        // entries.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, CROUCHING_SIZE)
                .build();
    }

}
