// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.items.weapons.ModSwordItem;

public class ModWeapons {
    public static final DeferredRegister<Item> WEAPONS = DeferredRegister.create(ForgeRegistries.Keys.ITEMS, ModMain.PROJECT_ID);

    public static final RegistryObject<ModSwordItem> KIKOKU = WEAPONS.register("kikoku", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> HOOK = WEAPONS.register("hook", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> MIHAWKS_KNIFE = WEAPONS.register("mihawks_knife", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> SANDAI_KITETSU = WEAPONS.register("sandai_kitetsu", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> WADO_ICHIMONJI = WEAPONS.register("wado_ichimonji", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> NIDAI_KITETSU = WEAPONS.register("nidai_kitetsu", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> SHUSUI = WEAPONS.register("shusui", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> ENMA = WEAPONS.register("enma", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> AME_NO_HABAKIRI = WEAPONS.register("ame_no_habakiri", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> SOUL_SOLID = WEAPONS.register("soul_solid", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> DURANDAL = WEAPONS.register("durandal", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> ACE = WEAPONS.register("ace", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
    public static final RegistryObject<ModSwordItem> GRYPHON = WEAPONS.register("gryphon", () -> new ModSwordItem(ModTiers.YORU, 8, -2.4f));
}
