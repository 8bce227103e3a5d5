// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.abilities.cyborg.ColaFuelAbility;
import xyz.pixelatedw.mineminenomi.abilities.fishmankarate.KarateStrikeAbility;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.CharacterCreatorSelectionInfo;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;

public class ModRaces {
    public static final DeferredRegister<Race> RACES = DeferredRegister.create(ModRegistries.Keys.RACES, ModMain.PROJECT_ID);

    public static final RegistryObject<Race> HUMAN = RACES.register("human", Race::new);
    public static final RegistryObject<Race> FISHMAN = RACES.register("fishman", () -> {
        CharacterCreatorSelectionInfo info = new CharacterCreatorSelectionInfo(new ResourceLocation(ModMain.PROJECT_ID, "textures/gui/icons/fishman.png"), 1);
        info.addTopAbilities(KarateStrikeAbility.INSTANCE);
        return new Race().setBookDetails(info);
    });
    public static final RegistryObject<Race> CYBORG = RACES.register("cyborg", () -> {
        CharacterCreatorSelectionInfo info = new CharacterCreatorSelectionInfo(new ResourceLocation(ModMain.PROJECT_ID, "textures/gui/icons/cyborg.png"), 2);
        info.addBottomAbilities(ColaFuelAbility.INSTANCE);
        return new Race().setBookDetails(info);
    });
    public static final RegistryObject<Race> MINK = RACES.register("mink", Race::new);
}
