/*
 * Static helpers that answer guild questions for the rest of the mod: which guild a player is in,
 * how factions line up, who hunts or flees whom, and what a kill is worth. Guild lookups go
 * through GuildsWorldData. Faction tests come from the entity stats capability and are false for
 * entities without it. enemyOverride is the main entry: it applies the companion-hunter rules
 * first, then the player-guild rules, and returns null when neither decides. The Marine hunt flag
 * is plain static state, which computeMarineHunt only calculates and which changes solely through
 * setMarineHuntActive.
 */
package net.lanbetec.blitzutility.api.guilds;

import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.data.GuildsWorldData;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.bountyhunter.IBountyHunter;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.entities.mobs.BruteEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.CaptainEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPBossEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.bandits.HigumaEntity;

/**
 * Guild data lookups plus the guild system's friend-or-foe, hunting, fleeing
 * and reward checks.
 */
public class GuildHelper {

    /** Whether the Marine hunt is currently on. */
    private static boolean marineHuntActive;

    /** @return the guild of a living player, or null (also null on the client). */
    @Nullable
    public static Guild getGuild(@Nullable LivingEntity entity) {
        // Only players are looked up, so companion BountyHunterEntity mobs get null here and
        // expose their guild through their own getGuild.
        if (entity instanceof Player && !entity.m_9236_().f_46443_) {
            return getGuild(entity.m_20148_());
        }
        return null;
    }

    /** @return the guild a UUID belongs to, or null. */
    @Nullable
    public static Guild getGuild(UUID uuid) {
        GuildsWorldData data = GuildsWorldData.get();
        // Null also comes back when the world data is unavailable, so callers must handle null
        // even for known members.
        return data == null ? null : data.getGuild(uuid);
    }

    public static boolean isBountyHunter(LivingEntity entity) {
        return EntityStatsCapability.get(entity).map(IEntityStats::isBountyHunter).orElse(false);
    }

    /** Lawful factions: Marines and World Government. */
    public static boolean isLawful(LivingEntity entity) {
        IEntityStats props = EntityStatsCapability.get(entity).orElse(null);
        return props != null && (props.isMarine() || props.isWorldGovernment());
    }

    public static boolean isWorldGovernment(LivingEntity entity) {
        return EntityStatsCapability.get(entity).map(IEntityStats::isWorldGovernment).orElse(false);
    }

    /** Pirates and bandits. */
    public static boolean isOutlaw(LivingEntity entity) {
        IEntityStats props = EntityStatsCapability.get(entity).orElse(null);
        return props != null && (props.isPirate() || props.isBandit());
    }

    /** @return whether the entity's guild carries the given loyalty. */
    public static boolean hasLoyalty(@Nullable LivingEntity entity, GuildLoyalty loyalty) {
        Guild guild = getGuild(entity);
        return guild != null && guild.getLoyalty() == loyalty;
    }

    public static boolean isNegativeMember(@Nullable LivingEntity entity) {
        // Both conditions are required: a guild member whose stats do not mark them as a bounty
        // hunter is not treated as negative, and a null entity fails the guild check.
        return hasLoyalty(entity, GuildLoyalty.NEGATIVE) && isBountyHunter(entity);
    }

    public static boolean isPositiveMember(@Nullable LivingEntity entity) {
        return hasLoyalty(entity, GuildLoyalty.POSITIVE) && isBountyHunter(entity);
    }

    /**
     * Returns an explicit friend-or-foe answer for pairs the guild system
     * controls, or null to defer to the default alignment logic. Members of the
     * same guild are always friends; members of negative-loyalty guilds and the
     * non-hunter Marines and World Government are enemies.
     */
    @Nullable
    public static Boolean enemyOverride(LivingEntity entity, LivingEntity target) {
        // server side only, and never inside challenge dimensions
        if (entity == null || target == null || entity == target
                || entity.m_9236_().f_46443_
                || NuWorld.isChallengeDimension(entity.m_9236_())) {
            return null;
        }
        // The companion rules run first, so they win over the player-guild rules below and apply
        // even when no guild data exists.
        Boolean hunters = hunterOverride(entity, target);
        if (hunters != null) {
            return hunters;
        }
        GuildsWorldData data = GuildsWorldData.get();
        if (data == null || data.isEmpty()) {
            return null;
        }
        // Only players carry guild membership here; every other entity counts as guildless.
        Guild attackerGuild = entity instanceof Player ? data.getGuild(entity.m_20148_()) : null;
        Guild targetGuild = target instanceof Player ? data.getGuild(target.m_20148_()) : null;
        if (attackerGuild == null && targetGuild == null) {
            return null;
        }
        // Sharing a guild is always friendly, before any loyalty is considered.
        if (attackerGuild != null && attackerGuild == targetGuild) {
            return false;
        }
        // lawful non-hunter attackers: negative guild members are enemies, other
        // guild members are not
        if (targetGuild != null && isLawful(entity) && !isBountyHunter(entity)) {
            // Example: a Marine mob gets true against a player in a NEGATIVE guild, but false
            // against a member of a POSITIVE or NEUTRAL guild, so loyalty alone decides whether
            // lawful mobs attack guild players.
            return targetGuild.getLoyalty() == GuildLoyalty.NEGATIVE;
        }
        // attackers from a negative guild: lawful non-hunters are enemies
        if (attackerGuild != null && attackerGuild.getLoyalty() == GuildLoyalty.NEGATIVE
                && isLawful(target) && !isBountyHunter(target)) {
            // Only this direction is set here. When the negative-guild member is the target, the
            // lawful-attacker rule above covers the reverse pairing.
            return true;
        }
        // All other pairs, such as a guild player against an outlaw mob, fall back to the default
        // alignment logic.
        return null;
    }

    /** Friend/foe between a guild companion hunter and the rest of the world. */
    @Nullable
    private static Boolean hunterOverride(LivingEntity entity, LivingEntity target) {
        // companions of the same guild are mutual friends, whatever their stance
        if (entity instanceof BountyHunterEntity entityHunter && target instanceof BountyHunterEntity targetHunter
                && entityHunter.isCompanion() && targetHunter.isCompanion()
                && entityHunter.getGuildId().equals(targetHunter.getGuildId())) {
            // The guild ids must match, so companions of different guilds fall through to the
            // affinity rules.
            return false;
        }
        if (entity instanceof BountyHunterEntity entityCompanion && entityCompanion.isCompanion()
                && target instanceof Player targetPlayer) {
            Guild guild = entityCompanion.getGuild();
            if (guild != null && guild.isMember(targetPlayer.m_20148_())) {
                // A companion and a player of its own guild never fight, and this is checked in
                // both directions.
                return false;
            }
        }
        if (target instanceof BountyHunterEntity targetCompanion && targetCompanion.isCompanion()
                && entity instanceof Player entityPlayer) {
            Guild guild = targetCompanion.getGuild();
            if (guild != null && guild.isMember(entityPlayer.m_20148_())) {
                return false;
            }
        }
        // negative-affinity hunters are enemies of lawful non-hunters and
        // friends of outlaws
        if (entity instanceof IBountyHunter entityHunter && !(target instanceof IBountyHunter)
                && entityHunter.getEffectiveAffinity() == GuildLoyalty.NEGATIVE) {
            // Lawful is tested before outlaw; a target that is neither ends with null, because the
            // next check needs a hunter target.
            if (isLawful(target) && !isBountyHunter(target)) return true;
            if (isOutlaw(target)) return false;
        }
        // Mirrors the rule above with the roles swapped. Both checks skip pairs where each side is
        // a hunter, leaving hunter against hunter to the default logic.
        if (target instanceof IBountyHunter targetHunter && !(entity instanceof IBountyHunter)
                && targetHunter.getEffectiveAffinity() == GuildLoyalty.NEGATIVE) {
            if (isLawful(entity) && !isBountyHunter(entity)) return true;
            if (isOutlaw(entity)) return false;
        }
        return null;
    }

    /** Lawful entities hunt players who are bounty hunters in a negative guild. */
    public static boolean shouldHunt(LivingEntity hunter, LivingEntity target) {
        // The hunter may be any lawful entity, player or mob. The target must be a player in a
        // NEGATIVE guild who also has bounty-hunter stats.
        return target instanceof Player player
                && !player.m_7500_() && !player.m_5833_() // no creative/spectator
                && isLawful(hunter)
                && isNegativeMember(target);
    }

    /** These entities never flee and stand their ground. */
    public static boolean ignoresFear(LivingEntity entity) {
        // BruteEntity is fearless here but does not count as elite in isGuildTarget or repFor.
        return entity instanceof BruteEntity || entity instanceof CaptainEntity
                || entity instanceof NotoriousEntity || entity instanceof HigumaEntity
                || entity instanceof OPBossEntity;
    }

    /** Ordinary mod mobs can flee; the fearless ones cannot. */
    public static boolean canFlee(LivingEntity entity) {
        // Entities outside OPEntity never flee.
        return entity instanceof OPEntity && !ignoresFear(entity);
    }

    /** Outlaw mobs that can flee run from negative-guild bounty hunter players. */
    public static boolean shouldFlee(LivingEntity mob, LivingEntity target) {
        // The mob must be an outlaw, so lawful mobs, which hunt these players through shouldHunt,
        // never flee them.
        return canFlee(mob) && isOutlaw(mob)
                && target instanceof Player player
                && !player.m_7500_() && !player.m_5833_() // no creative/spectator
                && isNegativeMember(target);
    }

    /** Positive guilds target elite outlaws; negative guilds target lawful elites and the World Government. Never players or neutral guilds. */
    public static boolean isGuildTarget(GuildLoyalty loyalty, LivingEntity target) {
        if (target instanceof Player || loyalty == GuildLoyalty.NEUTRAL) {
            return false;
        }
        // Example for a negative guild: a World Government mob counts even when not elite, while a
        // Marine counts only as a notorious entity, captain, boss or HigumaEntity.
        boolean elite = target instanceof NotoriousEntity || target instanceof CaptainEntity
                || target instanceof OPBossEntity || target instanceof HigumaEntity;
        if (loyalty == GuildLoyalty.POSITIVE) {
            return elite && isOutlaw(target);
        }
        // negative guild: lawful elites and the World Government
        return isLawful(target) && (elite || isWorldGovernment(target));
    }

    /**
     * The rep a kill of the target is worth: positive for outlaws, negative for
     * lawful targets, weighted by whether the target is a player, a notorious
     * entity or a leader.
     */
    public static int repFor(LivingEntity target) {
        IEntityStats props = EntityStatsCapability.get(target).orElse(null);
        // No stats capability means no faction, so the kill is worth nothing.
        if (props == null) {
            return 0;
        }
        boolean outlaw = props.isPirate() || props.isBandit();
        boolean lawful = props.isMarine() || props.isWorldGovernment();
        if (target instanceof Player) {
            // pirate players only count once they carry a bounty
            if (props.isPirate() && Math.max(props.getBounty(), getBounty(target.m_20148_(), null)) > 0) {
                return BlitzUtilityServerConfig.guildRepPlayer();
            }
            return lawful ? -BlitzUtilityServerConfig.guildRepPlayer() : 0;
        }
        if (target instanceof NotoriousEntity) {
            // An entity that is both outlaw and lawful counts as an outlaw.
            return outlaw ? BlitzUtilityServerConfig.guildRepNotorious()
                    : lawful ? -BlitzUtilityServerConfig.guildRepNotorious() : 0;
        }
        // captains and bosses carry the leader weight; lawful World Government
        // members take it as well
        boolean leader = target instanceof CaptainEntity || target instanceof OPBossEntity
                || target instanceof HigumaEntity;
        // Example with a leader weight of 20: a pirate captain gives +20, a Marine boss -20, a
        // plain World Government mob -20, and a plain Marine mob 0.
        if (leader && outlaw) {
            return BlitzUtilityServerConfig.guildRepLeader();
        }
        if (lawful && (leader || props.isWorldGovernment())) {
            return -BlitzUtilityServerConfig.guildRepLeader();
        }
        return 0;
    }

    /** @return belly reward for a kill, 0 unless the reward multiplier is enabled. */
    public static long rewardBelly(LivingEntity target) {
        double multiplier = BlitzUtilityServerConfig.guildRewardBellyMultiplier();
        // A multiplier of 1.0 or less turns the reward off.
        if (multiplier <= 1.0) {
            return 0L;
        }
        long belly = EntityStatsCapability.get(target).map(IEntityStats::getBelly).orElse(0L);
        // Pays only the part above 1x, rounded, on a base of at least 100. With multiplier 1.5, a
        // target holding 40 gives 50 and one holding 1000 gives 500.
        return Math.round(Math.max(100L, belly) * (multiplier - 1.0));
    }

    /** @return the uuid's bounty (saved faction data, or the online capability). */
    public static long getBounty(UUID uuid, @Nullable ServerPlayer online) {
        long bounty = 0;
        try {
            // Any exception here leaves the bounty at 0 instead of propagating.
            bounty = FactionsWorldData.get().getBounty(uuid);
        } catch (Exception ignored) {
            // no saved faction data; fall back to the online capability value
        }
        if (online != null) {
            // Takes the larger of the saved and live values: saved 500 and live 800 give 800.
            bounty = Math.max(bounty, EntityStatsCapability.get(online)
                    .map(IEntityStats::getBounty).orElse(0L));
        }
        return bounty;
    }

    /** @return true while any negative guild's leadership has a bounty over the threshold. */
    public static boolean computeMarineHunt(MinecraftServer server) {
        GuildsWorldData data = GuildsWorldData.get();
        if (data == null || data.isEmpty()) {
            return false;
        }
        long threshold = BlitzUtilityServerConfig.guildNegativeBountyThreshold();
        for (Guild guild : data.getGuilds()) {
            // Only NEGATIVE guilds can start the hunt; other guilds are skipped without any bounty
            // lookups.
            if (guild.getLoyalty() != GuildLoyalty.NEGATIVE) {
                continue;
            }
            for (UUID uuid : guild.getLeadership()) {
                // With a null server no online lookup happens, so only saved bounties count.
                ServerPlayer online = server == null ? null : server.m_6846_().m_11259_(uuid);
                // The comparison is strict, so a bounty equal to the threshold does not trigger;
                // the first match returns at once.
                if (getBounty(uuid, online) > threshold) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the Marine hunt is active. */
    public static boolean isMarineHuntActive() {
        return marineHuntActive;
    }

    public static void setMarineHuntActive(boolean active) {
        // The flag starts false and keeps the last value passed here; computeMarineHunt never
        // updates it.
        marineHuntActive = active;
    }

    /** The player's guild as a crew for the wanted poster, or null without a jolly roger. */
    @Nullable
    public static Crew getPosterCrew(UUID uuid) {
        try {
            Guild guild = getGuild(uuid);
            // A guild with no assigned jolly roger gives null, because the test reads
            // hasJollyRoger rather than the default roger object. A new Crew is built on each
            // call.
            return guild != null && guild.hasJollyRoger() ? guild.toCrew() : null;
        } catch (Exception ignored) {
            // display only, never fatal
            return null;
        }
    }
}
