/*
 * Collects the axe-style rules shared by axe abilities: whether an entity uses Axe Style or holds
 * one or two axes, use checks that turn those tests into Result messages, a damage bonus for
 * styled users holding an axe, and durability wear that only players pay. It also defines two
 * passive perk cores and builds ability-tree nodes with two unlock routes, where Axe Style users
 * pay the base training-point costs and everyone else pays costs derived in node. Every method is
 * static and reads only its arguments, the constants and the perk cores.
 */
package net.lanbetec.blitzutility.abilities.axestyle;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityFightingStyles;
import net.lanbetec.blitzutility.items.weapons.BlitzModAxeItem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.DummyAbility;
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
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModResources;

/**
 * Shared helpers for axe style: use checks, damage scaling, axe wear and
 * ability tree nodes.
 */
public class AxeStyleHelper {
    /** Damage bonus for axe style users holding an axe. */
    public static final float DAMAGE_BONUS = 0.20F;
    /** Swing speed bonus for axe style. */
    public static final float SPEED_BONUS = 0.15F;
    /** Extra points non-style users pay for each non-zero node cost. */
    public static final float NON_STYLE_EXTRA_POINTS = 2F;

    /**
     * Translation keys for the perk descriptions; each core below reads its key through
     * Component.translatable, so the text comes from the language files.
     */
    public static final String PERK_DAMAGE_KEY = "ability.blitzutility.perk.axe_damage_bonus";
    public static final String PERK_SPEED_KEY = "ability.blitzutility.perk.axe_speed_bonus";

    /**
     * Passive STYLE-category cores built on DummyAbility in the blitzutility namespace, carrying
     * only a name, phantom key, perk icon and one description line.
     */
    public static final AbilityCore<DummyAbility> AXE_DAMAGE_PERK = new AbilityCore.Builder<>(
            "axe_damage", "Axe Damage", AbilityCategory.STYLE, AbilityType.PASSIVE, DummyAbility::new)
            .setPhantomKey(ResourceLocation.fromNamespaceAndPath("blitzutility", "axe_damage"))
            .setIcon(ModResources.PERK_ICON)
            .addDescriptionLine(Component.translatable(PERK_DAMAGE_KEY))
            .build("blitzutility");

    public static final AbilityCore<DummyAbility> AXE_SPEED_PERK = new AbilityCore.Builder<>(
            "axe_speed", "Axe Swing Speed", AbilityCategory.STYLE, AbilityType.PASSIVE, DummyAbility::new)
            .setPhantomKey(ResourceLocation.fromNamespaceAndPath("blitzutility", "axe_speed"))
            .setIcon(ModResources.PERK_ICON)
            .addDescriptionLine(Component.translatable(PERK_SPEED_KEY))
            .build("blitzutility");

    /**
     * Returns false when the entity has no stats capability or no fighting style, and true only
     * when the style equals AXE_STYLE.
     */
    public static boolean isAxeStyle(LivingEntity entity) {
        return EntityStatsCapability.get(entity).map(stats -> stats.getFightingStyle()
                .map(style -> style == BlitzUtilityFightingStyles.AXE_STYLE.get()).orElse(false)).orElse(false);
    }

    public static boolean hasAxe(LivingEntity entity) {
        // Either hand suffices here, while hasTwoAxes needs both; BlitzModAxeItem.isAxe decides
        // what counts as an axe.
        return BlitzModAxeItem.isAxe(entity.getMainHandItem()) || BlitzModAxeItem.isAxe(entity.getOffhandItem());
    }

    public static boolean hasTwoAxes(LivingEntity entity) {
        return BlitzModAxeItem.isAxe(entity.getMainHandItem()) && BlitzModAxeItem.isAxe(entity.getOffhandItem());
    }

    /**
     * The (entity, ability) to Result shape lets these be passed as can-use checks, as
     * AxeBarrageAbility does with requiresTwoAxes.
     */
    public static Result requiresAxe(LivingEntity entity, IAbility ability) {
        return hasAxe(entity) ? Result.success()
                : Result.fail(Component.literal("You need to hold an axe to use this technique."));
    }

    public static Result requiresTwoAxes(LivingEntity entity, IAbility ability) {
        return hasTwoAxes(entity) ? Result.success()
                : Result.fail(Component.literal("You need an axe in each hand to use this technique."));
    }

    /** Style gate for players; non-player entities always pass. */
    public static Result requiresAxeStyle(LivingEntity entity, IAbility ability) {
        // Only players are gated, so non-player entities using these abilities never need the
        // style.
        return (entity instanceof Player && !isAxeStyle(entity))
                ? Result.fail(Component.literal("Only Axe Style users can use this technique."))
                : Result.success();
    }

    public static float scaleDamage(LivingEntity entity, float damage) {
        // The bonus needs both the style and at least one axe in hand; e.g. 10 damage becomes 10 *
        // 1.2 = 12, otherwise it stays 10.
        return (isAxeStyle(entity) && hasAxe(entity)) ? damage * (1F + DAMAGE_BONUS) : damage;
    }

    /**
     * Deals scaled damage with ability piercing added to the damage source.
     */
    public static boolean hurt(IAbility ability, DealDamageComponent component, LivingEntity entity,
                               LivingEntity target, float damage) {
        // The source is fetched and marked with piercing before the hit, so the hurtTarget call
        // below receives the marked object.
        AbilityDamageSource source = component.getDamageSource(entity);
        // 0.25 is the piercing amount recorded against this ability's core.
        IDamageSourceHandler.getHandler(source).addAbilityPiercing(0.25F, ability.getCore());
        // Scaling happens here, so callers pass unscaled damage; passing an already scaled value
        // would apply the bonus twice, e.g. 12 becoming 14.4.
        boolean hit = component.hurtTarget(entity, target, scaleDamage(entity, damage), source);
        return hit;
    }

    /**
     * Spends one durability on the held axes; only players wear their axes.
     */
    public static void wearAxes(LivingEntity entity, boolean both) {
        // Non-player entities never lose durability.
        if (!(entity instanceof Player)) return;

        wear(entity, entity.getMainHandItem(), EquipmentSlot.MAINHAND);
        // The off hand is worn only when both is true, as AxeBarrageAbility requests at barrage
        // start.
        if (both) wear(entity, entity.getOffhandItem(), EquipmentSlot.OFFHAND);
    }

    private static void wear(LivingEntity entity, ItemStack stack, EquipmentSlot slot) {
        // Non-axe or non-damageable stacks are skipped; a stack that breaks broadcasts the break
        // for its own slot.
        if (BlitzModAxeItem.isAxe(stack) && stack.isDamageableItem())
            stack.hurtAndBreak(1, entity, user -> user.broadcastBreakEvent(slot));
    }

    // ---------------------------------------------------------------------
    // Dual-weapon mastery, with Axe Style as the cheap route
    // ---------------------------------------------------------------------

    /** Passes when the entity uses Axe Style. */
    public static NodeUnlockCondition axeStyle() {
        // Anonymous condition that dualNode combines through and, or and not; test rereads the
        // entity's style on every call.
        return new NodeUnlockCondition() {
            public boolean test(LivingEntity entity) {
                return isAxeStyle(entity);
            }

            @Override
            public MutableComponent getTooltip() {
                return Component.literal("Requires Axe Style").withStyle(ChatFormatting.GRAY);
            }
        };
    }

    /**
     * A node that Axe Style users unlock with the given points; everyone else
     * pays {@link #NON_STYLE_EXTRA_POINTS} more for each non-zero cost.
     */
    @SafeVarargs
    public static AbilityNode node(LivingEntity entity, RegistryObject<? extends AbilityCore<?>> core,
                                   float x, float y, float weapon, float accuracy,
                                   NodeUnlockCondition extra,
                                   RegistryObject<? extends AbilityCore<?>>... prerequisites) {
        // A cost of 0 stays free on both routes; e.g. weapon 3 and accuracy 0 give non-style costs
        // of 5 and 0.
        float modeless = weapon > 0 ? weapon + NON_STYLE_EXTRA_POINTS : 0F;
        float modelessAccuracy = accuracy > 0 ? accuracy + NON_STYLE_EXTRA_POINTS : 0F;
        return dualNode(entity, core, x, y, weapon, accuracy, modeless, modelessAccuracy, extra, prerequisites);
    }

    /**
     * A node with separate point costs for Axe Style users and everyone else.
     * Prerequisites and the extra condition apply to both routes.
     */
    @SafeVarargs
    public static AbilityNode dualNode(LivingEntity entity, RegistryObject<? extends AbilityCore<?>> core,
                                       float x, float y, float weapon, float accuracy,
                                       float modelessWeapon, float modelessAccuracy,
                                       NodeUnlockCondition extra,
                                       RegistryObject<? extends AbilityCore<?>>... prerequisites) {
        // Name and icon come from the core, so the registry object must be resolvable when the
        // node is built.
        AbilityNode node = new AbilityNode(core.get().getLocalizedName(), core.get().getIcon(),
                new AbilityNode.NodePos(x, y));

        NodeUnlockCondition style = axeStyle();
        // styled requires the style and the base costs, while modeless carries no style test and
        // passes for any entity with enough points.
        NodeUnlockCondition styled = style.and(points(weapon, accuracy));
        NodeUnlockCondition modeless = points(modelessWeapon, modelessAccuracy);

        // Each prerequisite is both linked in the tree through addPrerequisites and enforced on
        // both routes through AdvancedNodes.hasAbility; a null extra adds no further test.
        for (RegistryObject<? extends AbilityCore<?>> prerequisite : prerequisites) {
            node.addPrerequisites(prerequisite.get().getNode(entity));
            styled = styled.and(AdvancedNodes.hasAbility(prerequisite));
            modeless = modeless.and(AdvancedNodes.hasAbility(prerequisite));
        }
        if (extra != null) {
            styled = styled.and(extra);
            modeless = modeless.and(extra);
        }

        // Charge only the route that matches the entity's style.
        NodeUnlockAction action = SubtractPointsAction.weaponMastery(weapon).onlyIf(style)
                .andThen(SubtractPointsAction.accuracy(accuracy).onlyIf(style))
                .andThen(SubtractPointsAction.weaponMastery(modelessWeapon).onlyIf(style.not()))
                .andThen(SubtractPointsAction.accuracy(modelessAccuracy).onlyIf(style.not()))
                .andThen(UnlockAbilityAction.unlock(core));

        // The node unlocks if either route passes, but the action charges by style alone, e.g.
        // weapon 3 for a style user and 5 for others from node, before unlocking the core.
        node.setUnlockRule(styled.or(modeless), action);
        return node;
    }

    private static NodeUnlockCondition points(float weapon, float accuracy) {
        // The weapon-mastery check is always included, even at a cost of 0, while the accuracy
        // check is added only when its cost is positive.
        NodeUnlockCondition costs = TrainingPointsUnlockCondition.weaponMastery(weapon);
        if (accuracy > 0) costs = costs.and(TrainingPointsUnlockCondition.accuracy(accuracy));
        return costs;
    }
}
