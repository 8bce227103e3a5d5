// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class CommandAbility extends Ability {
    public static final RegistryObject<AbilityCore<CommandAbility>> INSTANCE = ModAbilities.ABILITIES.register("command",
            () -> new AbilityCore.Builder<>("command", "Command", AbilityCategory.FACTION, CommandAbility::new).build(ModMain.PROJECT_ID));

    public CommandAbility(AbilityCore<CommandAbility> core) {
        super(core);
    }

    public static void addCommandGoals(Mob entity, ICommandReceiver receiver) {
    }
}
