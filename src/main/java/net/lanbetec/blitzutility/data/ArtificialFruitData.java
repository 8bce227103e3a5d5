/*
 * Keeps a persistent set of fruit ids, each held as the string form of its ResourceLocation. get()
 * obtains the single instance from the overworld-level data storage by passing load as the reader,
 * the no-arg constructor as the factory, and NAME. load and m_7176_ move the set to and from the
 * "Existing" list, and exists and setExists read and change membership.
 */
package net.lanbetec.blitzutility.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Tracks which artificial fruits currently exist on the server, stored by id.
 */
public class ArtificialFruitData extends SavedData {
    private static final String NAME = "blitzutility-artificial-fruits";

    private final Set<String> existing = new HashSet<>();

    public static ArtificialFruitData get() {
        // Must only be called while a server is running, because the result of getCurrentServer is
        // dereferenced with no null check.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server.m_129783_().m_8895_().m_164861_(
                ArtificialFruitData::load, ArtificialFruitData::new, NAME);
    }

    public static ArtificialFruitData load(CompoundTag nbt) {
        ArtificialFruitData data = new ArtificialFruitData();
        ListTag list = nbt.m_128437_("Existing", 8);
        for (int i = 0; i < list.size(); i++) {
            // Repeated ids in the stored list collapse into one entry because existing is a set.
            data.existing.add(list.m_128778_(i));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag list = new ListTag();
        for (String id : existing) {
            list.add(StringTag.m_129297_(id));
        }
        nbt.m_128365_("Existing", list);
        return nbt;
    }

    public boolean exists(ResourceLocation fruitId) {
        return existing.contains(fruitId.toString());
    }

    public void setExists(ResourceLocation fruitId, boolean value) {
        // add and remove report whether the set changed, so setting an id that is already present
        // to true, or an absent id to false, skips m_77762_.
        boolean changed = value ? existing.add(fruitId.toString()) : existing.remove(fruitId.toString());
        if (changed) {
            m_77762_();
        }
    }
}
