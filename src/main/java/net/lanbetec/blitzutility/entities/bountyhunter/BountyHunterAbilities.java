/*
 * Builds the ability tables that bounty hunter mobs fight with. An Entry pairs an ability core
 * with a factory that makes its AI goal for a given mob, plus a goal priority. Fighting-style
 * abilities are unlocked in list order by proficiency through styleSlots and unlockedStyleEntries,
 * and the style passive joins at proficiency 50. Haki abilities come from a Doriki stage:
 * hakiStage picks the stage and hakiEntries turns it into entries. Devil-fruit goals are built
 * directly as Goal objects for one mob, using the ability's own wrappers or a generic projectile
 * or melee wrapper.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.AntiMannerKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.BlackLegPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ConcasseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ExtraHachisAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.PartyTableKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.BrawlerPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.ChargedPunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.GenkotsuMeteorAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.HakaiHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.JishinHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.PunchRushAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.HiryuKaenAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.YakkodoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.santoryu.OTatsumakiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.KaenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.RenpatsuNamariBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.SakuretsuSabotenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TetsuBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TokuyoAburaBoshiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.AlwaysActiveAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.DashAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.RepeaterAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * Static ability tables for bounty hunters.
 */
public class BountyHunterAbilities {
    /**
     * Inclusive lower bounds used by hakiStage. Doriki of 2500 already counts as basic, and 6000
     * counts as advanced.
     */
    public static final double BASIC_HAKI_DORIKI = 2500;
    public static final double ADVANCED_HAKI_DORIKI = 6000;

    /** One combat ability: its core, how to build its goal for an entity, and the goal priority. */
    public record Entry(AbilityCore<?> core, Function<Mob, Goal> factory, int priority) {}

    /** 1 base slot plus one extra slot per full 25 proficiency (proficiency clamped to 0-100). */
    public static int styleSlots(float proficiency) {
        // Example: proficiency 60 gives 60/25 = 2.4, floored to 2, so 3 slots. Proficiency -5 is
        // clamped to 0 and gives 1 slot, and 130 is clamped to 100 and gives 5. NaN also ends as
        // 1, because the floored NaN casts to 0.
        return 1 + (int) Math.floor(Math.max(0, Math.min(100, proficiency)) / 25.0f);
    }

    /** Curated combat entries for a fighting style, in unlock order (first N granted by proficiency). */
    public static List<Entry> styleEntries(FightingStyle style) {
        // A fresh list is built on every call, so callers may change it. The order of adds is the
        // unlock order that styleSlots cuts from.
        List<Entry> list = new ArrayList<>();
        // Styles are matched by identity against the registered instances. A null or unmatched
        // style falls through every branch and yields an empty list.
        if (style == ModFightingStyles.SWORDSMAN.get()) {
            // The factories look up INSTANCE again when the goal is built instead of capturing a
            // core. Every style ability uses priority 3.
            list.add(new Entry(ShiShishiSonsonAbility.INSTANCE.get(), m -> new DashAbilityWrapperGoal(m, ShiShishiSonsonAbility.INSTANCE.get()), 3));
            list.add(new Entry(YakkodoriAbility.INSTANCE.get(), m -> new ProjectileAbilityWrapperGoal(m, YakkodoriAbility.INSTANCE.get()), 3));
            list.add(new Entry(HiryuKaenAbility.INSTANCE.get(), m -> new JumpAbilityWrapperGoal(m, HiryuKaenAbility.INSTANCE.get()), 3));
            list.add(new Entry(OTatsumakiAbility.INSTANCE.get(), m -> new CloseMeleeAbilityWrapperGoal(m, OTatsumakiAbility.INSTANCE.get()), 3));
        } else if (style == ModFightingStyles.BRAWLER.get()) {
            list.add(new Entry(ChargedPunchAbility.INSTANCE.get(), m -> new CloseMeleeAbilityWrapperGoal(m, ChargedPunchAbility.INSTANCE.get()), 3));
            list.add(new Entry(PunchRushAbility.INSTANCE.get(), m -> new CloseMeleeAbilityWrapperGoal(m, PunchRushAbility.INSTANCE.get()), 3));
            list.add(new Entry(HakaiHoAbility.INSTANCE.get(), m -> new CloseMeleeAbilityWrapperGoal(m, HakaiHoAbility.INSTANCE.get()), 3));
            list.add(new Entry(JishinHoAbility.INSTANCE.get(), m -> new CloseMeleeAbilityWrapperGoal(m, JishinHoAbility.INSTANCE.get()), 3));
            list.add(new Entry(GenkotsuMeteorAbility.INSTANCE.get(), m -> new ProjectileAbilityWrapperGoal(m, GenkotsuMeteorAbility.INSTANCE.get()), 3));
        } else if (style == ModFightingStyles.BLACK_LEG.get()) {
            list.add(new Entry(PartyTableKickCourseAbility.INSTANCE.get(), m -> new CloseMeleeAbilityWrapperGoal(m, PartyTableKickCourseAbility.INSTANCE.get()), 3));
            list.add(new Entry(AntiMannerKickCourseAbility.INSTANCE.get(), m -> new CloseMeleeAbilityWrapperGoal(m, AntiMannerKickCourseAbility.INSTANCE.get()), 3));
            list.add(new Entry(ConcasseAbility.INSTANCE.get(), m -> new JumpAbilityWrapperGoal(m, ConcasseAbility.INSTANCE.get()), 3));
            list.add(new Entry(ExtraHachisAbility.INSTANCE.get(), m -> new RepeaterAbilityWrapperGoal(m, ExtraHachisAbility.INSTANCE.get()), 3));
        } else if (style == ModFightingStyles.SNIPER.get()) {
            list.add(new Entry(KaenBoshiAbility.INSTANCE.get(), m -> new ProjectileAbilityWrapperGoal(m, KaenBoshiAbility.INSTANCE.get()), 3));
            list.add(new Entry(TetsuBoshiAbility.INSTANCE.get(), m -> new ProjectileAbilityWrapperGoal(m, TetsuBoshiAbility.INSTANCE.get()), 3));
            list.add(new Entry(SakuretsuSabotenBoshiAbility.INSTANCE.get(), m -> new ProjectileAbilityWrapperGoal(m, SakuretsuSabotenBoshiAbility.INSTANCE.get()), 3));
            list.add(new Entry(TokuyoAburaBoshiAbility.INSTANCE.get(), m -> new ProjectileAbilityWrapperGoal(m, TokuyoAburaBoshiAbility.INSTANCE.get()), 3));
            list.add(new Entry(RenpatsuNamariBoshiAbility.INSTANCE.get(), m -> new ProjectileAbilityWrapperGoal(m, RenpatsuNamariBoshiAbility.INSTANCE.get()), 3));
        }
        // Swordsman and Black Leg have 4 entries while Brawler and Sniper have 5, so a 5-slot
        // hunter can have more slots than abilities.
        return list;
    }

    /** The style's passive bonuses ability, if it has one. */
    public static Entry passiveEntry(FightingStyle style) {
        // Only Brawler and Black Leg have a passive. It uses priority 0 and an always-active
        // wrapper.
        if (style == ModFightingStyles.BRAWLER.get())
            return new Entry(BrawlerPassiveBonusesAbility.INSTANCE.get(), m -> new AlwaysActiveAbilityWrapperGoal(m, BrawlerPassiveBonusesAbility.INSTANCE.get()), 0);
        if (style == ModFightingStyles.BLACK_LEG.get())
            return new Entry(BlackLegPassiveBonusesAbility.INSTANCE.get(), m -> new AlwaysActiveAbilityWrapperGoal(m, BlackLegPassiveBonusesAbility.INSTANCE.get()), 0);
        // Callers must null-check the result, as unlockedStyleEntries does.
        return null;
    }

    /** The abilities a hunter has unlocked: a proficiency-limited prefix of its style's list plus the
     *  style's passive once proficiency reaches 50. */
    public static List<Entry> unlockedStyleEntries(FightingStyle style, float proficiency) {
        List<Entry> all = styleEntries(style);
        // The subList view is copied, so adding the passive later never touches the style list.
        // The min guards against the slot count exceeding the list size. For example, Black Leg at
        // 100 proficiency has 5 slots but 4 entries. Sniper at 30 proficiency gets 2 slots:
        // KaenBoshi and TetsuBoshi.
        List<Entry> unlocked = new ArrayList<>(all.subList(0, Math.min(all.size(), styleSlots(proficiency))));
        Entry passive = passiveEntry(style);
        // The passive threshold is separate from the slot count. Brawler at 50 gets 3 style
        // entries plus its passive, and at 49.9 gets no passive.
        if (passive != null && proficiency >= 50.0f)
            unlocked.add(passive);
        return unlocked;
    }

    /** 0 = none, 1 = basic haki, 2 = basic + advanced haki, gated on the Doriki threshold. */
    public static int hakiStage(double doriki) {
        // The higher threshold is tested first, so 6000 returns 2 rather than stopping at 1.
        if (doriki >= ADVANCED_HAKI_DORIKI)
            return 2;
        if (doriki >= BASIC_HAKI_DORIKI)
            return 1;
        return 0;
    }

    /** Haki entries for the entity at this stage. */
    public static List<Entry> hakiEntries(Mob mob, int stage) {
        List<Entry> list = new ArrayList<>();
        // The stage checks are cumulative. Stage 2 gets the basic list, the advanced list and
        // future sight. Any stage above 2 acts as 2, and 0 or below yields an empty list.
        if (stage >= 1) {
            // Each iteration's core is effectively final, so each lambda builds its goal for its
            // own core.
            for (AbilityCore<?> core : MobsHelper.getBasicHakiAbilities(mob, 100))
                list.add(new Entry(core, m -> new HakiAbilityWrapperGoal(m, core), 0));
        }
        if (stage >= 2) {
            for (AbilityCore<?> core : MobsHelper.getAdvancedHakiAbilities(mob, 100))
                list.add(new Entry(core, m -> new HakiAbilityWrapperGoal(m, core), 0));
            // Future sight gets priority 1, unlike the priority 0 of the other haki entries.
            list.add(new Entry(KenbunshokuHakiFutureSightAbility.INSTANCE.get(), m -> new HakiAbilityWrapperGoal(m, KenbunshokuHakiFutureSightAbility.INSTANCE.get()), 1));
        }
        return list;
    }

    /** One devil-fruit combat goal: its ability core, the goal, and whether it is a generic wrapper. */
    public record FruitGoal(AbilityCore<?> core, Goal goal, boolean generic) {}

    /**
     * A fruit-user's devil-fruit combat goals: the ability's own goal wrappers when it supplies them,
     * else a generic projectile/melee wrapper for generic candidates. Abilities that fail are skipped.
     */
    public static List<FruitGoal> fruitGoals(Mob mob, AkumaNoMiItem fruit) {
        // Unlike Entry, these goals are created now and bound to this mob, so the list cannot be
        // reused for another entity.
        List<FruitGoal> goals = new ArrayList<>();
        for (AbilityCore<? extends IAbility> core : fruit.getAbilities()) {
            // Each core is isolated, so a throw from one ability, even an Error, only drops that
            // ability. Goals added before the throw inside the wrapper loop stay in the list.
            try {
                // An ability with its own wrappers may contribute several goals, all marked
                // non-generic.
                if (core.hasGoalWrapper()) {
                    for (Goal goal : core.getGoalWrappers(mob))
                        goals.add(new FruitGoal(core, goal, false));
                } else {
                    // A null result means the core is not a generic candidate, so it adds nothing.
                    Goal generic = genericGoal(mob, core);
                    if (generic != null)
                        goals.add(new FruitGoal(core, generic, true));
                }
            } catch (Throwable ignored) { }
        }
        return goals;
    }

    /** A fruit ability is a generic candidate if it is non-passive, not a morph, and has a
     *  projectile, hit-trigger or explosion component. */
    public static boolean isGenericCandidate(AbilityCore<?> core) {
        // Passive cores are rejected before any ability instance is created.
        if (core.getType() == AbilityType.PASSIVE)
            return false;
        try {
            // A throwaway instance is created only to inspect its components. A failure during
            // creation counts as not a candidate.
            IAbility probe = core.createAbility();
            // The morph check wins even when the ability also has a projectile, hit-trigger or
            // explosion component.
            if (probe.hasComponent(ModAbilityComponents.MORPH.get()))
                return false;
            return probe.hasComponent(ModAbilityComponents.PROJECTILE.get())
                    || probe.hasComponent(ModAbilityComponents.HIT_TRIGGER.get())
                    || probe.hasComponent(ModAbilityComponents.EXPLOSION.get());
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Creates a second probe after the candidate check. A throw here is not caught locally and
     * falls to the catch in fruitGoals.
     */
    private static Goal genericGoal(Mob mob, AbilityCore<? extends IAbility> core) {
        if (!isGenericCandidate(core))
            return null;
        IAbility probe = core.createAbility();
        // Projectile takes precedence. A core with both projectile and hit-trigger components gets
        // a projectile goal, and one with only hit-trigger or explosion gets close melee.
        if (probe.hasComponent(ModAbilityComponents.PROJECTILE.get()))
            return new ProjectileAbilityWrapperGoal(mob, core);
        return new CloseMeleeAbilityWrapperGoal(mob, core);
    }
}
