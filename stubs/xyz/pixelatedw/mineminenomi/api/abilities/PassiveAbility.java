// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public class PassiveAbility extends Ability {
    private final List<IDuringPassiveEvent> duringPassiveEvents = new ArrayList<>();
    private final List<IRemoveEvent> removeEvents = new ArrayList<>();
    private boolean paused;
    private float tickRate = 1;
    private int passiveTicks;

    public PassiveAbility(AbilityCore<?> core) {
        super(core);
    }

    protected void addDuringPassiveEvent(IDuringPassiveEvent event) {
        this.duringPassiveEvents.add(event);
    }

    protected void addRemoveEvent(IRemoveEvent event) {
        this.removeEvents.add(event);
    }

    protected void setTickRate(float tickRate) {
        this.tickRate = tickRate;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPause(boolean paused) {
        this.paused = paused;
    }

    public void onRemove(LivingEntity entity) {
        for (IRemoveEvent event : this.removeEvents) {
            event.onRemove(entity, this);
        }
    }

    @Override
    public void tick(LivingEntity entity) {
        super.tick(entity);
        if (!this.paused && this.passiveTicks++ % Math.max(1, (int) this.tickRate) == 0) {
            for (IDuringPassiveEvent event : this.duringPassiveEvents) {
                event.duringPassive(entity);
            }
        }
    }

    @FunctionalInterface
    public interface IDuringPassiveEvent {
        void duringPassive(LivingEntity entity);
    }

    @FunctionalInterface
    public interface IRemoveEvent {
        void onRemove(LivingEntity entity, PassiveAbility ability);
    }
}
