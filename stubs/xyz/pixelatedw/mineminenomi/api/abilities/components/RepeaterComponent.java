// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class RepeaterComponent extends AbilityComponent<IAbility> {
    private final Events<IEvent> triggerEvents = new Events<>();
    private final Events<IEvent> stopEvents = new Events<>();
    private int remaining;
    private int interval;
    private int ticks;

    public RepeaterComponent(IAbility ability) {
        super(ability);
    }

    public RepeaterComponent addTriggerEvent(IEvent event) {
        this.triggerEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public RepeaterComponent addStopEvent(IEvent event) {
        this.stopEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public void start(LivingEntity entity, int count, int interval) {
        this.remaining = count;
        this.interval = Math.max(1, interval);
        this.ticks = 0;
    }

    public void stop(LivingEntity entity) {
        if (this.remaining <= 0) {
            return;
        }
        this.remaining = 0;
        this.stopEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    @Override
    public void tick(LivingEntity entity) {
        if (this.remaining <= 0) {
            return;
        }
        if (this.ticks++ % this.interval == 0) {
            this.triggerEvents.forEach(event -> event.fire(entity, this.getAbility()));
            if (--this.remaining <= 0) {
                this.remaining = 1;
                this.stop(entity);
            }
        }
    }
}
