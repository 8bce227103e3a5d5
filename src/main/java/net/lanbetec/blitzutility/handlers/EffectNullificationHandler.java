/*
 * Blocks effects from landing on entities whose equipped nullification ability is active. The
 * check runs in the Forge effect-applicability event on the logical server. isNullifying reads the
 * equipped ability from the entity's ability capability. onApplicable denies an effect only when
 * the ability class says that effect can be nullified.
 */
package net.lanbetec.blitzutility.handlers;

import net.lanbetec.blitzutility.abilities.haki.EffectNullificationAbility;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/**
 * Denies the application of effects that {@link EffectNullificationAbility}
 * can nullify on entities whose ability is currently nullifying.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class EffectNullificationHandler {

    /** {@code true} if the entity has the nullification ability equipped and it is nullifying. */
    public static boolean isNullifying(LivingEntity entity) {
        // Returns false when the capability is absent or the ability isn't equipped.
        return AbilityCapability.get(entity).map(props -> {
            EffectNullificationAbility passive = (EffectNullificationAbility)
                    props.getEquippedAbility(EffectNullificationAbility.INSTANCE.get());
            return passive != null && passive.isNullifying();
        }).orElse(false);
    }

    @SubscribeEvent
    public static void onApplicable(MobEffectEvent.Applicable event) {
        try {
            LivingEntity entity = event.getEntity();
            // The decision is made only on the server side of the level, so client copies never
            // deny effects.
            if (entity.m_9236_().f_46443_)
                return;
            MobEffectInstance effect = event.getEffectInstance();
            // The cheap effect check runs before the capability lookup.
            if (!EffectNullificationAbility.canNullify(effect.m_19544_()))
                return;
            if (isNullifying(entity)) {
                // DENY stops this effect from being applied. In every other case the result is
                // left alone, so the default handling decides.
                event.setResult(Event.Result.DENY);
            }
        } catch (Exception ignored) {
            // never destabilise effect application
        }
    }
}
