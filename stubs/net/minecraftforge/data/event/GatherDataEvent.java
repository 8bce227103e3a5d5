// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.data.event;

import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
}
