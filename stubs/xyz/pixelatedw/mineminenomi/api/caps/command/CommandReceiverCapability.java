// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.caps.command;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.LazyOptional;

public class CommandReceiverCapability {
    public static final Capability<ICommandReceiver> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {
    });

    public static LazyOptional<ICommandReceiver> get(Entity entity) {
        return entity.getCapability(INSTANCE, null);
    }
}
