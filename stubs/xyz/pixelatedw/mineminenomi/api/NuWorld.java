// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;

public class NuWorld {
    /**
     * Fixed false in this stub, whereas the mod's method recognises its challenge dimensions.
     */
    public static boolean isChallengeDimension(Level level) {
        return false;
    }

    public static boolean setBlockState(Entity entity, BlockPos pos, BlockState state, int flags, BlockProtectionRule rule) {
        return setBlockState(entity.m_9236_(), pos, state, flags, rule);
    }

    public static boolean setBlockState(Level level, BlockPos pos, BlockState state, int flags, BlockProtectionRule rule) {
        if (level.f_46443_ || (rule != null && !rule.canReplace(level, pos, level.m_8055_(pos)))) {
            return false;
        }
        return level.m_7731_(pos, state, flags);
    }
}
