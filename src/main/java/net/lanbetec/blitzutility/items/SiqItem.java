package net.lanbetec.blitzutility.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Item whose tooltip describes forcing an animal to evolve with no cure,
 * growing to 5x size and becoming aggressive to everything.
 */
public class SiqItem extends Item {

    /**
     * This class overrides only the tooltip; it defines no use behaviour of its own.
     */
    public SiqItem() {
        super(new Properties().m_41487_(16).m_41497_(Rarity.EPIC));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The two lines below are plain text and are shown regardless of the tooltip flag.
        tooltip.add(Component.m_237113_("Use on an animal to force it to evolve. There is no cure.")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Evolved animals grow to five times their size, become far stronger and attack everything.")
                .m_130940_(ChatFormatting.DARK_GREEN));
    }
}
