/*
 * Mixin accessor that lets the jolly-roger mixin cast a CUpdateJollyRogerPacket and read its
 * private jollyRoger field.
 */
package net.lanbetec.blitzutility.mixins;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;
import xyz.pixelatedw.mineminenomi.packets.client.crew.CUpdateJollyRogerPacket;

/** Reads the packet's private jolly roger. */
@Mixin(value = CUpdateJollyRogerPacket.class, remap = false)
public interface CUpdateJollyRogerPacketAccessor {
    /**
     * The caller treats a null result as nothing to apply.
     */
    @Accessor("jollyRoger")
    JollyRoger blitzutility$getJollyRoger();
}
