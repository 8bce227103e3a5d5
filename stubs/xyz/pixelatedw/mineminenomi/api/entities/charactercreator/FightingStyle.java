// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

public class FightingStyle {
    private CharacterCreatorSelectionInfo bookDetails;
    private TrainingPointType trainingAffinity;

    public FightingStyle setBookDetails(CharacterCreatorSelectionInfo info) {
        this.bookDetails = info;
        return this;
    }

    public CharacterCreatorSelectionInfo getBookDetails() {
        return this.bookDetails;
    }

    public FightingStyle setTrainingAffinity(TrainingPointType type) {
        this.trainingAffinity = type;
        return this;
    }

    public TrainingPointType getTrainingAffinity() {
        return this.trainingAffinity;
    }

    public ResourceLocation getRegistryName() {
        return ForgeRegistry.get(ModRegistries.Keys.FIGHTING_STYLES).getKey(this);
    }

    public Component getLabel() {
        return Labels.of(this.getRegistryName());
    }
}
