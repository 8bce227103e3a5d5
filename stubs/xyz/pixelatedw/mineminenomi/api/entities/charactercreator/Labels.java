// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

final class Labels {
    private Labels() {
    }

    static Component of(ResourceLocation id) {
        if (id == null) {
            return Component.m_237113_("");
        }
        StringBuilder label = new StringBuilder();
        for (String word : id.m_135815_().split("_")) {
            if (!word.isEmpty()) {
                label.append(label.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return Component.m_237113_(label.toString());
    }
}
