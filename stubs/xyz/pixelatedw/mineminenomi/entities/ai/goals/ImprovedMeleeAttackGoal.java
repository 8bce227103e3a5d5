// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class ImprovedMeleeAttackGoal extends MeleeAttackGoal {
    public ImprovedMeleeAttackGoal(PathfinderMob entity, double speed, boolean followingTargetEvenIfNotSeen) {
        super(entity, speed, followingTargetEvenIfNotSeen);
    }
}
