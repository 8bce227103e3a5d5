// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network.chat;

public record ClickEvent(ClickEvent.Action action, String value) {
    public enum Action {
        RUN_COMMAND
    }
}
