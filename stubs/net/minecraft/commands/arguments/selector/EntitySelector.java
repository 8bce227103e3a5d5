// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
    private final String selector;

    public EntitySelector(String selector) {
        this.selector = selector;
    }

    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        if (selector.equals("@s"))
            return source.m_81375_();
        ServerPlayer player = source.m_81377_() == null ? null : source.m_81377_().m_6846_().m_11255_(selector);
        if (player == null)
            throw new CommandSyntaxException("No player was found");
        return player;
    }
}
