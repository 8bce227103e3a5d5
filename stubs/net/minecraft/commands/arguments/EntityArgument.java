// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.commands.arguments;

import java.util.Collection;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    /**
     * Unlike the game's player argument, nothing here limits the selector to players while
     * parsing, so a selector that finds a non-player fails only when m_91474_ resolves it.
     */
    public static EntityArgument m_91466_() {
        return new EntityArgument(true);
    }

    public static EntityArgument entity() {
        return new EntityArgument(true);
    }

    public static EntityArgument entities() {
        return new EntityArgument(false);
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).m_121163_(context.getSource());
    }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findEntities(context.getSource()).get(0);
    }

    public static Collection<Entity> getEntities(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String kind = reader.readUnquotedString();
            if (!kind.matches("[spae]"))
                throw new CommandSyntaxException("Unknown selector type '@" + kind + "'", reader);
            ResourceLocation type = null;
            // Only a single type= option is read from the brackets and anything else is rejected,
            // while the game's selectors accept many options.
            if (reader.canRead() && reader.peek() == '[') {
                int close = reader.getRemaining().indexOf(']');
                String options = close < 0 ? "" : reader.getRemaining().substring(1, close);
                if (close < 0 || !options.startsWith("type="))
                    throw new CommandSyntaxException("Unknown or invalid selector option", reader);
                type = new ResourceLocation(options.substring(5));
                reader.setCursor(reader.getCursor() + close + 1);
            }
            boolean many = kind.equals("a") || kind.equals("e");
            if (single && many)
                throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one", reader);
            return new EntitySelector("@" + kind, type, single);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty() || name.length() > 16 && name.length() != 36)
            throw new CommandSyntaxException("Invalid name or UUID", reader);
        return new EntitySelector(name, null, single);
    }
}
