/*
 * Menu for the DNA splicing machine with five groups in order: an input slot that takes only
 * filled syringes, an output slot that nothing can be placed into, 27 player inventory slots and 9
 * hotbar slots. Two synced integers carry the machine's progress and a powered flag for the
 * screen. Shift-click moves anything from the machine into the player area, but only filled
 * syringes from the player into the input; everything else stays put.
 */
package net.lanbetec.blitzutility.menus;

import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DnaSplicingMachineMenu extends AbstractContainerMenu
{
    private final Container container;
    private final ContainerData data;

    public DnaSplicingMachineMenu(int id, Inventory inventory)
    {
        // Creates its own empty container and data of exactly the sizes the menu indexes: slots 0
        // and 1, values 0 and 1.
        this(id, inventory, new SimpleContainer(2), new SimpleContainerData(2));
    }

    public DnaSplicingMachineMenu(int id, Inventory inventory, Container container, ContainerData data)
    {
        super((MenuType) BlitzUtilityBlocks.DNA_SPLICING_MACHINE_MENU.get(), id);
        this.container = container;
        this.data = data;

        m_38897_(new Slot(container, 0, 56, 35)
        {
            @Override
            public boolean m_5857_(ItemStack stack)
            {
                // Only filled syringes can be placed here, whether by hand or by shift-click.
                return stack.m_150930_((Item) BlitzUtilityItems.FULL_SYRINGE.get());
            }
        });
        m_38897_(new Slot(container, 1, 116, 35)
        {
            @Override
            public boolean m_5857_(ItemStack stack)
            {
                // Nothing can be placed into the output, so items can only be taken out.
                return false;
            }
        });

        // Menu slots 2 to 28 map to inventory indices 9 to 35. For example, row 1, column 2 is
        // index 2 + 9 + 9 = 20, drawn at x 44, y 102.
        for (int row = 0; row < 3; row++)
        {
            for (int column = 0; column < 9; column++)
            {
                m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        // Menu slots 29 to 37 are the hotbar, inventory indices 0 to 8, on their own row at y 142.
        for (int column = 0; column < 9; column++)
        {
            m_38897_(new Slot(inventory, column, 8 + column * 18, 142));
        }
        // Registers both values so their changes reach the watching player's screen.
        m_38884_(data);
    }

    public int getProgress()
    {
        // Index 0 is the raw progress number; its scale depends on whatever fills the data.
        return this.data.m_6413_(0);
    }

    public boolean isPowered()
    {
        // Any non-zero value at index 1 counts as powered.
        return this.data.m_6413_(1) != 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index)
    {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_())
        {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        // The reverse flag makes items from the machine fill the player area from the end of the
        // list, so the hotbar comes first.
        if (index < 2)
        {
            if (!m_38903_(stack, 2, this.f_38839_.size(), true))
            {
                return ItemStack.f_41583_;
            }
        }
        else if (stack.m_150930_((Item) BlitzUtilityItems.FULL_SYRINGE.get()))
        {
            // The end index is exclusive, so only input slot 0 is tried.
            if (!m_38903_(stack, 0, 1, false))
            {
                return ItemStack.f_41583_;
            }
        }
        else
        {
            // Any other player item is left alone; the empty result ends the shift-click.
            return ItemStack.f_41583_;
        }

        // An emptied slot is cleared explicitly; otherwise it is marked changed so the partial
        // move is saved and synced.
        if (stack.m_41619_())
        {
            slot.m_5852_(ItemStack.f_41583_);
        }
        else
        {
            slot.m_6654_();
        }
        // Returning the copy taken before the move tells the caller what was moved.
        return copy;
    }

    @Override
    public boolean m_6875_(Player player)
    {
        // The menu stays open only as long as the container allows.
        return this.container.m_6542_(player);
    }
}
