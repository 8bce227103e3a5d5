// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.fml.common;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Mod {
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    public static @interface EventBusSubscriber {
        public static class Bus {
        }
    }
}
