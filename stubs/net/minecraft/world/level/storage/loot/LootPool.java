// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    private final NumberProvider rolls;
    private final List<LootItem> entries;

    private LootPool(String name, NumberProvider rolls, List<LootItem> entries) {
        this.name = name;
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
    }

    /**
     * Reads only name, rolls and entries; unlike the game's deserializer, any bonus_rolls,
     * conditions and functions keys are ignored.
     */
    static LootPool fromJson(JsonObject json, JsonDeserializationContext context) {
        List<LootItem> entries = new ArrayList<>();
        json.getAsJsonArray("entries").forEach(entry -> entries.add(context.deserialize(entry, LootItem.class)));
        return new LootPool(json.has("name") ? json.get("name").getAsString() : null, context.deserialize(json.get("rolls"), NumberProvider.class), entries);
    }

    /** Each roll picks one entry by weight and adds its stack. */
    public void addRandomItems(ObjectArrayList<ItemStack> loot, LootContext context) {
        int total = entries.stream().mapToInt(LootItem::weight).sum();
        int rolls = Math.round(this.rolls.m_142688_(context));
        // Pool conditions and luck-scaled bonus rolls are not applied here, unlike in the game's
        // pool.
        for (int roll = 0; roll < rolls && total > 0; roll++) {
            int pick = context.m_230907_().m_188503_(total);
            for (LootItem entry : entries) {
                pick -= entry.weight();
                if (pick < 0) {
                    ItemStack stack = entry.create(context);
                    if (!stack.m_41619_()) loot.add(stack);
                    break;
                }
            }
        }
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();
        private NumberProvider rolls;
        private String name;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootItem.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(name, rolls, entries);
        }
    }
}
