// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.blocks.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

public class WantedPosterBlockEntity extends BlockEntity {
    private WantedPosterData wantedPosterData;

    public WantedPosterBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public WantedPosterData getWantedPosterData() {
        return this.wantedPosterData;
    }

    public void setWantedPosterData(WantedPosterData data) {
        this.wantedPosterData = data;
    }

    public boolean isPirate() {
        return this.wantedPosterData != null && this.wantedPosterData.getFaction().map(ModFactions.PIRATE.get()::equals).orElse(false);
    }
}
