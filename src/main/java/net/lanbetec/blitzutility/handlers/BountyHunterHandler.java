/*
 * Runs the server-side bounty-hunter systems. On each server tick, the tick counter decides which
 * of three jobs run: rolling ambush groups near players, topping up the tracked notorious hunter
 * pool, and planting notorious target events. Pool filling and event planting read and change the
 * same world data (NPCWorldData and EventsWorldData). Separate listeners attach a companion
 * command receiver to each hunter, let destroyed wanted poster packages drop bounty-hunter posters
 * through GuildHandler, and keep each player's Command and Call Companions unlocks in step with
 * their guild role. Each listener catches and logs its own exceptions so a failure never escapes
 * into the event bus.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.guild.CallCompanionsAbility;
import net.lanbetec.blitzutility.api.guilds.Guild;
import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.api.guilds.GuildLoyalty;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.bountyhunter.CompanionCommand;
import net.lanbetec.blitzutility.init.BlitzUtilityMobs;
import net.lanbetec.blitzutility.mixins.NPCWorldDataInvoker;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.poi.NTEventTarget;
import xyz.pixelatedw.mineminenomi.api.poi.TrackedNPC;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.world.EventsWorldData;
import xyz.pixelatedw.mineminenomi.data.world.NPCWorldData;
import xyz.pixelatedw.mineminenomi.entities.WantedPosterPackageEntity;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

/**
 * Bounty-hunter systems.
 *
 * <p>
 * <b>Ambushes</b> - groups of hunters that periodically spawn near players,
 * each group tagged with one affinity.
 *
 * <p>
 * <b>Notorious targets</b> - keeps the tracked bounty-hunter pool filled,
 * starts notorious target events and drops posters from destroyed wanted
 * poster packages.
 *
 * <p>
 * <b>Guild leaders</b> - grants and revokes the leader abilities.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class BountyHunterHandler {

    /**
     * Key for the companion command provider attached to every hunter; it must not clash with
     * other providers on the same entity.
     */
    private static final ResourceLocation COMMAND_ID = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "companion_command");

    /**
     * The pool job runs when ticks % 6000 == 100 (ticks 100, 6100, 12100…), while the event job
     * runs on multiples of 1200. Since 6000 is a multiple of 1200, the pool tick always leaves
     * remainder 100, so the two jobs never share a tick.
     */
    private static final int POOL_INTERVAL = 6000;
    private static final int EVENT_INTERVAL = 1200;
    // Cap on concurrent bounty-hunter notorious target events.
    private static final int MAX_HUNTER_EVENTS = 2;

    // ------------------------------------------------------------------ companions

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only hunters get the capability; other entities are left without it.
        if (!(event.getObject() instanceof BountyHunterEntity hunter))
            return;
        // The receiver is created lazily on first request and stays bound to this hunter, so each
        // hunter has its own CompanionCommand.
        LazyOptional<ICommandReceiver> cap = LazyOptional.of(() -> new CompanionCommand(hunter));
        event.addCapability(COMMAND_ID, new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                // orEmpty hands out the receiver only when the command receiver capability is
                // asked for. Any other capability query on a hunter gets an empty result.
                return CommandReceiverCapability.INSTANCE.orEmpty(capability, cap);
            }
        });
    }

    // ------------------------------------------------------------------ spawner

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The server tick event fires at both phases, so without this check every job would run
        // twice per tick.
        if (event.phase != TickEvent.Phase.END)
            return;
        MinecraftServer server = event.getServer();
        int ticks = server.m_129921_();

        try {
            if (ticks % BlitzUtilityServerConfig.bountyHunterSpawnInterval() == 0
                    && BlitzUtilityServerConfig.bountyHunterSpawns()) {
                // The loop walks a copy of the player list, so entities spawned during the loop
                // can't alter the list it is walking.
                for (ServerPlayer player : new ArrayList<>(server.m_129783_().m_6907_())) {
                    trySpawnNear(server.m_129783_(), player);
                }
            }
            if (ticks % POOL_INTERVAL == 100)
                fillNotoriousPool(server.m_129783_());
            if (ticks % EVENT_INTERVAL == 0)
                startHunterEvents(server.m_129783_());
        } catch (Exception e) {
            // One exception ends the remaining jobs for this tick only; the next matching tick
            // tries them all again.
            BlitzUtilityModMain.LOGGER.error("Bounty hunter tick failed", e);
        }
    }

    /** {@code true} if a village point of interest is within 96 blocks. Safe on failure. */
    public static boolean isNearVillage(ServerLevel level, BlockPos pos) {
        // Searches the level's POI manager for any POI matching the type predicate within radius
        // 96 of pos, at any occupancy. Any single match counts.
        try {
            return level.m_8904_()
                    .m_27186_(type -> type.m_203565_(PoiTypes.f_218061_), p -> true, pos, 96, PoiManager.Occupancy.ANY)
                    .isPresent();
        } catch (Exception e) {
            // A failed lookup counts as "not near a village", so the wild chance applies.
            return false;
        }
    }

    /** Roll a spawn near one player. @return hunters spawned. */
    public static int trySpawnNear(ServerLevel level, ServerPlayer player) {
        // Players failing the first check, or standing in any level other than the one compared
        // here, never trigger a spawn.
        if (player.m_5833_() || level.m_46472_() != Level.f_46428_)
            return 0;
        boolean village = isNearVillage(level, player.m_20183_());
        double chance = village ? BlitzUtilityServerConfig.bountyHunterVillageChance()
                : BlitzUtilityServerConfig.bountyHunterWildChance();
        // The roll goes ahead only when the random draw is below the chosen chance, so a larger
        // configured chance spawns more often.
        if (level.f_46441_.m_188500_() >= chance)
            return 0;

        // Only non-companion hunters within the box grown by 128 around the player count toward
        // the nearby cap, so a leader's companions never block an ambush.
        int nearby = level
                .m_6443_(BountyHunterEntity.class, new AABB(player.m_20183_()).m_82400_(128),
                        h -> !h.isCompanion())
                .size();
        if (nearby >= BlitzUtilityServerConfig.bountyHunterMaxNearby())
            return 0;

        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        // The distance lies between 24 and 48 blocks. For example, a draw of 0.5 gives 36; with
        // angle 0 that puts x at the player's x + 36 and leaves z unchanged. The int casts
        // truncate toward zero.
        double range = 24 + level.f_46441_.m_188500_() * 24;
        int x = (int) (player.m_20185_() + Math.cos(angle) * range);
        int z = (int) (player.m_20189_() + Math.sin(angle) * range);
        // The heightmap query replaces the y of 0 with the surface height at that column.
        BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
        // If the block below, the fluid at the spot or the position itself fails its check, the
        // attempt is dropped with no retry until the next spawn interval.
        if (!level.m_8055_(ground.m_7495_()).m_280296_()
                || !level.m_6425_(ground).m_76178_() || !level.m_46749_(ground))
            return 0;

        // The group size is 1 plus a random value bounded by the configured maximum, so a roll
        // that passes always asks for at least one hunter.
        return spawnGroup(level, ground, 1 + level.f_46441_.m_188503_(BlitzUtilityServerConfig.bountyHunterGroupMax()));
    }

    /** Spawn {@code size} hunters clustered at a point. @return successful spawns. */
    public static int spawnGroup(ServerLevel level, BlockPos at, int size) {
        // Roll a single affinity for the whole group.
        GuildLoyalty affinity = level.f_46441_.m_188499_() ? GuildLoyalty.POSITIVE : GuildLoyalty.NEGATIVE;
        int spawned = 0;
        // The count only includes hunters the level accepted; null creations and rejected adds are
        // skipped without failing the whole group.
        for (int i = 0; i < size; i++) {
            BountyHunterEntity hunter = BlitzUtilityMobs.BOUNTY_HUNTER.get().m_20615_(level);
            if (hunter == null)
                continue;
            // The offset spreads members over the blocks around the point, with 0.5 centring each
            // one on a block. Each hunter also gets a random yaw.
            hunter.m_7678_(at.m_123341_() + 0.5 + level.f_46441_.m_188503_(3) - 1, at.m_123342_(),
                    at.m_123343_() + 0.5 + level.f_46441_.m_188503_(3) - 1, level.f_46441_.m_188501_() * 360, 0);
            hunter.m_6518_(level, level.m_6436_(at), MobSpawnType.NATURAL, null, null);
            // The affinity is set after the spawn setup call, so every member ends up with the
            // group's shared value whatever that setup assigned.
            hunter.setAffinity(affinity);
            if (level.m_7967_(hunter))
                spawned++;
        }
        return spawned;
    }

    /** Top the Notorious Target pool up to the configured size. @return hunters added. */
    public static int fillNotoriousPool(ServerLevel level) {
        NPCWorldData data = NPCWorldData.get();
        int target = BlitzUtilityServerConfig.trackedNotoriousHunters();
        // Only tracked mobs of the bounty-hunter faction count toward the target; other factions
        // in the pool are ignored.
        long current = data.getTrackedMobs().stream()
                .filter(t -> t.getFaction().equals(ModFactions.BOUNTY_HUNTER.get())).count();
        int added = 0;
        // At most 10 are added per call, and the pool is never shrunk. For example, with a target
        // of 25 and 5 current, this run adds 10, and later runs 6000 ticks apart add the rest.
        // With current at or above the target, it adds nothing.
        while (current + added < target && added < 10) {
            ((NPCWorldDataInvoker) data).blitzutility$addRandomTrackedMob(level, ModFactions.BOUNTY_HUNTER.get());
            added++;
        }
        return added;
    }

    /** Periodically plant a Notorious Target event near a random player. */
    public static int startHunterEvents(ServerLevel level) {
        // Nothing happens when the notorious target config forbids it or the level has no players,
        // which also keeps the get(0) call below valid.
        if (!ServerConfig.canSpawnNotoriousTargets() || level.m_6907_().isEmpty())
            return 0;
        EventsWorldData events = EventsWorldData.get();

        // Limit the number of concurrent bounty-hunter events.
        long active = events.getNotoriousTargets().stream()
                .map(NTEventTarget::getTrackedNPC)
                .filter(t -> t != null && t.getFaction().equals(ModFactions.BOUNTY_HUNTER.get()))
                .count();
        if (active >= MAX_HUNTER_EVENTS)
            return 0;

        List<ServerPlayer> players = new ArrayList<>(level.m_6907_());
        // Shuffling a copy and taking the first element picks a random player without changing the
        // level's own list.
        Collections.shuffle(players);
        ServerPlayer player = players.get(0);
        // The search takes 1000 and 5000 as its bounds around the chosen player's position.
        Optional<Vec3> pos = events.findEventPositionAround(level, player.m_20182_(), 1000, 5000, false);
        Optional<TrackedNPC> npc = NPCWorldData.get().getRandomTrackedMob(ModFactions.BOUNTY_HUNTER.get());
        // If no spot is found, the pool is empty or the drawn NPC already has an event, the job
        // gives up until the next 1200-tick run. So one NPC never holds two events.
        if (pos.isEmpty() || npc.isEmpty() || events.hasNTEventFor(npc.get()))
            return 0;
        events.addNotoriousTarget(level, pos.get(), 72000, npc.get());
        return 1;
    }

    // ------------------------------------------------------------------ wanted posters

    /** A destroyed wanted poster package may drop a bounty-hunter notorious poster. */
    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        try {
            // Client-side leave events and every entity other than a wanted poster package are
            // ignored.
            if (!(event.getLevel() instanceof ServerLevel level))
                return;
            if (!(event.getEntity() instanceof WantedPosterPackageEntity pkg))
                return;
            // Only removals with reason KILLED count, so packages that are unloaded or discarded
            // never drop posters.
            if (pkg.m_146911_() != Entity.RemovalReason.KILLED)
                return;
            if (level.f_46441_.m_188500_() < BlitzUtilityServerConfig.notoriousHunterPosterChance()) {
                // Exactly one poster is spawned, offset by (0.5, -0.5, 0.5) from the package's
                // position.
                GuildHandler.spawnNotoriousPosters(level, pkg.m_20182_().m_82520_(0.5, -0.5, 0.5), 1,
                        ModFactions.BOUNTY_HUNTER.get());
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Bounty hunter posters failed", e);
        }
    }

    // ------------------------------------------------------------------ guild leader grants

    /**
     * Every 100 ticks: grant Command + Call Companions to current guild
     * leaders if missing and take Call Companions from ex-leaders. Safe on failure.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The player tick fires on both sides and at both phases; only server players at the END
        // phase go on.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player))
            return;
        // The sync runs when the counter's remainder mod 100 is 50, once every 100 ticks per
        // player, with different players spread across the cycle.
        if (player.f_19797_ % 100 != 50)
            return;
        try {
            syncLeaderAbilities(player);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Guild leader abilities failed", e);
        }
    }

    /** Grant/revoke leader abilities to match the player's current guild role. */
    public static boolean syncLeaderAbilities(ServerPlayer player) {
        // A player without ability data is left untouched and reported as unchanged.
        IAbilityData props = AbilityCapability.get(player).orElse(null);
        if (props == null)
            return false;
        Guild guild = GuildHelper.getGuild(player);
        // Leadership means belonging to a guild whose role for this player's UUID can manage
        // members; having no guild means not a leader.
        boolean leader = guild != null && guild.getRole(player.m_20148_()).canManageMembers();
        boolean changed = false;

        if (leader) {
            // Each ability is granted only if missing, so repeat runs for a standing leader change
            // nothing and send no packet.
            if (!props.hasUnlockedAbility(CommandAbility.INSTANCE.get())) {
                props.addUnlockedAbility(CommandAbility.INSTANCE.get(), AbilityUnlock.PROGRESSION);
                changed = true;
            }
            if (!props.hasUnlockedAbility(CallCompanionsAbility.INSTANCE.get())) {
                props.addUnlockedAbility(CallCompanionsAbility.INSTANCE.get(), AbilityUnlock.PROGRESSION);
                changed = true;
            }
        } else if (props.hasUnlockedAbility(CallCompanionsAbility.INSTANCE.get())) {
            // Seize from an ex-leader — drop it from any slot, then remove it.
            if (props.getEquippedAbility(CallCompanionsAbility.INSTANCE.get()) != null) {
                props.removeEquippedAbility(CallCompanionsAbility.INSTANCE.get());
            }
            props.removeUnlockedAbility(CallCompanionsAbility.INSTANCE.get());
            changed = true;
            // Command stays unlocked.
        }

        // A sync packet goes out only after a real change, and never to a FakePlayer, since it has
        // no client to receive one.
        if (changed && !(player instanceof FakePlayer)) {
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        }
        return changed;
    }
}
