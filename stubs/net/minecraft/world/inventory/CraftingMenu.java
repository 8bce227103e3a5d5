// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The crafting table's menu: a 3x3 grid and the result the first matching crafting recipe gives. */
public class CraftingMenu extends AbstractContainerMenu {
    private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final Player f_39351_;

    public CraftingMenu(int containerId, Player player) {
        super(null, containerId);
        this.f_39351_ = player;
    }

    public CraftingContainer getCraftSlots() {
        return craftSlots;
    }

    /** What the result slot shows for the grid as it is. */
    public ItemStack getResult() {
        Level level = f_39351_.m_9236_();
        return level.m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, level)
                .map(recipe -> recipe.m_5874_(craftSlots, level.m_9598_())).orElse(ItemStack.f_41583_);
    }

    /** The player takes the result: it counts as crafted, and one of each ingredient is used up, leaving its remainder. */
    public ItemStack takeResult() {
        ItemStack result = getResult();
        if (result.m_41619_()) {
            return result;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(f_39351_, result));
        for (int slot = 0; slot < craftSlots.m_6643_(); slot++) {
            ItemStack ingredient = craftSlots.m_8020_(slot);
            if (!ingredient.m_41619_()) {
                ItemStack remainder = ingredient.getCraftingRemainingItem();
                craftSlots.m_7407_(slot, 1);
                if (!remainder.m_41619_() && craftSlots.m_8020_(slot).m_41619_()) {
                    craftSlots.m_6836_(slot, remainder);
                }
            }
        }
        return result;
    }

    /** Closing the menu gives back what is left in the grid. */
    @Override
    public void m_6877_(Player player) {
        for (int slot = 0; slot < craftSlots.m_6643_(); slot++) {
            ItemStack left = craftSlots.m_8016_(slot);
            if (!left.m_41619_() && !player.m_36356_(left)) {
                player.m_36176_(left, false);
            }
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return player == f_39351_;
    }
}
