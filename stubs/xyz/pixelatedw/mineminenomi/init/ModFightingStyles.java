// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;

public class ModFightingStyles {
    public static final DeferredRegister<FightingStyle> FIGHTING_STYLES = DeferredRegister.create(ModRegistries.Keys.FIGHTING_STYLES, ModMain.PROJECT_ID);

    public static final RegistryObject<FightingStyle> SWORDSMAN = FIGHTING_STYLES.register("swordsman", FightingStyle::new);
    public static final RegistryObject<FightingStyle> BRAWLER = FIGHTING_STYLES.register("brawler", FightingStyle::new);
    public static final RegistryObject<FightingStyle> BLACK_LEG = FIGHTING_STYLES.register("black_leg", FightingStyle::new);
    public static final RegistryObject<FightingStyle> SNIPER = FIGHTING_STYLES.register("sniper", FightingStyle::new);
    public static final RegistryObject<FightingStyle> DOCTOR = FIGHTING_STYLES.register("doctor", FightingStyle::new);
}
