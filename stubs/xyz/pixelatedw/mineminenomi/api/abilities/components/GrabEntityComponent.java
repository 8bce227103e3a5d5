// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.TargetHelper;

public class GrabEntityComponent extends AbilityComponent<IAbility> {
    private static final float DEFAULT_RANGE = 3.0F;

    private final Events<IEvent> pullStartEvents = new Events<>();
    private final Events<IEvent> pullEndEvents = new Events<>();
    private final boolean canGrabInAir;
    private final boolean releaseOnDamage;
    private final boolean pullsTarget;
    private final float holdDistance;
    private GrabState state = GrabState.IDLE;
    private LivingEntity grabbed;

    public GrabEntityComponent(IAbility ability, boolean canGrabInAir, boolean releaseOnDamage, float holdDistance) {
        this(ability, canGrabInAir, releaseOnDamage, true, holdDistance);
    }

    public GrabEntityComponent(IAbility ability, boolean canGrabInAir, boolean releaseOnDamage, boolean pullsTarget, float holdDistance) {
        super(ability);
        this.canGrabInAir = canGrabInAir;
        this.releaseOnDamage = releaseOnDamage;
        this.pullsTarget = pullsTarget;
        this.holdDistance = holdDistance;
    }

    public GrabEntityComponent addPullStartEvent(IEvent event) {
        this.pullStartEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public GrabEntityComponent addPullEndEvent(IEvent event) {
        this.pullEndEvents.add(DEFAULT_PRIORITY, event);
        return this;
    }

    public boolean releasesOnDamage() {
        return this.releaseOnDamage;
    }

    public GrabState getState() {
        return this.state;
    }

    public LivingEntity getGrabbedEntity() {
        return this.grabbed;
    }

    public boolean hasGrabbedEntity() {
        return this.grabbed != null;
    }

    public boolean grabNearest(LivingEntity entity, boolean inLine) {
        return this.grabNearest(entity, DEFAULT_RANGE, 1.0F, inLine);
    }

    public boolean grabNearest(LivingEntity entity, float range, float width) {
        return this.grabNearest(entity, range, width, true);
    }

    public boolean grabNearest(LivingEntity entity, float range, float width, boolean inLine) {
        List<LivingEntity> targets = inLine
                ? TargetHelper.getEntitiesInLine(entity, range, width, null, LivingEntity.class)
                : entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(range), target -> target != entity && target.m_6084_());
        return targets.stream().min(Comparator.comparingDouble(target -> target.m_20280_(entity)))
                .map(target -> this.grabManually(entity, target)).orElse(false);
    }

    public boolean grabManually(LivingEntity entity, LivingEntity target) {
        if (target == null || target == entity || !target.m_6084_() || (!this.canGrabInAir && !target.m_20096_())) {
            return false;
        }
        this.grabbed = target;
        this.state = GrabState.GRABBED;
        return true;
    }

    public void startPulling(LivingEntity entity) {
        if (this.grabbed == null) {
            return;
        }
        this.state = GrabState.PULLING;
        this.pullStartEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    public void triggerPulling(LivingEntity entity) {
        if (this.state == GrabState.PULLING) {
            this.endPulling(entity);
        } else {
            this.startPulling(entity);
        }
    }

    public boolean canContinueGrab(LivingEntity entity) {
        return this.grabbed != null && this.grabbed.m_6084_() && entity.m_6084_() && this.grabbed.m_9236_() == entity.m_9236_();
    }

    public void release(LivingEntity entity) {
        this.grabbed = null;
        this.state = GrabState.IDLE;
    }

    private void endPulling(LivingEntity entity) {
        this.state = GrabState.GRABBED;
        this.pullEndEvents.forEach(event -> event.fire(entity, this.getAbility()));
    }

    @Override
    public void tick(LivingEntity entity) {
        if (this.grabbed == null) {
            return;
        }
        if (!this.canContinueGrab(entity)) {
            this.release(entity);
            return;
        }
        // Held in front of the grabber's feet, the way it faces.
        Vec3 hold = entity.m_20182_().m_82549_(Vec3.m_82498_(0.0F, entity.m_146908_()).m_82490_(this.holdDistance));
        if (this.state == GrabState.PULLING) {
            Vec3 toHold = hold.m_82546_(this.grabbed.m_20182_());
            if (!this.pullsTarget || toHold.m_82553_() <= 1.0) {
                this.endPulling(entity);
            } else {
                this.grabbed.m_20256_(toHold.m_82541_().m_82490_(Math.min(1.0, toHold.m_82553_())));
            }
        } else if (this.state == GrabState.GRABBED && this.pullsTarget) {
            this.grabbed.m_6021_(hold.f_82479_, hold.f_82480_, hold.f_82481_);
        }
    }

    public enum GrabState {
        IDLE, PULLING, GRABBED
    }
}
