/*
 * Block for a DNA splicing machine backed by a DnaSplicingMachineBlockEntity. The server ticks the
 * block entity through serverTick, a server-side right-click opens its screen, and its contents
 * drop when the block becomes another block. The state holds FACING, set on placement, and LIT,
 * which makes the block give light level 7 when true and 0 when false. Nothing in this class
 * changes LIT after the default state sets it false.
 */
package net.lanbetec.blitzutility.blocks;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.blocks.entity.DnaSplicingMachineBlockEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class DnaSplicingMachineBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * The light function in the constructor reads this property on every state to pick between 7
     * and 0.
     */
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public DnaSplicingMachineBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0F, 8.0F)
                .m_60918_(SoundType.f_56743_).m_60999_()
                .m_60953_(state -> state.m_61143_(LIT) ? 7 : 0));
        // The default state faces NORTH and is not lit, so a freshly made machine gives no light.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DnaSplicingMachineBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // Ticks only while level.f_46443_ is false and type matches DNA_SPLICING_MACHINE_ENTITY,
        // which is what makes the cast in the lambda hold.
        return level.f_46443_ ? null
                : m_152132_(type, BlitzUtilityBlocks.DNA_SPLICING_MACHINE_ENTITY.get(),
                        (tickLevel, pos, tickState, blockEntity) ->
                                DnaSplicingMachineBlockEntity.serverTick(tickLevel, pos, tickState,
                                        (DnaSplicingMachineBlockEntity) blockEntity));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // The screen opens only when both checks pass, and pos goes with the request as extra
        // data. CONSUME is returned either way.
        if (level.m_7702_(pos) instanceof DnaSplicingMachineBlockEntity machine
                && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, machine, pos);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Contents drop only when the block turns into another block. This runs before super, so
        // the entity can still be found at pos.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof DnaSplicingMachineBlockEntity machine) {
            Containers.m_19002_(level, pos, machine);
        }
        super.m_6810_(state, level, pos, newState, moving);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement sets FACING from the context, and LIT stays false from the default state.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both FACING and LIT must be registered here, or setting them in the constructor would
        // fail.
        builder.m_61104_(FACING, LIT);
    }
}
