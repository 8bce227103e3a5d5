/*
 * Describes a partial morph that returns the same batto_assault_point texture for any entity
 * passed in. Its display name is taken from the localized name of the BattoAssaultPointAbility
 * instance.
 */
package net.lanbetec.blitzutility.morphs.batto;

import net.lanbetec.blitzutility.abilities.batto.BattoAssaultPointAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class BattoAssaultPointMorphInfo extends MorphInfo {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/batto_assault_point.png");

    @Override
    public ResourceLocation getTexture(LivingEntity player) {
        return TEXTURE;
    }

    @Override
    public boolean isPartial() {
        return true;
    }

    @Override
    public Component getDisplayName() {
        // The name is read from the ability on every call rather than stored in this class.
        return BattoAssaultPointAbility.INSTANCE.get().getLocalizedName();
    }
}
