// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class CharacterCreatorSelectionInfo {
    private final ResourceLocation icon;
    private final int order;
    private final List<Supplier<?>> topAbilities = new ArrayList<>();
    private final List<Supplier<?>> bottomAbilities = new ArrayList<>();

    public CharacterCreatorSelectionInfo(ResourceLocation icon, int order) {
        this.icon = icon;
        this.order = order;
    }

    public ResourceLocation getIcon() {
        return this.icon;
    }

    public int getOrder() {
        return this.order;
    }

    public void addTopAbilities(Supplier<?>... abilities) {
        Collections.addAll(this.topAbilities, abilities);
    }

    public void addBottomAbilities(Supplier<?>... abilities) {
        Collections.addAll(this.bottomAbilities, abilities);
    }

    public List<Supplier<?>> getTopAbilities() {
        return this.topAbilities;
    }

    public List<Supplier<?>> getBottomAbilities() {
        return this.bottomAbilities;
    }
}
