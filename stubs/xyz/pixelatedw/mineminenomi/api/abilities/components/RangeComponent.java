// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.TargetHelper;

public class RangeComponent extends AbilityComponent<IAbility> {
    public RangeComponent(IAbility ability) {
        super(ability);
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(float range, RangeType type) {
        return (entity, ability) -> Component.m_237113_((type == RangeType.AOE ? "Area: " : "Range: ") + range + " blocks");
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(float min, float max, RangeType type) {
        return (entity, ability) -> Component.m_237113_((type == RangeType.AOE ? "Area: " : "Range: ") + min + " - " + max + " blocks");
    }

    public List<LivingEntity> getTargetsInArea(LivingEntity entity, float radius) {
        return this.getTargetsInArea(entity, entity.m_20183_(), radius);
    }

    public List<LivingEntity> getTargetsInArea(LivingEntity entity, BlockPos center, float radius) {
        Vec3 origin = new Vec3(center.m_123341_() + 0.5, center.m_123342_(), center.m_123343_() + 0.5);
        return entity.m_9236_().m_6443_(LivingEntity.class, new AABB(center).m_82400_(radius),
                target -> target != entity && target.m_6084_() && target.m_20182_().m_82554_(origin) <= radius);
    }

    public List<LivingEntity> getTargetsInLine(LivingEntity entity, float distance, float width) {
        return TargetHelper.getEntitiesInLine(entity, distance, width, null, LivingEntity.class);
    }

    public enum RangeType {
        AOE, LINE
    }
}
