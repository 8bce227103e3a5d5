// Stand-in for the game engine (Minecraft): the vanilla commands that set a scene, in plain form.
package net.minecraft.server.commands;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** /give, /summon, /setblock, /effect give|clear, /kill, /damage, /tp, /op, /time set, /weather and /loot give, as the game's commands do them. */
public class VanillaCommands {
    private static final ArgumentType<Integer> INTEGER = reader -> {
        String text = reader.readUnquotedString();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + text + "'", reader);
        }
    };
    /** A namespaced id (an item, entity, block, effect, loot table; the base mod's commands take their ability ids so too). */
    public static final ArgumentType<ResourceLocation> ID = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/'))
            reader.skip();
        return new ResourceLocation(reader.getString().substring(start, reader.getCursor()));
    };
    /** An item id, with the stack's NBT in braces right after it. */
    private static final ArgumentType<Object[]> ITEM = reader -> new Object[] {ID.parse(reader),
            reader.canRead() && reader.peek() == '{' ? new TagParser(reader).m_129373_() : null};
    /** Three coordinates, each absolute or relative to the source (~). */
    private static final ArgumentType<String[]> POSITION = reader -> {
        String[] parts = new String[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ')
                    throw new CommandSyntaxException("Incomplete (expected 3 coordinates)", reader);
                reader.skip();
            }
            // Only absolute and ~ relative coordinates parse here. The game's position argument
            // also takes ^ local coordinates.
            boolean relative = reader.canRead() && reader.peek() == '~';
            if (relative)
                reader.skip();
            parts[i] = (relative ? "~" : "") + reader.readUnquotedString();
            if (parts[i].isEmpty())
                throw new CommandSyntaxException("Expected a coordinate", reader);
        }
        return parts;
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("give").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("targets", EntityArgument.entities())
                        .then(Commands.m_82129_("item", ITEM)
                                .executes(ctx -> give(ctx, 1))
                                .then(Commands.m_82129_("count", INTEGER).executes(ctx -> give(ctx, ctx.getArgument("count", Integer.class)))))));
        dispatcher.register(Commands.m_82127_("loot").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("give").then(Commands.m_82129_("targets", EntityArgument.entities())
                        .then(Commands.m_82127_("loot").then(Commands.m_82129_("table", ID).executes(VanillaCommands::lootGive))))));
        dispatcher.register(Commands.m_82127_("summon").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("entity", ID)
                        .executes(ctx -> summon(ctx, ctx.getSource().m_81371_(), null))
                        .then(Commands.m_82129_("pos", POSITION).executes(ctx -> summon(ctx, position(ctx, "pos"), null))
                                .then(Commands.m_82129_("nbt", reader -> new TagParser(reader).m_129373_())
                                        .executes(ctx -> summon(ctx, position(ctx, "pos"), ctx.getArgument("nbt", CompoundTag.class)))))));
        dispatcher.register(Commands.m_82127_("setblock").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("pos", POSITION)
                        .then(Commands.m_82129_("block", ID).executes(VanillaCommands::setBlock))));
        dispatcher.register(Commands.m_82127_("effect").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("give")
                        .then(Commands.m_82129_("targets", EntityArgument.entities())
                                .then(Commands.m_82129_("effect", ID)
                                        .executes(ctx -> giveEffect(ctx, 30, 0))
                                        .then(Commands.m_82129_("seconds", INTEGER)
                                                .executes(ctx -> giveEffect(ctx, ctx.getArgument("seconds", Integer.class), 0))
                                                .then(Commands.m_82129_("amplifier", INTEGER)
                                                        .executes(ctx -> giveEffect(ctx, ctx.getArgument("seconds", Integer.class),
                                                                ctx.getArgument("amplifier", Integer.class))))))))
                .then(Commands.m_82127_("clear")
                        .executes(ctx -> clearEffects(ctx, List.of(self(ctx)), null))
                        .then(Commands.m_82129_("targets", EntityArgument.entities())
                                .executes(ctx -> clearEffects(ctx, EntityArgument.getEntities(ctx, "targets"), null))
                                .then(Commands.m_82129_("effect", ID)
                                        .executes(ctx -> clearEffects(ctx, EntityArgument.getEntities(ctx, "targets"), effect(ctx)))))));
        dispatcher.register(Commands.m_82127_("kill").requires(source -> source.m_6761_(2))
                .executes(ctx -> kill(ctx, List.of(self(ctx))))
                .then(Commands.m_82129_("targets", EntityArgument.entities()).executes(ctx -> kill(ctx, EntityArgument.getEntities(ctx, "targets")))));
        dispatcher.register(Commands.m_82127_("damage").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("target", EntityArgument.entity())
                        .then(Commands.m_82129_("amount", INTEGER).executes(VanillaCommands::damage))));
        dispatcher.register(Commands.m_82127_("tp").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("location", POSITION).executes(ctx -> teleport(ctx, List.of(self(ctx)), position(ctx, "location"))))
                .then(Commands.m_82129_("destination", EntityArgument.entity())
                        .executes(ctx -> teleport(ctx, List.of(self(ctx)), EntityArgument.getEntity(ctx, "destination").m_20182_())))
                .then(Commands.m_82129_("targets", EntityArgument.entities())
                        .then(Commands.m_82129_("location", POSITION)
                                .executes(ctx -> teleport(ctx, EntityArgument.getEntities(ctx, "targets"), position(ctx, "location"))))
                        .then(Commands.m_82129_("destination", EntityArgument.entity())
                                .executes(ctx -> teleport(ctx, EntityArgument.getEntities(ctx, "targets"),
                                        EntityArgument.getEntity(ctx, "destination").m_20182_())))));
        dispatcher.register(Commands.m_82127_("op").requires(source -> source.m_6761_(3))
                .then(Commands.m_82129_("targets", EntityArgument.entities()).executes(VanillaCommands::op)));
        dispatcher.register(Commands.m_82127_("time").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("set").then(Commands.m_82129_("time", StringArgumentType.word()).executes(VanillaCommands::setTime))));
        dispatcher.register(Commands.m_82127_("weather").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("clear").executes(ctx -> weather(ctx, false, false, "clear")))
                .then(Commands.m_82127_("rain").executes(ctx -> weather(ctx, true, false, "rain")))
                .then(Commands.m_82127_("thunder").executes(ctx -> weather(ctx, true, true, "rain & thunder"))));
    }

    private static void say(CommandContext<CommandSourceStack> ctx, String message) {
        ctx.getSource().m_288197_(() -> Component.m_237113_(message), true);
    }

    private static Entity self(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Entity entity = ctx.getSource().m_81373_();
        if (entity == null)
            throw new CommandSyntaxException("An entity is required to run this command here");
        return entity;
    }

    private static Vec3 position(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        String[] parts = ctx.getArgument(name, String[].class);
        Vec3 origin = ctx.getSource().m_81371_();
        double[] base = {origin.f_82479_, origin.f_82480_, origin.f_82481_};
        double[] out = new double[3];
        for (int i = 0; i < 3; i++) {
            boolean relative = parts[i].startsWith("~");
            String number = relative ? parts[i].substring(1) : parts[i];
            try {
                out[i] = (relative ? base[i] : 0.0D) + (number.isEmpty() ? 0.0D : Double.parseDouble(number));
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Expected a coordinate, found '" + parts[i] + "'");
            }
            if (!relative && i != 1 && !number.contains(".")) {
                out[i] += 0.5D;
            }
        }
        return new Vec3(out[0], out[1], out[2]);
    }

    private static <T> T lookUp(ForgeRegistry<T> registry, ResourceLocation id, String what) throws CommandSyntaxException {
        T value = registry.getValue(id);
        if (value == null)
            throw new CommandSyntaxException("Unknown " + what + " '" + id + "'");
        return value;
    }

    private static MobEffect effect(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        return lookUp(ForgeRegistry.get(ForgeRegistries.Keys.MOB_EFFECTS), ctx.getArgument("effect", ResourceLocation.class), "effect");
    }

    private static int give(CommandContext<CommandSourceStack> ctx, int count) throws CommandSyntaxException {
        Object[] given = ctx.getArgument("item", Object[].class);
        Item item = lookUp(ForgeRegistries.ITEMS, (ResourceLocation) given[0], "item");
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
        for (ServerPlayer player : targets) {
            // Unlike the game's /give, the count is not checked against a minimum of 1 or a cap of
            // 100 stacks. A zero or negative count gives nothing and still reports "Gave".
            int left = count;
            while (left > 0) {
                ItemStack stack = new ItemStack(item, Math.min(left, item.m_41459_()));
                if (given[1] != null) stack.m_41751_(((CompoundTag) given[1]).m_6426_());
                left -= stack.m_41613_();
                if (!player.m_36356_(stack)) {
                    player.m_36176_(stack, false);
                }
            }
        }
        say(ctx, "Gave " + count + " [" + new ItemStack(item).m_41786_().getString() + "] to " + names(targets));
        return targets.size();
    }

    /** Rolls the table for each player, as a chest or a kill would, and gives each what it dropped. */
    private static int lootGive(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ResourceLocation id = ctx.getArgument("table", ResourceLocation.class);
        int dropped = 0;
        for (ServerPlayer player : EntityArgument.getPlayers(ctx, "targets")) {
            for (ItemStack stack : ctx.getSource().m_81377_().getLootData().getLootTable(id).getRandomItems(new LootContext(player.m_217043_(), id))) {
                dropped++;
                if (!player.m_36356_(stack)) {
                    player.m_36176_(stack, false);
                }
            }
        }
        say(ctx, "Dropped " + dropped + " items");
        return dropped;
    }

    /** Summons the entity; given NBT is loaded into it and then it is not set up as a fresh spawn. */
    private static int summon(CommandContext<CommandSourceStack> ctx, Vec3 pos, CompoundTag nbt) throws CommandSyntaxException {
        EntityType<?> type = lookUp(ForgeRegistries.ENTITY_TYPES, ctx.getArgument("entity", ResourceLocation.class), "entity");
        ServerLevel level = ctx.getSource().m_81372_();
        Entity entity = type.m_20615_(level);
        if (entity == null)
            throw new CommandSyntaxException("Unable to summon entity");
        if (nbt != null) {
            entity.m_20258_(nbt);
        }
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, entity.m_146908_(), entity.m_146909_());
        // An empty {} tag counts as given here, so it skips the spawn setup. The game still sets
        // up a mob that is summoned with an empty tag, and it also loads passengers from the tag.
        if (entity instanceof Mob mob && nbt == null) {
            mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
        }
        if (!level.m_7967_(entity))
            throw new CommandSyntaxException("Unable to summon entity due to duplicate UUIDs");
        say(ctx, "Summoned new " + entity.m_5446_().getString());
        return 1;
    }

    private static int setBlock(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ResourceLocation id = ctx.getArgument("block", ResourceLocation.class);
        // Only a bare block id is read, and it is placed in its default state. The game's
        // /setblock also takes block states, NBT and a replace, destroy or keep mode.
        Block block = lookUp(ForgeRegistries.BLOCKS, id, "block");
        BlockPos pos = BlockPos.m_274446_(position(ctx, "pos"));
        if (!ctx.getSource().m_81372_().m_7731_(pos, block.m_49966_(), 2))
            throw new CommandSyntaxException("Could not set the block");
        say(ctx, "Changed the block at " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_());
        return 1;
    }

    private static int giveEffect(CommandContext<CommandSourceStack> ctx, int seconds, int amplifier) throws CommandSyntaxException {
        MobEffect effect = effect(ctx);
        int applied = 0;
        for (Entity entity : EntityArgument.getEntities(ctx, "targets")) {
            if (entity instanceof LivingEntity living
                    && living.m_147207_(new MobEffectInstance(effect, seconds * 20, amplifier), ctx.getSource().m_81373_())) {
                applied++;
            }
        }
        if (applied == 0)
            throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)");
        say(ctx, "Applied effect " + ctx.getArgument("effect", ResourceLocation.class) + " to " + applied + " targets");
        return applied;
    }

    private static int clearEffects(CommandContext<CommandSourceStack> ctx, Collection<Entity> targets, MobEffect effect) throws CommandSyntaxException {
        int cleared = 0;
        for (Entity entity : targets) {
            if (entity instanceof LivingEntity living && (effect == null ? living.m_21219_() : living.m_21195_(effect))) {
                cleared++;
            }
        }
        if (cleared == 0)
            throw new CommandSyntaxException("Target has no effects to remove");
        say(ctx, "Removed " + (effect == null ? "every effect" : "effect " + ctx.getArgument("effect", ResourceLocation.class)) + " from " + cleared + " targets");
        return cleared;
    }

    private static int kill(CommandContext<CommandSourceStack> ctx, Collection<Entity> targets) {
        for (Entity entity : targets) {
            entity.m_6074_();
        }
        say(ctx, "Killed " + targets.size() + " entities");
        return targets.size();
    }

    /** Generic damage of that amount through the target's damage path. */
    private static int damage(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Entity target = EntityArgument.getEntity(ctx, "target");
        // The result of hurting is ignored, so success is reported even when no damage lands. The
        // game's /damage fails in that case, and it also takes a fractional amount and a damage
        // type.
        target.m_6469_(target.m_269291_().m_269264_(), ctx.getArgument("amount", Integer.class));
        say(ctx, "Applied " + ctx.getArgument("amount", Integer.class) + " damage to " + target.m_5446_().getString());
        return 1;
    }

    private static int teleport(CommandContext<CommandSourceStack> ctx, Collection<Entity> targets, Vec3 to) {
        for (Entity entity : targets) {
            entity.m_6021_(to.f_82479_, to.f_82480_, to.f_82481_);
        }
        say(ctx, "Teleported " + targets.size() + " entities to " + to.f_82479_ + ", " + to.f_82480_ + ", " + to.f_82481_);
        return targets.size();
    }

    private static int op(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        int made = 0;
        for (ServerPlayer player : EntityArgument.getPlayers(ctx, "targets")) {
            if (ctx.getSource().m_81377_().op(player.m_36316_())) {
                made++;
                say(ctx, "Made " + player.m_36316_().getName() + " a server operator");
            }
        }
        if (made == 0)
            throw new CommandSyntaxException("Nothing changed. The player already is an operator");
        return made;
    }

    private static int setTime(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        String text = StringArgumentType.getString(ctx, "time");
        long time;
        switch (text) {
            case "day" -> time = 1000;
            case "noon" -> time = 6000;
            case "night" -> time = 13000;
            case "midnight" -> time = 18000;
            default -> {
                int unit = text.endsWith("d") ? 24000 : text.endsWith("s") ? 20 : 1;
                try {
                    // A fractional tick count is truncated and a negative one is accepted, where
                    // the game's time argument rounds it and rejects negatives.
                    time = (long) (Float.parseFloat(text.replaceAll("[dst]$", "")) * unit);
                } catch (NumberFormatException e) {
                    throw new CommandSyntaxException("Invalid time '" + text + "'");
                }
            }
        }
        for (ServerLevel level : ctx.getSource().m_81377_().m_129785_()) {
            level.m_8615_(time);
        }
        say(ctx, "Set the time to " + time);
        return (int) (time % 24000L);
    }

    private static int weather(CommandContext<CommandSourceStack> ctx, boolean rain, boolean thunder, String name) {
        for (ServerLevel level : ctx.getSource().m_81377_().m_129785_()) {
            level.m_8606_(0, 0, rain, thunder);
        }
        say(ctx, "Set the weather to " + name);
        return 1;
    }

    private static String names(Collection<? extends Entity> entities) {
        return entities.size() == 1 ? entities.iterator().next().m_5446_().getString() : entities.size() + " players";
    }
}
