// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.targeting;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike the game's conditions, this stub tests no distance and no line of sight.
 */
public class TargetingConditions {
    public static final TargetingConditions f_26872_ = new TargetingConditions();

    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target.m_5833_()) {
            return false;
        }
        return attacker == null || attacker.m_6779_(target) && !attacker.m_7307_(target);
    }
}
