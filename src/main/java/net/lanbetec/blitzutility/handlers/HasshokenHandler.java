/*
 * Makes direct melee hits from an entity whose Hasshoken Ogi focus is active bypass Logia and
 * produce an impact on the target. focusedAttacker decides whether a damage source qualifies. The
 * attack listener runs at HIGHEST priority and marks the source to bypass Logia before later
 * listeners see it. The hurt listener runs at LOW priority, on the server only, and calls impact
 * at 60% of the target's height with a strength of 0.8.
 */
package net.lanbetec.blitzutility.handlers;

import net.lanbetec.blitzutility.abilities.hasshoken.HasshokenHelper;
import net.lanbetec.blitzutility.abilities.hasshoken.HasshokenOgiFocusAbility;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class HasshokenHandler {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        // The bypass is set on the source's handler during the attack event, ahead of the later
        // hurt event.
        LivingEntity attacker = focusedAttacker(event.getSource());
        if (attacker != null)
            IDamageSourceHandler.getHandler(event.getSource()).bypassLogia();
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity attacker = focusedAttacker(event.getSource());
        if (attacker == null || attacker.m_9236_().f_46443_)
            return;

        LivingEntity target = event.getEntity();
        // The point is the target's position raised by 60% of its height; a 1.8-tall target
        // standing at y=64 gets an impact at y=65.08.
        HasshokenHelper.impact(attacker,
                target.m_20182_().m_82520_(0.0D, (double) target.m_20206_() * 0.6D, 0.0D),
                0.8F);
    }

    private static LivingEntity focusedAttacker(DamageSource source) {
        // Requiring the direct and causing entity to be the same living entity excludes
        // projectiles and other indirect damage.
        if (!(source.m_7640_() instanceof LivingEntity attacker)
                || source.m_7639_() != attacker)
            return null;
        // Only sources of one of these two damage types count.
        if (!source.m_276093_(DamageTypes.f_268464_) && !source.m_276093_(DamageTypes.f_268566_))
            return null;

        IAbilityData props = AbilityCapability.get(attacker).orElse(null);
        if (props == null)
            return null;

        // Yields null when the focus ability is not equipped, and then the attacker does not
        // qualify.
        HasshokenOgiFocusAbility focus = (HasshokenOgiFocusAbility) props
                .getEquippedAbility(HasshokenOgiFocusAbility.INSTANCE.get());
        return focus != null && focus.isFocused() ? attacker : null;
    }
}
