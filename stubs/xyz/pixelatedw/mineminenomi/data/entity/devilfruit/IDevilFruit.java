// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.devilfruit;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public interface IDevilFruit {
    boolean hasAnyDevilFruit();

    boolean hasDevilFruit(RegistryObject<AkumaNoMiItem> fruit);

    Optional<ResourceLocation> getDevilFruit();

    Item getDevilFruitItem();

    void setDevilFruit(AkumaNoMiItem fruit);

    Optional<MorphInfo> getCurrentMorph();

    List<MorphInfo> getActiveMorphs();
}
