// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.enums.FruitType;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class ModFruits {
    public static final DeferredRegister<Item> FRUITS = DeferredRegister.create(ForgeRegistries.Keys.ITEMS, ModMain.PROJECT_ID);

    public static final RegistryObject<AkumaNoMiItem> HISO_HISO_NO_MI = FRUITS.register("hiso_hiso_no_mi", () -> new AkumaNoMiItem(1, FruitType.PARAMECIA));
    public static final RegistryObject<AkumaNoMiItem> MOKU_MOKU_NO_MI = FRUITS.register("moku_moku_no_mi", () -> new AkumaNoMiItem(1, FruitType.LOGIA));
    public static final RegistryObject<AkumaNoMiItem> GURA_GURA_NO_MI = FRUITS.register("gura_gura_no_mi", () -> new AkumaNoMiItem(1, FruitType.PARAMECIA));
    public static final RegistryObject<AkumaNoMiItem> YOMI_YOMI_NO_MI = FRUITS.register("yomi_yomi_no_mi", () -> new AkumaNoMiItem(1, FruitType.PARAMECIA));
    public static final RegistryObject<AkumaNoMiItem> MERA_MERA_NO_MI = FRUITS.register("mera_mera_no_mi", () -> new AkumaNoMiItem(1, FruitType.LOGIA));
}
