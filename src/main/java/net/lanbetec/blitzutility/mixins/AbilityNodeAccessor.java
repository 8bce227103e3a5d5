package net.lanbetec.blitzutility.mixins;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;

/** Exposes an ability node's unlock condition so it can be read and replaced. */
@Mixin(value = AbilityNode.class, remap = false)
public interface AbilityNodeAccessor {

    /**
     * Both accessors target the same field. EleclawAbilityMixin reads the current condition, then
     * writes back a combined one.
     */
    @Accessor("unlockCondition")
    NodeUnlockCondition blitzutility$getUnlockCondition();

    @Accessor("unlockCondition")
    void blitzutility$setUnlockCondition(NodeUnlockCondition condition);
}
