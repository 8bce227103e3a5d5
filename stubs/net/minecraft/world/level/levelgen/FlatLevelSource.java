// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The plain chunk generator: a superflat world, given by the Superflat screen's preset code (layers
 * from the bottom of the world up, then the one biome). A chunk gets its layers where its block map
 * is empty, then the biome's placed features, step by step.
 */
public class FlatLevelSource {
    public static final String CLASSIC = "minecraft:bedrock,2*minecraft:dirt,minecraft:grass_block;minecraft:plains";

    private final List<BlockState> layers = new ArrayList<>();
    private final Holder<Biome> biome;

    public FlatLevelSource(String preset, Map<ResourceLocation, Holder<Biome>> biomes) {
        String[] parts = preset.split(";");
        for (String layer : parts[0].split(",")) {
            String[] countAndBlock = layer.trim().split("\\*");
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(countAndBlock[countAndBlock.length - 1]));
            if (block == null) throw new IllegalArgumentException("Unknown block in superflat preset: " + layer);
            for (int i = countAndBlock.length == 2 ? Integer.parseInt(countAndBlock[0]) : 1; i > 0; i--) {
                layers.add(block.m_49966_());
            }
        }
        this.biome = biomes.get(new ResourceLocation(parts.length > 1 ? parts[1] : "minecraft:plains"));
        if (biome == null) throw new IllegalArgumentException("Unknown biome in superflat preset: " + preset);
    }

    public Holder<Biome> biome() {
        return biome;
    }

    /**
     * In the game a flat world gets its layers while the chunk is filled and its surface step does
     * nothing; here this step writes them.
     */
    public void buildSurface(ServerLevel level, ChunkPos chunk) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).m_60795_()) continue;
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    BlockPos pos = new BlockPos(chunk.f_45578_ * 16 + x, level.m_141937_() + i, chunk.f_45579_ * 16 + z);
                    if (level.m_46859_(pos)) level.m_7731_(pos, layers.get(i), 2 | 16);
                }
            }
        }
    }

    /**
     * Each placed feature runs once from the chunk's corner with the one random passed in, where
     * the game seeds a fresh random for each feature.
     */
    public void applyBiomeDecoration(ServerLevel level, ChunkPos chunk, RandomSource random) {
        BlockPos origin = new BlockPos(chunk.f_45578_ * 16, level.m_141937_(), chunk.f_45579_ * 16);
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            for (Holder<PlacedFeature> feature : biome.m_203334_().m_47536_().getFeatures(step)) {
                feature.m_203334_().place(level, random, origin);
            }
        }
    }
}
