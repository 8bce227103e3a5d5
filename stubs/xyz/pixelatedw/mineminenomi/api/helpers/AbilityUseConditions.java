// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class AbilityUseConditions {
    public static Result requiresMorph(LivingEntity entity, IAbility ability, MorphInfo... morphs) {
        for (MorphInfo morph : morphs) {
            if (morph != null && morph.isActive(entity)) {
                return Result.success();
            }
        }
        return Result.fail(Component.m_237113_("Requires a transformation to be used."));
    }

    public static Result requiresSword(LivingEntity entity, IAbility ability) {
        return ItemsHelper.isSword(entity.m_21205_()) ? Result.success() : Result.fail(Component.m_237113_("Requires a sword to be used."));
    }

    public static Result requiresEmptyHand(LivingEntity entity, IAbility ability) {
        return entity.m_21205_().m_41619_() ? Result.success() : Result.fail(Component.m_237113_("Requires an empty hand to be used."));
    }

    public static Result requiresOnGround(LivingEntity entity, IAbility ability) {
        return entity.m_20096_() ? Result.success() : Result.fail(Component.m_237113_("Requires the user to be on the ground."));
    }

    public static Result canUseMomentumAbilities(LivingEntity entity) {
        return entity.m_20159_() ? Result.fail(Component.m_237113_("Cannot be used while riding.")) : Result.success();
    }

    public static Result canUseMomentumAbilities(LivingEntity entity, IAbility ability) {
        return canUseMomentumAbilities(entity);
    }

    public static Result canEnableHaki(LivingEntity entity, IAbility ability) {
        return HakiHelper.canEnableHaki(entity) ? Result.success() : Result.fail(Component.m_237113_("Your haki is exhausted."));
    }
}
