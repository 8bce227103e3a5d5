// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.entity.EntityTypeTest;

/** A player name, an entity UUID, or @s, @p, @a, @e with an optional [type=...]. */
public class EntitySelector {
    private final String selector;
    private final ResourceLocation type;
    private final boolean single;

    public EntitySelector(String selector, ResourceLocation type, boolean single) {
        this.selector = selector;
        this.type = type;
        this.single = single;
    }

    /**
     * Unlike the game, where this returns an empty list and only the argument getters reject it,
     * this throws when nothing matches; it also skips the game's check that selectors need
     * permission level 2.
     */
    public List<Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        List<Entity> found = new ArrayList<>();
        switch (selector) {
            case "@s" -> {
                if (source.m_81373_() != null) found.add(source.m_81373_());
            }
            case "@a", "@p" -> found.addAll(source.m_81377_().m_6846_().m_11314_());
            case "@e" -> {
                for (ServerLevel level : source.m_81377_().m_129785_()) {
                    found.addAll(level.m_143280_(EntityTypeTest.m_156916_(Entity.class), Entity::m_6084_));
                }
            }
            default -> {
                ServerPlayer player = source.m_81377_().m_6846_().m_11255_(selector);
                if (player != null) {
                    found.add(player);
                } else if (selector.length() == 36) {
                    // A UUID is looked up only in the source's own level here, whereas the game
                    // searches every level.
                    Entity entity = source.m_81372_().m_8791_(UUID.fromString(selector));
                    if (entity != null) found.add(entity);
                }
            }
        }
        if (type != null) {
            found.removeIf(entity -> !type.equals(EntityType.m_20613_(entity.m_6095_())));
        }
        if (selector.equals("@p") && !found.isEmpty()) {
            found = List.of(found.stream().min(Comparator.comparingDouble(e -> e.m_20238_(source.m_81371_()))).get());
        }
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No entity was found");
        }
        if (single && found.size() > 1) {
            throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
        }
        return found;
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = new ArrayList<>();
        try {
            for (Entity entity : findEntities(source))
                if (entity instanceof ServerPlayer player) players.add(player);
        } catch (CommandSyntaxException none) {
            // answered below
        }
        if (players.isEmpty())
            throw new CommandSyntaxException("No player was found");
        return players;
    }

    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        if (selector.equals("@s"))
            return source.m_81375_();
        return findPlayers(source).get(0);
    }
}
