/*
 * Builds one Forge config spec in a static initializer and exposes each option through a static
 * accessor. The options are grouped into the sections blitzutility, guilds, bountyHunters, prison
 * and compat. Every accessor checks SPEC.isLoaded() before reading its value. Until the config is
 * loaded, each accessor returns a hard-coded literal that matches the default passed to the
 * builder, so callers get a usable value at any time. A few accessors also convert units, turning
 * seconds into ticks at 20 ticks per second. The fruitless ability list is consulted only when the
 * fruitlessAbilities toggle is on.
 */
package net.lanbetec.blitzutility.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public class BlitzUtilityServerConfig {
    /**
     * Assigned last, by builder.build() at the end of the static block; its isLoaded() result
     * decides whether each accessor reads the file's value or its own fallback literal.
     */
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue RACE_SIZE_COMPAT;
    public static final ForgeConfigSpec.BooleanValue FRUITLESS_ABILITIES;
    /**
     * Holds ability ids as strings in namespace:path form; isFruitless compares them against
     * ResourceLocation.toString() output.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> FRUITLESS_ABILITY_LIST;
    public static final ForgeConfigSpec.BooleanValue MINK_ONLY_ELECLAW;
    public static final ForgeConfigSpec.BooleanValue PROTECTION_VS_MMNM_DAMAGE;
    public static final ForgeConfigSpec.IntValue GUILD_MAX_EXECUTIVES;
    /**
     * Sets the rep boundary for guild standing; the range minimum of 1 keeps the Positive and
     * Negative boundaries off zero.
     */
    public static final ForgeConfigSpec.IntValue GUILD_REP_THRESHOLD;
    public static final ForgeConfigSpec.IntValue GUILD_REP_NOTORIOUS;
    public static final ForgeConfigSpec.IntValue GUILD_REP_LEADER;
    public static final ForgeConfigSpec.IntValue GUILD_REP_PLAYER;
    public static final ForgeConfigSpec.IntValue GUILD_MAX_COMPANIONS;
    public static final ForgeConfigSpec.BooleanValue GUILD_COMPANIONS_EAT_FRUITS;
    public static final ForgeConfigSpec.BooleanValue BH_SPAWNS;
    public static final ForgeConfigSpec.IntValue BH_SPAWN_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue BH_SPAWN_CHANCE_VILLAGE;
    public static final ForgeConfigSpec.DoubleValue BH_SPAWN_CHANCE_WILD;
    public static final ForgeConfigSpec.IntValue BH_GROUP_MAX;
    public static final ForgeConfigSpec.DoubleValue BH_EXPERIENCED_CHANCE;
    public static final ForgeConfigSpec.IntValue BH_MAX_NEARBY;
    public static final ForgeConfigSpec.IntValue BH_TRACKED_NOTORIOUS;
    public static final ForgeConfigSpec.DoubleValue BH_NOTORIOUS_POSTERS;
    public static final ForgeConfigSpec.BooleanValue PRISON_ENABLED;
    public static final ForgeConfigSpec.IntValue PRISON_BOUNTY_PERCENT;
    /**
     * Long-valued, like the other belly and bounty amounts, so values above Integer.MAX_VALUE fit,
     * as the 1,000,000,000L defaults elsewhere require.
     */
    public static final ForgeConfigSpec.LongValue PRISON_MIN_BOUNTY;
    public static final ForgeConfigSpec.DoubleValue PRISON_LOYALTY;
    public static final ForgeConfigSpec.IntValue PRISON_REP;
    public static final ForgeConfigSpec.LongValue PRISON_BELLY_MIN;
    public static final ForgeConfigSpec.LongValue PRISON_BELLY_MAX;
    public static final ForgeConfigSpec.DoubleValue PRISON_WEAPON_MIN_DAMAGE;
    public static final ForgeConfigSpec.BooleanValue PRISON_BREAKOUTS;
    public static final ForgeConfigSpec.IntValue PRISON_BREAKOUT_MIN_DAYS;
    public static final ForgeConfigSpec.IntValue PRISON_BREAKOUT_MAX_DAYS;
    public static final ForgeConfigSpec.DoubleValue PRISON_BREAKOUT_BUFF;
    public static final ForgeConfigSpec.LongValue GUILD_NEGATIVE_BOUNTY_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue GUILD_REWARD_BELLY_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue GUILD_REWARD_LOYALTY;
    public static final ForgeConfigSpec.IntValue GUILD_MARINE_HUNT_EXTRA_NOTORIOUS;
    public static final ForgeConfigSpec.IntValue GUILD_MARINE_HUNT_EXTRA_POSTERS;
    public static final ForgeConfigSpec.IntValue GUILD_INVITE_SECONDS;

    /**
     * Immutable default list, returned by the supplier given to defineListAllowEmpty and written
     * to a newly generated config.
     */
    private static final List<String> DEFAULT_FRUITLESS_ABILITIES = List.of(
            "blitzutility:divine_departure",
            "blitzutility:galaxy_impact",
            "blitzutility:galaxy_divide",
            "blitzutility:pandemonium");

    static {
        // Each push/pop pair opens and closes a named section, so keys resolve to paths such as
        // guilds.maxExecutives; a missing pop would nest the following section inside the previous
        // one.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Options in this first section are defined with no comment, except the two added below.
        builder.push("blitzutility");
        FRUITLESS_ABILITIES = builder.define("fruitlessAbilities", false);
        // The path is given as a one-element list, and entries are validated one by one through
        // isValidAbilityId; an empty list is accepted, which isFruitless then treats as matching
        // nothing.
        FRUITLESS_ABILITY_LIST = builder.defineListAllowEmpty(
                List.of("fruitlessAbilityList"),
                () -> DEFAULT_FRUITLESS_ABILITIES,
                BlitzUtilityServerConfig::isValidAbilityId);
        MINK_ONLY_ELECLAW = builder
                .comment("When enabled, the Eleclaw node in the skill tree can only be unlocked by Mink players. Players who already learned it keep it.")
                .define("minkOnlyEleclaw", false);
        PROTECTION_VS_MMNM_DAMAGE = builder
                .comment("When enabled, the Protection enchantment also reduces Mine Mine no Mi damage (abilities, devil fruits and mmnm combat) using the vanilla enchantment formula, like in 1.16.")
                .define("protectionVsMmnmDamage", false);
        // Closes the blitzutility section before the guilds section is pushed.
        builder.pop();

        builder.comment("Bounty Hunter Guilds").push("guilds");
        GUILD_MAX_EXECUTIVES = builder
                .comment("How many Executives a guild can have besides its Lead Executive.")
                .defineInRange("maxExecutives", 2, 0, 20);
        // Worked example with the default 50: rep of 50 makes a guild Positive, rep of -50 makes
        // it Negative, and per the comment rep stays within -100 to 100.
        GUILD_REP_THRESHOLD = builder
                .comment("Guilds start Neutral with 0 rep. At this much rep they turn Positive, at the negative of it Negative. Rep is capped at twice this value either way.")
                .defineInRange("repThreshold", 50, 1, 100000);
        GUILD_REP_NOTORIOUS = builder
                .comment("Rep for a member or companion killing a Notorious NPC (+ for pirates and bandits, - for marines).")
                .defineInRange("repNotorious", 10, 0, 100000);
        GUILD_REP_LEADER = builder
                .comment("Rep for killing a pirate captain, bandit leader or named pirate boss (+), or a marine captain, marine boss or World Government NPC (-).")
                .defineInRange("repLeader", 5, 0, 100000);
        GUILD_REP_PLAYER = builder
                .comment("Rep for killing a player: + for pirates with a bounty, - for marines and World Government players.")
                .defineInRange("repPlayer", 5, 0, 100000);
        GUILD_MAX_COMPANIONS = builder
                .comment("How many bounty hunter companions each Lead Executive or Executive can recruit.")
                .defineInRange("maxCompanionsPerRecruiter", 3, 0, 20);
        GUILD_COMPANIONS_EAT_FRUITS = builder
                .comment("Whether companions can be fed devil fruits to become fruit users.")
                .define("companionsCanEatFruits", true);
        GUILD_NEGATIVE_BOUNTY_THRESHOLD = builder
                .comment("When the Lead Executive or an Executive of a Negative guild has a bounty above this, more Notorious marines spawn and wanted poster packages carry more marine posters.")
                .defineInRange("negativeBountyThreshold", 1_000_000_000L, 0, Long.MAX_VALUE);
        // The range starts at 1.0, so this multiplier can never lower the reward; at 2.0 the
        // target's belly is paid out once more on top of the normal reward.
        GUILD_REWARD_BELLY_MULTIPLIER = builder
                .comment("Belly multiplier for guild members killing their guild's targets (Positive: Notorious pirates, pirate captains and bandit leaders. Negative: marine and World Government officers). 2.0 pays the target's belly out once more on top of the normal reward.")
                .defineInRange("rewardBellyMultiplier", 2.0, 1.0, 100.0);
        GUILD_REWARD_LOYALTY = builder
                .comment("Extra loyalty (reputation) gained when a guild member kills one of their guild's targets.")
                .defineInRange("rewardLoyalty", 1.0, 0.0, 100.0);
        // The range 0 to 10 caps the extra events per 30-second cycle; 0 turns off the extra
        // spawning.
        GUILD_MARINE_HUNT_EXTRA_NOTORIOUS = builder
                .comment("Extra Notorious marine events started every 30 seconds while the Negative guild bounty threshold is reached.")
                .defineInRange("marineHuntExtraNotorious", 2, 0, 10);
        GUILD_MARINE_HUNT_EXTRA_POSTERS = builder
                .comment("Extra Notorious marine wanted posters dropped by each wanted poster package while the Negative guild bounty threshold is reached.")
                .defineInRange("marineHuntExtraPosters", 2, 0, 10);
        // Stored in seconds; guildInviteTicks converts it, so callers never see this raw value.
        GUILD_INVITE_SECONDS = builder
                .comment("How long a guild invite stays valid, in seconds.")
                .defineInRange("inviteSeconds", 120, 10, 3600);
        builder.pop();

        builder.comment("Bounty Hunter NPCs").push("bountyHunters");
        BH_SPAWNS = builder
                .comment("Whether bounty hunter NPCs spawn naturally in the overworld.")
                .define("naturalSpawns", true);
        // Stored in seconds; bountyHunterSpawnInterval multiplies it by 20, so the range 5 to 3600
        // becomes 100 to 72000 ticks.
        BH_SPAWN_INTERVAL = builder
                .comment("Seconds between spawn attempts around each player.")
                .defineInRange("spawnIntervalSeconds", 60, 5, 3600);
        BH_SPAWN_CHANCE_VILLAGE = builder
                .comment("Chance per attempt to spawn a group when the player is near a village.")
                .defineInRange("spawnChanceNearVillage", 0.08, 0.0, 1.0);
        BH_SPAWN_CHANCE_WILD = builder
                .comment("Chance per attempt to spawn a group anywhere else on the surface.")
                .defineInRange("spawnChanceElsewhere", 0.015, 0.0, 1.0);
        BH_GROUP_MAX = builder
                .comment("Largest group size.")
                .defineInRange("maxGroupSize", 3, 1, 8);
        BH_EXPERIENCED_CHANCE = builder
                .comment("Chance that a spawned bounty hunter is Experienced instead of a Starter.")
                .defineInRange("experiencedChance", 0.25, 0.0, 1.0);
        // A value of 0 means any single bounty hunter within range is already enough to block new
        // groups.
        BH_MAX_NEARBY = builder
                .comment("No new groups spawn when this many bounty hunter NPCs are already within 128 blocks.")
                .defineInRange("maxNearby", 6, 0, 64);
        BH_TRACKED_NOTORIOUS = builder
                .comment("How many Notorious bounty hunters mmnm's Notorious system keeps tracked at once.")
                .defineInRange("trackedNotorious", 5, 0, 50);
        BH_NOTORIOUS_POSTERS = builder
                .comment("Chance that a wanted poster package also drops a Notorious bounty hunter poster.")
                .defineInRange("notoriousPosterChance", 0.5, 0.0, 1.0);
        builder.pop();

        builder.comment("Notorious captures: handcuff a knocked out Notorious NPC to send it to prison").push("prison");
        PRISON_ENABLED = builder
                .comment("Whether handcuffing a knocked out Notorious NPC sends it to prison.")
                .define("capturesEnabled", true);
        // An int percent with a range of 0 to 1000, so the gain can be up to ten times the
        // prisoner's bounty; the default 10 is one tenth.
        PRISON_BOUNTY_PERCENT = builder
                .comment("Bounty gained by a capturer who can receive bounty, as a percent of the prisoner's bounty.")
                .defineInRange("captureBountyPercent", 10, 0, 1000);
        // Long-valued with a range of 0 to 1,000,000,000.
        PRISON_MIN_BOUNTY = builder
                .comment("Smallest bounty gain for a capture.")
                .defineInRange("captureMinBounty", 100_000L, 0, 1_000_000_000L);
        PRISON_LOYALTY = builder
                .comment("Loyalty gained by marines and bounty hunters for a capture.")
                .defineInRange("captureLoyalty", 5.0, 0.0, 100.0);
        PRISON_REP = builder
                .comment("Guild rep for a bounty hunter capture: + for pirates and bandits, - for marines.")
                .defineInRange("captureGuildRep", 10, 0, 100000);
        // Both pouch bounds share the range 0 to 999,999,999 and are validated on their own.
        PRISON_BELLY_MIN = builder
                .comment("Belly in the reward pouch for the least wanted prisoner.")
                .defineInRange("bellyRewardMin", 100_000L, 0, 999_999_999L);
        PRISON_BELLY_MAX = builder
                .comment("Belly in the reward pouch for a prisoner with a 1,000,000,000 bounty or more.")
                .defineInRange("bellyRewardMax", 500_000L, 0, 999_999_999L);
        PRISON_WEAPON_MIN_DAMAGE = builder
                .comment("Smallest attack damage (as shown on the tooltip) a reward weapon can have.")
                .defineInRange("weaponMinDamage", 9.0, 0.0, 1000.0);
        PRISON_BREAKOUTS = builder
                .comment("Whether prisoners break out and ambush whoever caught them.")
                .define("breakouts", true);
        // Both day bounds are validated on their own within 0 to 365.
        PRISON_BREAKOUT_MIN_DAYS = builder
                .comment("Fewest in-game days before a prisoner breaks out.")
                .defineInRange("breakoutMinDays", 3, 0, 365);
        PRISON_BREAKOUT_MAX_DAYS = builder
                .comment("Most in-game days before a prisoner breaks out.")
                .defineInRange("breakoutMaxDays", 7, 0, 365);
        // A fraction, not a percent: 0.25 means +25%, and the range allows up to 10.0, which is
        // +1000%.
        PRISON_BREAKOUT_BUFF = builder
                .comment("How much stronger an escaped prisoner comes back: 0.25 is +25% health, attack and doriki.")
                .defineInRange("breakoutBuff", 0.25, 0.0, 10.0);
        builder.pop();

        // This last section is never popped before build().
        builder.comment("Compatibility with akumalib and Race no Mi").push("compat");
        RACE_SIZE_COMPAT = builder
                .comment("When akumalib is installed, Blitz zoans and transformations scale with the user's race size the same way Missing no Mi forms do.")
                .define("raceSizedForms", true);

        // Freezes the spec after every define; each static final field above must be assigned
        // exactly once before this line, or the class will not compile.
        SPEC = builder.build();
    }

    /**
     * Returns false for any non-String element, and also for any string for which
     * ResourceLocation.m_135820_ gives null; the pattern match binds id only when value is a
     * String.
     */
    private static boolean isValidAbilityId(Object value) {
        return value instanceof String id && ResourceLocation.m_135820_(id) != null;
    }

    public static boolean minkOnlyEleclaw() {
        // Returns false while unloaded, matching the builder default of false.
        return SPEC.isLoaded() && MINK_ONLY_ELECLAW.get();
    }

    /** Whether the Protection enchantment reduces Mine Mine no Mi damage like in 1.16. */
    public static boolean protectionVsMmnmDamage() {
        // Shares the unloaded behaviour of the other false-default toggles, returning false until
        // the config is loaded.
        return SPEC.isLoaded() && PROTECTION_VS_MMNM_DAMAGE.get();
    }

    public static boolean fruitlessAbilities() {
        // Acts as the gate for isFruitless; while it returns false, the list is never read.
        return SPEC.isLoaded() && FRUITLESS_ABILITIES.get();
    }

    /** Whether {@code abilityId} is listed as fruitless in the config. */
    public static boolean isFruitless(net.minecraft.resources.ResourceLocation abilityId) {
        // Returns early when the toggle is off or the id is null, so a null id never reaches
        // toString().
        if (!fruitlessAbilities() || abilityId == null) return false;
        // toString() yields the namespace:path form, for example "blitzutility:pandemonium", which
        // must exactly match a list entry, including case.
        String id = abilityId.toString();
        // A linear scan over the configured list; duplicate entries do not change the result.
        return FRUITLESS_ABILITY_LIST.get().stream().anyMatch(id::equals);
    }

    public static int guildMaxExecutives() {
        // The fallback 2 mirrors the builder default; when changing a default above, change the
        // matching literal here as well, or values will differ before and after loading.
        return SPEC.isLoaded() ? GUILD_MAX_EXECUTIVES.get() : 2;
    }

    public static int guildRepThreshold() {
        // Falls back to 50, the same as the builder default, so rep logic sees the same threshold
        // before loading.
        return SPEC.isLoaded() ? GUILD_REP_THRESHOLD.get() : 50;
    }

    public static int guildRepNotorious() {
        return SPEC.isLoaded() ? GUILD_REP_NOTORIOUS.get() : 10;
    }

    public static int guildRepLeader() {
        return SPEC.isLoaded() ? GUILD_REP_LEADER.get() : 5;
    }

    public static int guildRepPlayer() {
        return SPEC.isLoaded() ? GUILD_REP_PLAYER.get() : 5;
    }

    public static int maxCompanions() {
        return SPEC.isLoaded() ? GUILD_MAX_COMPANIONS.get() : 3;
    }

    public static boolean companionsCanEatFruits() {
        // Written in inverted form because the default is true: it yields true while unloaded and
        // the configured value after loading.
        return !SPEC.isLoaded() || GUILD_COMPANIONS_EAT_FRUITS.get();
    }

    public static boolean bountyHunterSpawns() {
        // Uses the same inverted check as other true-default toggles, so spawning counts as
        // enabled until the config is loaded.
        return !SPEC.isLoaded() || BH_SPAWNS.get();
    }

    /** Ticks between spawn attempts. */
    public static int bountyHunterSpawnInterval() {
        // The parentheses make the fallback go through the ×20 conversion as well: the default 60
        // seconds becomes 1200 ticks.
        return (SPEC.isLoaded() ? BH_SPAWN_INTERVAL.get() : 60) * 20;
    }

    public static double bountyHunterVillageChance() {
        return SPEC.isLoaded() ? BH_SPAWN_CHANCE_VILLAGE.get() : 0.08;
    }

    public static double bountyHunterWildChance() {
        return SPEC.isLoaded() ? BH_SPAWN_CHANCE_WILD.get() : 0.015;
    }

    public static int bountyHunterGroupMax() {
        // Returns at least 1 once loaded, because the range minimum is 1.
        return SPEC.isLoaded() ? BH_GROUP_MAX.get() : 3;
    }

    public static double bountyHunterExperiencedChance() {
        return SPEC.isLoaded() ? BH_EXPERIENCED_CHANCE.get() : 0.25;
    }

    public static int bountyHunterMaxNearby() {
        return SPEC.isLoaded() ? BH_MAX_NEARBY.get() : 6;
    }

    public static int trackedNotoriousHunters() {
        return SPEC.isLoaded() ? BH_TRACKED_NOTORIOUS.get() : 5;
    }

    public static double notoriousHunterPosterChance() {
        return SPEC.isLoaded() ? BH_NOTORIOUS_POSTERS.get() : 0.5;
    }

    public static long guildNegativeBountyThreshold() {
        // Returns a long to hold the full Long.MAX_VALUE range.
        return SPEC.isLoaded() ? GUILD_NEGATIVE_BOUNTY_THRESHOLD.get() : 1_000_000_000L;
    }

    public static double guildRewardBellyMultiplier() {
        // Returns a value of at least 1.0 once loaded, because of the range minimum.
        return SPEC.isLoaded() ? GUILD_REWARD_BELLY_MULTIPLIER.get() : 2.0;
    }

    public static double guildRewardLoyalty() {
        return SPEC.isLoaded() ? GUILD_REWARD_LOYALTY.get() : 1.0;
    }

    public static int guildMarineHuntExtraNotorious() {
        return SPEC.isLoaded() ? GUILD_MARINE_HUNT_EXTRA_NOTORIOUS.get() : 2;
    }

    public static int guildMarineHuntExtraPosters() {
        return SPEC.isLoaded() ? GUILD_MARINE_HUNT_EXTRA_POSTERS.get() : 2;
    }

    public static int guildInviteTicks() {
        // Converts seconds to ticks for both the loaded and the fallback value: 120 seconds
        // becomes 2400 ticks, and the range 10 to 3600 becomes 200 to 72000 ticks, well inside int
        // range.
        return (SPEC.isLoaded() ? GUILD_INVITE_SECONDS.get() : 120) * 20;
    }

    public static boolean capturesEnabled() {
        // Uses the inverted check because the default is true, so captures count as enabled before
        // loading.
        return !SPEC.isLoaded() || PRISON_ENABLED.get();
    }

    public static int captureBountyPercent() {
        // Returns the raw percent, not a fraction; a caller must divide by 100 itself.
        return SPEC.isLoaded() ? PRISON_BOUNTY_PERCENT.get() : 10;
    }

    public static long captureMinBounty() {
        // The fallback 100,000 equals the builder default.
        return SPEC.isLoaded() ? PRISON_MIN_BOUNTY.get() : 100_000L;
    }

    public static double captureLoyalty() {
        return SPEC.isLoaded() ? PRISON_LOYALTY.get() : 5.0;
    }

    public static int captureRep() {
        return SPEC.isLoaded() ? PRISON_REP.get() : 10;
    }

    public static long bellyRewardMin() {
        // Together with bellyRewardMax, this gives the configured ends of the pouch reward; the
        // accessor itself only returns the stored value.
        return SPEC.isLoaded() ? PRISON_BELLY_MIN.get() : 100_000L;
    }

    public static long bellyRewardMax() {
        return SPEC.isLoaded() ? PRISON_BELLY_MAX.get() : 500_000L;
    }

    public static double weaponMinDamage() {
        return SPEC.isLoaded() ? PRISON_WEAPON_MIN_DAMAGE.get() : 9.0;
    }

    public static boolean raceSizedForms() {
        // Uses the inverted check because the default is true, so race-sized forms are on before
        // loading.
        return !SPEC.isLoaded() || RACE_SIZE_COMPAT.get();
    }

    public static boolean breakouts() {
        // Uses the inverted check because the default is true, so breakouts count as enabled
        // before loading.
        return !SPEC.isLoaded() || PRISON_BREAKOUTS.get();
    }

    public static int breakoutMinDays() {
        // Returns the lower day bound; the fallback 3 matches the builder default.
        return SPEC.isLoaded() ? PRISON_BREAKOUT_MIN_DAYS.get() : 3;
    }

    public static int breakoutMaxDays() {
        // Returns the upper day bound; the fallback 7 matches the builder default.
        return SPEC.isLoaded() ? PRISON_BREAKOUT_MAX_DAYS.get() : 7;
    }

    public static double breakoutBuff() {
        // Returns the buff as a fraction, 0.25 by default, for callers to apply to health, attack
        // and doriki.
        return SPEC.isLoaded() ? PRISON_BREAKOUT_BUFF.get() : 0.25;
    }
}
