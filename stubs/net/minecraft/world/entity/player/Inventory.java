// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Holds a player's stacks in three lists: 36 carried, 4 worn and 1 off-hand. One container index
 * runs through them in that order, so 36 is the first worn slot and 40 the off-hand.
 */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(this.f_35974_, this.f_35975_, this.f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /**
     * The game's gives the empty stack when the main-hand index is past the nine hotbar slots;
     * this reads any carried slot and throws past 35.
     */
    public ItemStack m_36056_() {
        return this.f_35974_.get(this.f_35977_);
    }

    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < this.f_35974_.size(); i++) {
            ItemStack slot = this.f_35974_.get(i);
            if (!slot.m_41619_() && ItemStack.m_150942_(stack, slot)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This stub fills only the 36 carried slots, where the game's tries the main-hand and off-hand
     * slots first.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (ItemStack slot : this.f_35974_) {
            if (!slot.m_41619_() && ItemStack.m_150942_(stack, slot) && slot.m_41613_() < slot.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (this.f_35974_.get(i).m_41619_()) {
                this.f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    /** Each player tick: every carried stack ticks in its slot, then each worn piece has its armour tick. */
    public void m_36068_() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).m_41619_()) {
                    list.get(i).m_41666_(this.f_35978_.m_9236_(), this.f_35978_, i, list == this.f_35974_ && i == this.f_35977_);
                }
            }
        }
        for (ItemStack worn : this.f_35975_) {
            if (!worn.m_41619_()) {
                worn.onArmorTick(this.f_35978_.m_9236_(), this.f_35978_);
            }
        }
    }

    private NonNullList<ItemStack> compartment(int slot) {
        for (NonNullList<ItemStack> list : this.compartments) {
            if (slot < list.size()) {
                return list;
            }
            slot -= list.size();
        }
        return null;
    }

    private int index(int slot) {
        for (NonNullList<ItemStack> list : this.compartments) {
            if (slot < list.size()) {
                return slot;
            }
            slot -= list.size();
        }
        return -1;
    }

    @Override
    public int m_6643_() {
        return this.f_35974_.size() + this.f_35975_.size() + this.f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (ItemStack stack : list) {
                if (!stack.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        NonNullList<ItemStack> list = this.compartment(slot);
        return list == null ? ItemStack.f_41583_ : list.get(this.index(slot));
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        NonNullList<ItemStack> list = this.compartment(slot);
        if (list == null || list.get(this.index(slot)).m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = list.get(this.index(slot));
        ItemStack taken = stack.m_41620_(amount);
        if (stack.m_41619_()) {
            list.set(this.index(slot), ItemStack.f_41583_);
        }
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        NonNullList<ItemStack> list = this.compartment(slot);
        if (list == null) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = list.get(this.index(slot));
        list.set(this.index(slot), ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        NonNullList<ItemStack> list = this.compartment(slot);
        if (list != null) {
            list.set(this.index(slot), stack);
        }
    }

    /**
     * Does nothing here; the game's counts each change.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return this.f_35978_.m_6084_() && player.m_20280_(this.f_35978_) <= 64.0D;
    }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> list : this.compartments) {
            list.clear();
        }
    }
}
