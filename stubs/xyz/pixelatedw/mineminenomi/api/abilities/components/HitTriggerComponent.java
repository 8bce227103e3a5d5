// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class HitTriggerComponent extends AbilityComponent<IAbility> {
    private final Events<ITryHitEvent> tryHitEvents = new Events<>();
    private final Events<IOnHitEvent> onHitEvents = new Events<>();

    public HitTriggerComponent(IAbility ability) {
        super(ability);
    }

    public HitTriggerComponent addTryHitEvent(ITryHitEvent event) {
        return this.addTryHitEvent(DEFAULT_PRIORITY, event);
    }

    public HitTriggerComponent addTryHitEvent(int priority, ITryHitEvent event) {
        this.tryHitEvents.add(priority, event);
        return this;
    }

    public HitTriggerComponent addOnHitEvent(IOnHitEvent event) {
        this.onHitEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    /** Runs on a melee blow of the user: answers whether the ability took the blow and its hit landed. */
    public boolean trigger(LivingEntity entity, LivingEntity target, DamageSource source) {
        HitResult[] result = {HitResult.PASS};
        this.tryHitEvents.forEach(event -> {
            if (result[0] == HitResult.PASS) {
                result[0] = event.tryHit(entity, target, source, this.getAbility());
            }
        });
        if (result[0] != HitResult.HIT) {
            return false;
        }
        boolean[] landed = {true};
        this.onHitEvents.forEach(event -> landed[0] &= event.onHit(entity, target, source, this.getAbility()));
        return landed[0];
    }

    public enum HitResult {
        HIT, PASS
    }

    @FunctionalInterface
    public interface ITryHitEvent {
        HitResult tryHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability);
    }

    @FunctionalInterface
    public interface IOnHitEvent {
        boolean onHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability);
    }
}
