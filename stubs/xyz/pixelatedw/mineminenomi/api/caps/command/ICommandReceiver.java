// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.caps.command;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;

public interface ICommandReceiver {
    boolean canReceiveCommandFrom(LivingEntity sender);

    void setCurrentCommand(LivingEntity sender, NPCCommand command);

    NPCCommand getCurrentCommand();

    default boolean canMaintainCommand() {
        return true;
    }

    default LivingEntity getLastCommandSender() {
        return null;
    }

    default long getLastCommandTime() {
        return 0;
    }
}
