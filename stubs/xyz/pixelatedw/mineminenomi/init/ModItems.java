// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.items.BellyPouchItem;
import xyz.pixelatedw.mineminenomi.items.WantedPosterItem;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.Keys.ITEMS, ModMain.PROJECT_ID);

    public static final RegistryObject<Item> COLA = ITEMS.register("cola", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EMPTY_COLA = ITEMS.register("empty_cola", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ULTRA_COLA = ITEMS.register("ultra_cola", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EMPTY_ULTRA_COLA = ITEMS.register("empty_ultra_cola", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BELLY_POUCH = ITEMS.register("belly_pouch", BellyPouchItem::new);
    public static final RegistryObject<Item> WANTED_POSTER = ITEMS.register("wanted_poster", WantedPosterItem::new);
    public static final RegistryObject<Item> SCISSORS = ITEMS.register("scissors", () -> new Item(new Item.Properties().m_41503_(238)));
    public static final RegistryObject<Item> FLAG = ITEMS.register("flag", () -> new BlockItem(ModBlocks.FLAG.get(), new Item.Properties()));
    public static final RegistryObject<Item> STRIKER = ITEMS.register("striker", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> UNICYCLE = ITEMS.register("unicycle", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> KEY = ITEMS.register("key", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COOKED_SEA_KING_MEAT = ITEMS.register("cooked_sea_king_meat", () -> new Item(new Item.Properties()));
}
