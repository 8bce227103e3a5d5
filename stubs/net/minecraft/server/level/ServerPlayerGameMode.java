// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** What the server does with a player's right-clicks and block breaking. */
public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** Right-click in the air with the item in the hand. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> holder = stack.m_41720_().m_7203_(level, player, hand);
        ItemStack result = holder.m_19095_();
        if (result != stack) {
            player.m_21008_(hand, result);
        }
        if (result.m_41619_()) {
            player.m_21008_(hand, ItemStack.f_41583_);
        }
        return holder.m_19089_();
    }

    /** Right-click on a block: the loader's event, the block's own use, then the item used on it (a block item places its block). */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        BlockState state = level.m_8055_(pos);
        boolean bypass = player.m_6144_() && !(player.m_21205_().m_41619_() && player.m_21206_().m_41619_());
        if (!bypass) {
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    /** The player breaks a block: it drops its item unless the player is in creative mode. */
    public boolean destroyBlock(BlockPos pos) {
        return player.m_284548_().m_46953_(pos, !player.m_150110_().f_35937_, player);
    }
}
