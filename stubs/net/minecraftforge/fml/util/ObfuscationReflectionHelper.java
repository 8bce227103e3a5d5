// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.fml.util;

public class ObfuscationReflectionHelper {
}
