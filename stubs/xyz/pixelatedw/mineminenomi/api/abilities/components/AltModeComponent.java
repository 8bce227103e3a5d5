// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class AltModeComponent<M extends Enum<M>> extends AbilityComponent<IAbility> {
    private final Class<M> modeClass;
    private final M defaultMode;
    private final List<IChangeModeEvent<M>> changeModeEvents = new ArrayList<>();
    private M currentMode;

    public AltModeComponent(IAbility ability, Class<M> modeClass, M defaultMode) {
        super(ability);
        this.modeClass = modeClass;
        this.defaultMode = defaultMode;
        this.currentMode = defaultMode;
    }

    public AltModeComponent<M> addChangeModeEvent(IChangeModeEvent<M> event) {
        this.changeModeEvents.add(event);
        return this;
    }

    public M getCurrentMode() {
        return this.currentMode;
    }

    public boolean isMode(M mode) {
        return this.currentMode == mode;
    }

    public boolean setMode(LivingEntity entity, M mode) {
        for (IChangeModeEvent<M> event : this.changeModeEvents) {
            if (!event.onModeChange(entity, this.getAbility(), mode)) {
                return false;
            }
        }
        this.currentMode = mode;
        return true;
    }

    public void revertToDefault(LivingEntity entity) {
        this.setMode(entity, this.defaultMode);
    }

    public void nextMode(LivingEntity entity) {
        M[] modes = this.modeClass.getEnumConstants();
        this.setMode(entity, modes[(this.currentMode.ordinal() + 1) % modes.length]);
    }

    @FunctionalInterface
    public interface IChangeModeEvent<M> {
        boolean onModeChange(LivingEntity entity, IAbility ability, M mode);
    }
}
