// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen;

import java.util.Locale;

import com.mojang.serialization.Codec;

public class GenerationStep {
    public enum Decoration {
        RAW_GENERATION,
        LAKES,
        LOCAL_MODIFICATIONS,
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES,
        STRONGHOLDS,
        UNDERGROUND_ORES,
        UNDERGROUND_DECORATION,
        FLUID_SPRINGS,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION;

        /**
         * Unknown names throw here, where the game's codec returns an error.
         */
        public static final Codec<Decoration> f_224188_ = Codec.STRING.xmap(
                name -> Decoration.valueOf(name.toUpperCase(Locale.ROOT)), step -> step.name().toLowerCase(Locale.ROOT));
    }
}
