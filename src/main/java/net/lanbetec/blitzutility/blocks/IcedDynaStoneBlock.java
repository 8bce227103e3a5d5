/*
 * Directional block whose state holds only FACING, which is set from the placement context. Its
 * overrides and property predicates return fixed answers whatever the state or position. Two
 * predicates always return false, m_7420_ always returns true, and m_7753_ always returns 0.
 * m_6104_ returns true whenever the neighbour is this same block.
 */
package net.lanbetec.blitzutility.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;

public class IcedDynaStoneBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public IcedDynaStoneBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60913_(0.5F, 3.0F)
                .m_60999_().m_60918_(SoundType.f_56744_).m_60911_(0.98F).m_60955_()
                .m_60971_((state, level, pos) -> false)
                .m_60960_((state, level, pos) -> false));
        // The default state faces NORTH, and FACING is registered in m_7926_ so this call works.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacent, Direction side) {
        // Compares only the neighbour's block, not its FACING or the side, so two of these blocks
        // always match. Any other neighbour falls back to super.
        return adjacent.m_60713_(this) || super.m_6104_(state, adjacent, side);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
}
