// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** A right-click on a block with the item in a hand. */
public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Player m_43723_() {
        return player;
    }

    public InteractionHand m_43724_() {
        return hand;
    }

    public Level m_43725_() {
        return player.m_9236_();
    }

    public ItemStack m_43722_() {
        return player.m_21120_(hand);
    }

    public BlockPos m_8083_() {
        return hit.m_82425_();
    }

    public Direction m_43719_() {
        return hit.m_82434_();
    }
}
