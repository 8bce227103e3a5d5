package net.lanbetec.blitzutility.bountyhunter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.data.world.NPCWorldData;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

/**
 * The launcher applies the mod's mixins: the notorious pool is topped up through the invoker that
 * NPCWorldDataInvoker puts on the base mod's world data, while the server ticks.
 */
class NotoriousPoolTest {

    @Test
    void theServerFillsTheNotoriousPoolWithBountyHunters() {
        StandInLauncher game = StandInLauncher.start();
        game.tick(101);
        assertEquals(List.of(), game.loggedErrors());
        assertEquals(5, NPCWorldData.get().getTrackedMobs().stream()
                .filter(npc -> npc.getFaction().equals(ModFactions.BOUNTY_HUNTER.get())).count());
    }
}
