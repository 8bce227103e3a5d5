// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    private static final Map<String, Capability<?>> PROVIDERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) PROVIDERS.computeIfAbsent(type.getType(), Capability::new);
    }
}
