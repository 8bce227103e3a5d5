/*
 * This mixin post-processes the node built by Eleclaw's createNode. It reads the node's unlock
 * condition through the accessor interface, wraps it with a race gate, writes it back, and adds a
 * tooltip line when the gate is on. The gate reads the config each time it is tested, so toggling
 * the config changes unlocking for existing nodes. The tooltip, by contrast, reflects the config
 * only at the moment the node is created.
 */
package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.electro.EleclawAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

/**
 * Gates the Eleclaw node behind the Mink race while the minkOnlyEleclaw server
 * config is on. Any existing unlock condition is kept and combined with the
 * race check.
 */
@Mixin(value = EleclawAbility.class, remap = false)
public abstract class EleclawAbilityMixin {

    @Inject(method = "createNode", at = @At("RETURN"))
    private static void blitzutility$minkOnly(LivingEntity entity, CallbackInfoReturnable<AbilityNode> cir) {
        try {
            AbilityNode node = cir.getReturnValue();

            if (node == null) {
                return;
            }

            AbilityNodeAccessor accessor = (AbilityNodeAccessor) node;
            NodeUnlockCondition original = accessor.blitzutility$getUnlockCondition();

            // With the config off, the gate passes for everyone. With it on, the user needs a
            // stats capability reporting Mink, and an entity without the capability fails.
            NodeUnlockCondition minkGate = new NodeUnlockCondition() {
                public boolean test(LivingEntity user) {
                    return !BlitzUtilityServerConfig.minkOnlyEleclaw()
                            || EntityStatsCapability.get(user).map(stats -> stats.isMink()).orElse(false);
                }

                @Override
                public MutableComponent getTooltip() {
                    return Component.m_237113_("Requires the Mink race").m_130940_(ChatFormatting.GRAY);
                }
            };

            // Chaining with and() keeps any existing requirement in force. When no prior condition
            // exists, the race gate alone decides.
            accessor.blitzutility$setUnlockCondition(
                    original == null ? minkGate : original.and(minkGate));

            if (BlitzUtilityServerConfig.minkOnlyEleclaw()) {
                // The blank-line component separates the race requirement from the tooltip text
                // already on the node.
                node.appendTooltip(Component.m_237113_("\n\n"));
                node.appendTooltip(minkGate.getTooltip());
            }
        } catch (Throwable ignored) {
            // never break node creation over a race check
        }
    }
}
