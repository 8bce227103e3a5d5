// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** The condition `forge:loot_table_id`: passes while the table being rolled is the one named. */
public class LootTableIdCondition implements LootItemCondition {
    private final ResourceLocation id;

    public LootTableIdCondition(JsonObject json, JsonDeserializationContext context) {
        this.id = new ResourceLocation(json.get("loot_table_id").getAsString());
    }

    @Override
    public boolean test(LootContext context) {
        return id.equals(context.getQueriedLootTableId());
    }
}
