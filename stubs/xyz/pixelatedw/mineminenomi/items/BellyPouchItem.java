// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

public class BellyPouchItem extends Item {
    public BellyPouchItem() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            long belly = stack.m_41783_() == null ? 0L : stack.m_41783_().m_128454_("belly");
            EntityStatsCapability.get(player).ifPresent(stats -> stats.alterBelly(belly, StatChangeSource.KILL_NPC));
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19090_(stack);
    }
}
