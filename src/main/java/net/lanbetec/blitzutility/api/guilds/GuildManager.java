/*
 * Carries out guild actions: forming a guild, inviting, joining and declining, kicking, promoting
 * and demoting Executives, handing over and leaving the lead, disbanding, changing reputation and
 * editing the flag. Each action looks up the shared GuildsWorldData and the actor's guild first.
 * It returns a failing Result at the first broken rule, so nothing is changed on failure. Only
 * then does it mutate the Guild, call changed() on the data and broadcast to online members.
 * Pending invites are kept in the world data under the invitee's UUID with an expiry in game time,
 * and every lookup passes the current game time.
 */
package net.lanbetec.blitzutility.api.guilds;

import java.util.UUID;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.data.GuildsWorldData;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.ServerLifecycleHooks;

import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;

/**
 * Server-side logic for the guild/loyalty system. Every action that changes
 * state resolves the acting player's guild from world SavedData, enforces the
 * rules, mutates the {@link Guild}, marks the data dirty, and messages the
 * members involved. Methods return a {@link Result} so callers can relay
 * success/failure back to the player.
 */
public class GuildManager {

   /**
    * Both bounds are inclusive and apply to the name after trimming and collapsing whitespace, so
    * "ab" fails and a 24-character name passes.
    */
   public static final int MIN_NAME = 3;
   public static final int MAX_NAME = 24;
   // Letters, numbers, spaces and a few punctuation marks.
   private static final Pattern NAME_PATTERN = Pattern.compile("[A-Za-z0-9 '_\\-]+");

   /** Outcome of an action: whether it worked and the message to show the player. */
   public record Result(boolean success, Component message) {
      /**
       * Success text is green and fail text is red, so callers can show the message unchanged.
       */
      public static Result ok(String msg) {
         return new Result(true, Component.m_237113_(msg).m_130940_(ChatFormatting.GREEN));
      }

      public static Result fail(String msg) {
         return new Result(false, Component.m_237113_(msg).m_130940_(ChatFormatting.RED));
      }
   }

   /**
    * Falls back to 0 when no server is running, so an invite made then would expire counting from
    * tick 0.
    */
   private static long gameTime() {
      MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
      return server == null ? 0L : server.m_129783_().m_46467_();
   }

   /**
    * May return null; every caller checks for that and either fails or, as setRep does, skips
    * saving.
    */
   private static GuildsWorldData data() {
      return GuildsWorldData.get();
   }

   // -------- creation --------

   public static Result create(Player player, String rawName) {
      GuildsWorldData data = data();
      if (data == null) return Result.fail("Guilds are not available right now.");
      if (!GuildHelper.isBountyHunter(player))
         return Result.fail("Only Bounty Hunters can form a guild.");
      // A player can belong to at most one guild, so forming a second one is refused.
      if (data.getGuild(player.m_20148_()) != null)
         return Result.fail("You are already in a guild.");

      // Null becomes empty and fails the length check; any whitespace run, tabs included, becomes
      // one space, so "  Red   Fangs " becomes "Red Fangs" (9 characters).
      String name = rawName == null ? "" : rawName.trim().replaceAll("\\s+", " ");
      // The length check runs on the normalized name, so trailing spaces don't count toward
      // MAX_NAME.
      if (name.length() < MIN_NAME || name.length() > MAX_NAME || !NAME_PATTERN.matcher(name).matches())
         return Result.fail("Guild names need " + MIN_NAME + " to " + MAX_NAME
               + " letters, numbers, spaces, ' _ or -.");
      // Duplicate names are refused by whatever matching getGuildByName uses.
      if (data.getGuildByName(name) != null)
         return Result.fail("A guild named " + name + " already exists.");

      // Stores the creator's UUID, profile name and the current game time with the new guild.
      Guild guild = new Guild(name, player.m_20148_(), player.m_36316_().getName(), gameTime());
      data.addGuild(guild);
      data.removeInvite(player.m_20148_()); // forming a guild voids any pending invite
      return Result.ok("You formed the guild " + name
            + ". It starts Neutral and earns its reputation from the bounties it catches.");
   }

   // -------- invites --------

   public static Result invite(Player actor, Player target) {
      GuildsWorldData data = data();
      // A missing data store is reported the same way as not being in a guild.
      Guild guild = data == null ? null : data.getGuild(actor.m_20148_());
      if (guild == null) return Result.fail("You are not in a guild.");
      if (!guild.getRole(actor.m_20148_()).canManageMembers())
         return Result.fail("Only the Lead Executive and Executives can invite people.");
      // This compares object identity, so it relies on both arguments being the same Player
      // instance.
      if (target == actor) return Result.fail("You can't invite yourself.");
      if (!GuildHelper.isBountyHunter(target))
         return Result.fail(target.m_36316_().getName() + " is not a Bounty Hunter.");
      if (data.getGuild(target.m_20148_()) != null)
         return Result.fail(target.m_36316_().getName() + " is already in a guild.");

      // The expiry is the current time plus the configured ticks; at game time 10000 with a
      // 6000-tick setting the invite lapses at 16000.
      data.putInvite(target.m_20148_(),
            new GuildsWorldData.Invite(guild.getId(), actor.m_20148_(), gameTime() + BlitzUtilityServerConfig.guildInviteTicks()));

      // The buttons run /guild accept or /guild decline as the clicking player, which ends in
      // accept or decline below.
      MutableComponent accept = Component.m_237113_("[Accept]").m_6270_(Style.f_131099_
            .m_131140_(ChatFormatting.GREEN).m_131136_(true)
            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/guild accept"))
            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Join " + guild.getName()))));
      MutableComponent decline = Component.m_237113_("[Decline]").m_6270_(Style.f_131099_
            .m_131140_(ChatFormatting.RED).m_131136_(true)
            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/guild decline")));
      // The line is gold text, then the guild's loyalty display name, then the guild name and both
      // buttons.
      target.m_213846_(Component.m_237113_(actor.m_36316_().getName() + " invited you to the ")
            .m_130940_(ChatFormatting.GOLD).m_7220_(guild.getLoyalty().getDisplayName())
            .m_7220_(Component.m_237113_(" guild " + guild.getName() + ". ").m_130940_(ChatFormatting.GOLD))
            .m_7220_(accept).m_130946_(" ").m_7220_(decline));

      return Result.ok("Invited " + target.m_36316_().getName() + " to " + guild.getName() + ".");
   }

   @Nullable
   public static GuildsWorldData.Invite getInvite(Player player) {
      GuildsWorldData data = data();
      // Passing the current time lets the data treat an expired invite as absent.
      return data == null ? null : data.getInvite(player.m_20148_(), gameTime());
   }

   public static Result accept(Player player) {
      GuildsWorldData data = data();
      if (data == null) return Result.fail("Guilds are not available right now.");

      GuildsWorldData.Invite invite = data.getInvite(player.m_20148_(), gameTime());
      if (invite == null) return Result.fail("You have no pending guild invite.");

      // The invite is removed before the remaining checks, so a failed accept still uses it up.
      Guild guild = data.getGuildById(invite.guildId());
      data.removeInvite(player.m_20148_()); // consumed or stale either way
      if (guild == null) return Result.fail("That guild no longer exists.");
      // Bounty Hunter status is checked again here because it was last checked only when the
      // invite was sent.
      if (!GuildHelper.isBountyHunter(player)) return Result.fail("Only Bounty Hunters can join a guild.");
      // The player may have formed or joined another guild since being invited.
      if (data.getGuild(player.m_20148_()) != null) return Result.fail("You are already in a guild.");

      guild.addMember(player.m_20148_(), player.m_36316_().getName());
      data.changed();
      // The joiner is left out of the broadcast because they get the Result message instead.
      broadcast(guild, Component.m_237113_(player.m_36316_().getName() + " joined the guild.").m_130940_(ChatFormatting.GREEN), player.m_20148_());
      return Result.ok("You joined " + guild.getName() + ".");
   }

   public static Result decline(Player player) {
      GuildsWorldData data = data();
      // A missing data store and a missing or expired invite give the same message.
      if (data == null || data.getInvite(player.m_20148_(), gameTime()) == null)
         return Result.fail("You have no pending guild invite.");
      data.removeInvite(player.m_20148_());
      return Result.ok("Guild invite declined.");
   }

   // -------- membership --------

   public static Result kick(Player actor, UUID target) {
      GuildsWorldData data = data();
      Guild guild = data == null ? null : data.getGuild(actor.m_20148_());
      if (guild == null) return Result.fail("You are not in a guild.");

      // Roles are read before any check; getRole returns NONE for a UUID that isn't a member.
      GuildRole actorRole = guild.getRole(actor.m_20148_());
      GuildRole targetRole = guild.getRole(target);
      if (!actorRole.canManageMembers()) return Result.fail("Only the Lead Executive and Executives can remove people.");
      if (targetRole == GuildRole.NONE) return Result.fail("That player is not in your guild.");
      // Self-removal is redirected to leave, which handles lead succession.
      if (target.equals(actor.m_20148_())) return Result.fail("Use leave to quit the guild.");
      // No one can remove the lead, only the lead can remove an Executive, and either rank can
      // remove a plain Member; an Executive kicking another Executive fails here.
      if (targetRole.isLead() || (targetRole == GuildRole.EXECUTIVE && !actorRole.isLead()))
         return Result.fail("You can't remove the " + targetRole.getLabel() + ".");

      // The name is read before removeMember so both messages below still have it.
      String name = guild.getMemberName(target);
      guild.removeMember(target);
      data.changed();

      // The broadcast below walks the guild's current members, so the removed player is told
      // directly, and only if online.
      ServerPlayer removed = player(target);
      if (removed != null)
         removed.m_213846_(Component.m_237113_("You were removed from " + guild.getName() + ".").m_130940_(ChatFormatting.RED));
      broadcast(guild, Component.m_237113_(name + " was removed from the guild by " + actor.m_36316_().getName() + ".").m_130940_(ChatFormatting.YELLOW), actor.m_20148_());
      return Result.ok("Removed " + name + " from the guild.");
   }

   public static Result promote(Player actor, UUID target) {
      GuildsWorldData data = data();
      Guild guild = data == null ? null : data.getGuild(actor.m_20148_());
      // A missing guild and a non-lead actor share one message.
      if (guild == null || !guild.getRole(actor.m_20148_()).isLead())
         return Result.fail("Only the Lead Executive can choose Executives.");

      GuildRole role = guild.getRole(target);
      // Only plain Members can be promoted; the lead and existing Executives get the "already"
      // message.
      if (role != GuildRole.MEMBER)
         return Result.fail(role == GuildRole.NONE ? "That player is not in your guild." : "That player is already an " + role.getLabel() + ".");
      // The cap comes from config; with a cap of 3 and three Executives, promotion fails.
      int max = BlitzUtilityServerConfig.guildMaxExecutives();
      if (guild.getExecutives().size() >= max)
         return Result.fail("The guild already has the maximum of " + max + " Executives.");

      // The guild's Executives are changed through the list its getter returns.
      guild.getExecutives().add(target);
      data.changed();
      // A null exclusion sends the announcement to everyone, the actor included.
      broadcast(guild, Component.m_237113_(guild.getMemberName(target) + " is now an Executive.").m_130940_(ChatFormatting.AQUA), null);
      return Result.ok("Promoted " + guild.getMemberName(target) + " to Executive.");
   }

   public static Result demote(Player actor, UUID target) {
      GuildsWorldData data = data();
      Guild guild = data == null ? null : data.getGuild(actor.m_20148_());
      if (guild == null || !guild.getRole(actor.m_20148_()).isLead())
         return Result.fail("Only the Lead Executive can demote Executives.");
      // The lead is not an Executive here, so demoting the lead is refused.
      if (guild.getRole(target) != GuildRole.EXECUTIVE)
         return Result.fail("That player is not an Executive.");

      guild.getExecutives().remove(target);
      data.changed();
      broadcast(guild, Component.m_237113_(guild.getMemberName(target) + " is no longer an Executive.").m_130940_(ChatFormatting.YELLOW), null);
      return Result.ok("Demoted " + guild.getMemberName(target) + ".");
   }

   /** Lead-only succession. The old lead takes the target's executive slot when the target was one. */
   public static Result transfer(Player actor, UUID target) {
      GuildsWorldData data = data();
      Guild guild = data == null ? null : data.getGuild(actor.m_20148_());
      if (guild == null || !guild.getRole(actor.m_20148_()).isLead())
         return Result.fail("Only the Lead Executive can hand over the guild.");
      // The target must be a member other than the actor.
      if (!guild.isMember(target) || target.equals(actor.m_20148_()))
         return Result.fail("Pick another member of your guild.");

      // The target's Executive position is read before setLead changes roles.
      int slot = guild.getExecutives().indexOf(target);
      guild.setLead(target);
      // The clamp keeps add in range if the list is shorter than when slot was read; with
      // Executives [A, B] and target B at slot 1, a list of [A] gets the old lead at index 1.
      if (slot >= 0)
         guild.getExecutives().add(Math.min(slot, guild.getExecutives().size()), actor.m_20148_());
      else if (guild.getExecutives().size() < BlitzUtilityServerConfig.guildMaxExecutives())
         guild.getExecutives().add(actor.m_20148_());

      data.changed();
      broadcast(guild, Component.m_237113_(guild.getMemberName(target) + " is the new Lead Executive.").m_130940_(ChatFormatting.GOLD), null);
      return Result.ok("You handed the guild over to " + guild.getMemberName(target) + ".");
   }

   /** Voluntary departure; a lead leaving auto-promotes a successor (or dissolves the guild). */
   public static Result leave(Player player) {
      GuildsWorldData data = data();
      Guild guild = data == null ? null : data.getGuild(player.m_20148_());
      if (guild == null) return Result.fail("You are not in a guild.");

      // Delegates so that leaving and lead succession share one path.
      removeFromGuild(data, guild, player.m_20148_());
      return Result.ok("You left " + guild.getName() + ".");
   }

   /** Strip a leaving member, promoting a successor if needed. */
   public static void removeFromGuild(GuildsWorldData data, Guild guild, UUID uuid) {
      String name = guild.getMemberName(uuid);
      if (uuid.equals(guild.getLead())) {
         // A null successor means the leaving lead is the last candidate, so the guild is removed
         // without any broadcast.
         UUID successor = guild.pickSuccessor();
         if (successor == null) { // no one left to take over
            data.removeGuild(guild);
            return;
         }
         // The old lead is removed before the successor is set, and the announcement follows so it
         // reaches the remaining members.
         guild.removeMember(uuid);
         guild.setLead(successor);
         data.changed();
         broadcast(guild, Component.m_237113_(name + " left. " + guild.getMemberName(successor) + " is the new Lead Executive.").m_130940_(ChatFormatting.GOLD), null);
         return;
      }
      guild.removeMember(uuid);
      data.changed();
      broadcast(guild, Component.m_237113_(name + " left the guild.").m_130940_(ChatFormatting.YELLOW), null);
   }

   public static Result disband(Player actor) {
      GuildsWorldData data = data();
      Guild guild = data == null ? null : data.getGuild(actor.m_20148_());
      if (guild == null || !guild.getRole(actor.m_20148_()).isLead())
         return Result.fail("Only the Lead Executive can disband the guild.");

      // The broadcast runs before removeGuild while the guild and its members are still intact;
      // the actor gets the Result message instead.
      broadcast(guild, Component.m_237113_(guild.getName() + " was disbanded.").m_130940_(ChatFormatting.RED), actor.m_20148_());
      data.removeGuild(guild);
      return Result.ok("You disbanded " + guild.getName() + ".");
   }

   // -------- reputation --------

   public static void setRep(Guild guild, int rep) {
      GuildsWorldData data = data();
      // The band before the change is kept so the announcement below fires only when the band
      // really changes.
      GuildLoyalty before = guild.getLoyalty();
      guild.setRep(rep);
      // With no data store the new value is still set on the guild, but it is not marked for
      // saving.
      if (data != null) data.changed();

      GuildLoyalty after = guild.getLoyalty();
      if (before != after) // only a loyalty *band* change is announced
         broadcast(guild, Component.m_237113_("The guild's reputation is now ").m_130940_(ChatFormatting.GOLD)
               .m_7220_(after.getDisplayName()).m_7220_(Component.m_237113_(".").m_130940_(ChatFormatting.GOLD)), null);
   }

   public static void addRep(Guild guild, int delta) {
      // A zero delta is skipped, so it never triggers a save or announcement.
      if (delta != 0) setRep(guild, guild.getRep() + delta);
   }

   /**
    * A reputation value that puts a guild into the given band, landing exactly
    * on the configured threshold.
    */
   public static int repFor(GuildLoyalty loyalty) {
      // With a threshold of 100, POSITIVE gives 100, NEGATIVE gives -100 and NEUTRAL gives 0.
      int t = BlitzUtilityServerConfig.guildRepThreshold();
      return switch (loyalty) {
         case POSITIVE -> t;
         case NEGATIVE -> -t;
         case NEUTRAL -> 0;
      };
   }

   // -------- jolly roger --------

   public static Result updateJollyRoger(Player actor, JollyRoger jollyRoger) {
      GuildsWorldData data = data();
      Guild guild = data == null ? null : data.getGuild(actor.m_20148_());
      // A null flag is refused with the same message as missing permission.
      if (guild == null || !guild.getRole(actor.m_20148_()).canManageMembers() || jollyRoger == null)
         return Result.fail("Only the Lead Executive and Executives can change the guild's jolly roger.");

      guild.setJollyRoger(jollyRoger);
      data.changed();
      return Result.ok("The guild's jolly roger was updated.");
   }

   // -------- misc --------

   /** Render a tick count as in-game days/hours. */
   public static String formatTime(long ticks) {
      // There are 24000 ticks to a day and 1000 to an hour; 30000 ticks gives 1 day and 6 hours,
      // shown as "1 in-game day and 6 hours".
      long days = ticks / 24000L;
      long hours = (ticks % 24000L) / 1000L;
      if (days > 0)
         return days + " in-game day" + (days == 1 ? "" : "s")
               + (hours > 0 ? " and " + hours + " hour" + (hours == 1 ? "" : "s") : "");
      // Under a day the result never shows zero; 500 ticks reads "1 in-game hour".
      long shownHours = Math.max(1, hours);
      return shownHours + " in-game hour" + (shownHours == 1 ? "" : "s");
   }

   @Nullable
   private static ServerPlayer player(UUID uuid) {
      MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
      return server == null ? null : server.m_6846_().m_11259_(uuid);
   }

   /** Send a tagged line to every online member, optionally skipping one. */
   public static void broadcast(Guild guild, Component message, @Nullable UUID except) {
      MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
      if (server == null) return;
      // The guild tag is coloured by the guild's current loyalty band.
      Component line = Component.m_237113_("[" + guild.getName() + "] ")
            .m_130940_(guild.getLoyalty().getColor())
            .m_7220_(message);
      for (UUID member : guild.getMembers().keySet()) {
         // equals(null) is false, so a null except skips no one.
         if (member.equals(except)) continue;
         ServerPlayer online = server.m_6846_().m_11259_(member);
         if (online != null)
            online.m_213846_(line);
      }
   }
}
