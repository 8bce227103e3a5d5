/*
 * Shared helpers for the Bisento fighting style: they check whether an entity uses the style,
 * holds a spear-tagged item or has the Gura Gura no Mi, and build damage, visual and targeting
 * behaviour on top of those checks. Techniques call requiresSpear as a use check, then
 * targetsAround, hurt, guraVisuals and wearSpear when they hit, so the style's 1.10 damage factor
 * and the Gura shockwave share are applied in one place. The node factory and the Points record
 * build skill-tree nodes whose unlock cost depends on whether the unlocking entity is in Bisento
 * style.
 */
package net.lanbetec.blitzutility.abilities.bisento;

import java.util.List;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityFightingStyles;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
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
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModResources;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class BisentoStyleHelper {

    public static final float DAMAGE_BONUS = 0.30F;
    public static final float SPEED_BONUS = 0.10F;
    public static final float ABILITY_BONUS = 0.10F;
    /**
     * Item tag blitzutility:spears; isSpear tests stacks against it, so adding an item to this tag
     * makes every spear-gated technique accept it.
     */
    public static final TagKey<Item> SPEARS = TagKey.m_203882_(
            Registries.f_256913_,
            ResourceLocation.fromNamespaceAndPath("blitzutility", "spears"));

    public static final String PERK_DAMAGE_KEY = "ability.blitzutility.perk.bisento_damage_bonus";
    public static final String PERK_SPEED_KEY = "ability.blitzutility.perk.bisento_speed_bonus";

    /**
     * Passive style perks with no behaviour of their own (DummyAbility); their phantom keys and
     * description lines exist so the perks can be shown and described through the translation keys
     * above.
     */
    public static final AbilityCore<DummyAbility> BISENTO_DAMAGE_PERK = new AbilityCore.Builder(
            "bisento_damage", "Spear Damage", AbilityCategory.STYLE, AbilityType.PASSIVE, DummyAbility::new)
            .setPhantomKey(ResourceLocation.fromNamespaceAndPath("blitzutility", "bisento_damage"))
            .setIcon(ModResources.PERK_ICON)
            .addDescriptionLine(Component.m_237115_(PERK_DAMAGE_KEY))
            .build("blitzutility");

    public static final AbilityCore<DummyAbility> BISENTO_SPEED_PERK = new AbilityCore.Builder(
            "bisento_speed", "Spear Swing Speed", AbilityCategory.STYLE, AbilityType.PASSIVE, DummyAbility::new)
            .setPhantomKey(ResourceLocation.fromNamespaceAndPath("blitzutility", "bisento_speed"))
            .setIcon(ModResources.PERK_ICON)
            .addDescriptionLine(Component.m_237115_(PERK_SPEED_KEY))
            .build("blitzutility");

    public static boolean isBisentoStyle(LivingEntity entity) {
        // Yields false both when the entity has no stats capability and when it has no fighting
        // style set, so a missing capability never throws.
        return EntityStatsCapability.get(entity)
                .map(stats -> stats.getFightingStyle()
                        .map(style -> style == BlitzUtilityFightingStyles.BISENTO_STYLE.get())
                        .orElse(false))
                .orElse(false);
    }

    public static boolean isSpear(ItemStack stack) {
        // A stack counts as a spear only when m_41619_ is false and m_204117_ matches the SPEARS
        // tag.
        return !stack.m_41619_() && stack.m_204117_(SPEARS);
    }

    public static boolean hasSpear(LivingEntity entity) {
        return isSpear(entity.m_21205_());
    }

    /**
     * Meant as an ability use check: the failure carries the message shown to the player, and the
     * ability argument is accepted only to fit that check's shape.
     */
    public static Result requiresSpear(LivingEntity entity, IAbility ability) {
        if (!hasSpear(entity)) {
            return Result.fail(Component.m_237113_("You need to hold a spear or pole-arm to use this technique."));
        } else {
            return Result.success();
        }
    }

    /**
     * Flat 10% bonus for style users, e.g. 20 damage becomes 22; anyone else gets the value back
     * unchanged.
     */
    public static float scaleDamage(LivingEntity entity, float damage) {
        if (isBisentoStyle(entity)) {
            return damage * 1.10F;
        } else {
            return damage;
        }
    }

    public static boolean hasGura(LivingEntity entity) {
        return DevilFruitCapability.get(entity).map(df -> df.hasDevilFruit(ModFruits.GURA_GURA_NO_MI)).orElse(false);
    }

    public static boolean takeImbue(LivingEntity entity) {
        return GuraWeaponImbueAbility.consume(entity);
    }

    /**
     * Piercing is registered on the source's handler only when positive, so 0 leaves the handler
     * untouched. The damage is scaled once and that same value is used both for the Gura shockwave
     * entry and for the hit. For example, 10 damage from a Bisento Gura user becomes 11, an
     * 11-point shockwave value is added, then hurtTarget deals 11.
     */
    public static boolean hurt(IAbility ability, DealDamageComponent component, LivingEntity source, LivingEntity target, float damage, float piercing) {
        // The cast assumes the component always hands back an AbilityDamageSource; any other type
        // fails with a ClassCastException here.
        AbilityDamageSource damageSource = (AbilityDamageSource) component.getDamageSource(source);
        IDamageSourceHandler handler = IDamageSourceHandler.getHandler(damageSource);
        if (piercing > 0.0F) {
            handler.addAbilityPiercing(piercing, ability.getCore());
        }

        float scaled = scaleDamage(source, damage);
        if (hasGura(source)) {
            // Gura users also deal the scaled damage as shockwave damage
            AbilityCore<?> core = ability.getCore();
            IDamageSourceHandler.NuDamageValue shock = new IDamageSourceHandler.NuDamageValue(core, SourceElement.SHOCKWAVE, (SourceHakiNature) core.getSourceHakiNature(), core.getSourceTypesArray());
            handler.addDamage(scaled, shock);
        }

        return component.hurtTarget(source, target, scaled, damageSource);
    }

    /**
     * Returns without effect for non-Gura users and on any level that is not a ServerLevel, so
     * callers can invoke it unconditionally after a hit.
     */
    public static void guraVisuals(LivingEntity entity, double x, double y, double z, float radius) {
        if (!hasGura(entity)) {
            return;
        }

        if (entity.m_9236_() instanceof ServerLevel level) {
            WyHelper.spawnParticleEffect((ParticleEffect) ModParticleEffects.AIR_CRACKS.get(), entity, x, y + 1.0D, z);

            // Particle density grows with size: radius 2 gives 24 + 12 = 36 points per ring,
            // spaced 2π/36 apart.
            int points = 24 + (int) (radius * 6.0F);
            for (int ring = 0; ring < 2; ring++) {
                // Two rings: the first at 0.6 of the radius and 0.3 above y, the second at the
                // full radius and 0.7 above y.
                double ringRadius = radius * (0.6D + (double) ring * 0.4D);
                for (int i = 0; i < points; i++) {
                    double angle = 6.283185307179586D * (double) i / (double) points;
                    level.m_8767_(ParticleTypes.f_123810_, x + Math.cos(angle) * ringRadius, y + 0.3D + (double) ring * 0.4D, z + Math.sin(angle) * ringRadius, 1, 0.0D, 0.02D, 0.0D, 0.01D);
                }
            }

            level.m_8767_(ParticleTypes.f_123796_, x, y + 0.5D, z, 20, (double) radius * 0.4D, 0.3D, (double) radius * 0.4D, 0.05D);
            level.m_8767_(ParticleTypes.f_123813_, x, y + 0.5D, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            // A null player passes the sound to every nearby listener, the user included, at the
            // block containing the impact point.
            level.m_5594_((Player) null, BlockPos.m_274561_(x, y, z), (SoundEvent) ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 1.2F, 1.10F);
        }
    }

    /**
     * Starts from the library's nearby enemy-faction query and then narrows it to a cylinder
     * around center. An entity is removed when it is the source, when m_6084_ is false, when its
     * m_20186_ differs from the center's height by more than verticalRange, or when
     * m_20365_(target) holds.
     */
    public static List<LivingEntity> targetsAround(LivingEntity source, Vec3 center, double radius, double verticalRange) {
        List<LivingEntity> targets = WyHelper.getNearbyLiving(center, source.m_9236_(), radius, ModEntityPredicates.getEnemyFactions(source));
        // The horizontal check flattens the offset with (1, 0, 1) and allows half of m_20205_ as
        // slack: with radius 3 and m_20205_ 0.6 an entity up to 3.3 blocks away still counts.
        targets.removeIf(target -> target == source || !target.m_6084_() || Math.abs(target.m_20186_() - center.f_82480_) > verticalRange || source.m_20365_(target) || target.m_20182_().m_82546_(center).m_82542_(1.0D, 0.0D, 1.0D).m_82553_() > radius + (double) target.m_20205_() * 0.5D);
        return targets;
    }

    /**
     * Only players lose durability, and only when the held stack is a spear and m_41763_ is true;
     * the callback passes MAINHAND to m_21166_ when the stack runs out.
     */
    public static void wearSpear(LivingEntity entity) {
        if (entity instanceof Player player) {
            ItemStack stack = player.m_21205_();
            if (isSpear(stack) && stack.m_41763_()) {
                stack.m_41622_(1, entity, living -> living.m_21166_(EquipmentSlot.MAINHAND));
            }
        }
    }

    /**
     * The test runs against the entity each time it is evaluated, so switching style changes which
     * cost applies; the gray tooltip describes the requirement in the tree.
     */
    public static NodeUnlockCondition bisentoStyle() {
        return new NodeUnlockCondition() {
            public boolean test(LivingEntity entity) {
                return BisentoStyleHelper.isBisentoStyle(entity);
            }

            @Override
            public MutableComponent getTooltip() {
                return Component.m_237113_("Requires Bisento Style").m_130940_(ChatFormatting.GRAY);
            }
        };
    }

    // Bisento users unlock with the first point costs, everyone else with the second
    @SafeVarargs
    public static AbilityNode node(LivingEntity entity, RegistryObject<? extends AbilityCore<?>> core, float x, float y, Points bisento, Points other, RegistryObject<? extends AbilityCore<?>>... prerequisites) {
        // Name and icon come from the ability core itself, so the node always matches the ability
        // it unlocks.
        AbilityNode node = new AbilityNode(((AbilityCore) core.get()).getLocalizedName(), ((AbilityCore) core.get()).getIcon(), new AbilityNode.NodePos(x, y));
        NodeUnlockCondition style = bisentoStyle();
        // The Bisento path always requires the style, plus its training points when any are
        // positive.
        NodeUnlockCondition bisentoCondition = bisento.condition() == null ? style : style.and(bisento.condition());
        NodeUnlockCondition otherCondition = other.condition();

        for (RegistryObject<? extends AbilityCore<?>> prerequisite : prerequisites) {
            // Each prerequisite becomes both a drawn link to its own node and an unlock
            // requirement on both paths.
            node.addPrerequisites(new AbilityNode[]{((AbilityCore) prerequisite.get()).getNode(entity)});
            bisentoCondition = bisentoCondition.and(AdvancedNodes.hasAbility(prerequisite));
            otherCondition = otherCondition == null ? AdvancedNodes.hasAbility(prerequisite) : otherCondition.and(AdvancedNodes.hasAbility(prerequisite));
        }

        // A null other path means no positive costs and no prerequisites for non-Bisento users;
        // the node then unlocks only through the Bisento path. For example, Points.of(2, 0, 0)
        // against Points.of(4, 0, 0) asks Bisento users for 2 weapon mastery points and others for
        // 4.
        NodeUnlockCondition condition = otherCondition == null ? bisentoCondition : bisentoCondition.or(otherCondition);
        // Both subtractions are chained, but the style checks make only one of them apply. The
        // entity is charged the cost of the path it qualifies by, and the ability is unlocked
        // after that.
        NodeUnlockAction action = bisento.action(style).andThen(other.action(style.not())).andThen(UnlockAbilityAction.unlock(core));
        node.setUnlockRule(condition, action);
        return node;
    }

    /**
     * Training point costs in three categories; a value of zero or less adds no requirement for
     * that category.
     */
    public static record Points(float weapon, float martial, float accuracy) {
        public static Points of(float weapon, float martial, float accuracy) {
            return new Points(weapon, martial, accuracy);
        }

        /**
         * Returns null when no category is positive; callers treat null as "no points needed", and
         * positive categories are joined with AND.
         */
        NodeUnlockCondition condition() {
            NodeUnlockCondition result = null;
            if (this.weapon > 0.0F) {
                result = TrainingPointsUnlockCondition.weaponMastery(this.weapon);
            }

            if (this.martial > 0.0F) {
                NodeUnlockCondition condition = TrainingPointsUnlockCondition.martialArts(this.martial);
                result = result == null ? condition : result.and(condition);
            }

            if (this.accuracy > 0.0F) {
                NodeUnlockCondition condition = TrainingPointsUnlockCondition.accuracy(this.accuracy);
                result = result == null ? condition : result.and(condition);
            }

            return result;
        }

        /**
         * Every category is passed to a subtraction step, zero costs included, and each step runs
         * only while the given condition holds.
         */
        NodeUnlockAction action(NodeUnlockCondition when) {
            return SubtractPointsAction.weaponMastery(this.weapon).onlyIf(when).andThen(SubtractPointsAction.martialArts(this.martial).onlyIf(when)).andThen(SubtractPointsAction.accuracy(this.accuracy).onlyIf(when));
        }
    }
}
