// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.material;

/**
 * This class carries no id or colour, unlike the game's map colours.
 */
public class MapColor {
    public static final MapColor f_283762_ = new MapColor();
    public static final MapColor f_283811_ = new MapColor();
    public static final MapColor f_283824_ = new MapColor();
    public static final MapColor f_283828_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283915_ = new MapColor();
    public static final MapColor f_283916_ = new MapColor();
    public static final MapColor f_283947_ = new MapColor();

    private MapColor() {
    }
}
