// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetPassengersPacket implements Packet<ClientGamePacketListener> {
    private final int vehicle;

    public ClientboundSetPassengersPacket(Entity vehicle) {
        this.vehicle = vehicle.m_19879_();
    }
}
