// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenWantedPosterScreenPacket;

/** A wanted poster: placed, it hangs as its block; used in hand, its screen opens on the player's client. */
public class WantedPosterItem extends BlockItem {
    public WantedPosterItem() {
        super(ModBlocks.WANTED_POSTER.get(), new Item.Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("WPData")) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!level.f_46443_) {
            ModNetwork.sendTo(new SOpenWantedPosterScreenPacket(stack.m_41783_().m_128469_("WPData")), player);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
