/*
 * Adds placed features to biomes only while the mod named in the data is loaded. CODEC reads the
 * four record components from the keys mod, biome_tag, features and step, and codec returns it so
 * the modifier can be decoded from data. modify then appends every feature in the set to the
 * chosen step for each biome in the tag, and only in the ADD phase.
 */
package net.lanbetec.blitzutility.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.fml.ModList;

/**
 * Forge biome modifier that adds the configured placed features to the biomes
 * in {@link #biomeTag} at the given step, only while {@link #mod} is loaded.
 */
public record ModLoadedFeaturesBiomeModifier(String mod, ResourceLocation biomeTag,
                                             HolderSet<PlacedFeature> features,
                                             GenerationStep.Decoration step) implements BiomeModifier {

    /**
     * Each component is a required field, and the field names here are the keys expected in the
     * modifier's data.
     */
    public static final Codec<ModLoadedFeaturesBiomeModifier> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("mod").forGetter(ModLoadedFeaturesBiomeModifier::mod),
            ResourceLocation.f_135803_.fieldOf("biome_tag").forGetter(ModLoadedFeaturesBiomeModifier::biomeTag),
            PlacedFeature.f_191774_.fieldOf("features").forGetter(ModLoadedFeaturesBiomeModifier::features),
            GenerationStep.Decoration.f_224188_.fieldOf("step").forGetter(ModLoadedFeaturesBiomeModifier::step)
    ).apply(inst, ModLoadedFeaturesBiomeModifier::new));

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // All three checks must pass, and the tag key is rebuilt from biomeTag on each call. Any
        // other phase, a missing mod, or a biome outside the tag leaves the builder untouched.
        if (phase == Phase.ADD && ModList.get().isLoaded(mod) && biome.m_203656_(TagKey.m_203882_(Registries.f_256952_, biomeTag))) {
            for (Holder<PlacedFeature> feature : features) {
                // Features are added in set order, all into the same step.
                builder.getGenerationSettings().m_255419_(step, feature);
            }
        }
    }

    @Override
    public Codec<? extends BiomeModifier> codec() {
        return CODEC;
    }
}
