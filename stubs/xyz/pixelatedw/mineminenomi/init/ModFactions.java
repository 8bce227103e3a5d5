// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;

public class ModFactions {
    public static final DeferredRegister<Faction> FACTIONS = DeferredRegister.create(ModRegistries.Keys.FACTIONS, ModMain.PROJECT_ID);

    public static final RegistryObject<Faction> PIRATE = FACTIONS.register("pirate", () -> faction(true));
    public static final RegistryObject<Faction> MARINE = FACTIONS.register("marine", () -> faction(false));
    public static final RegistryObject<Faction> BANDIT = FACTIONS.register("bandit", () -> faction(true));
    public static final RegistryObject<Faction> REVOLUTIONARY_ARMY = FACTIONS.register("revolutionary_army", () -> faction(true));
    public static final RegistryObject<Faction> WORLD_GOVERNMENT = FACTIONS.register("world_government", () -> faction(false));
    public static final RegistryObject<Faction> BOUNTY_HUNTER = FACTIONS.register("bounty_hunter", () -> faction(false));

    private static Faction faction(boolean canReceiveBounty) {
        Faction faction = new Faction();
        faction.setCanReceiveBountyCheck(entity -> canReceiveBounty);
        return faction;
    }
}
