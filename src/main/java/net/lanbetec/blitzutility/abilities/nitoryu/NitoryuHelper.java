/*
 * Collects the shared logic for the two-sword moves. The fall-immunity window is kept as an
 * absolute tick in the entity's persistent data. The style checks feed both the Doriki damage
 * bonus gate and the skill-tree unlock conditions. The two-sword checks and sword wear govern use,
 * and the hurt and cone-targeting helpers do the hitting. Tree nodes are assembled through Points,
 * route and node, which pair a Nitoryu path and a Swordsman path into one unlock rule and charge
 * whichever cost matches the user's style at unlock time.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import java.util.List;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityFightingStyles;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.DummyAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.NodeUnlockAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModResources;

/**
 * Shared helpers for the Nitoryu (two-sword) moves: safe fall, the style gate and
 * Doriki scaling, the two-sword requirement and skill tree nodes.
 */
public class NitoryuHelper
{
    /** Damage bonus per point of Doriki for Nitoryu outputs. */
    public static final double SWORDSMAN_BONUS_PER_DORIKI = 0.000025;

    /** Subtracted from the Doriki bonus; the bonus never drops below zero. */
    public static final double DAMAGE_PENALTY = 0.05;

    public static final double SPEED_BONUS = 0.25;

    public static final int NIGIRI_TICKS = 20;

    /** Translation key for the damage perk description. */
    public static final String PERK_DAMAGE_KEY = "ability.blitzutility.perk.nitoryu_damage_bonus";

    /** Translation key for the swing speed perk description. */
    public static final String PERK_SPEED_KEY = "ability.blitzutility.perk.nitoryu_speed_bonus";

    /**
     * Built directly, not through the mod registry, as a passive DummyAbility with its own phantom
     * key. Its only content is an icon and a translated description line, so it works as a display
     * entry for the perk.
     */
    public static final AbilityCore<DummyAbility> NITORYU_DAMAGE_PERK = new AbilityCore.Builder<>(
            "nitoryu_damage", "Two-Sword Damage",
            AbilityCategory.STYLE, AbilityType.PASSIVE, DummyAbility::new)
            .setPhantomKey(ResourceLocation.fromNamespaceAndPath("blitzutility", "nitoryu_damage"))
            .setIcon(ModResources.PERK_ICON)
            .addDescriptionLine(Component.m_237115_(PERK_DAMAGE_KEY))
            .build("blitzutility");

    public static final AbilityCore<DummyAbility> NITORYU_SPEED_PERK = new AbilityCore.Builder<>(
            "nitoryu_speed", "Two-Sword Swing Speed",
            AbilityCategory.STYLE, AbilityType.PASSIVE, DummyAbility::new)
            .setPhantomKey(ResourceLocation.fromNamespaceAndPath("blitzutility", "nitoryu_speed"))
            .setIcon(ModResources.PERK_ICON)
            .addDescriptionLine(Component.m_237115_(PERK_SPEED_KEY))
            .build("blitzutility");

    // =========================================================================
    // Safe fall — a window of game ticks stored in the entity's persistent data.
    // =========================================================================

    public static final String SAFE_FALL_TAG = "blitzNitoryuSafeFall";

    /** Grants {@code ticks} of fall immunity starting now. */
    public static void safeFall(LivingEntity entity, int ticks)
    {
        // Stores the absolute tick at which the window ends, not a countdown. At game tick 1000
        // with ticks 40, it stores 1040. A later call overwrites the value, so it can shorten a
        // window as well as extend it.
        entity.getPersistentData().m_128356_(SAFE_FALL_TAG,
                entity.m_9236_().m_46467_() + ticks);
        entity.f_19789_ = 0.0f;
    }

    /** Whether the entity is currently inside a safe-fall window. */
    public static boolean hasSafeFall(LivingEntity entity)
    {
        // The bound is inclusive. With 1040 stored, the window holds through tick 1040, which is
        // 41 ticks counted from the call. A missing tag means no window.
        return entity.getPersistentData().m_128441_(SAFE_FALL_TAG)
                && entity.m_9236_().m_46467_() <= entity.getPersistentData().m_128454_(SAFE_FALL_TAG);
    }

    // =========================================================================
    // Style gate + damage scaling
    // =========================================================================

    /** Whether the entity's chosen fighting style is the Nitoryu branch. */
    public static boolean isNitoryuStyle(LivingEntity entity)
    {
        // Yields false when the stats capability is absent or no style is chosen. The style is
        // compared by identity with the registered instance.
        return EntityStatsCapability.get(entity)
                .map(stats -> stats.getFightingStyle()
                        .map(style -> style == BlitzUtilityFightingStyles.NITORYU_STYLE.get()).orElse(false))
                .orElse(false);
    }

    /** Whether the entity's chosen fighting style is the base Swordsman style. */
    public static boolean isSwordsmanStyle(LivingEntity entity)
    {
        return EntityStatsCapability.get(entity)
                .map(stats -> stats.getFightingStyle()
                        .map(style -> style == ModFightingStyles.SWORDSMAN.get()).orElse(false))
                .orElse(false);
    }

    /** Whether the entity can train Nitoryu moves — either Nitoryu or Swordsman style. */
    public static boolean canStudy(LivingEntity entity)
    {
        return isNitoryuStyle(entity) || isSwordsmanStyle(entity);
    }

    /** Damage bonus from Doriki, minus the fixed penalty and never below zero. */
    public static double damageBonus(LivingEntity entity)
    {
        // Entities without the stats capability count as 0 Doriki. For example, 10000 Doriki gives
        // 10000 × 0.000025 − 0.05 = 0.20, and anything at or below 2000 Doriki gives 0.
        double doriki = EntityStatsCapability.get(entity).map(IEntityStats::getDoriki).orElse(0.0);
        return Math.max(0.0, doriki * SWORDSMAN_BONUS_PER_DORIKI - DAMAGE_PENALTY);
    }

    // =========================================================================
    // Two-sword requirement
    // =========================================================================

    /** Whether the given stack counts as a sword for two-sword purposes. */
    public static boolean isSword(ItemStack stack)
    {
        // An empty stack never counts, whatever its item. Otherwise the stack qualifies through
        // the item tag or through the library's sword check.
        return !stack.m_41619_() && (stack.m_204117_(ItemTags.f_271388_) || ItemsHelper.isSword(stack));
    }

    /** Whether the entity is holding a sword in each hand. */
    public static boolean hasTwoSwords(LivingEntity entity)
    {
        return isSword(entity.m_21205_()) && isSword(entity.m_21206_());
    }

    /** Requirement to attach to a move; fails with a clear message when not dual-wielding. */
    public static Result requiresTwoSwords(LivingEntity entity, IAbility ability)
    {
        // Only players are held to the dual-wield requirement; other entities bypass it.
        if (entity instanceof Player && !hasTwoSwords(entity))
            return Result.fail(Component.m_237113_("You must be holding a sword in each hand to use this move!"));
        // Reached by non-players and by players holding a sword in each hand.
        return Result.success();
    }

    /**
     * Strips one point of durability from each sword in main hand and off hand.
     * Only applies to players and to damageable items.
     */
    public static void wearSwords(LivingEntity entity)
    {
        // Non-players are never worn, which matches requiresTwoSwords, since only players are held
        // to the two-sword rule.
        if (!(entity instanceof Player)) return;

        ItemStack main = entity.m_21205_();
        // Each hand is checked on its own, so a damageable sword in one hand is still worn when
        // the other hand holds something else. The break callback names that hand's own slot.
        if (isSword(main) && main.m_41763_())
            main.m_41622_(1, entity,
                    e -> e.m_21166_(EquipmentSlot.MAINHAND));

        ItemStack off = entity.m_21206_();
        if (isSword(off) && off.m_41763_())
            off.m_41622_(1, entity,
                    e -> e.m_21166_(EquipmentSlot.OFFHAND));
    }

    // =========================================================================
    // Shared move plumbing
    // =========================================================================

    /**
     * Hits {@code target} with a component-built damage instance as {@code ability}
     * (so piercing registers under it), resetting the target's invulnerability time first.
     */
    public static boolean hurt(IAbility ability, DealDamageComponent component,
                               LivingEntity entity, LivingEntity target,
                               float damage, float piercing)
    {
        AbilityDamageSource source = component.getDamageSource(entity);
        // Piercing is recorded under the ability's core only when positive, so moves passing 0
        // leave the source untouched.
        if (piercing > 0.0f)
            IDamageSourceHandler.getHandler(source).addAbilityPiercing(piercing, ability.getCore());
        // Clearing the target's invulnerability time before the hit lets rapid successive hits,
        // such as several blades arriving in the same tick, each deal damage instead of being
        // absorbed by the previous hit's immunity.
        target.f_19802_ = 0;
        return component.hurtTarget(entity, target, AbilityDamage.of(damage), source);
    }

    /**
     * Living enemy targets in front of the user: within {@code range} horizontally
     * and {@code height} vertically, and with a horizontal direction whose dot product
     * against the user's flat facing is at least {@code cone}. Targets very close to
     * the user are kept regardless of direction. Excludes the user, dead entities and allies.
     */
    public static List<LivingEntity> targetsInCone(LivingEntity entity,
                                                   double range, double cone, double height)
    {
        // Facing is flattened to the horizontal plane and normalised, so looking up or down does
        // not narrow the cone.
        Vec3 look = entity.m_20154_();
        Vec3 forward = new Vec3(look.f_82479_, 0.0, look.f_82481_).m_82541_();
        // The search uses range + 1 so that the wider range + half-width test below still has
        // candidates. Faction filtering happens here, and the removeIf below applies the geometry.
        List<LivingEntity> targets = WyHelper.getNearbyLiving(entity.m_20182_(), entity.m_9236_(), range + 1,
                ModEntityPredicates.getEnemyFactions(entity));
        targets.removeIf(target ->
        {
            if (target == entity || !target.m_6084_() || entity.m_20365_(target))
                return true;

            Vec3 toTarget = target.m_20182_().m_82546_(entity.m_20182_());
            Vec3 flatToTarget = new Vec3(toTarget.f_82479_, 0.0, toTarget.f_82481_);

            // Adding half the target's width lets a large entity whose edge is in range count.
            // With range 3 and width 1.4, a centre up to 3.7 blocks away is kept.
            if (flatToTarget.m_82553_() > range + target.m_20205_() * 0.5)
                return true;
            if (Math.abs(toTarget.f_82480_) > height)
                return true;
            // Targets almost on top of the user are kept; the rest must lie inside the cone.
            return flatToTarget.m_82556_() > 0.25
                    && flatToTarget.m_82541_().m_82526_(forward) < cone;
        });
        return targets;
    }

    // =========================================================================
    // Tree composition — every node can be unlocked through Nitoryu or Swordsman style.
    // =========================================================================

    /** The Nitoryu style gate. */
    public static NodeUnlockCondition nitoryuStyle()
    {
        // The anonymous condition re-reads the style on every test, so a style change takes effect
        // without rebuilding the node.
        return new NodeUnlockCondition()
        {
            public boolean test(LivingEntity entity)
            {
                return NitoryuHelper.isNitoryuStyle(entity);
            }

            @Override
            public MutableComponent getTooltip()
            {
                return Component.m_237113_("Requires Nitoryu Style").m_130940_(ChatFormatting.GRAY);
            }
        };
    }

    /** The Swordsman style gate, used as the alternative to Nitoryu. */
    public static NodeUnlockCondition swordsmanStyle()
    {
        return new NodeUnlockCondition()
        {
            public boolean test(LivingEntity entity)
            {
                return NitoryuHelper.isSwordsmanStyle(entity);
            }

            @Override
            public MutableComponent getTooltip()
            {
                // The tooltip begins with "or" so that it reads as the alternative when shown
                // after the Nitoryu line.
                return Component.m_237113_("or Swordsman Style").m_130940_(ChatFormatting.GRAY);
            }
        };
    }

    /** Weapon mastery and accuracy training-point costs. */
    public record Points(float weapon, float accuracy)
    {
        public static Points of(float weapon, float accuracy)
        {
            return new Points(weapon, accuracy);
        }

        /** The training-point requirement, or null when neither cost is set. */
        public NodeUnlockCondition condition()
        {
            // Worked cases: (2, 4) gives weaponMastery(2) and accuracy(4), (0, 5) gives accuracy
            // alone, and (0, 0) gives null, which callers such as route must handle.
            NodeUnlockCondition condition = null;
            if (this.weapon > 0)
                condition = TrainingPointsUnlockCondition.weaponMastery(this.weapon);
            if (this.accuracy > 0)
            {
                NodeUnlockCondition acc = TrainingPointsUnlockCondition.accuracy(this.accuracy);
                condition = condition == null ? acc : condition.and(acc);
            }
            return condition;
        }

        /** Subtracts both costs, each only if {@code when} holds. */
        public NodeUnlockAction action(NodeUnlockCondition when)
        {
            // Unlike condition(), both subtractions are always chained, even for zero costs. Each
            // one runs only when the given condition holds at unlock time.
            return SubtractPointsAction.weaponMastery(this.weapon).onlyIf(when)
                    .andThen(SubtractPointsAction.accuracy(this.accuracy).onlyIf(when));
        }
    }

    /** A style condition combined with the points requirement, if there is one. */
    public static NodeUnlockCondition route(NodeUnlockCondition style, Points points)
    {
        // A null requirement, from Points(0, 0), leaves the style gate as the whole route, so that
        // route costs nothing.
        NodeUnlockCondition spend = points.condition();
        return spend == null ? style : style.and(spend);
    }

    /**
     * A skill node unlockable either through Nitoryu style with {@code nitoryuCost}
     * or through Swordsman style with {@code swordsmanCost}. Both routes also need the
     * prerequisites, the hidden prerequisites and {@code constraint}, if given.
     */
    @SafeVarargs
    public static AbilityNode node(LivingEntity entity,
                                   RegistryObject<? extends AbilityCore<?>> core,
                                   float x, float y, Points nitoryuCost, Points swordsmanCost,
                                   NodeUnlockCondition constraint, List<RegistryObject<? extends AbilityCore<?>>> hiddenPrerequisites,
                                   RegistryObject<? extends AbilityCore<?>>... prerequisites)
    {
        // The node takes its label and icon from the core, so those must already be set when the
        // tree is built.
        AbilityNode node = new AbilityNode(core.get().getLocalizedName(), core.get().getIcon(),
                new AbilityNode.NodePos(x, y));

        NodeUnlockCondition isNitoryu = NitoryuHelper.nitoryuStyle();
        NodeUnlockCondition isSwordsman = NitoryuHelper.swordsmanStyle();

        // Nitoryu route: Nitoryu style + Nitoryu cost
        NodeUnlockCondition nitoryuCondition = route(isNitoryu, nitoryuCost);
        // Swordsman route: Swordsman style + Swordsman cost
        NodeUnlockCondition swordsmanCondition = route(isSwordsman, swordsmanCost);

        // Visible prerequisites do two jobs: they are linked as parent nodes for display, and they
        // are added as ownership checks to both routes. The checks are needed because the links
        // alone are not part of the unlock rule built here.
        for (RegistryObject<? extends AbilityCore<?>> prerequisite : prerequisites)
        {
            node.addPrerequisites(prerequisite.get().getNode(entity));
            nitoryuCondition = nitoryuCondition.and(AdvancedNodes.hasAbility(prerequisite));
            swordsmanCondition = swordsmanCondition.and(AdvancedNodes.hasAbility(prerequisite));
        }

        // Hidden prerequisites only add ownership checks, with no link shown in the tree.
        for (RegistryObject<? extends AbilityCore<?>> prerequisite : hiddenPrerequisites)
        {
            nitoryuCondition = nitoryuCondition.and(AdvancedNodes.hasAbility(prerequisite));
            swordsmanCondition = swordsmanCondition.and(AdvancedNodes.hasAbility(prerequisite));
        }

        // The optional constraint is applied to both routes, so neither style can bypass it.
        if (constraint != null)
        {
            nitoryuCondition = nitoryuCondition.and(constraint);
            swordsmanCondition = swordsmanCondition.and(constraint);
        }

        // Nitoryu users pay the Nitoryu cost, everyone else pays the Swordsman cost.
        NodeUnlockAction unlockAction = nitoryuCost.action(isNitoryu)
                .andThen(swordsmanCost.action(isNitoryu.not()))
                .andThen(UnlockAbilityAction.unlock(core));
        // Either route unlocks the node. An entity with neither style fails both routes, because
        // each route starts with its style gate.
        node.setUnlockRule(nitoryuCondition.or(swordsmanCondition), unlockAction);
        return node;
    }

    @SafeVarargs
    public static AbilityNode node(LivingEntity entity,
                                   RegistryObject<? extends AbilityCore<?>> core,
                                   float x, float y, Points nitoryuCost, Points swordsmanCost,
                                   RegistryObject<? extends AbilityCore<?>>... prerequisites)
    {
        // Shorthand for nodes with no extra constraint and no hidden prerequisites.
        return node(entity, core, x, y, nitoryuCost, swordsmanCost, null, List.of(), prerequisites);
    }
}
