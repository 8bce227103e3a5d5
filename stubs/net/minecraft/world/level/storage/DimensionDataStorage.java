// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> stored = new HashMap<>();
    private final Path dataFolder;

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        T data = (T) cache.get(name);
        if (data == null) {
            CompoundTag tag = read(name);
            data = tag != null ? load.apply(tag.m_128469_("data")) : factory.get();
            cache.put(name, data);
        }
        return data;
    }

    public void m_78151_() {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            SavedData data = entry.getValue();
            if (data.m_77764_()) {
                CompoundTag tag = new CompoundTag();
                // Only the data compound is stored, where the game also records a DataVersion and
                // upgrades old files when reading them.
                tag.m_128365_("data", data.m_7176_(new CompoundTag()));
                write(entry.getKey(), tag);
                data.m_77760_(false);
            }
        }
    }

    private CompoundTag read(String name) {
        if (dataFolder == null) return stored.get(name);
        return NbtIo.read(dataFolder.resolve(name + ".dat"));
    }

    private void write(String name, CompoundTag tag) {
        if (dataFolder == null) {
            stored.put(name, tag);
            return;
        }
        NbtIo.write(tag, dataFolder.resolve(name + ".dat"));
    }
}
