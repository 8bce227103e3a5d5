// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.HasResult;

@HasResult
public class PlayerSpawnPhantomsEvent extends PlayerEvent {
    public PlayerSpawnPhantomsEvent(Player player) {
        super(player);
    }
}
