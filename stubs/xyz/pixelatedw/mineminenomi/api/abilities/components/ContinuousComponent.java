// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class ContinuousComponent extends AbilityComponent<IAbility> {
    private final Events<IEvent> startEvents = new Events<>();
    private final Events<IEvent> tickEvents = new Events<>();
    private final Events<IEvent> endEvents = new Events<>();
    private final boolean toggleable;
    private boolean continuous;
    private float continueTime;
    private float thresholdTime;

    public ContinuousComponent(IAbility ability) {
        this(ability, false);
    }

    public ContinuousComponent(IAbility ability, boolean toggleable) {
        super(ability);
        this.toggleable = toggleable;
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip() {
        return (entity, ability) -> Component.m_237113_("Continuous");
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(float time) {
        return (entity, ability) -> Component.m_237113_("Duration: " + time / 20.0F + " seconds");
    }

    public ContinuousComponent addStartEvent(IEvent event) {
        return this.addStartEvent(DEFAULT_PRIORITY, event);
    }

    public ContinuousComponent addStartEvent(int priority, IEvent event) {
        this.startEvents.add(priority, event);
        return this;
    }

    public ContinuousComponent addTickEvent(IEvent event) {
        return this.addTickEvent(DEFAULT_PRIORITY, event);
    }

    public ContinuousComponent addTickEvent(int priority, IEvent event) {
        this.tickEvents.add(priority, event);
        return this;
    }

    public ContinuousComponent addEndEvent(IEvent event) {
        return this.addEndEvent(DEFAULT_PRIORITY, event);
    }

    public ContinuousComponent addEndEvent(int priority, IEvent event) {
        this.endEvents.add(priority, event);
        return this;
    }

    public void startContinuity(LivingEntity entity) {
        this.startContinuity(entity, 0);
    }

    public void startContinuity(LivingEntity entity, float thresholdTime) {
        if (this.continuous) {
            return;
        }
        this.continuous = true;
        this.continueTime = 0;
        this.thresholdTime = thresholdTime;
        this.startEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    public void stopContinuity(LivingEntity entity) {
        if (!this.continuous) {
            return;
        }
        this.continuous = false;
        this.endEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    public void triggerContinuity(LivingEntity entity) {
        this.triggerContinuity(entity, 0);
    }

    public void triggerContinuity(LivingEntity entity, float thresholdTime) {
        if (!this.continuous) {
            this.startContinuity(entity, thresholdTime);
        } else if (this.toggleable) {
            this.stopContinuity(entity);
        }
    }

    public boolean isContinuous() {
        return this.continuous;
    }

    public float getContinueTime() {
        return this.continueTime;
    }

    public void setThresholdTime(LivingEntity entity, float thresholdTime) {
        this.thresholdTime = thresholdTime;
    }

    @Override
    public void tick(LivingEntity entity) {
        if (!this.continuous) {
            return;
        }
        this.tickEvents.forEach(event -> event.fire(entity, this.getAbility()));
        this.continueTime++;
        if (this.continuous && this.thresholdTime > 0 && this.continueTime >= this.thresholdTime) {
            this.stopContinuity(entity);
        }
    }
}
