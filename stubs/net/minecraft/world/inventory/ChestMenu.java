// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        // Minecraft's ChestMenu also checks that the container holds rows times nine slots, calls
        // its startOpen for the player, and calls stopOpen when the menu closes; this stub does
        // none of these.
        super(type, containerId);
        this.container = container;
        this.containerRows = rows;
        for (int row = 0; row < rows; row++)
            for (int column = 0; column < 9; column++)
                m_38897_(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
        int offset = (rows - 4) * 18;
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18 + offset));
        for (int column = 0; column < 9; column++)
            m_38897_(new Slot(inventory, column, 8 + column * 18, 161 + offset));
    }

    public static ChestMenu m_39246_(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(MenuType.f_39959_, containerId, inventory, container, 3);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_())
            return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        int containerSlots = containerRows * 9;
        if (index < containerSlots) {
            if (!m_38903_(stack, containerSlots, f_38839_.size(), true))
                return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 0, containerSlots, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_())
            slot.m_5852_(ItemStack.f_41583_);
        else
            slot.m_6654_();
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }
}
