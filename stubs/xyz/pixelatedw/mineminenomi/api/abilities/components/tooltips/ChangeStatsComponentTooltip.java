// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips;

import java.util.function.Consumer;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;

public class ChangeStatsComponentTooltip {
    public static void generate(AbilityTooltip tooltip, Consumer<ChangeStatsComponentTooltip> helper) {
        helper.accept(new ChangeStatsComponentTooltip());
    }
}
