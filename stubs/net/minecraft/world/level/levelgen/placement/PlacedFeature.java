// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PlacedFeature {
    private static final ResourceKey<Registry<PlacedFeature>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "worldgen/placed_feature"));

    public static final Codec<HolderSet<PlacedFeature>> f_191774_ = ResourceLocation.f_135803_.listOf().xmap(
            PlacedFeature::holders, PlacedFeature::ids);

    private static HolderSet<PlacedFeature> holders(List<ResourceLocation> ids) {
        List<Holder<PlacedFeature>> holders = new ArrayList<>();
        for (ResourceLocation id : ids) {
            holders.add(new Holder.Reference<>(ResourceKey.m_135785_(REGISTRY, id), new PlacedFeature()));
        }
        return new HolderSet<>(holders);
    }

    private static List<ResourceLocation> ids(HolderSet<PlacedFeature> set) {
        List<ResourceLocation> ids = new ArrayList<>();
        for (Holder<PlacedFeature> holder : set) {
            if (holder instanceof Holder.Reference<PlacedFeature> reference) ids.add(reference.key().m_135782_());
        }
        return ids;
    }
}
