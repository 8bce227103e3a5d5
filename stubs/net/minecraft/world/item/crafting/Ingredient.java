// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Matches stacks against listed items or one item tag, read from JSON or the network. Unlike the
 * game's class, a JSON array that contains any tag throws here, while the game accepts lists
 * mixing items and tags. An item id naming air is also not refused here, though the game rejects
 * it.
 */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);

    private final List<ItemStack> stacks;
    private final TagKey<Item> tag;

    private Ingredient(List<ItemStack> stacks, TagKey<Item> tag) {
        this.stacks = stacks;
        this.tag = tag;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemLike item : items)
            stacks.add(new ItemStack(item));
        return new Ingredient(stacks, null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    public ItemStack[] m_43908_() {
        if (tag == null)
            return stacks.toArray(new ItemStack[0]);
        List<ItemStack> out = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues())
            if (tag.contains(item))
                out.add(new ItemStack(item));
        return out.toArray(new ItemStack[0]);
    }

    public boolean m_43947_() {
        return tag == null && stacks.isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null)
            return false;
        if (m_43947_())
            return stack.m_41619_();
        if (tag != null)
            return tag.contains(stack.m_41720_());
        for (ItemStack option : stacks)
            if (option.m_150930_(stack.m_41720_()))
                return true;
        return false;
    }

    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull())
            throw new JsonParseException("Item cannot be null");
        List<ItemStack> stacks = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("tag")) {
                if (!json.isJsonArray())
                    return m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(object.get("tag").getAsString())));
                throw new JsonParseException("Tag lists are not supported");
            }
            stacks.add(new ItemStack(itemFromJson(object)));
        }
        if (stacks.isEmpty())
            throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
        return new Ingredient(stacks, null);
    }

    static Item itemFromJson(JsonObject object) {
        String id = object.get("item").getAsString();
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null)
            throw new JsonParseException("Unknown item '" + id + "'");
        return item;
    }

    public void m_43923_(FriendlyByteBuf buffer) {
        ItemStack[] items = m_43908_();
        buffer.m_130130_(items.length);
        for (ItemStack stack : items)
            buffer.m_130055_(stack);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < size; i++)
            stacks.add(buffer.m_130267_());
        return new Ingredient(stacks, null);
    }
}
