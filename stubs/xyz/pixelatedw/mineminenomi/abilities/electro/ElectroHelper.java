// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.electro;

import net.minecraft.world.level.Level;

public class ElectroHelper {
    public static boolean canTransform(Level level) {
        return level.m_46462_();
    }
}
