// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class DamageTakenComponent extends AbilityComponent<IAbility> {
    private final Events<IDamageEvent> hurtEvents = new Events<>();
    private final Events<IDamageEvent> damageEvents = new Events<>();

    public DamageTakenComponent(IAbility ability) {
        super(ability);
    }

    public DamageTakenComponent addOnHurtEvent(IDamageEvent event) {
        return this.addOnHurtEvent(DEFAULT_PRIORITY, event);
    }

    public DamageTakenComponent addOnHurtEvent(int priority, IDamageEvent event) {
        this.hurtEvents.add(priority, event);
        return this;
    }

    public DamageTakenComponent addOnDamageEvent(IDamageEvent event) {
        this.damageEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public float onHurt(LivingEntity entity, DamageSource source, float damage) {
        return this.fire(this.hurtEvents, entity, source, damage);
    }

    public float onDamage(LivingEntity entity, DamageSource source, float damage) {
        return this.fire(this.damageEvents, entity, source, damage);
    }

    private float fire(Events<IDamageEvent> events, LivingEntity entity, DamageSource source, float damage) {
        float[] result = {damage};
        events.forEach(event -> result[0] = event.onDamage(entity, this.getAbility(), source, result[0]));
        return result[0];
    }

    @FunctionalInterface
    public interface IDamageEvent {
        float onDamage(LivingEntity entity, IAbility ability, DamageSource source, float damage);
    }
}
