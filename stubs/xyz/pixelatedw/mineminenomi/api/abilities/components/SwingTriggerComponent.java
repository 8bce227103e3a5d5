// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class SwingTriggerComponent extends AbilityComponent<IAbility> {
    private final Events<IEvent> swingEvents = new Events<>();

    public SwingTriggerComponent(IAbility ability) {
        super(ability);
    }

    public SwingTriggerComponent addSwingEvent(IEvent event) {
        this.swingEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public void swing(LivingEntity entity) {
        this.swingEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    /** A swing just begun (its time not yet counted) is taken once. */
    @Override
    public void tick(LivingEntity entity) {
        if (entity.f_20911_ && entity.f_20913_ < 0) {
            this.swing(entity);
        }
    }
}
