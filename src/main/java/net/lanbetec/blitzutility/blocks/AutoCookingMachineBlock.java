/*
 * Block for a cooking machine whose contents live in an AutoCookingMachineBlockEntity at the same
 * position. On the server the block entity ticks through serverTick, and comparators read its
 * getComparatorSignal. A server-side right-click runs interact, which cooks and then hands the
 * next finished food to the player, while sneaking opens the machine's inventory instead. When the
 * block is replaced by a different block its contents drop, and FACING, set on placement, is its
 * only state property.
 */
package net.lanbetec.blitzutility.blocks;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.blocks.entity.AutoCookingMachineBlockEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public class AutoCookingMachineBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public AutoCookingMachineBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0F, 8.0F)
                .m_60918_(SoundType.f_56743_).m_60999_());
        // The default state faces NORTH. FACING must also be registered in m_7926_ for this call
        // to work.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AutoCookingMachineBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // There is no ticker while level.f_46443_ is true. Otherwise m_152132_ gives a ticker only
        // when type is AUTO_COOKING_MACHINE_ENTITY, which is why the cast in the lambda holds.
        return level.f_46443_ ? null
                : m_152132_(type, BlitzUtilityBlocks.AUTO_COOKING_MACHINE_ENTITY.get(),
                        (tickLevel, pos, tickState, blockEntity) ->
                                AutoCookingMachineBlockEntity.serverTick(tickLevel, pos, tickState,
                                        (AutoCookingMachineBlockEntity) blockEntity));
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // Gives 0 when no AutoCookingMachineBlockEntity is found at pos.
        return level.m_7702_(pos) instanceof AutoCookingMachineBlockEntity machine ? machine.getComparatorSignal() : 0;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // With f_46443_ set, nothing changes and SUCCESS is returned. The real work runs only in
        // the other branch, which reports CONSUME.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        interact(level, pos, player);
        return InteractionResult.CONSUME;
    }

    /**
     * Public and static so other code can trigger the same interaction. It returns without effect
     * unless pos holds an AutoCookingMachineBlockEntity and player is a ServerPlayer.
     */
    public static void interact(Level level, BlockPos pos, Player player) {
        if (!(level.m_7702_(pos) instanceof AutoCookingMachineBlockEntity machine) || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        try {
            // Sneaking opens the machine's inventory instead of cooking
            if (player.m_6144_()) {
                serverPlayer.m_5893_(machine);
                return;
            }

            // cook runs before takeFood, so food cooked by this click can be handed out in the
            // same click. The effects play only when cook reports more than 0.
            if (machine.cook((ServerLevel) level) > 0) {
                AutoCookingMachineBlockEntity.effects((ServerLevel) level, pos);
            }

            ItemStack food = machine.takeFood();
            // An empty stack means nothing is ready, so the player gets a gray status message and
            // a sound, and nothing else changes.
            if (food.m_41619_()) {
                player.m_5661_(Component.m_237113_("There is no food to cook.")
                        .m_130940_(ChatFormatting.GRAY), true);
                level.m_5594_(null, pos, SoundEvents.f_11797_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return;
            }

            // A stack the inventory does not take is passed to m_36176_ instead, so the food still
            // leaves the machine.
            if (!player.m_36356_(food)) {
                player.m_36176_(food, false);
            }
            level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.8F, 1.0F);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Contents drop only when the block becomes a different block, not when only FACING
        // changes. This runs before super, while the entity is still found at pos.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof AutoCookingMachineBlockEntity machine) {
            Containers.m_19002_(level, pos, machine);
        }
        super.m_6810_(state, level, pos, newState, moving);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the placement context's direction after m_122424_, and every other
        // property keeps its default.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
}
