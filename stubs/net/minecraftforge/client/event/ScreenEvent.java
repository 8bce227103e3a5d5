// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Forge's Init also has a Pre event and removeListener; this stub has neither.
     */
    public static class Init extends ScreenEvent {
        private final List<GuiEventListener> listenerList;

        public Init(Screen screen, List<GuiEventListener> listenerList) {
            super(screen);
            this.listenerList = listenerList;
        }

        public List<GuiEventListener> getListenersList() {
            return List.copyOf(listenerList);
        }

        public void addListener(GuiEventListener listener) {
            listenerList.add(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen, List<GuiEventListener> listenerList) {
                super(screen, listenerList);
            }
        }
    }
}
