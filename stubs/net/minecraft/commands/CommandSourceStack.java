// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final Entity entity;
    private final ServerLevel level;
    private final MinecraftServer server;
    private final int permissionLevel;
    private final List<Component> said = new ArrayList<>();

    public CommandSourceStack(Entity entity, ServerLevel level, MinecraftServer server, int permissionLevel) {
        this.entity = entity;
        this.level = level;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public Entity m_81373_() {
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player)
            return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /**
     * The position follows the entity, or is the origin when there is none; the game's source
     * keeps its own fixed position instead.
     */
    public Vec3 m_81371_() {
        return entity == null ? Vec3.f_82478_ : entity.m_20182_();
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }


    @Override
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * allowLogging is ignored here, while the game also broadcasts the message to operators when
     * it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        Component text = message.get();
        said.add(text);
        if (entity != null)
            entity.m_213846_(text);
    }

    public void m_81352_(Component message) {
        said.add(message);
        if (entity != null)
            entity.m_213846_(message);
    }

    /** What the source was told, successes and failures, in the order they were said. */
    public List<Component> getMessages() {
        return said;
    }
}
