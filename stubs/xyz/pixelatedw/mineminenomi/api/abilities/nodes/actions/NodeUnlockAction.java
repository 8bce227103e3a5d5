// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;

@FunctionalInterface
public interface NodeUnlockAction {
    void apply(LivingEntity entity);

    default NodeUnlockAction andThen(NodeUnlockAction next) {
        return entity -> {
            this.apply(entity);
            next.apply(entity);
        };
    }

    default NodeUnlockAction onlyIf(NodeUnlockCondition condition) {
        return entity -> {
            if (condition.test(entity)) {
                this.apply(entity);
            }
        };
    }
}
