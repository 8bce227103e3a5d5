// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class JumpOutOfHoleGoal extends Goal {
    private final Mob entity;

    public JumpOutOfHoleGoal(Mob entity) {
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
