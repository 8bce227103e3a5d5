// Stand-in for the optional Curios mod, written from the mod's callers.
package top.theillusivec4.curios.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The curio slots each entity wears: a stack goes into a slot when its item is tagged curios:<slot>. They are
 * kept by the entity's UUID, which its copy on a client shares, as the mod's sync makes them seen there.
 */
public class CuriosApi {
    private static final Map<UUID, Map<String, ItemStack>> WORN = new HashMap<>();

    /** Puts the stack into the entity's empty slot of that kind; false when the item doesn't fit there. */
    public static boolean equip(LivingEntity entity, String slot, ItemStack stack) {
        Map<String, ItemStack> worn = WORN.computeIfAbsent(entity.m_20148_(), key -> new LinkedHashMap<>());
        if (stack.m_41619_() || worn.containsKey(slot)
                || !stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("curios", slot)))) {
            return false;
        }
        worn.put(slot, stack.m_41777_());
        return true;
    }

    public static Map<String, ItemStack> getEquipped(LivingEntity entity) {
        return Collections.unmodifiableMap(WORN.getOrDefault(entity.m_20148_(), Map.of()));
    }
}
