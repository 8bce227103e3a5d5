/*
 * Registers the /guild player commands and the operator-only bountyhunter_rep command with a
 * Brigadier dispatcher. Player subcommands take the calling player from the source and hand the
 * work to GuildManager or GuildScreenService. Every GuildManager.Result goes through reply, which
 * turns a success into a message with count 1 and a failure into an error with count 0. The kick,
 * promote, demote and transfer subcommands share one builder that resolves a typed member name to
 * a UUID inside the caller's guild before running the action. Tab completion comes from three
 * providers: loyalty words, guild names from the world data, and the caller's guild members.
 */
package net.lanbetec.blitzutility.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.UUID;
import java.util.function.BiFunction;

import net.lanbetec.blitzutility.api.guilds.Guild;
import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.api.guilds.GuildLoyalty;
import net.lanbetec.blitzutility.api.guilds.GuildManager;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.data.GuildsWorldData;
import net.lanbetec.blitzutility.network.guild.GuildScreenService;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

/** The guild commands. Players manage their guild here; a server op (or the
 *  console) sets any guild's rep. */
public class GuildCommand {

    /**
     * Fixed completions for the rep argument; they are the same three words the rep command's
     * failure message names as valid.
     */
    private static final SuggestionProvider<CommandSourceStack> LOYALTIES = (ctx, builder) ->
            SharedSuggestionProvider.m_82967_(new String[]{"positive", "negative", "neutral"}, builder);

    /**
     * Names are escaped where needed because the guild argument is a string that may be quoted, so
     * a suggested name containing a space still parses back as one argument. With no world data
     * loaded, it suggests nothing.
     */
    private static final SuggestionProvider<CommandSourceStack> GUILDS = (ctx, builder) -> {
        GuildsWorldData data = GuildsWorldData.get();
        if (data != null) {
            return SharedSuggestionProvider.m_82981_(
                    data.getGuilds().stream().map(g -> StringArgumentType.escapeIfRequired(g.getName())),
                    builder);
        }
        return builder.buildFuture();
    };

    /**
     * Suggests the values of the caller's guild member map. Any exception while finding the caller
     * or their guild is swallowed, so completion just comes back empty.
     */
    private static final SuggestionProvider<CommandSourceStack> MEMBERS = (ctx, builder) -> {
        try {
            Guild guild = GuildHelper.getGuild(ctx.getSource().m_81375_());
            if (guild != null) {
                return SharedSuggestionProvider.m_82970_(guild.getMembers().values(), builder);
            }
        } catch (Exception ignored) {
        }
        return builder.buildFuture();
    };

    /**
     * create takes a greedy string, so the guild name is the rest of the input, spaces included.
     * The member subcommands instead take a single word, which runMember resolves.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Player commands; each acts on the calling player.
        dispatcher.register(Commands.m_82127_("guild")
                .executes(ctx -> menu(ctx.getSource().m_81375_()))
                .then(Commands.m_82127_("menu").executes(ctx -> menu(ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("info").executes(ctx -> info(ctx.getSource())))
                .then(Commands.m_82127_("create")
                        .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                .executes(ctx -> reply(ctx.getSource(),
                                        GuildManager.create(ctx.getSource().m_81375_(),
                                                StringArgumentType.getString(ctx, "name"))))))
                .then(Commands.m_82127_("invite")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> reply(ctx.getSource(),
                                        GuildManager.invite(ctx.getSource().m_81375_(),
                                                EntityArgument.m_91474_(ctx, "player"))))))
                .then(Commands.m_82127_("accept")
                        .executes(ctx -> reply(ctx.getSource(),
                                GuildManager.accept(ctx.getSource().m_81375_()))))
                .then(Commands.m_82127_("decline")
                        .executes(ctx -> reply(ctx.getSource(),
                                GuildManager.decline(ctx.getSource().m_81375_()))))
                .then(Commands.m_82127_("leave")
                        .executes(ctx -> reply(ctx.getSource(),
                                GuildManager.leave(ctx.getSource().m_81375_()))))
                .then(Commands.m_82127_("disband")
                        .executes(ctx -> reply(ctx.getSource(),
                                GuildManager.disband(ctx.getSource().m_81375_()))))
                .then(memberCommand("kick", GuildManager::kick))
                .then(memberCommand("promote", GuildManager::promote))
                .then(memberCommand("demote", GuildManager::demote))
                .then(memberCommand("transfer", GuildManager::transfer))
                // Opens the jolly roger editor; only the Lead Executive and
                // Executives may use it.
                .then(Commands.m_82127_("jollyroger")
                        .executes(ctx -> {
                            net.minecraft.server.level.ServerPlayer player = ctx.getSource().m_81375_();
                            // A false return ends with the rank failure and count 0. On success no
                            // chat message is sent and the command counts 1.
                            if (!GuildScreenService.openJollyRogerEditor(player)) {
                                return reply(ctx.getSource(), GuildManager.Result.fail(
                                        "Only the Lead Executive and Executives can change the guild's jolly roger."));
                            }
                            return 1;
                        })));

        // The operator rep override. It needs no player, so it also runs from the
        // server console.
        dispatcher.register(Commands.m_82127_("bountyhunter_rep")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("guild", StringArgumentType.string())
                        .suggests(GUILDS)
                        .then(Commands.m_82129_("rep", StringArgumentType.word())
                                .suggests(LOYALTIES)
                                .executes(ctx -> {
                                    // byName yields null for any word other than the known
                                    // loyalties, which ends the command with count 0 before any
                                    // guild is looked up.
                                    GuildLoyalty loyalty = GuildLoyalty.byName(StringArgumentType.getString(ctx, "rep"));
                                    if (loyalty == null) {
                                        return reply(ctx.getSource(), GuildManager.Result.fail(
                                                "Rep must be positive, negative or neutral."));
                                    }
                                    // The guild name is a plain string argument, so names with
                                    // spaces must be typed quoted, as the GUILDS suggestions
                                    // already are.
                                    return reply(ctx.getSource(), setRep(StringArgumentType.getString(ctx, "guild"), loyalty));
                                }))));
    }

    /** Sets a guild's rep outright to the value for the given loyalty. */
    public static GuildManager.Result setRep(String guildName, GuildLoyalty loyalty) {
        // A missing world data store and an unknown name give the same failure message.
        GuildsWorldData data = GuildsWorldData.get();
        Guild guild = data == null ? null : data.getGuildByName(guildName);
        if (guild == null) {
            return GuildManager.Result.fail("No guild named " + guildName + ".");
        }
        // The reply reads the label and rep back from the guild after the set, so it reports what
        // was stored, as derived by repFor, rather than echoing the requested loyalty.
        GuildManager.setRep(guild, GuildManager.repFor(loyalty));
        return GuildManager.Result.ok(guild.getName() + " is now " + guild.getLoyalty().getLabel()
                + " (rep " + guild.getRep() + ").");
    }

    /**
     * Builds "<name> <member>" where member is one word, so a member name containing a space
     * cannot be typed here.
     */
    private static com.mojang.brigadier.builder.LiteralArgumentBuilder<CommandSourceStack> memberCommand(
            String name, java.util.function.BiFunction<net.minecraft.server.level.ServerPlayer, UUID, GuildManager.Result> action) {
        return Commands.m_82127_(name)
                .then(Commands.m_82129_("member", StringArgumentType.word())
                        .suggests(MEMBERS)
                        .executes(ctx -> runMember(ctx, action)));
    }

    /**
     * Runs the shared steps for every member subcommand: find the caller's guild, then resolve the
     * name, failing with count 0 at either step.
     */
    private static int runMember(CommandContext<CommandSourceStack> ctx,
            java.util.function.BiFunction<net.minecraft.server.level.ServerPlayer, UUID, GuildManager.Result> action) throws CommandSyntaxException {
        net.minecraft.server.level.ServerPlayer player = ctx.getSource().m_81375_();
        Guild guild = GuildHelper.getGuild(player);
        if (guild == null) {
            return reply(ctx.getSource(), GuildManager.Result.fail("You are not in a guild."));
        }

        // The lookup searches only the caller's own guild, so a player in another guild gives the
        // "No member" failure, and the action is never applied with a null UUID.
        UUID target = guild.findMemberByName(StringArgumentType.getString(ctx, "member"));
        if (target == null) {
            return reply(ctx.getSource(), GuildManager.Result.fail("No member with that name in your guild."));
        }

        return reply(ctx.getSource(), action.apply(player, target));
    }

    private static int menu(net.minecraft.server.level.ServerPlayer player) {
        GuildScreenService.openScreen(player);
        return 1;
    }

    private static int info(CommandSourceStack source) throws CommandSyntaxException {
        net.minecraft.server.level.ServerPlayer player = source.m_81375_();
        Guild guild = GuildHelper.getGuild(player);
        if (guild == null) {
            return reply(source, GuildManager.Result.fail("You are not in a guild."));
        }

        // The header is the bold name under an unstyled root, so later parts do not carry the
        // bold, then a separator, then the loyalty's own display name.
        MutableComponent text = Component.m_237113_("").m_7220_(Component.m_237113_(guild.getName()).m_130940_(ChatFormatting.BOLD))
                .m_7220_(Component.m_237113_(" - ").m_130940_(ChatFormatting.RESET))
                .m_7220_(guild.getLoyalty().getDisplayName());

        // One line per member: the name in white, then the role label in that role's colour.
        for (UUID member : guild.getMembers().keySet()) {
            text.m_7220_(Component.m_237113_("\n " + guild.getMemberName(member) + " ").m_130940_(ChatFormatting.WHITE))
                    .m_7220_(Component.m_237113_(guild.getRole(member).getLabel()).m_130940_(guild.getRole(member).getColor()));
        }

        // The thresholds are symmetric: with a configured threshold of 100 this reads "Positive at
        // 100, Negative at -100".
        text.m_7220_(Component.m_237113_("\nRep: " + guild.getRep()
                + " (Positive at " + BlitzUtilityServerConfig.guildRepThreshold()
                + ", Negative at -" + BlitzUtilityServerConfig.guildRepThreshold() + ")")
                .m_130940_(ChatFormatting.GRAY));

        // The finished text goes out through m_288197_ with false, the same way reply sends a
        // success.
        source.m_288197_(() -> text, false);
        return 1;
    }

    /**
     * Maps a Result to chat and to the Brigadier result count: a success goes through m_288197_
     * and counts 1, a failure goes through m_81352_ and counts 0.
     */
    private static int reply(CommandSourceStack source, GuildManager.Result result) {
        if (result.success()) {
            source.m_288197_(result::message, false);
            return 1;
        }

        source.m_81352_(result.message());
        return 0;
    }
}
