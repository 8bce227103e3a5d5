// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
        }
    }

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.m_41619_()) {
            ItemStack part = stack.m_41620_(level.f_46441_.m_188503_(21) + 10);
            // Each piece is placed 0.5 off the given point on every axis with no motion in this
            // stub, unlike Minecraft, which scatters drops randomly and gives them a push.
            level.m_7967_(new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, part));
        }
    }
}
