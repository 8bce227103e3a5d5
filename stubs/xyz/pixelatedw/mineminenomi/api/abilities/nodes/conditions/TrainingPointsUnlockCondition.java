// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

public class TrainingPointsUnlockCondition implements NodeUnlockCondition {
    private final TrainingPointType type;
    private final float points;

    private TrainingPointsUnlockCondition(TrainingPointType type, float points) {
        this.type = type;
        this.points = points;
    }

    public static TrainingPointsUnlockCondition weaponMastery(float points) {
        return new TrainingPointsUnlockCondition(TrainingPointType.WEAPON_MASTERY, points);
    }

    public static TrainingPointsUnlockCondition martialArts(float points) {
        return new TrainingPointsUnlockCondition(TrainingPointType.MARTIAL_ARTS, points);
    }

    public static TrainingPointsUnlockCondition accuracy(float points) {
        return new TrainingPointsUnlockCondition(TrainingPointType.ACCURACY, points);
    }

    @Override
    public boolean test(LivingEntity entity) {
        return EntityStatsCapability.get(entity).map(stats -> stats.getTrainingPoints(this.type) >= this.points).orElse(false);
    }

    @Override
    public MutableComponent getTooltip() {
        return Component.m_237113_("Requires " + this.points + " " + this.type.name().toLowerCase().replace('_', ' ') + " points");
    }
}
