// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private static final Map<String, FMLJavaModLoadingContext> CONTEXTS = new LinkedHashMap<>();
    private static FMLJavaModLoadingContext active;

    private final String modId;
    private final IEventBus modEventBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        CONTEXTS.put(modId, this);
        active = this;
        ModList.get().addMod(modId);
    }

    /**
     * Forge returns the context of the mod now being loaded; this stub returns the last one
     * constructed, even after loading ends.
     */
    public static FMLJavaModLoadingContext get() {
        return active;
    }

    public static Collection<FMLJavaModLoadingContext> all() {
        return CONTEXTS.values();
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
