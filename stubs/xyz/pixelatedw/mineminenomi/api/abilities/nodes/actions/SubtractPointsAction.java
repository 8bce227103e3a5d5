// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

public class SubtractPointsAction implements NodeUnlockAction {
    private final TrainingPointType type;
    private final int points;

    private SubtractPointsAction(TrainingPointType type, float points) {
        this.type = type;
        this.points = (int) points;
    }

    public static SubtractPointsAction weaponMastery(float points) {
        return new SubtractPointsAction(TrainingPointType.WEAPON_MASTERY, points);
    }

    public static SubtractPointsAction martialArts(float points) {
        return new SubtractPointsAction(TrainingPointType.MARTIAL_ARTS, points);
    }

    public static SubtractPointsAction accuracy(float points) {
        return new SubtractPointsAction(TrainingPointType.ACCURACY, points);
    }

    @Override
    public void apply(LivingEntity entity) {
        if (this.points <= 0) {
            return;
        }
        EntityStatsCapability.get(entity).ifPresent(stats -> {
            stats.alterTrainingPoints(this.type, -this.points);
            stats.alterSpentTrainingPoints(this.points);
        });
    }
}
