// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ImprovedRangedAttackGoal extends Goal {
    private final Mob entity;
    private final double speed;
    private final int attackInterval;
    private final float attackRadius;

    public ImprovedRangedAttackGoal(Mob entity, double speed, int attackInterval, float attackRadius) {
        this.entity = entity;
        this.speed = speed;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
    }

    @Override
    public boolean m_8036_() {
        // Never starts, so it never shoots, unlike the base mod's goal.
        return false;
    }
}
