// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Holds a menu's slots and data, which are copied each server tick into a linked client menu
 * object rather than sent as packets as the game does.
 */
public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int f_38840_;
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    /** The copy of this menu on the player's client, kept up to date by broadcastChanges. */
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    /** Each server tick: the client's copy gets the slots' stacks and the data values. */
    public void m_38946_() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < f_38839_.size() && i < remote.f_38839_.size(); i++) {
            remote.f_38839_.get(i).f_40218_.m_6836_(remote.f_38839_.get(i).index(), f_38839_.get(i).m_7993_().m_41777_());
        }
        for (int i = 0; i < dataSlots.size() && i < remote.dataSlots.size(); i++) {
            for (int value = 0; value < dataSlots.get(i).m_6499_(); value++) {
                remote.dataSlots.get(i).m_8050_(value, dataSlots.get(i).m_6413_(value));
            }
        }
    }

    /** The player clicks a slot: a shift-click moves its stack across, as far as it goes. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Every click type and button is handled here as a shift-click, unlike in the game.
        Slot slot = f_38839_.get(slotId);
        for (ItemStack moved = m_7648_(player, slotId); !moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved); ) {
            moved = m_7648_(player, slotId);
        }
    }

    /** The menu closes. */
    public void m_6877_(Player player) {
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    int max = Math.min(slot.m_5866_(stack), stack.m_41741_());
                    int room = max - target.m_41613_();
                    if (room > 0) {
                        int n = Math.min(room, stack.m_41613_());
                        target.m_41769_(n);
                        stack.m_41774_(n);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = f_38839_.get(i);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                int n = Math.min(slot.m_5866_(stack), stack.m_41613_());
                slot.m_5852_(stack.m_41620_(n));
                moved = true;
            }
        }
        return moved;
    }
}
