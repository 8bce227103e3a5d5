/*
 * Builds skill tree unlock conditions from ability registry entries. Each condition tests a living
 * entity and shows a gray "Requires <ability name>" tooltip. The lenient variant also passes when
 * the ability's own unlock check currently succeeds. The strict variant passes only for an
 * explicit unlock. The infusion and internal destruction helpers both use the lenient variant.
 */
package net.lanbetec.blitzutility.abilities.advanced.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/**
 * Node unlock conditions that check whether an ability is unlocked or, for some, whether its own unlock criteria are met.
 */
public class AdvancedNodes {

    public static NodeUnlockCondition hasInfusion() {
        return hasAbilityOrMeetsUnlock(HaoshokuHakiInfusionAbility.INSTANCE);
    }

    /**
     * The registry entry is resolved lazily, on each test and each tooltip call, rather than when
     * the condition is built.
     */
    public static NodeUnlockCondition hasAbilityOrMeetsUnlock(RegistryObject<? extends AbilityCore<?>> core) {
        return new NodeUnlockCondition() {
            public boolean test(LivingEntity entity) {
                try {
                    AbilityCore<?> ability = core.get();
                    // Either the ability is explicitly unlocked, or the ability's own unlock criteria are met
                    return AbilityCapability.hasUnlockedAbility(entity, ability)
                            || (ability.hasUnlockCheck() && ability.canUnlock(entity));
                } catch (Exception e) {
                    // Any failure, including resolving the registry entry, makes the condition
                    // fail instead of propagating.
                    return false;
                }
            }

            @Override
            public MutableComponent getTooltip() {
                return Component.m_237113_("Requires ").m_7220_(core.get().getLocalizedName())
                        .m_130940_(ChatFormatting.GRAY);
            }
        };
    }

    public static NodeUnlockCondition hasInternalDestruction() {
        return hasAbilityOrMeetsUnlock(BusoshokuHakiInternalDestructionAbility.INSTANCE);
    }

    /**
     * No exception handling here. A failure in core.get() or in the capability lookup propagates
     * to the caller of test.
     */
    public static NodeUnlockCondition hasAbility(RegistryObject<? extends AbilityCore<?>> core) {
        return new NodeUnlockCondition() {
            public boolean test(LivingEntity entity) {
                return AbilityCapability.hasUnlockedAbility(entity, core.get());
            }

            @Override
            public MutableComponent getTooltip() {
                return Component.m_237113_("Requires ").m_7220_(core.get().getLocalizedName())
                        .m_130940_(ChatFormatting.GRAY);
            }
        };
    }
}
