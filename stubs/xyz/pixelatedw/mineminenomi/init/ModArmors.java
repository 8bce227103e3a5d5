// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;

public class ModArmors {
    public static final DeferredRegister<Item> ARMORS = DeferredRegister.create(ForgeRegistries.Keys.ITEMS, ModMain.PROJECT_ID);

    /** Worn on the head. */
    public static final RegistryObject<Item> CELESTIAL_DRAGON_BUBBLE = ARMORS.register("celestial_dragon_bubble",
            () -> new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Item.Properties().m_41487_(1)));
}
