// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public class BlockPlaceContext extends UseOnContext {
    private final Player player;
    private final BlockPos pos;

    /** Placing against the clicked face: into the clicked block when it can be replaced, else beside it. */
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43723_(), context.m_43724_(), null);
        this.player = context.m_43723_();
        BlockPos clicked = context.m_8083_();
        this.pos = context.m_43725_().m_8055_(clicked).m_247087_() ? clicked : clicked.m_121945_(context.m_43719_());
    }

    @Override
    public BlockPos m_8083_() {
        return pos;
    }

    public boolean m_7059_() {
        return m_43725_().m_8055_(pos).m_247087_();
    }

    public Direction m_8125_() {
        return player == null ? Direction.NORTH : player.m_6350_();
    }
}
