// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected final int f_26049_;
    private final Predicate<LivingEntity> selector;
    @Nullable
    protected LivingEntity f_26050_;

    /**
     * mustReach is ignored here. The game then also requires a path that reaches the target.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
            @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        // The interval is kept as given. The game halves it, rounding up, so 10 becomes 5.
        this.f_26049_ = randomInterval;
        this.selector = selector == null ? entity -> true : selector;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_26049_ > 0 && this.f_26135_.m_217043_().m_188503_(this.f_26049_) != 0) {
            return false;
        }
        double range = this.m_7623_();
        this.f_26050_ = this.f_26135_.m_9236_().m_6443_(this.f_26048_, this.f_26135_.m_20191_().m_82377_(range, 4.0D, range),
                        target -> target != this.f_26135_ && this.selector.test(target) && this.m_26150_(target, TargetingConditions.f_26872_))
                .stream().min(Comparator.comparingDouble(this.f_26135_::m_20280_)).orElse(null);
        return this.f_26050_ != null;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26050_);
    }
}
