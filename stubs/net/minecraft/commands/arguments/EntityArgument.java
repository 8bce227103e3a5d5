// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).m_121163_(context.getSource());
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String type = reader.readUnquotedString();
            if (!type.equals("s"))
                throw new CommandSyntaxException("Unknown selector type '@" + type + "'", reader);
            return new EntitySelector("@s");
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty() || name.length() > 16)
            throw new CommandSyntaxException("Invalid name or UUID", reader);
        return new EntitySelector(name);
    }
}
