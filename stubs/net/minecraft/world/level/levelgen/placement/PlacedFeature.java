// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** A configured feature placed once a chunk, from the chunk's corner: the stand-in knows no placement modifiers. */
public class PlacedFeature {
    private static final ResourceKey<Registry<PlacedFeature>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "worldgen/placed_feature"));
    // The placed features of the data packs loaded last: what the codec below finds its ids in.
    private static Map<ResourceLocation, Holder<PlacedFeature>> loaded = Map.of();

    /**
     * Only a list of ids decodes here, where the game's list codec also takes a tag or features
     * written inline.
     */
    public static final Codec<HolderSet<PlacedFeature>> f_191774_ = ResourceLocation.f_135803_.listOf().comapFlatMap(
            PlacedFeature::holders, PlacedFeature::ids);

    private final ConfiguredFeature<?, ?> feature;

    public PlacedFeature(ConfiguredFeature<?, ?> feature) {
        this.feature = feature;
    }

    public static void bind(Map<ResourceLocation, PlacedFeature> features) {
        Map<ResourceLocation, Holder<PlacedFeature>> holders = new LinkedHashMap<>();
        features.forEach((id, feature) -> holders.put(id, new Holder.Reference<>(ResourceKey.m_135785_(REGISTRY, id), feature)));
        loaded = holders;
    }

    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return feature.place(level, random, origin);
    }

    private static DataResult<HolderSet<PlacedFeature>> holders(List<ResourceLocation> ids) {
        List<Holder<PlacedFeature>> holders = new ArrayList<>();
        for (ResourceLocation id : ids) {
            Holder<PlacedFeature> holder = loaded.get(id);
            if (holder == null) return DataResult.error(() -> "Unknown placed feature: " + id);
            holders.add(holder);
        }
        return DataResult.success(new HolderSet<>(holders));
    }

    private static List<ResourceLocation> ids(HolderSet<PlacedFeature> set) {
        List<ResourceLocation> ids = new ArrayList<>();
        for (Holder<PlacedFeature> holder : set) {
            // Holders without a registry key are dropped when encoding, where the game writes them
            // inline.
            if (holder instanceof Holder.Reference<PlacedFeature> reference) ids.add(reference.key().m_135782_());
        }
        return ids;
    }
}
