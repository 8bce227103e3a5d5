/*
 * Block that carries a POWER level and passes it on to others of its kind. It reads redstone
 * signal from its six neighbours, takes the larger of that and the strongest neighbouring block of
 * this kind minus one, and stores the result. It emits POWER as both weak and direct signal.
 * Placement, neighbour changes and a POWER change run updatePower, and each write notifies this
 * block and its six neighbours, so a change spreads along a chain. The static computing flag is
 * shared by every block of this kind in every level.
 */
package net.lanbetec.blitzutility.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;

public class NeonGreenBlock extends Block {

    public static final IntegerProperty POWER = BlockStateProperties.f_61426_;

    // Set while reading the incoming signal so these blocks don't count their own output
    private static boolean computing;

    public NeonGreenBlock() {
        // Light is 3 + POWER / 3 with integer division, so POWER 0 gives 3, 7 gives 5 and 15 gives
        // 8.
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283916_).m_60913_(3.0F, 3.0F)
                .m_60999_().m_60918_(SoundType.f_56743_)
                .m_60924_((state, level, pos) -> false)
                .m_60953_(state -> 3 + state.m_61143_(POWER) / 3));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWER, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POWER);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // While computing is set, every block of this kind reports 0, so a reading taken inside
        // computePower ignores these blocks' direct output.
        return computing ? 0 : state.m_61143_(POWER);
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return this.m_6378_(state, level, pos, direction);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        // Skips the client side. It also skips when the old state is this block with the same
        // POWER, so only a fresh placement or a POWER change triggers a recompute.
        if (level.f_46443_ || oldState.m_60713_(this) && oldState.m_61143_(POWER) == state.m_61143_(POWER)) {
            return;
        }

        updatePower(level, pos, state);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        super.m_6810_(state, level, pos, newState, moving);
        // Runs after super. Neighbours are notified only on the server, not during a move, and
        // only when the block becomes a different one, so they recompute without it.
        if (!moving && !state.m_60713_(newState.m_60734_()) && !level.f_46443_) {
            notifyAround(level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean moving) {
        if (!level.f_46443_) {
            updatePower(level, pos, state);
        }
    }

    private void updatePower(Level level, BlockPos pos, BlockState state) {
        int target = computePower(level, pos);
        // Writes only when the value changes and pos still holds the state passed in, so a stale
        // state is left alone. Flag 2 does not update neighbours, which is why notifyAround
        // follows.
        if (target != state.m_61143_(POWER) && level.m_8055_(pos) == state) {
            level.m_7731_(pos, state.m_61124_(POWER, target), 2);
            notifyAround(level, pos);
        }
    }

    private void notifyAround(Level level, BlockPos pos) {
        level.m_46672_(pos, this);
        for (Direction direction : Direction.values()) {
            level.m_46672_(pos.m_121945_(direction), this);
        }
    }

    /**
     * Result is the larger of the incoming signal and the strongest neighbouring block of this
     * kind minus 1, clamped to 0..15. A neighbour at 12 with no signal gives 11, so power fades by
     * 1 per block along a chain. Signal from adjacent redstone dust also counts 1 less, since the
     * dust may be carrying this block's own output.
     */
    private int computePower(Level level, BlockPos pos) {
        // The flag is cleared in finally, so an exception cannot leave every block of this kind
        // stuck reporting 0.
        computing = true;
        int source = 0;
        try {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(direction);
                int signal = level.m_277185_(neighborPos, direction);
                if (level.m_8055_(neighborPos).m_60734_() instanceof RedStoneWireBlock) {
                    signal--;
                }
                source = Math.max(source, signal);
            }
        } finally {
            computing = false;
        }

        int carried = 0;
        // For example, adjacent dust at 10 gives source 9, and a neighbour of this kind at 12
        // gives carried 11, so the result is 11. With no neighbours of this kind, carried stays 0.
        for (Direction direction : Direction.values()) {
            BlockState neighbor = level.m_8055_(pos.m_121945_(direction));
            if (neighbor.m_60713_(this)) {
                carried = Math.max(carried, neighbor.m_61143_(POWER) - 1);
            }
        }
        return Math.max(0, Math.min(15, Math.max(source, carried)));
    }
}
