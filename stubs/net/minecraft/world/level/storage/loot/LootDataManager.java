// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.Gson;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;

/** The loot tables of the data packs, each posted to the mods as it loads; an unknown id rolls the empty table. */
public class LootDataManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = Deserializers.m_78800_().create();

    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public void load(MultiPackResourceManager resources) {
        tables.clear();
        resources.list("loot_tables").forEach((id, json) -> {
            try {
                LootTable table = GSON.fromJson(json, LootTable.class);
                MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(id, table));
                tables.put(id, table);
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse loot table {}", id, e);
            }
        });
    }

    public LootTable getLootTable(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.EMPTY);
    }
}
