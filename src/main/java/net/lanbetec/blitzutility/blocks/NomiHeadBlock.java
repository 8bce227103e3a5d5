/*
 * Head block that stands only on an ANTENNA_PROCESSOR. m_7898_ checks the block below, and m_7417_
 * replaces this block with the default state of Blocks.f_50016_ once that check fails during a
 * shape update. It holds a NomiHeadBlockEntity, renders as ENTITYBLOCK_ANIMATED rather than MODEL,
 * and has a fixed box shape. FACING is its only state property and is set on placement.
 */
package net.lanbetec.blitzutility.blocks;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.blocks.entity.NomiHeadBlockEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class NomiHeadBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Box measured in sixteenths of a block: 2.5 to 13.5 on x, full height, and 3 to 13 on z. The
     * same box is used for every FACING, with no rotation.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2.5D, 0.0D, 3.0D, 13.5D, 16.0D, 13.0D);

    public NomiHeadBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F)
                .m_60918_(SoundType.f_56736_).m_60955_().m_222994_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new NomiHeadBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    // Only survives on top of an antenna processor
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).m_60713_(BlitzUtilityBlocks.ANTENNA_PROCESSOR.get());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        // This check runs on a shape update from any direction, so losing the processor below
        // swaps this block out even when the update comes from another side.
        return m_7898_(state, level, pos)
                ? super.m_7417_(state, direction, neighbor, level, pos, neighborPos)
                : Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is taken from the placement context, and nothing else in the state changes.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
}
