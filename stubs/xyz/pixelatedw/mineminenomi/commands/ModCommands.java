// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.commands;

import java.util.function.BiConsumer;
import java.util.function.ToDoubleFunction;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.VanillaCommands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.api.events.onefruit.LostDevilFruitEvent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.IHakiData;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * The operator commands that set a player's numbers: {@code doriki|belly|bounty <set|add> <amount> [player]},
 * {@code haki <busoshoku|kenbunshoku|overuse> <set|add> <amount> [player]},
 * {@code trainingpoints <weapon_mastery|martial_arts|accuracy> <set|add> <amount> [player]},
 * {@code ability <give|remove> <ability> [player]} and {@code removedf [player]} (the player loses their devil fruit).
 */
public class ModCommands {
    private static final ArgumentType<Double> AMOUNT = reader -> {
        String text = reader.readUnquotedString();
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid number '" + text + "'", reader);
        }
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(stat(Commands.m_82127_("doriki"), "doriki", p -> stats(p).getDoriki(),
                (p, change) -> stats(p).alterDoriki(change, StatChangeSource.COMMAND)));
        dispatcher.register(stat(Commands.m_82127_("belly"), "belly", p -> stats(p).getBelly(),
                (p, change) -> stats(p).alterBelly(Math.round(change), StatChangeSource.COMMAND)));
        dispatcher.register(stat(Commands.m_82127_("bounty"), "bounty", p -> stats(p).getBounty(),
                (p, change) -> stats(p).alterBounty(Math.round(change), StatChangeSource.COMMAND)));

        LiteralArgumentBuilder<CommandSourceStack> haki = Commands.m_82127_("haki");
        haki.then(stat(Commands.m_82127_("busoshoku"), "busoshoku haki", p -> haki(p).getBusoshokuHakiExp(),
                (p, change) -> haki(p).alterBusoshokuHakiExp(change.floatValue(), StatChangeSource.COMMAND)));
        haki.then(stat(Commands.m_82127_("kenbunshoku"), "kenbunshoku haki", p -> haki(p).getKenbunshokuHakiExp(),
                (p, change) -> haki(p).alterKenbunshokuHakiExp(change.floatValue(), StatChangeSource.COMMAND)));
        haki.then(stat(Commands.m_82127_("overuse"), "haki overuse", p -> haki(p).getHakiOveruse(),
                (p, change) -> haki(p).alterHakiOveruse((int) Math.round(change))));
        dispatcher.register(haki.requires(source -> source.m_6761_(2)));

        LiteralArgumentBuilder<CommandSourceStack> points = Commands.m_82127_("trainingpoints");
        for (TrainingPointType type : TrainingPointType.values()) {
            String name = type.name().toLowerCase();
            points.then(stat(Commands.m_82127_(name), name.replace('_', ' ') + " points", p -> stats(p).getTrainingPoints(type),
                    (p, change) -> stats(p).alterTrainingPoints(type, (int) Math.round(change))));
        }
        dispatcher.register(points.requires(source -> source.m_6761_(2)));

        dispatcher.register(Commands.m_82127_("ability").requires(source -> source.m_6761_(2))
                .then(ability("give", (data, core) -> data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION)))
                .then(ability("remove", (data, core) -> {
                    data.removeEquippedAbility(core);
                    data.removeUnlockedAbility(core);
                })));
        dispatcher.register(Commands.m_82127_("removedf").requires(source -> source.m_6761_(2)).executes(ModCommands::removeDevilFruit)
                .then(Commands.m_82129_("target", EntityArgument.m_91466_()).executes(ModCommands::removeDevilFruit)));
    }

    /** The player loses their devil fruit and the abilities it gave; the fruit is free again and the loss is posted. */
    private static int removeDevilFruit(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = target(ctx);
        IDevilFruit fruit = DevilFruitCapability.get(player).orElseThrow();
        if (!(fruit.getDevilFruitItem() instanceof AkumaNoMiItem item)) {
            throw new CommandSyntaxException(player.m_6302_() + " has no devil fruit");
        }
        fruit.setDevilFruit(null);
        IAbilityData abilities = AbilityCapability.get(player).orElseThrow();
        for (AbilityCore<?> core : item.getAbilities()) {
            abilities.removeEquippedAbility(core);
            abilities.removeUnlockedAbility(core);
        }
        OneFruitWorldData.get().lostOneFruit(ForgeRegistries.ITEMS.getKey(item), player, "Removed by command");
        MinecraftForge.EVENT_BUS.post(new LostDevilFruitEvent(player, item));
        ctx.getSource().m_288197_(() -> Component.m_237113_("Removed " + player.m_6302_() + "'s devil fruit"), true);
        return 1;
    }

    private static IEntityStats stats(ServerPlayer player) {
        return EntityStatsCapability.get(player).orElseThrow();
    }

    private static IHakiData haki(ServerPlayer player) {
        return HakiCapability.get(player).orElseThrow();
    }

    private static <T extends ArgumentBuilder<CommandSourceStack, T>> T stat(T node, String name, ToDoubleFunction<ServerPlayer> get,
            BiConsumer<ServerPlayer, Double> alter) {
        for (String mode : new String[] {"set", "add"}) {
            Command<CommandSourceStack> run = ctx -> {
                ServerPlayer player = target(ctx);
                double amount = ctx.getArgument("amount", Double.class);
                alter.accept(player, mode.equals("set") ? amount - get.applyAsDouble(player) : amount);
                ctx.getSource().m_288197_(() -> Component.m_237113_(player.m_6302_() + "'s " + name + " is now " + get.applyAsDouble(player)), true);
                return 1;
            };
            node.then(Commands.m_82127_(mode).then(Commands.m_82129_("amount", AMOUNT).executes(run)
                    .then(Commands.m_82129_("target", EntityArgument.m_91466_()).executes(run))));
        }
        return node.requires(source -> source.m_6761_(2));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> ability(String mode, BiConsumer<IAbilityData, AbilityCore<?>> change) {
        Command<CommandSourceStack> run = ctx -> {
            ServerPlayer player = target(ctx);
            ResourceLocation id = ctx.getArgument("ability", ResourceLocation.class);
            AbilityCore<?> core = ForgeRegistry.get(ModRegistries.Keys.ABILITIES).getValue(id);
            if (core == null) {
                throw new CommandSyntaxException("Unknown ability " + id);
            }
            change.accept(AbilityCapability.get(player).orElseThrow(), core);
            ctx.getSource().m_288197_(() -> Component.m_237113_("Ability " + id + " " + mode + (mode.equals("give") ? "n to " : "d from ") + player.m_6302_()), true);
            return 1;
        };
        return Commands.m_82127_(mode).then(Commands.m_82129_("ability", VanillaCommands.ID).executes(run)
                .then(Commands.m_82129_("target", EntityArgument.m_91466_()).executes(run)));
    }

    private static ServerPlayer target(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        try {
            return EntityArgument.m_91474_(ctx, "target");
        } catch (IllegalArgumentException noTarget) {
            return ctx.getSource().m_81375_();
        }
    }
}
