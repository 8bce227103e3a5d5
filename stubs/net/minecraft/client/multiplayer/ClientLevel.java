// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** The client sees the integrated server's entities by their ids (the stand-in sends none over); the local player is its own client entity. */
    @Override
    public Entity m_6815_(int id) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_19879_() == id) {
            return mc.f_91074_;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.m_129880_(m_46472_()).m_6815_(id);
    }
}
