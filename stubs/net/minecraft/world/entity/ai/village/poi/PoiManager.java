// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class PoiManager {
    public Optional<BlockPos> m_27186_(Predicate<Holder<PoiType>> typePredicate, Predicate<BlockPos> posPredicate, BlockPos pos, int distance,
            Occupancy occupancy) {
        return Optional.empty();
    }

    public enum Occupancy {
        HAS_SPACE,
        IS_OCCUPIED,
        ANY
    }
}
