/*
 * Collects static checks shared by the Seiryu abilities: which devil fruit an entity holds, which
 * Seiryu morph it is in, and which use conditions an ability must pass. Ability lookups go through
 * getAbility, which reads only equipped abilities from the entity's ability capability and returns
 * null when the capability or the ability is absent. isActive, getDragonForm and
 * requiresKaenDaikoForm build on that lookup. getMouth picks a point from the active dragon form
 * or a fallback, and ignoreOwnBody narrows what a projectile may hit. The class keeps no state.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

public class SeiryuHelper {
	/**
	 * True for either the regular or the artificial Seiryu fruit.
	 */
	public static boolean hasSeiryu(LivingEntity entity) {
		return DevilFruitCapability.hasDevilFruit(entity, BlitzUtilityFruits.UO_UO_NO_MI_MODEL_SEIRYU) || isArtificial(entity);
	}

	public static boolean isArtificial(LivingEntity entity) {
		return entity != null && DevilFruitCapability.hasDevilFruit(entity, BlitzUtilityFruits.UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU);
	}

	/**
	 * These use-condition helpers differ only in which morphs pass: Fly Point alone, Fly or Heavy
	 * Point, any of the three forms, Fly Point or Kaen Daiko, or Kaen Daiko alone.
	 */
	public static Result requiresFlyPoint(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.SEIRYU_FLY.get());
	}

	public static Result requiresEitherPoint(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.SEIRYU_FLY.get(), BlitzUtilityMorphs.SEIRYU_HEAVY.get());
	}

	public static Result requiresAnyForm(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.SEIRYU_FLY.get(), BlitzUtilityMorphs.SEIRYU_HEAVY.get(), BlitzUtilityMorphs.KAEN_DAIKO.get());
	}

	public static Result requiresFlightForm(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.SEIRYU_FLY.get(), BlitzUtilityMorphs.KAEN_DAIKO.get());
	}

	/**
	 * Passes at once if the equipped Fly Point ability reports that it just ended, even though no
	 * flight morph is then active. Otherwise the entity must be in Fly Point or Kaen Daiko.
	 */
	public static Result requiresKaenDaikoForm(LivingEntity entity, IAbility ability) {
		SeiryuFlyPointAbility fly = getAbility(entity, SeiryuFlyPointAbility.INSTANCE.get());
		if (fly != null && fly.justEnded(entity))
			return Result.success();
		return requiresFlightForm(entity, ability);
	}

	public static Result requiresKaenDaiko(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.KAEN_DAIKO.get());
	}

	public static boolean isInFlyPoint(LivingEntity entity) {
		return BlitzUtilityMorphs.SEIRYU_FLY.get().isActive(entity);
	}

	public static boolean isInHeavyPoint(LivingEntity entity) {
		return BlitzUtilityMorphs.SEIRYU_HEAVY.get().isActive(entity);
	}

	public static boolean isInKaenDaiko(LivingEntity entity) {
		return BlitzUtilityMorphs.KAEN_DAIKO.get().isActive(entity);
	}

	/**
	 * False when the stats or race are missing or the race has no registry name; otherwise
	 * compares one part of that name with "oni".
	 */
	public static boolean isOni(LivingEntity entity) {
		return EntityStatsCapability.get(entity).flatMap(stats -> stats.getRace())
				.map(race -> race.getRegistryName() != null && race.getRegistryName().m_135815_().equals("oni"))
				.orElse(false);
	}

	/**
	 * True if any one of the three haki effects is active on the attacker.
	 */
	public static boolean canPierceKaenDaiko(LivingEntity attacker) {
		return HakiHelper.hasBusoEmissionActive(attacker)
				|| HakiHelper.hasInfusionActive(attacker)
				|| HakiHelper.hasBusoInternalDestructionActive(attacker);
	}

	/**
	 * The unchecked cast relies on the core's type parameter matching the stored ability.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IAbility> T getAbility(LivingEntity entity, AbilityCore<T> core) {
		IAbilityData props = AbilityCapability.get(entity).orElse(null);
		if (props == null)
			return null;
		return (T) props.getEquippedAbility(core);
	}

	/**
	 * False when the ability is not equipped, as well as when it reports inactive.
	 */
	public static boolean isActive(LivingEntity entity, AbilityCore<? extends ISeiryuActiveAbility> core) {
		ISeiryuActiveAbility ability = getAbility(entity, core);
		return ability != null && ability.isSeiryuActive();
	}

	/**
	 * Kaen Daiko is checked first, so it wins if both abilities report being morphed; null when
	 * neither does.
	 */
	public static SeiryuDragonMorphAbility getDragonForm(LivingEntity entity) {
		SeiryuDragonMorphAbility kaenDaikoAbility = getAbility(entity, KaenDaikoAbility.INSTANCE.get());
		if (kaenDaikoAbility != null && kaenDaikoAbility.isMorphed()) {
			return kaenDaikoAbility;
		}

		SeiryuDragonMorphAbility flyPointAbility = getAbility(entity, SeiryuFlyPointAbility.INSTANCE.get());
		if (flyPointAbility != null && flyPointAbility.isMorphed()) {
			return flyPointAbility;
		}

		return null;
	}

	public interface ISeiryuActiveAbility extends IAbility {
		boolean isSeiryuActive();
	}

	/**
	 * Uses the dragon form's own mouth point. With no dragon form, it builds a point from two
	 * entity vectors, scaling the second by 0.6 and then shifting the result by 0.25 on y.
	 */
	public static Vec3 getMouth(LivingEntity entity) {
		SeiryuDragonMorphAbility dragonForm = SeiryuHelper.getDragonForm(entity);
		if (dragonForm != null) {
			return dragonForm.getMouth(entity);
		}
		return entity.m_146892_().m_82549_(entity.m_20154_().m_82490_(0.6D)).m_82492_(0, 0.25D, 0);
	}

	/**
	 * Replaces the projectile's target selector: a target must pass the alive-and-survival
	 * predicate and this filter. The filter excludes the projectile, its owner, parts whose parent
	 * is the owner, experience orbs and items. Living targets also need line of sight, and other
	 * projectiles are excluded only when their owner value is non-null and equals this owner.
	 * Anything else passes.
	 */
	public static void ignoreOwnBody(NuProjectileEntity projectile) {
		projectile.targetsCheck.selector(ModEntityPredicates.IS_ALIVE_AND_SURVIVAL.and(target -> {
			// The owner is read on each check, not once when the selector is set.
			Entity owner = projectile.getOwner();
			if (target == projectile || target == owner)
				return false;
			if (target instanceof PartEntity<?> partEntity && partEntity.getParent() == owner)
				return false;
			if (target instanceof ExperienceOrb || target instanceof ItemEntity)
				return false;
			if (target instanceof LivingEntity living) {
				return projectile.hasLineOfSight(living);
			}
			if (target instanceof Projectile other) {
				return other.m_19749_() == null || other.m_19749_() != owner;
			}
			return true;
		}));
	}
}
