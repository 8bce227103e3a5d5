// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.util;

import net.minecraft.network.chat.Component;

public class Result {
    private final boolean success;
    private final Component message;

    private Result(boolean success, Component message) {
        this.success = success;
        this.message = message;
    }

    public static Result success() {
        return new Result(true, null);
    }

    public static Result fail(Component message) {
        return new Result(false, message);
    }

    public boolean isSuccess() {
        return this.success;
    }

    public boolean isFail() {
        return !this.success;
    }

    public Component getMessage() {
        return this.message;
    }
}
