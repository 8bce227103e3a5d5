// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> ScreenConstructor<M, ?> getConstructor(MenuType<M> type) {
        return (ScreenConstructor<M, ?>) SCREENS.get(type);
    }

    /** The client opens a menu the server opened for its player: its own copy of the menu, shown on the type's screen. */
    public static <T extends AbstractContainerMenu> T create(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
        T menu = type.m_39985_(containerId, minecraft.f_91074_.m_150109_());
        minecraft.f_91074_.f_36096_ = menu;
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor != null) {
            minecraft.m_91152_(constructor.m_96214_(menu, minecraft.f_91074_.m_150109_(), title));
        }
        return menu;
    }

    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(M menu, Inventory inventory, Component title);
    }
}
