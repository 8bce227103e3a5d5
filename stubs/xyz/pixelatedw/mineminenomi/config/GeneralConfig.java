// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class GeneralConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue TRAINING_POINT_LIMIT = BUILDER.defineInRange("trainingPointLimit", 100, 0, 10000);

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
