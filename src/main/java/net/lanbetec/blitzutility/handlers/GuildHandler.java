/*
 * Connects the guild rules to Forge events on the server. Mobs gain hunt and flee goals as they
 * join a level. Deaths credit guild rep through creditKill and pay Belly and loyalty through
 * reward. A server tick recomputes the Marine hunt flag every 200 ticks and, while the flag is
 * set, tops up marine notorious targets; killed wanted poster packages also drop extra marine
 * posters while it is set. That flag is shared state in GuildHelper: it is cleared when the server
 * stops and read by the tick, target and poster paths. Placed flags take a guild poster crew, and
 * each player's guild membership is rechecked every 100 ticks.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.api.guilds.Guild;
import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.api.guilds.GuildLoyalty;
import net.lanbetec.blitzutility.api.guilds.GuildManager;
import net.lanbetec.blitzutility.commands.GuildCommand;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.data.GuildsWorldData;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.bountyhunter.CompanionManager;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.poi.NTEventTarget;
import xyz.pixelatedw.mineminenomi.api.poi.TrackedNPC;
import xyz.pixelatedw.mineminenomi.blocks.blockentity.FlagBlockEntity;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.EventsWorldData;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.data.world.NPCWorldData;
import xyz.pixelatedw.mineminenomi.entities.WantedPosterPackageEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;

/**
 * Forge glue for the guild mechanics: guild hunt and flee goals for mobs, guild rep and Belly
 * rewards on kills, guild poster crews on placed flags, and the Marine hunt response that spawns
 * extra marine targets and posters while it is active.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class GuildHandler {
	/**
	 * 200 ticks, which is every 10 seconds at the normal 20 ticks per second.
	 */
	private static final int HUNT_CHECK_INTERVAL = 20 * 10;
	/**
	 * 600 ticks, every 30 seconds. Because 600 is a multiple of 200, it always lands on a hunt
	 * check tick, and that check runs first in the same tick.
	 */
	private static final int EXTRA_NT_INTERVAL = 20 * 30;
	/**
	 * Baseline count of marine notorious targets. The top-up aims for this plus the configured
	 * extra.
	 */
	private static final int BASE_NT_EVENTS = 5;

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		GuildCommand.register(event.getDispatcher());
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// Clears the shared hunt flag so the next server start begins without an active hunt.
		GuildHelper.setMarineHuntActive(false);
	}

	/**
	 * Adds the guild hunt target goal to mobs with stats and, where allowed, the flee goal.
	 */
	public static void addGuildGoals(PathfinderMob mob) {
		// Only mobs with the stats capability can hunt. The goal goes in the target selector at
		// priority 2, rechecks with a random interval of 10, needs line of sight but not a path,
		// and asks GuildHelper.shouldHunt about each player.
		if (EntityStatsCapability.get(mob).isPresent()) {
			mob.f_21346_.m_25352_(2,
					new NearestAttackableTargetGoal<>(mob, Player.class, 10, true, false,
							player -> GuildHelper.shouldHunt(mob, player)));
		}
		if (GuildHelper.canFlee(mob)) {
			// Priority 0 puts fleeing ahead of the mob's other goals. It avoids players within 12
			// blocks that shouldFlee accepts, walking at speed 1.0 and sprinting at 1.35 when
			// close.
			mob.f_21345_.m_25352_(0,
					new AvoidEntityGoal<>(mob, Player.class, player -> GuildHelper.shouldFlee(mob, player),
							12.0F, 1.0D, 1.35D, player -> true));
		}
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		try {
			// Goals are only added on the server side, where mob AI runs.
			if (event.getLevel().m_5776_())
				return;
			if (event.getEntity() instanceof PathfinderMob mob)
				addGuildGoals(mob);
		} catch (Exception e) {
			// Errors are logged and swallowed, so a failed goal setup doesn't stop the entity
			// joining.
			BlitzUtilityModMain.LOGGER.error("Guild goals failed", e);
		}
	}

	/**
	 * Credits the killer's guild with rep and rewards Belly when a player made the kill.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onLivingDeath(LivingDeathEvent event) {
		try {
			LivingEntity target = event.getEntity();
			// LOW priority lets normal-priority handlers cancel the death first. Cancelled and
			// client-side deaths are ignored.
			if (target.m_9236_().f_46443_ || event.isCanceled())
				return;
			// A fallen bounty hunter is reported to CompanionManager before any kill is credited.
			if (target instanceof BountyHunterEntity fallen)
				CompanionManager.onDeath(fallen);
			// Falls back to the last attacker when the source isn't a player or a hunter.
			var source = event.getSource().m_7639_();
			if (!(source instanceof Player) && !(source instanceof BountyHunterEntity))
				source = target.m_21232_();
			creditKill(source, target);
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Guild reward failed", e);
		}
	}

	/**
	 * Returns the rep added to the killer's guild, or 0. Example: a Bounty Hunter player in a
	 * guild adds repFor(target) to that guild and then gets the Belly reward. A player who is not
	 * a Bounty Hunter adds no rep, and reward pays nothing because it checks the same status.
	 */
	public static int creditKill(Entity killer, LivingEntity target) {
		Guild guild = null;
		if (killer instanceof ServerPlayer player && GuildHelper.isBountyHunter(player))
			guild = GuildHelper.getGuild(player);
		else if (killer instanceof BountyHunterEntity hunter) {
			// Every hunter kill is reported to the hunter, but only companion hunters pass their
			// guild on for rep.
			hunter.onKilled(target);
			guild = hunter.isCompanion() ? hunter.getGuild() : null;
		}
		int added = 0;
		if (guild != null) {
			added = GuildHelper.repFor(target);
			GuildManager.addRep(guild, added);
		}
		// Any server player killer goes to reward. reward itself rejects players outside a guild,
		// non-hunters and kills that are not guild targets.
		if (killer instanceof ServerPlayer player)
			reward(player, target);
		return added;
	}

	/**
	 * Pays a guild Bounty Hunter Belly and loyalty for taking down a guild target. Returns the Belly paid.
	 */
	public static long reward(Player player, LivingEntity target) {
		Guild guild = GuildHelper.getGuild(player);
		// All three must hold: the player is in a guild, is a Bounty Hunter, and the target counts
		// as a guild target under the guild's loyalty.
		if (guild == null || !GuildHelper.isBountyHunter(player) || !GuildHelper.isGuildTarget(guild.getLoyalty(), target))
			return 0L;

		// Without the stats capability there is nowhere to add Belly or loyalty, so nothing is
		// paid.
		IEntityStats props = EntityStatsCapability.get(player).orElse(null);
		if (props == null)
			return 0L;

		long belly = GuildHelper.rewardBelly(target);
		if (belly > 0L)
			props.alterBelly(belly, StatChangeSource.KILL_NPC);

		double loyalty = BlitzUtilityServerConfig.guildRewardLoyalty();
		// Guilds with NEGATIVE loyalty earn half a point more, but only when the configured amount
		// is positive. A config of 1.0 gives 1.5.
		if (guild.getLoyalty() == GuildLoyalty.NEGATIVE && loyalty > 0)
			loyalty += 0.5D;
		if (loyalty > 0)
			props.alterLoyalty(loyalty, StatChangeSource.KILL_NPC);

		// The stats packet resyncs the changed Belly and loyalty to the client. Fake players get
		// neither the packet nor the chat line.
		if (player instanceof ServerPlayer serverPlayer && !(player instanceof FakePlayer)) {
			ModNetwork.sendTo(new SSyncEntityStatsPacket(serverPlayer), serverPlayer);
			serverPlayer.m_213846_(Component.m_237113_("Guild bounty: +" + belly + " Belly for taking down ")
					.m_130940_(ChatFormatting.GOLD)
					.m_7220_(target.m_5446_())
					.m_130946_("."));
		}
		return belly;
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so the work runs once per server tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		try {
			var server = event.getServer();
			int tick = server.m_129921_();

			if (tick % HUNT_CHECK_INTERVAL == 0) {
				// The hunt flag changes only on these checks. A broadcast is sent when the hunt
				// starts; ending it is silent.
				boolean active = GuildHelper.computeMarineHunt(server);
				if (active != GuildHelper.isMarineHuntActive()) {
					GuildHelper.setMarineHuntActive(active);
					if (active)
						server.m_6846_().m_240416_(Component.m_237113_(
								"The Marines are mobilizing their elite officers against a notorious guild of marine hunters!")
								.m_130940_(ChatFormatting.DARK_AQUA), false);
				}
			}

			if (tick % EXTRA_NT_INTERVAL == 0 && GuildHelper.isMarineHuntActive())
				spawnExtraMarineTargets(server.m_129783_());
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Guild marine hunt tick failed", e);
		}
	}

	/**
	 * While the hunt is active, tops up the marine notorious targets around random players.
	 * Returns how many targets were added.
	 */
	public static int spawnExtraMarineTargets(ServerLevel level) {
		// Nothing spawns when the base config disables notorious targets or the extra count is 0
		// or less.
		if (!ServerConfig.canSpawnNotoriousTargets())
			return 0;

		int extra = BlitzUtilityServerConfig.guildMarineHuntExtraNotorious();
		if (extra <= 0)
			return 0;

		EventsWorldData events = EventsWorldData.get();
		NPCWorldData npcs = NPCWorldData.get();

		// Counts existing targets whose tracked NPC belongs to the Marine faction. Targets without
		// a tracked NPC are skipped.
		long current = events.getNotoriousTargets().stream()
				.map(NTEventTarget::getTrackedNPC)
				.filter(npc -> npc != null && npc.getFaction().equals(ModFactions.MARINE.get()))
				.count();
		// Example: with extra 3, no targets are added once 8 marine targets exist.
		if (current >= BASE_NT_EVENTS + extra)
			return 0;

		int added = 0;
		// A shuffled copy of the player list spreads new targets across random players. Each
		// player yields at most one target, and the loop stops once the marine count reaches the cap.
		List<ServerPlayer> players = new ArrayList<>(level.m_6907_());
		Collections.shuffle(players);
		for (ServerPlayer player : players) {
			if (current + added >= BASE_NT_EVENTS + extra)
				break;
			// Looks for a position around the player using the 1000 and 5000 bounds. A missing
			// position, a missing marine NPC, or an NPC that already has an event skips this
			// player.
			var pos = events.findEventPositionAround(level, player.m_20182_(), 1000, 5000, false);
			var npc = npcs.getRandomTrackedMob(ModFactions.MARINE.get());
			if (pos.isPresent() && npc.isPresent() && !events.hasNTEventFor(npc.get())) {
				// Passes 72000 (20 * 60 * 60), the same value the poster targets use.
				events.addNotoriousTarget(level, pos.get(), 20 * 60 * 60, npc.get());
				added++;
			}
		}
		return added;
	}

	/**
	 * While the hunt is active, a killed wanted poster package also drops extra marine posters.
	 */
	@SubscribeEvent
	public static void onEntityLeave(EntityLeaveLevelEvent event) {
		try {
			if (!(event.getLevel() instanceof ServerLevel level))
				return;
			if (!(event.getEntity() instanceof WantedPosterPackageEntity pkg))
				return;
			// Only packages removed as KILLED count, so unloading or discarding a package drops
			// nothing. Posters drop half a block off its position on x and z and half a block
			// lower.
			if (pkg.m_146911_() == Entity.RemovalReason.KILLED && GuildHelper.isMarineHuntActive())
				spawnMarinePosters(level, pkg.m_20182_().m_82520_(0.5D, -0.5D, 0.5D), BlitzUtilityServerConfig.guildMarineHuntExtraPosters());
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Guild marine posters failed", e);
		}
	}

	/**
	 * Drops `count` spawnable NT marine posters at `pos`, registered in the NT and faction world
	 * data. Returns how many were dropped.
	 */
	public static int spawnMarinePosters(ServerLevel level, Vec3 pos, int count) {
		return spawnNotoriousPosters(level, pos, count, ModFactions.MARINE.get());
	}

	/**
	 * Drops `count` spawnable NT posters of random `faction` targets at `pos`, registered in the NT
	 * and faction world data. Returns how many were dropped.
	 */
	public static int spawnNotoriousPosters(ServerLevel level, Vec3 pos, int count, Faction faction) {
		NPCWorldData npcs = NPCWorldData.get();
		EventsWorldData events = EventsWorldData.get();
		FactionsWorldData factions = FactionsWorldData.get();

		int dropped = 0;
		for (int i = 0; i < count; i++) {
			// Each of the count rounds picks one random tracked NPC. Skipped rounds are not
			// retried, so fewer than count posters may drop.
			var npc = npcs.getRandomTrackedMob(faction);
			// An NPC that already has an event gets no second target or poster.
			if (npc.isEmpty() || events.hasNTEventFor(npc.get()))
				continue;

			// The created entity only feeds the poster data. A null result skips the round.
			NotoriousEntity entity = npc.get().createTrackedMob(level);
			if (entity == null)
				continue;

			// Pick a random spot 1000-6000 blocks away on each axis that isn't ocean.
			Vec3 target = null;
			for (int tries = 0; tries < 5; tries++) {
				// Each axis offset is 1000 plus 0 to 4999, with a random sign. For example, 1000 +
				// 2500 with a negative sign gives -3500. The point sits one block above pos.
				int x = (1000 + level.f_46441_.m_188503_(5000)) * (level.f_46441_.m_188499_() ? -1 : 1);
				int z = (1000 + level.f_46441_.m_188503_(5000)) * (level.f_46441_.m_188499_() ? -1 : 1);
				Vec3 candidate = pos.m_82520_(x, 1D, z);
				// Up to 5 tries. If every candidate's biome carries the tag checked here, the
				// round is dropped.
				if (!level.m_204166_(BlockPos.m_274446_(candidate)).m_203656_(BiomeTags.f_207603_)) {
					target = candidate;
					break;
				}
			}
			if (target == null)
				continue;

			// The event target, the poster's tracked position and the issued bounty all use the
			// same spot and NPC, so the poster leads to the event location.
			events.addNotoriousTarget(level, target, 20 * 60 * 60, npc.get());
			WantedPosterData data = new WantedPosterData(entity, npc.get().getBounty());
			data.setTrackedPosition(target);
			factions.issueBounty(npc.get().getUUID(), npc.get().getBounty());

			ItemStack stack = new ItemStack(ModBlocks.WANTED_POSTER.get());
			// Poster data is stored under WPData on the item's tag, which is created if absent.
			stack.m_41784_().m_128365_("WPData", data.write());

			// The poster item spawns one block above pos, not at the distant target.
			level.m_7967_(new ItemEntity(level, pos.f_82479_, pos.f_82480_ + 1D, pos.f_82481_, stack));
			dropped++;
		}
		return dropped;
	}

	/**
	 * Gives a flag placed by a player outside any crew the crew from their guild's poster, if any.
	 */
	@SubscribeEvent
	public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		try {
			// Only server-side placements by players are handled.
			if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof Player player))
				return;
			var blockEntity = level.m_7702_(event.getPos());
			if (!(blockEntity instanceof FlagBlockEntity flag))
				return;
			// Direct crew members keep the base behavior untouched.
			if (FactionsWorldData.get().getCrewWithMember(player.m_20148_()) != null)
				return;
			// Players outside any crew take the crew from their guild poster. If there is none,
			// the flag stays as placed.
			Crew crew = GuildHelper.getPosterCrew(player.m_20148_());
			if (crew == null)
				return;
			flag.setCrew(crew);
			// The flag is marked changed so the crew is saved. A block update with flags 3 then
			// pushes it to clients and neighbours.
			flag.m_6596_();
			level.m_7260_(event.getPos(), event.getPlacedBlock(), event.getPlacedBlock(), 3);
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Guild flag failed", e);
		}
	}

	/**
	 * Periodically re-validates guild membership against Bounty Hunter status, removing members
	 * whose status lapsed and keeping cached names in sync.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player))
			return;
		// Checks every 100 ticks, about every 5 seconds. Timing uses each player's own tick count,
		// so players are not all checked on the same server tick.
		if (player.f_19797_ % 100 != 0)
			return;

		try {
			GuildsWorldData data = GuildsWorldData.get();
			// Missing or empty guild data means nobody can be a member, so no lookup is done.
			if (data == null || data.isEmpty())
				return;
			Guild guild = data.getGuild(player.m_20148_());
			if (guild == null)
				return;

			// Losing Bounty Hunter status removes the member right away and tells them. Name
			// syncing is skipped for that player.
			if (!GuildHelper.isBountyHunter(player)) {
				GuildManager.removeFromGuild(data, guild, player.m_20148_());
				player.m_213846_(Component.m_237113_("You are no longer a Bounty Hunter, so you left " + guild.getName() + ".")
						.m_130940_(ChatFormatting.RED));
				return;
			}

			String name = player.m_36316_().getName();
			// The cached member name is rewritten only when it differs, and the data is marked
			// dirty so the change is saved.
			if (!name.equals(guild.getMemberName(player.m_20148_()))) {
				guild.updateName(player.m_20148_(), name);
				data.m_77762_();
			}
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Guild validation failed", e);
		}
	}
}
