// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;

public interface NodeUnlockCondition {
    boolean test(LivingEntity entity);

    MutableComponent getTooltip();

    default NodeUnlockCondition and(NodeUnlockCondition other) {
        NodeUnlockCondition self = this;
        return new NodeUnlockCondition() {
            @Override
            public boolean test(LivingEntity entity) {
                return self.test(entity) && other.test(entity);
            }

            @Override
            public MutableComponent getTooltip() {
                return self.getTooltip().m_6881_().m_7220_(Component.m_237113_("\n")).m_7220_(other.getTooltip());
            }
        };
    }

    default NodeUnlockCondition or(NodeUnlockCondition other) {
        NodeUnlockCondition self = this;
        return new NodeUnlockCondition() {
            @Override
            public boolean test(LivingEntity entity) {
                return self.test(entity) || other.test(entity);
            }

            @Override
            public MutableComponent getTooltip() {
                return self.getTooltip().m_6881_().m_7220_(Component.m_237113_("\nor\n")).m_7220_(other.getTooltip());
            }
        };
    }

    default NodeUnlockCondition not() {
        NodeUnlockCondition self = this;
        return new NodeUnlockCondition() {
            @Override
            public boolean test(LivingEntity entity) {
                return !self.test(entity);
            }

            @Override
            public MutableComponent getTooltip() {
                return Component.m_237113_("Not: ").m_7220_(self.getTooltip());
            }
        };
    }
}
