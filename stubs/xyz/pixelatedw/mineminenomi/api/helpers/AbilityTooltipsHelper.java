// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class AbilityTooltipsHelper {
    @SafeVarargs
    public static AbilityDescriptionLine.IDescriptionLine getRequiredMorphTooltip(RegistryObject<MorphInfo>... morphs) {
        return (entity, ability) -> {
            StringBuilder names = new StringBuilder();
            for (RegistryObject<MorphInfo> morph : morphs) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(morph.get().getDisplayName().getString());
            }
            return Component.m_237113_("Required Morphs: " + names);
        };
    }
}
