/*
 * Breaks a living entity's guard by disabling its guard-pool abilities for a fixed time, and also
 * handles a player's raised shield. breakGuardInLine takes the first living entity from a line
 * cast out from the caster and passes it to breakGuard.
 */
package net.lanbetec.blitzutility.abilities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.TargetHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;

public class GuardBreakHelper
{
    /**
     * At the standard 20 ticks per second, 100 ticks is 5 seconds.
     */
    public static final int GUARD_DISABLE_TICKS = 100;


    public static void breakGuardInLine(LivingEntity entity, float rayRange, float rayRadius)
    {
        // "First" means first in the order getEntitiesInLine returns; if nothing is hit, nothing
        // happens.
        TargetHelper.getEntitiesInLine(entity, rayRange, rayRadius, null, LivingEntity.class)
                .stream()
                .findFirst()
                .ifPresent(GuardBreakHelper::breakGuard);
    }


    public static void breakGuard(LivingEntity target)
    {
        // A null target does nothing, so direct callers may pass the result of a lookup unchecked.
        if (target == null)
            return;

        // Disables every ability of the target that belongs to the guard pool
        AbilityHelper.disableAbilities(target, GUARD_DISABLE_TICKS, abl -> abl.hasComponent(ModAbilityComponents.POOL.get())
                && (boolean) abl.getComponent(ModAbilityComponents.POOL.get())
                .map(c -> c.containsPool(ModAbilityPools.GUARD_ABILITY)).orElse(false));

        // A player holding up a shield also gets the shield knocked down
        if (target instanceof Player player && player.m_21254_())
        {
            player.m_36384_(true);
        }
    }
}
