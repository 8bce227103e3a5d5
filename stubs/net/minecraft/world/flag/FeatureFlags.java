// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();
}
