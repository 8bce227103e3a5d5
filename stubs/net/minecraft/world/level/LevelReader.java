// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    int m_6924_(Heightmap.Types type, int x, int z);

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    int m_141937_();

    int m_151558_();

    Holder<Biome> m_204166_(BlockPos pos);

    /**
     * Abstract in this stub, so each implementer must answer it; the game's LevelReader works it
     * out from the block's chunk coordinates.
     */
    boolean m_46749_(BlockPos pos);

    boolean m_46832_(BlockPos from, BlockPos to);

    int m_45517_(LightLayer layer, BlockPos pos);

    boolean m_45756_(Entity entity, AABB box);

    RegistryAccess m_9598_();

    boolean m_5776_();
}
