// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

public class Race {
    private CharacterCreatorSelectionInfo bookDetails;

    public Race setBookDetails(CharacterCreatorSelectionInfo info) {
        this.bookDetails = info;
        return this;
    }

    public CharacterCreatorSelectionInfo getBookDetails() {
        return this.bookDetails;
    }

    public ResourceLocation getRegistryName() {
        return ForgeRegistry.get(ModRegistries.Keys.RACES).getKey(this);
    }

    public Component getLabel() {
        return Labels.of(this.getRegistryName());
    }
}
