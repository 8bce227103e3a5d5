// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(0, true);
    public static final Fluid f_76192_ = new Fluid(5, false);
    public static final Fluid f_76193_ = new Fluid(5, false);
    public static final Fluid f_76195_ = new Fluid(30, false);
}
