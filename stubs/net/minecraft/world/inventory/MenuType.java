// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> f_39957_ = new MenuType<>((id, inv) -> new ChestMenu(MenuType.f_39957_, id, inv, new SimpleContainer(9), 1), null);
    public static final MenuType<ChestMenu> f_39958_ = new MenuType<>((id, inv) -> new ChestMenu(MenuType.f_39958_, id, inv, new SimpleContainer(18), 2), null);
    public static final MenuType<ChestMenu> f_39959_ = new MenuType<>((id, inv) -> new ChestMenu(MenuType.f_39959_, id, inv, new SimpleContainer(27), 3), null);
    public static final MenuType<ChestMenu> f_39960_ = new MenuType<>((id, inv) -> new ChestMenu(MenuType.f_39960_, id, inv, new SimpleContainer(36), 4), null);
    public static final MenuType<ChestMenu> f_39961_ = new MenuType<>((id, inv) -> new ChestMenu(MenuType.f_39961_, id, inv, new SimpleContainer(45), 5), null);
    public static final MenuType<ChestMenu> f_39962_ = new MenuType<>((id, inv) -> new ChestMenu(MenuType.f_39962_, id, inv, new SimpleContainer(54), 6), null);

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet flags) {
        // The feature flags are dropped here, whereas Minecraft keeps them as the menu type's
        // required features.
        this.constructor = constructor;
    }

    public T m_39985_(int containerId, Inventory inventory) {
        return constructor.m_39994_(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory);
    }
}
