// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;

public abstract class DropHitAbility extends Ability {
    protected final ContinuousComponent continuousComponent;
    protected final HitTrackerComponent hitTrackerComponent;
    private boolean cancelable = true;
    private boolean landed;

    public DropHitAbility(AbilityCore<?> core) {
        super(core);
        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent((entity, ability) -> this.landed = false)
                .addTickEvent(this::checkLanding);
        this.hitTrackerComponent = new HitTrackerComponent(this);
        this.addComponents(this.continuousComponent, this.hitTrackerComponent);
        this.addUseEvent(this::onUseEvent);
    }

    public abstract void onLanding(LivingEntity entity);

    protected void onUseEvent(LivingEntity entity, IAbility ability) {
        if (!this.continuousComponent.isContinuous()) {
            this.continuousComponent.startContinuity(entity);
        } else if (this.cancelable) {
            this.continuousComponent.stopContinuity(entity);
        }
    }

    protected void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean hasLanded() {
        return this.landed;
    }

    private void checkLanding(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.getContinueTime() > 2 && entity.m_20096_()) {
            this.landed = true;
            this.onLanding(entity);
            this.continuousComponent.stopContinuity(entity);
        }
    }
}
