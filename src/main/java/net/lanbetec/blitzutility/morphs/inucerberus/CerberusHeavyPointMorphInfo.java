/*
 * Defines the half-cerberus hybrid morph. Its model is already drawn at full size, so it is not
 * rescaled. The box is 1.5 wide, 3.6 high standing and 3.3 crouching; eye height, shadow and
 * camera zoom are fixed.
 */
package net.lanbetec.blitzutility.morphs.inucerberus;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHeavyPointAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class CerberusHeavyPointMorphInfo extends MorphInfo {

    /**
     * Width 1.5 is shared by both poses, so crouching only lowers the top of the box by 0.3.
     */
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(1.5f, 3.6f);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(1.5f, 3.3f);
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/cerberus_heavy_point.png");

    /**
     * Every wearer gets this one texture, whatever entity is passed.
     */
    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        return TEXTURE;
    }

    @Override
    public Component getDisplayName() {
        // Looked up through the ability at each call, so the morph's name follows the ability's
        // localized name.
        return CerberusHeavyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public float getEyeHeight(LivingEntity player) {
        // 3.2 sits 0.4 below the 3.6 standing top and is returned in every pose, so in the 3.3
        // crouching box the eyes are only 0.1 from the top.
        return 3.2f;
    }

    @Override
    public float getShadowSize() {
        return 1.2f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public double getCameraZoom(LivingEntity player) {
        return 6.0;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        // A new map is built on each call and holds entries only for standing and crouching.
        return ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_SIZE)
                .put(Pose.CROUCHING, CROUCHING_SIZE)
                .build();
    }

}
