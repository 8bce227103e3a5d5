// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityOverlay;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class SkinOverlayComponent extends AbilityComponent<IAbility> {
    private final List<AbilityOverlay> overlays;
    private final Set<AbilityOverlay> shown = new LinkedHashSet<>();

    public SkinOverlayComponent(IAbility ability, AbilityOverlay... overlays) {
        super(ability);
        this.overlays = List.of(overlays);
    }

    public void show(LivingEntity entity, AbilityOverlay overlay) {
        this.shown.add(overlay);
    }

    public void showAll(LivingEntity entity) {
        this.shown.addAll(this.overlays);
    }

    public void hideAll(LivingEntity entity) {
        this.shown.clear();
    }

    public Set<AbilityOverlay> getShownOverlays() {
        return this.shown;
    }
}
