// Stand-in for the command library (Brigadier), a small working replacement written from the mod's callers.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }

    public CommandSyntaxException(String message, StringReader reader) {
        this(message + " at position " + reader.getCursor());
    }
}
