// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.DoubleValue DORIKI_LIMIT = BUILDER.defineInRange("dorikiLimit", 10000.0, 0.0, 1000000.0);
    private static final ForgeConfigSpec.BooleanValue SPAWN_NOTORIOUS_TARGETS = BUILDER.define("spawnNotoriousTargets", true);
    private static final ForgeConfigSpec.BooleanValue ONE_FRUIT_PER_WORLD_SIMPLE = BUILDER.define("oneFruitPerWorldSimpleLogic", false);
    private static final ForgeConfigSpec.BooleanValue ONE_FRUIT_PER_WORLD_EXTENDED = BUILDER.define("oneFruitPerWorldExtendedLogic", false);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static double getDorikiLimit() {
        return DORIKI_LIMIT.get();
    }

    public static boolean canSpawnNotoriousTargets() {
        return SPAWN_NOTORIOUS_TARGETS.get();
    }

    public static boolean hasOneFruitPerWorldSimpleLogic() {
        return ONE_FRUIT_PER_WORLD_SIMPLE.get();
    }

    public static boolean hasOneFruitPerWorldExtendedLogic() {
        return ONE_FRUIT_PER_WORLD_EXTENDED.get();
    }
}
