package net.lanbetec.blitzutility.abilities.domboots;

import net.lanbetec.blitzutility.blocks.IqPlantBlock;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.util.Result;

/**
 * Shared logic for the Dom Boots:
 *  - gear check (you have to be wearing them)
 *  - "boosted" = there's a cloud/Neon Green block within SCAN_DEPTH below you
 *  - booster smoke
 *
 * Used by DomBootsDashAbility and DomBootsFlightAbility.
 */
public class DomBootsHelper {

    /** Max blocks below the user scanned for a boost block (the user's own block included). */
    public static final int SCAN_DEPTH = 10;

    public static boolean isWearing(LivingEntity entity) {
        // Only the feet slot counts; the boots anywhere else do not unlock or enable anything.
        return entity.m_6844_(EquipmentSlot.FEET).m_150930_(BlitzUtilityItems.DOM_BOOTS.get());
    }

    public static boolean canUnlock(LivingEntity entity) {
        return DomBootsHelper.isWearing(entity);
    }

    /** True if there's a cloud block or a Neon Green block in the column directly under the user. */
    public static boolean isAboveBoostBlock(LivingEntity entity) {
        BlockPos origin = entity.m_20183_();
        // i runs from 0 to SCAN_DEPTH inclusive, which is 11 positions: the user's own block plus
        // the 10 below. It stops at the first hit, and nothing deeper counts.
        for (int i = 0; i <= SCAN_DEPTH; i++) {
            if (isBoostBlock(entity.m_9236_().m_8055_(origin.m_6625_(i)))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBoostBlock(BlockState state) {
        // Either a Neon Green block or any state IqPlantBlock.isSkyBlock accepts.
        return state.m_60713_(BlitzUtilityBlocks.NEON_GREEN.get()) || IqPlantBlock.isSkyBlock(state);
    }

    public static Result requiresBoots(LivingEntity entity, IAbility ability) {
        return DomBootsHelper.isWearing(entity) ? Result.success()
                : Result.fail(Component.m_237113_("You need to wear the Dom Boots to use this!"));
    }

    /**
     * Booster smoke puff, low elevation so it stays around the boots.
     */
    public static void smoke(LivingEntity entity, int amount) {
        // Only a ServerLevel sends particles; on any other level this does nothing.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            // 0.1 above the feet with a small vertical spread (0.05), keeping the puff around the
            // boots.
            double y = entity.m_20186_() + 0.1D;
            serverLevel.m_8767_(ParticleTypes.f_123755_,
                    entity.m_20185_(), y, entity.m_20189_(), amount, 0.15D, 0.05D, 0.15D, 0.01D);
            // The second type spreads a little wider (0.2 vs 0.15) and moves faster (0.02 vs
            // 0.01).
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                    entity.m_20185_(), y, entity.m_20189_(), amount, 0.2D, 0.05D, 0.2D, 0.02D);
        }
    }
}
