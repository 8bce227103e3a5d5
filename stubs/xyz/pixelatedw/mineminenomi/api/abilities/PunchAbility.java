// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public abstract class PunchAbility extends Ability {
    protected final ContinuousComponent continuousComponent;
    protected final HitTriggerComponent hitTriggerComponent;
    private int uses;
    private LivingEntity user;

    public PunchAbility(AbilityCore<?> core) {
        super(core);
        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent((entity, ability) -> {
                    this.uses = 0;
                    this.user = entity;
                })
                .addEndEvent((entity, ability) -> this.cooldownComponent.startCooldown(entity, this.getPunchCooldown()));
        this.hitTriggerComponent = new HitTriggerComponent(this).addTryHitEvent(this::tryHit).addOnHitEvent(this::onHit);
        this.addComponents(this.continuousComponent, this.hitTriggerComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }

    public float getPunchDamage() {
        return 0;
    }

    public float getPunchCooldown() {
        return 0;
    }

    public int getUseLimit() {
        return 1;
    }

    public boolean isParallel() {
        return false;
    }

    public Result canTriggerHit(LivingEntity entity) {
        return Result.success();
    }

    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
        return true;
    }

    protected void consumeUseAndStop() {
        this.uses++;
        this.continuousComponent.stopContinuity(this.user);
    }

    private HitTriggerComponent.HitResult tryHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        return this.continuousComponent.isContinuous() && this.canTriggerHit(entity).isSuccess()
                ? HitTriggerComponent.HitResult.HIT : HitTriggerComponent.HitResult.PASS;
    }

    private boolean onHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        boolean result = this.onHitEffect(entity, target, source);
        if (++this.uses >= this.getUseLimit()) {
            this.continuousComponent.stopContinuity(entity);
        }
        return result;
    }
}
