// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.NodeUnlockAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;

public class AbilityNode {
    private final Component name;
    private final ResourceLocation icon;
    private final NodePos position;
    private final List<AbilityNode> prerequisites = new ArrayList<>();
    private final List<Component> extraTooltip = new ArrayList<>();
    private NodeUnlockCondition unlockCondition;
    private NodeUnlockAction unlockAction;

    public AbilityNode(Component name, ResourceLocation icon, NodePos position) {
        this.name = name;
        this.icon = icon;
        this.position = position;
    }

    public Component getName() {
        return this.name;
    }

    public ResourceLocation getIcon() {
        return this.icon;
    }

    public NodePos getPosition() {
        return this.position;
    }

    public void addPrerequisites(AbilityNode... nodes) {
        for (AbilityNode node : nodes) {
            if (node != null) {
                this.prerequisites.add(node);
            }
        }
    }

    public List<AbilityNode> getPrerequisites() {
        return Collections.unmodifiableList(this.prerequisites);
    }

    public void setUnlockRule(NodeUnlockCondition condition, NodeUnlockAction action) {
        this.unlockCondition = condition;
        this.unlockAction = action;
    }

    public NodeUnlockCondition getUnlockCondition() {
        return this.unlockCondition;
    }

    public void appendTooltip(Component line) {
        this.extraTooltip.add(line);
    }

    public Component getTooltip() {
        MutableComponent tooltip = this.unlockCondition != null ? this.unlockCondition.getTooltip().m_6881_() : Component.m_237113_("");
        for (Component line : this.extraTooltip) {
            tooltip.m_7220_(line);
        }
        return tooltip;
    }

    public boolean canUnlock(LivingEntity entity) {
        return this.unlockCondition == null || this.unlockCondition.test(entity);
    }

    public boolean unlock(LivingEntity entity) {
        if (!this.canUnlock(entity)) {
            return false;
        }
        if (this.unlockAction != null) {
            this.unlockAction.apply(entity);
        }
        return true;
    }

    public record NodePos(float x, float y) {
    }
}
