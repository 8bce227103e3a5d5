// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {
}
