// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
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

    public static OneFruitWorldData get() {
        return ServerLifecycleHooks.getCurrentServer().m_129783_().m_8895_().m_164861_(OneFruitWorldData::load, OneFruitWorldData::new, NAME);
    }

    private static OneFruitWorldData load(CompoundTag nbt) {
        OneFruitWorldData data = new OneFruitWorldData();
        CompoundTag holders = nbt.m_128469_("Holders");
        for (String key : holders.m_128431_()) {
            data.holders.put(ResourceLocation.parse(key), UUID.fromString(holders.m_128461_(key)));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        CompoundTag holders = new CompoundTag();
        this.holders.forEach((key, uuid) -> holders.m_128359_(key.toString(), uuid.toString()));
        nbt.m_128365_("Holders", holders);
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
        this.m_77762_();
    }

    public void lostOneFruit(ResourceLocation key, LivingEntity holder, String message) {
        if (this.holders.remove(key) != null) {
            this.m_77762_();
        }
    }
}
