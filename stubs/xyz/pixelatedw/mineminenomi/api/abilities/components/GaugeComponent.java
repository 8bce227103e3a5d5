// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class GaugeComponent extends AbilityComponent<IAbility> {
    private final IGaugeRenderer renderer;

    public GaugeComponent(IAbility ability, IGaugeRenderer renderer) {
        super(ability);
        this.renderer = renderer;
    }

    public void render(Player player, GuiGraphics graphics, int posX, int posY) {
        this.renderer.render(player, graphics, posX, posY, this.getAbility());
    }

    @FunctionalInterface
    public interface IGaugeRenderer {
        void render(Player player, GuiGraphics graphics, int posX, int posY, IAbility ability);
    }
}
