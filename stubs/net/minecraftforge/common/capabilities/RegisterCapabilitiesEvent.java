// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
}
