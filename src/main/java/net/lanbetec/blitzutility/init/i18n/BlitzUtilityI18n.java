/*
 * Initialization hook with an empty body, so calling init() has no effect.
 */
package net.lanbetec.blitzutility.init.i18n;

public class BlitzUtilityI18n {

    public static void init() {
    }
}
