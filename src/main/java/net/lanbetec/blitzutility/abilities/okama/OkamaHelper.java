/*
 * Gathers the rules that the Okama techniques share: a check for the fighting style, a
 * punch-strength figure, a damage call, and a horizontal cone search for targets. It also builds
 * the two-path unlock rule for skill-tree nodes. A technique finds targets with targetsInCone,
 * which relies on forward, and then passes each one to hurt. A node's factory calls node, which
 * combines okamaStyle with the condition and action of each Points record, so that Okama users and
 * other players each pay their own cost.
 */
package net.lanbetec.blitzutility.abilities.okama;

import java.util.List;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityFightingStyles;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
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
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModResources;

/** Shared plumbing for the Okama Kenpo techniques: style check, damage, cone targeting and node unlock rules. */
public class OkamaHelper {

	public static final double PUNCH_BONUS = 4;
	public static final double ATTACK_SPEED_BONUS = 0.15;
	public static final double SPEED_BONUS = 0.025;
	public static final double JUMP_BONUS = 2;
	public static final double FALL_RESISTANCE_BONUS = 20;

	public static final String PERK_STYLE_KEY = "ability.blitzutility.perk.okama_style_bonus";
	public static final String PERK_WALL_KEY = "ability.blitzutility.perk.chi_to_ase_to_namida";

	/**
	 * The two passive perks are DummyAbility cores in the STYLE category; their tooltip text comes
	 * from the translation keys above.
	 */
	public static final AbilityCore<DummyAbility> OKAMA_STYLE_PERK = new AbilityCore.Builder("okama_style_bonus", "Okama Training", AbilityCategory.STYLE, AbilityType.PASSIVE, DummyAbility::new)
			.setPhantomKey(ResourceLocation.fromNamespaceAndPath("blitzutility", "okama_style_bonus"))
			.setIcon(ModResources.PERK_ICON)
			.addDescriptionLine(Component.m_237115_(PERK_STYLE_KEY))
			.build("blitzutility");

	public static final AbilityCore<DummyAbility> CHI_TO_ASE_PERK = new AbilityCore.Builder("chi_to_ase_to_namida", "Chi to Ase to Namida", AbilityCategory.STYLE, AbilityType.PASSIVE, DummyAbility::new)
			.setPhantomKey(ResourceLocation.fromNamespaceAndPath("blitzutility", "chi_to_ase_to_namida"))
			.setIcon(ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/chi_to_ase_to_namida.png"))
			.addDescriptionLine(Component.m_237115_(PERK_WALL_KEY))
			.build("blitzutility");

	/** @return true if the given entity practices the Okama Kenpo fighting style. */
	public static boolean isOkamaStyle(LivingEntity entity) {
		// Both the stats capability and the fighting style are optional, so a missing capability
		// and an unset style both resolve to false rather than throwing.
		return EntityStatsCapability.get(entity).map(props ->
				props.getFightingStyle().map(fs -> fs == BlitzUtilityFightingStyles.OKAMA_STYLE.get()).orElse(false)
		).orElse(false);
	}

	/** @return the user's punch strength - base attack damage plus any flat punch damage attribute. */
	public static float punchDamage(LivingEntity entity) {
		// Attack damage counts as 1 when the entity has no attribute instance for it, and the flat
		// punch bonus is added only when that attribute is present; for example, 2 attack and 4
		// punch gives 6.
		double dmg = entity.m_21051_(Attributes.f_22281_) == null ? 1 : entity.m_21133_(Attributes.f_22281_);
		if (entity.m_21051_(ModAttributes.PUNCH_DAMAGE.get()) != null)
			dmg += entity.m_21133_(ModAttributes.PUNCH_DAMAGE.get());
		return (float) dmg;
	}

	/**
	 * Applies a hit from an Okama technique, adding ability piercing when given and
	 * clearing the target's invulnerability time first.
	 * @return whether the hit landed.
	 */
	public static boolean hurt(IAbility ability, DealDamageComponent comp, LivingEntity source, LivingEntity target, float damage, float penetration) {
		AbilityDamageSource dmgSource = comp.getDamageSource(source);
		// Piercing is registered on the handler of this damage source before the hit, so a
		// penetration of 0 or less leaves the source unchanged.
		if (penetration > 0)
			IDamageSourceHandler.getHandler(dmgSource).addAbilityPiercing(penetration, ability.getCore());

		// Zeroing this before the hit lets strikes that land a few ticks apart, such as Urabure's
		// two-tick barrage, each deal damage instead of being absorbed by the previous hit.
		target.f_19802_ = 0;
		boolean hurt = comp.hurtTarget(source, target, AbilityDamage.of(damage), dmgSource);

		return hurt;
	}

	/** @return the user's horizontal facing direction. */
	public static Vec3 forward(LivingEntity entity) {
		Vec3 look = entity.m_20154_();
		Vec3 flat = new Vec3(look.f_82479_, 0, look.f_82481_);
		// Looking straight up or down flattens the look vector to almost zero length; when its
		// squared length is below 1e-6 the direction is rebuilt from the yaw alone, so the result
		// is always a usable unit vector.
		return flat.m_82556_() < 1.0E-6 ? Vec3.m_82498_(0, entity.m_146908_()) : flat.m_82541_();
	}

	/**
	 * @return living entities in a cone in front of the user.
	 * @param origin point the search radiates from.
	 * @param range horizontal reach plus a small allowance for the target's hitbox.
	 * @param minDot smallest direction match (dot product) with the user's facing; lower widens the cone.
	 * @param maxVertical how far (vertically) from the origin a target may be; lower ignores targets above or below.
	 */
	public static List<LivingEntity> targetsInCone(LivingEntity user, Vec3 origin, double range, double minDot, double maxVertical) {
		Vec3 forward = forward(user);
		// The search radius is one block wider than range so that large entities, whose centres
		// sit beyond range, still reach the per-target hitbox check below.
		List<LivingEntity> found = WyHelper.getNearbyLiving(origin, user.m_9236_(), range + 1.0, ModEntityPredicates.getEnemyFactions(user));
		found.removeIf(target -> {
			// Drops the user itself, any target that fails the m_6084_ check, and any entity the
			// user's m_20365_ check matches.
			if (target == user || !target.m_6084_() || user.m_20365_(target))
				return true;
			Vec3 to = target.m_20182_().m_82546_(origin);
			Vec3 planar = new Vec3(to.f_82479_, 0, to.f_82481_);
			// Horizontal reach grows by half the target's width, so a 0.6-wide mob at range 3
			// still counts up to 3.3 blocks away; height is checked separately against the
			// absolute Y difference.
			if (planar.m_82553_() > range + target.m_20205_() * 0.5 || Math.abs(to.f_82480_) > maxVertical)
				return true;
			// Targets within 0.5 blocks horizontally (squared length 0.25) skip the angle test and
			// always count, because normalising a tiny vector gives an unreliable direction; for
			// example, a minDot of 0.5 keeps targets within about 60 degrees either side of
			// facing.
			return planar.m_82556_() > 0.25 && planar.m_82541_().m_82526_(forward) < minDot;
		});

		return found;
	}

	/** @return a node unlock condition checking that the user practices the Okama Kenpo fighting style. */
	public static NodeUnlockCondition okamaStyle() {
		return new NodeUnlockCondition() {
			public boolean test(LivingEntity entity) {
				return OkamaHelper.isOkamaStyle(entity);
			}

			@Override
			public MutableComponent getTooltip() {
				// This tooltip is what players see on the style half of every node's rule.
				return Component.m_237113_("Okama Kenpo users pay less").m_130940_(ChatFormatting.GRAY);
			}
		};
	}

	/** A node's training point cost split across the two training pools. */
	public record Points(float martial, float accuracy) {
		public static Points of(float martial, float accuracy) {
			return new Points(martial, accuracy);
		}

		/** Requires enough of each point type the node costs; null when it costs nothing. */
		public NodeUnlockCondition condition() {
			// Only the pools with a positive cost add a requirement; Points(4, 2) becomes martial
			// ≥ 4 AND accuracy ≥ 2, and Points(0, 0) yields null, so callers must handle that
			// case.
			NodeUnlockCondition c = null;
			if (martial > 0)
				c = TrainingPointsUnlockCondition.martialArts(martial);
			if (accuracy > 0)
				c = c == null ? TrainingPointsUnlockCondition.accuracy(accuracy) : c.and(TrainingPointsUnlockCondition.accuracy(accuracy));
			return c;
		}

		/** Takes the points, but only when the gating condition passed. */
		public NodeUnlockAction action(NodeUnlockCondition when) {
			// Both subtractions are always chained, even when an amount is zero, and each one is
			// gated by the same condition, so a single Points record charges all or nothing.
			return SubtractPointsAction.martialArts(martial).onlyIf(when)
					.andThen(SubtractPointsAction.accuracy(accuracy).onlyIf(when));
		}
	}

	/**
	 * Builds a training node: Okama Kenpo users pay the Okama cost, everyone else pays the
	 * regular cost. Both paths also require the prerequisite abilities.
	 */
	@SafeVarargs
	public static AbilityNode node(LivingEntity player, RegistryObject<? extends AbilityCore<?>> node, float x, float y, Points okamaCost, Points regularCost, RegistryObject<? extends AbilityCore<?>>... prerequisites) {
		// The position given by x and y places the node in the tree; its name and icon come from
		// the registered core.
		AbilityNode abilityNode = new AbilityNode(node.get().getLocalizedName(), node.get().getIcon(), new AbilityNode.NodePos(x, y));

		NodeUnlockCondition style = okamaStyle();
		NodeUnlockCondition pointCost = okamaCost.condition();
		// The Okama path requires the style plus the Okama cost; when the Okama cost is free, the
		// style alone opens that path.
		NodeUnlockCondition condition = pointCost == null ? style : style.and(pointCost);
		NodeUnlockCondition regularCondition = regularCost.condition();

		for (RegistryObject<? extends AbilityCore<?>> prerequisite : prerequisites) {
			// Each prerequisite is linked visually in the tree and is also required on both unlock
			// paths, so neither style choice can skip it.
			abilityNode.addPrerequisites(prerequisite.get().getNode(player));
			condition = condition.and(AdvancedNodes.hasAbility(prerequisite));
			regularCondition = regularCondition.and(AdvancedNodes.hasAbility(prerequisite));
		}

		// The style check decides which price is taken, not which condition passed: an Okama user
		// always pays okamaCost and everyone else pays regularCost; for example, on Urabure that
		// is 4 martial and 2 accuracy versus 5 and 4.
		NodeUnlockAction action = okamaCost.action(style)
				.andThen(regularCost.action(style.not()))
				.andThen(UnlockAbilityAction.unlock(node));
		abilityNode.setUnlockRule(condition.or(regularCondition), action);
		return abilityNode;
	}

}
