// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.resources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * The worldgen data of the data packs: configured features (a registered feature and its config),
 * placed features, biomes, then the loader's biome modifiers, applied phase by phase to every biome.
 */
public class RegistryDataLoader {
    private static final Logger LOGGER = LogManager.getLogger();

    public static Map<ResourceLocation, Holder<Biome>> load(MultiPackResourceManager resources) {
        Map<ResourceLocation, ConfiguredFeature<?, ?>> configured = new LinkedHashMap<>();
        ForgeRegistry<Feature<?>> features = ForgeRegistry.get(ForgeRegistries.Keys.FEATURES);
        resources.list("worldgen/configured_feature").forEach((id, json) -> {
            Feature<?> feature = features.getValue(new ResourceLocation(json.getAsJsonObject().get("type").getAsString()));
            // A bad entry is logged and skipped; Minecraft collects such errors and fails the
            // whole load.
            if (feature == null) LOGGER.error("Unknown feature type in configured feature {}", id);
            else decoded(id, feature.configure(json.getAsJsonObject().get("config"))).ifPresent(c -> configured.put(id, c));
        });
        Map<ResourceLocation, PlacedFeature> placed = new LinkedHashMap<>();
        resources.list("worldgen/placed_feature").forEach((id, json) -> {
            JsonObject object = json.getAsJsonObject();
            ConfiguredFeature<?, ?> feature = configured.get(new ResourceLocation(object.get("feature").getAsString()));
            // Any placement modifier drops the placed feature here; Minecraft applies them.
            if (feature == null || (object.has("placement") && !object.getAsJsonArray("placement").isEmpty())) {
                LOGGER.error("Placed feature {} names no known configured feature, or placement modifiers the stand-in lacks", id);
            } else {
                placed.put(id, new PlacedFeature(feature));
            }
        });
        PlacedFeature.bind(placed);
        Map<ResourceLocation, Holder<Biome>> biomes = new LinkedHashMap<>();
        // Only temperature is read from a biome file; Minecraft decodes its other fields too, such
        // as effects, spawns and features.
        resources.list("worldgen/biome").forEach((id, json) -> biomes.put(id, new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256952_, id),
                new Biome(json.getAsJsonObject().get("temperature").getAsFloat()))));
        List<BiomeModifier> modifiers = new ArrayList<>();
        ForgeRegistry<Codec<? extends BiomeModifier>> codecs = ForgeRegistry.get(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS);
        resources.list("forge/biome_modifier").forEach((id, json) -> {
            Codec<? extends BiomeModifier> codec = codecs.getValue(new ResourceLocation(json.getAsJsonObject().get("type").getAsString()));
            if (codec == null) LOGGER.error("Unknown biome modifier type in {}", id);
            else decoded(id, codec.parse(JsonOps.INSTANCE, json)).ifPresent(modifiers::add);
        });
        for (Holder<Biome> biome : biomes.values()) {
            // Each builder starts empty; Forge starts from the biome's original settings.
            ModifiableBiomeInfo.BiomeInfo.Builder builder = new ModifiableBiomeInfo.BiomeInfo.Builder(new BiomeGenerationSettingsBuilder());
            for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
                modifiers.forEach(modifier -> modifier.modify(biome, phase, builder));
            }
            biome.m_203334_().setGenerationSettings(builder.getGenerationSettings());
        }
        return biomes;
    }

    @SuppressWarnings("unchecked")
    private static <T> Optional<T> decoded(ResourceLocation id, DataResult<? extends T> result) {
        result.error().ifPresent(error -> LOGGER.error("Could not decode {}: {}", id, error.message()));
        return result.result().map(value -> (T) value);
    }
}
