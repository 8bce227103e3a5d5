package net.lanbetec.blitzutility.abilities.inuokuchi;

import java.util.UUID;

import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.Tags;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BonusOperation;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

/**
 * Shared logic for the Okuchi abilities.
 *
 * Holds the point-state checks, the cold-surroundings checks and the
 * cold-climate bonuses to cooldown and damage.
 */
public class OkuchiHelper {

    /** Id of the cold-climate cooldown bonus. */
    public static final UUID COLD_COOLDOWN_BONUS = UUID.fromString("5f2b8c41-7e3d-4a96-b1c0-2d8e6f4a9b17");
    /** Id of the cold-climate damage bonus. */
    public static final UUID COLD_DAMAGE_BONUS = UUID.fromString("c3a7e915-4b62-48df-9e1a-7f5d0b2c8e63");

    /** Cooldown multiplier while boosted. */
    public static final float COOLDOWN_MULTIPLIER = 0.8f;
    /** Damage multiplier while boosted. */
    public static final float DAMAGE_MULTIPLIER = 1.15f;

    /* --- point gates --- */

    public static Result requiresEitherPoint(LivingEntity entity, IAbility ability) {
        // Passes if the entity is in either point.
        return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.OKUCHI_HEAVY.get(), BlitzUtilityMorphs.OKUCHI_WALK.get());
    }

    public static Result requiresHeavyPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.OKUCHI_HEAVY.get());
    }

    public static Result requiresWalkPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.OKUCHI_WALK.get());
    }

    /**
     * This is a plain boolean counterpart of requiresEitherPoint, for checks that need no Result.
     */
    public static boolean isInEitherPoint(LivingEntity entity) {
        return BlitzUtilityMorphs.OKUCHI_HEAVY.get().isActive(entity)
                || BlitzUtilityMorphs.OKUCHI_WALK.get().isActive(entity);
    }

    /* --- cold checks --- */

    /** True when the block under the entity is tagged as ice. */
    public static boolean isOnIce(LivingEntity entity) {
        return entity.m_9236_().m_8055_(entity.m_20097_()).m_204336_(BlockTags.f_13047_);
    }

    /**
     * True when the biome at the entity's position is tagged cold or snowy,
     * or is cold enough to snow at that position.
     */
    public static boolean isColdBiome(LivingEntity entity) {
        BlockPos pos = entity.m_20183_();
        Holder<Biome> biome = entity.m_9236_().m_204166_(pos);
        return biome.m_203656_(Tags.Biomes.IS_COLD)
                || biome.m_203656_(Tags.Biomes.IS_SNOWY)
                || biome.m_203334_().m_198904_(pos);
    }

    /**
     * Refresh (or clear) the cold-climate bonuses for an ability.
     * When boosted, applies a shorter cooldown and more damage.
     */
    public static void applyColdBonus(IAbility ability, boolean boosted) {
        // Each bonus is removed before it is added back. Repeated calls never stack, and calling
        // with boosted false simply clears it. Components the ability lacks are skipped.
        ability.getComponent(ModAbilityComponents.COOLDOWN.get()).ifPresent(c -> {
            c.getBonusManager().removeBonus(COLD_COOLDOWN_BONUS);
            if (boosted) {
                // With MUL, a 400-tick cooldown becomes 320.
                c.getBonusManager().addBonus(COLD_COOLDOWN_BONUS, "Cold Climate Cooldown Bonus",
                        BonusOperation.MUL, COOLDOWN_MULTIPLIER);
            }
        });
        ability.getComponent(ModAbilityComponents.DAMAGE.get()).ifPresent(c -> {
            c.getBonusManager().removeBonus(COLD_DAMAGE_BONUS);
            if (boosted) {
                // With MUL, 10 damage becomes 11.5.
                c.getBonusManager().addBonus(COLD_DAMAGE_BONUS, "Cold Climate Damage Bonus",
                        BonusOperation.MUL, DAMAGE_MULTIPLIER);
            }
        });
        ability.getComponent(ModAbilityComponents.PROJECTILE.get()).ifPresent(c -> {
            // Projectile damage uses its own bonus manager, so reusing the same id here does not
            // clash with the damage component's entry.
            c.getDamageBonusManager().removeBonus(COLD_DAMAGE_BONUS);
            if (boosted) {
                c.getDamageBonusManager().addBonus(COLD_DAMAGE_BONUS, "Cold Climate Damage Bonus",
                        BonusOperation.MUL, DAMAGE_MULTIPLIER);
            }
        });
    }
}
