// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class AbilityGroups {
    private static final Map<ResourceLocation, Set<RegistryObject<? extends AbilityCore<?>>>> STANDALONE_GROUPS = new LinkedHashMap<>();

    public static void addStandaloneGroup(ResourceLocation id, Set<RegistryObject<? extends AbilityCore<?>>> abilities) {
        STANDALONE_GROUPS.put(id, abilities);
    }

    public static Map<ResourceLocation, Set<RegistryObject<? extends AbilityCore<?>>>> getStandaloneGroups() {
        return Collections.unmodifiableMap(STANDALONE_GROUPS);
    }
}
