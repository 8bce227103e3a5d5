// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** The mob runs from the nearest entity it avoids, straight away from it (nothing is pathed), faster when it is close. */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    private final Class<T> avoidClass;
    private final Predicate<LivingEntity> avoidPredicate;
    private final Predicate<LivingEntity> predicateOnAvoidEntity;
    private final float maxDist;
    private final double walkSpeed;
    private final double sprintSpeed;
    protected T f_25016_;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this(mob, avoidClass, entity -> true, maxDist, walkSpeed, sprintSpeed, entity -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist,
            double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.f_25015_ = mob;
        this.avoidClass = avoidClass;
        this.avoidPredicate = avoidPredicate;
        this.predicateOnAvoidEntity = predicateOnAvoidEntity;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // This picks the nearest match with no line-of-sight or combat check, and it never fails
        // for lack of a flee spot, as the game's goal can.
        this.f_25016_ = this.f_25015_.m_9236_().m_6443_(this.avoidClass, this.f_25015_.m_20191_().m_82377_(this.maxDist, 3.0D, this.maxDist),
                        entity -> entity != this.f_25015_ && this.avoidPredicate.test(entity) && this.predicateOnAvoidEntity.test(entity))
                .stream().min(Comparator.comparingDouble(this.f_25015_::m_20280_)).orElse(null);
        return this.f_25016_ != null;
    }

    @Override
    public boolean m_8045_() {
        // The goal keeps running while the entity lives and stays within maxDist. The game's goal
        // instead runs until its flee path is done.
        return this.f_25016_ != null && this.f_25016_.m_6084_() && this.f_25015_.m_20280_(this.f_25016_) < this.maxDist * this.maxDist;
    }

    @Override
    public void m_8037_() {
        Vec3 away = this.f_25015_.m_20182_().m_82546_(this.f_25016_.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D).m_82541_();
        double speed = this.f_25015_.m_20280_(this.f_25016_) < 49.0D ? this.sprintSpeed : this.walkSpeed;
        this.f_25015_.m_20256_(away.m_82490_(speed * this.f_25015_.m_21133_(Attributes.f_22279_)));
    }

    @Override
    public void m_8041_() {
        this.f_25016_ = null;
    }
}
