// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;
import xyz.pixelatedw.mineminenomi.api.OneFruitEntry;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;

public class OneFruitWorldData extends SavedData {
    private static final String NAME = "mineminenomi-one-fruit";

    private final Map<ResourceLocation, UUID> holders = new HashMap<>();
    /** The fruits their holders have eaten. */
    private final Set<ResourceLocation> eaten = new HashSet<>();

    public static OneFruitWorldData get() {
        return ServerLifecycleHooks.getCurrentServer().m_129783_().m_8895_().m_164861_(OneFruitWorldData::load, OneFruitWorldData::new, NAME);
    }

    private static OneFruitWorldData load(CompoundTag nbt) {
        OneFruitWorldData data = new OneFruitWorldData();
        CompoundTag holders = nbt.m_128469_("Holders");
        for (String key : holders.m_128431_()) {
            data.holders.put(ResourceLocation.parse(key), UUID.fromString(holders.m_128461_(key)));
        }
        ListTag eaten = nbt.m_128437_("Eaten", 8);
        for (int i = 0; i < eaten.size(); i++) {
            data.eaten.add(ResourceLocation.parse(eaten.m_128778_(i)));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        CompoundTag holders = new CompoundTag();
        this.holders.forEach((key, uuid) -> holders.m_128359_(key.toString(), uuid.toString()));
        nbt.m_128365_("Holders", holders);
        ListTag eaten = new ListTag();
        this.eaten.forEach(key -> eaten.add(StringTag.m_129297_(key.toString())));
        nbt.m_128365_("Eaten", eaten);
        return nbt;
    }

    /** Without a one-fruit-per-world rule every fruit is always available; with one, only a fruit nobody holds. */
    public boolean isFruitAvailable(Item fruit) {
        return !ServerConfig.hasOneFruitPerWorldSimpleLogic() && !ServerConfig.hasOneFruitPerWorldExtendedLogic()
                || !this.holders.containsKey(ForgeRegistries.ITEMS.getKey(fruit));
    }

    public boolean isHeldByAnother(ResourceLocation key, UUID uuid) {
        UUID holder = this.holders.get(key);
        return holder != null && !holder.equals(uuid);
    }

    public void inventoryOneFruit(Item fruit, LivingEntity holder, String message) {
        this.updateOneFruit(ForgeRegistries.ITEMS.getKey(fruit), holder.m_20148_(), null, message);
    }

    public void updateOneFruit(ResourceLocation key, UUID holder, OneFruitEntry.Status status, String message) {
        this.holders.put(key, holder);
        if (status == OneFruitEntry.Status.IN_USE) {
            this.eaten.add(key);
        } else {
            this.eaten.remove(key);
        }
        this.m_77762_();
    }

    public void lostOneFruit(ResourceLocation key, LivingEntity holder, String message) {
        this.eaten.remove(key);
        if (this.holders.remove(key) != null) {
            this.m_77762_();
        }
    }

    /** A fruit's item is lost: unless its holder has eaten it, it is free again. */
    public void lostOneFruitItem(Item fruit) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(fruit);
        if (!this.eaten.contains(key)) {
            this.lostOneFruit(key, null, "Item lost");
        }
    }
}
