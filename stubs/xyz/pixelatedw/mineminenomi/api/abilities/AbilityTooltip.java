// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class AbilityTooltip {
    private final List<Component> lines = new ArrayList<>();

    public void addLine(Component line) {
        this.lines.add(line);
    }

    public List<Component> getLines() {
        return this.lines;
    }
}
