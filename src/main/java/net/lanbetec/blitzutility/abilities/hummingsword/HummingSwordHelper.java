/*
 * Collects the static pieces the humming sword abilities share. hurt is the damage path: it adds
 * ability piercing to the source, sets the target's f_19802_ to 0, deals base damage plus the Yomi
 * bonus, and only on a landed hit calls onHit for frostbite and the slice particle. node builds a
 * training-tree entry whose unlock condition and point-subtracting action grow together, ending
 * with the unlock of the ability itself. The rest are sounds, the Yomi and handedness checks, and
 * the hie aura particles.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import java.util.List;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.hummingsword.HummingSliceParticleEffect;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.NodeUnlockAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/** Shared pieces of the humming sword style: its abilities and training nodes, the Yomi bonus,
 *  and the little set-pieces (slice particle, hum/slash/sheath sounds, hie aura). */
public class HummingSwordHelper
{
	/** Ability piercing added to every hit. */
	public static final float PIERCING = 0.75F;
	public static final float YOMI_BONUS = 5.0F;

	/** The abilities making up the style. */
	public static List<RegistryObject<? extends AbilityCore<?>>> styleAbilities()
	{
		// A new immutable list on each call; hasMasteredStyle walks it in this order.
		return List.of(HanautaSanchoYahazuGiriAbility.INSTANCE, AubadeCoupDroitAbility.INSTANCE,
				PreludeAuFerAbility.INSTANCE, GavotteBondEnAvantAbility.INSTANCE,
				SwallowBondEnAvantAbility.INSTANCE, PolkaRemiseAbility.INSTANCE,
				QuinteTierceFantasiaAbility.INSTANCE);
	}

	public static boolean isYomi(LivingEntity entity)
	{
		return DevilFruitCapability.hasDevilFruit(entity, ModFruits.YOMI_YOMI_NO_MI);
	}

	/** True when the entity's main arm is the left one. */
	public static boolean isLeftHanded(LivingEntity entity)
	{
		return entity.m_5737_() == HumanoidArm.LEFT;
	}

	public static boolean hasMasteredStyle(LivingEntity entity)
	{
		// Returns false at the first ability not unlocked, so the result is true only when all
		// seven are.
		for (RegistryObject<? extends AbilityCore<?>> core : styleAbilities())
			if (!AbilityCapability.hasUnlockedAbility(entity, core.get()))
				return false;
		return true;
	}

	public static NodeUnlockCondition swordsman()
	{
		return RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get());
	}

	/** A training node with the swordsman gate plus weapon-mastery (and optionally accuracy) cost. */
	@SafeVarargs
	public static AbilityNode node(LivingEntity entity, RegistryObject<? extends AbilityCore<?>> core,
			float x, float y, float weaponCost, float accuracyCost,
			RegistryObject<? extends AbilityCore<?>>... prerequisites)
	{
		AbilityNode node = new AbilityNode(core.get().getLocalizedName(), core.get().getIcon(),
				new AbilityNode.NodePos(x, y));
		// Every node requires the swordsman style and the weapon-mastery cost, and the action
		// subtracts that same cost.
		NodeUnlockCondition condition = swordsman().and(TrainingPointsUnlockCondition.weaponMastery(weaponCost));
		NodeUnlockAction action = SubtractPointsAction.weaponMastery(weaponCost);
		// A zero or negative accuracy cost adds neither condition nor subtraction; e.g. weaponCost
		// 10 with accuracyCost 5 requires and takes 10 weapon mastery and 5 accuracy.
		if (accuracyCost > 0)
		{
			condition = condition.and(TrainingPointsUnlockCondition.accuracy(accuracyCost));
			action = action.andThen(SubtractPointsAction.accuracy(accuracyCost));
		}
		for (RegistryObject<? extends AbilityCore<?>> prerequisite : prerequisites)
		{
			// Each prerequisite both links its own node as a parent in the tree and adds an
			// AdvancedNodes.hasAbility condition for it.
			node.addPrerequisites(prerequisite.get().getNode(entity));
			condition = condition.and(AdvancedNodes.hasAbility(prerequisite));
		}
		// Unlocking comes last in the action chain, after the points are subtracted.
		node.setUnlockRule(condition, action.andThen(UnlockAbilityAction.unlock(core)));
		return node;
	}

	/* Yomi: +5*scale damage; every landed hit also adds frostbite. */

	public static float bonus(LivingEntity entity, float scale)
	{
		// Example: a Yomi user with scale 0.5 gets 2.5 extra damage, anyone else 0.
		return isYomi(entity) ? 5F * scale : 0F;
	}

	/** Hit with the full bonus, sliced on the entity's main-arm side. */
	public static boolean hurt(IAbility ability, DealDamageComponent dealDamage, LivingEntity entity,
			LivingEntity target, float baseDamage)
	{
		// Same as the full overload with bonusScale 1 and the slice on the main-arm side.
		return hurt(ability, dealDamage, entity, target, baseDamage, 1F, isLeftHanded(entity));
	}

	/** bonusScale scales the Yomi bonus; leftVisual picks the slice's side. */
	public static boolean hurt(IAbility ability, DealDamageComponent dealDamage, LivingEntity entity,
			LivingEntity target, float baseDamage, float bonusScale, boolean leftVisual)
	{
		AbilityDamageSource source = dealDamage.getDamageSource(entity);
		// Piercing is attached to this source before the hit is dealt, so it applies to this hit.
		IDamageSourceHandler.getHandler(source).addAbilityPiercing(PIERCING, ability.getCore());
		target.f_19802_ = 0; // consecutive hits must all land

		// Example: base 8 from a Yomi user at scale 1 deals 13. A refused hit returns false before
		// onHit, giving no frostbite and no particle; release relies on this result to decide on
		// freezing.
		if (!dealDamage.hurtTarget(entity, target, baseDamage + bonus(entity, bonusScale), source))
			return false;

		onHit(entity, target, leftVisual);
		return true;
	}

	/** Yomi frostbite plus the slice particle on the target. */
	public static void onHit(LivingEntity entity, LivingEntity target, boolean leftVisual)
	{
		if (isYomi(entity))
			FrostbiteEffect.addFrostbiteStacks(target, 1);
		// Every landed hit through onHit uses a 30-degree slice.
		slice(entity, target, leftVisual, 30F);
	}

	/** leftVisual picks the side of the cut. */
	public static void slice(LivingEntity entity, LivingEntity target, boolean leftVisual, float degree)
	{
		WyHelper.spawnParticleEffect(BlitzUtilityParticles.HUMMING_SLICE.get(), entity, target.m_20185_(),
				target.m_20186_() + target.m_20206_() * 0.6D, target.m_20189_(),
				new HummingSliceParticleEffect.Details(leftVisual, degree, 14));
	}

	/** True when the target is on the entity's left, by the sign of the horizontal cross product. */
	public static boolean isOnLeftSide(LivingEntity entity, LivingEntity target)
	{
		Vec3 look = Vec3.m_82498_(0, entity.m_146908_());
		Vec3 rel = target.m_20182_().m_82546_(entity.m_20182_());
		// Taking fields in the order f_82479_, f_82480_, f_82481_: look (0, 0, 1) and rel (1, 0,
		// 0) give 0 × 0 − 1 × 1 = −1, so left; rel (−1, 0, 0) gives +1, right. A zero result,
		// target straight ahead or behind, counts as right.
		return look.f_82479_ * rel.f_82481_ - look.f_82481_ * rel.f_82479_ < 0;
	}

	/** Two layered sounds at the given pitch. */
	public static void hum(LivingEntity entity, float pitch)
	{
		// Both sounds share the pitch, the second quieter at 0.6; callers pass 0.8 at charge start
		// and 1.06 to 1.54 while sheathed.
		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12212_.m_203334_(),
				SoundSource.PLAYERS, 1F, pitch);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12211_.m_203334_(),
				SoundSource.PLAYERS, 0.6F, pitch);
	}

	/** The slash itself. */
	public static void slashSound(LivingEntity entity)
	{
		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.SHAN.get(),
				SoundSource.PLAYERS, 1.5F, 1F);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_,
				SoundSource.PLAYERS, 1.2F, 1.2F);
	}

	/** The sheathing click. */
	public static void sheathSound(LivingEntity entity)
	{
		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11672_,
				SoundSource.PLAYERS, 1.5F, 1.6F);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11745_,
				SoundSource.PLAYERS, 1.2F, 1.8F);
	}

	/** Hie particles around the sword hand. */
	public static void hieAura(LivingEntity entity)
	{
		// spawnParticles below takes a ServerLevel, so any other level gets no aura.
		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;

		boolean leftHanded = isLeftHanded(entity);
		// The angle f_20883_ is turned 90 degrees one way or the other, the sign chosen by the
		// main arm, so the offset lands on the main-arm side.
		Vec3 side = Vec3.m_82498_(0, entity.f_20883_ + (leftHanded ? -90F : 90F));
		// Hand point: m_20182_ moved 0.4 along that side vector, raised by 0.6 of m_20206_, then
		// 0.5 along m_20154_.
		Vec3 handPos = entity.m_20182_().m_82549_(side.m_82490_(0.4)).m_82520_(
				0, entity.m_20206_() * 0.6, 0).m_82549_(entity.m_20154_().m_82490_(0.5));
		// Three particles per call; both tick callbacks of the draw slash call this every tick in
		// frozen mode.
		for (int i = 0; i < 3; i++)
		{
			SimpleParticleData particle = new SimpleParticleData(ModParticleTypes.HIE.get());
			particle.setLife(10);
			particle.setSize(1.8F);
			particle.setRotation(0F, 1F, 0F);
			particle.setMotion(WyHelper.randomDouble() * 0.03D, 0.02D, WyHelper.randomDouble() * 0.03D);
			// Each particle is pushed along m_20154_ by m_188500_ times 1.2 from the hand point,
			// then jittered by randomDouble scaled by 0.15 on each axis.
			Vec3 reach = entity.m_20154_().m_82490_(entity.m_217043_().m_188500_() * 1.2D);
			WyHelper.spawnParticles(particle, level,
					handPos.f_82479_ + reach.f_82479_ + WyHelper.randomDouble() * 0.15D,
					handPos.f_82480_ + reach.f_82480_ + WyHelper.randomDouble() * 0.15D,
					handPos.f_82481_ + reach.f_82481_ + WyHelper.randomDouble() * 0.15D);
		}
	}
}
