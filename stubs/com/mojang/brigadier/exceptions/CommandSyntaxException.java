// Stand-in for the command library (Brigadier), a small working replacement written from the mod's callers.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException {
}
