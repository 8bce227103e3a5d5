// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class ChargeComponent extends AbilityComponent<IAbility> {
    private final Events<IEvent> startEvents = new Events<>();
    private final Events<IEvent> tickEvents = new Events<>();
    private final Events<IEvent> endEvents = new Events<>();
    private final Predicate<ChargeComponent> canStopEarly;
    private boolean charging;
    private float chargeTime;
    private float maxChargeTime;

    public ChargeComponent(IAbility ability) {
        this(ability, charge -> true);
    }

    public ChargeComponent(IAbility ability, Predicate<ChargeComponent> canStopEarly) {
        super(ability);
        this.canStopEarly = canStopEarly;
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(float time) {
        return (entity, ability) -> Component.m_237113_("Charge Time: " + time / 20.0F + " seconds");
    }

    public ChargeComponent addStartEvent(IEvent event) {
        this.startEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public ChargeComponent addTickEvent(IEvent event) {
        this.tickEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public ChargeComponent addEndEvent(IEvent event) {
        this.endEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public void startCharging(LivingEntity entity, float maxChargeTime) {
        if (this.charging) {
            return;
        }
        this.charging = true;
        this.chargeTime = 0;
        this.maxChargeTime = maxChargeTime;
        this.startEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    public void stopCharging(LivingEntity entity) {
        if (!this.charging) {
            return;
        }
        this.charging = false;
        this.endEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    public boolean canStopEarly() {
        return this.canStopEarly.test(this);
    }

    public boolean isCharging() {
        return this.charging;
    }

    public float getChargeTime() {
        return this.chargeTime;
    }

    public float getMaxChargeTime() {
        return this.maxChargeTime;
    }

    public float getChargePercentage() {
        return this.maxChargeTime <= 0 ? 0 : this.chargeTime / this.maxChargeTime;
    }

    @Override
    public void tick(LivingEntity entity) {
        if (!this.charging) {
            return;
        }
        this.tickEvents.forEach(event -> event.fire(entity, this.getAbility()));
        this.chargeTime++;
        if (this.charging && this.chargeTime >= this.maxChargeTime) {
            this.stopCharging(entity);
        }
    }
}
