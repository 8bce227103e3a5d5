// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Player f_39703_;

    public InventoryMenu(Player owner) {
        super(null, 0);
        this.f_39703_ = owner;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
