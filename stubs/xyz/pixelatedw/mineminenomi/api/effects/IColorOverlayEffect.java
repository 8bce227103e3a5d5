// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.effects;

import java.awt.Color;

public interface IColorOverlayEffect {
    Color getViewOverlayColor(int duration, int amplifier);

    Color getBodyOverlayColor(int duration, int amplifier);
}
