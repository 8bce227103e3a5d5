// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;

public abstract class AbilityWrapperGoal extends Goal {
    protected final Mob entity;
    protected final IAbility ability;

    protected AbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        this.entity = entity;
        IAbilityData data = AbilityCapability.get(entity).orElseThrow();
        if (core.getType() == AbilityType.PASSIVE) {
            data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
            this.ability = data.getPassiveAbility(core);
        } else {
            data.addEquippedAbility(core.createAbility());
            this.ability = data.getEquippedAbility(core);
        }
    }

    protected abstract boolean shouldUse(LivingEntity target);

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        return target != null && target.m_6084_() && this.shouldUse(target);
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        if (this.ability instanceof Ability concrete) {
            concrete.use(this.entity);
        }
    }

    protected boolean isActive() {
        return this.ability instanceof Ability concrete && concrete.isContinuous();
    }

    protected boolean isWithin(LivingEntity target, double distance) {
        return this.entity.m_20280_(target) <= distance * distance;
    }
}
