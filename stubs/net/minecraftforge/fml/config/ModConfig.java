// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.fml.config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase() + ".toml";
    }

    /** The values this config's file in the folder holds (a world's serverconfig), by dotted path; none without a file. */
    public Map<String, Object> read(Path folder) {
        // Forge's ModConfig has no such reader: Forge's config tracker loads the file and corrects
        // it against the spec. Here a missing folder or file gives an empty map.
        Map<String, Object> values = new HashMap<>();
        if (folder != null && Files.exists(folder.resolve(getFileName()))) {
            flatten("", new TomlParser().parse(folder.resolve(getFileName()), FileNotFoundAction.THROW_ERROR), values);
        }
        return values;
    }

    private static void flatten(String prefix, UnmodifiableConfig config, Map<String, Object> values) {
        config.valueMap().forEach((key, value) -> {
            if (value instanceof UnmodifiableConfig table) flatten(prefix + key + ".", table, values);
            else values.put(prefix + key, value);
        });
    }
}
