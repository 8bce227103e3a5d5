// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.gametest;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface GameTestHolder {
}
