/*
 * Describes the half-ratatoskr partial morph. Its model draws only the ears and tail over the
 * caster's own body, so nothing of the body is hidden or scaled, and the same
 * ratatoskr_heavy_point texture is returned for any entity. Its display name is taken from the
 * localized name of the RatatoskrHeavyPointAbility instance.
 */
package net.lanbetec.blitzutility.morphs.risuratatoskr;

import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrHeavyPointAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class RatatoskrHeavyPointMorphInfo extends MorphInfo {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/ratatoskr_heavy_point.png");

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
        return RatatoskrHeavyPointAbility.INSTANCE.get().getLocalizedName();
    }
}
