package net.lanbetec.blitzutility.handlers;

import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

/**
 * Blocks abilities that {@link BlitzUtilityServerConfig} marks as fruitless from being
 * used by devil fruit users. Abilities that are already running (continuous or charging)
 * are exempt.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class FruitlessAbilityHandler {

    /**
     * Plain literal text, not a translation key.
     */
    private static final Component FRUIT_USER_MESSAGE =
            Component.m_237113_("Devil fruit users can't use this ability!");

    @SubscribeEvent
    public static void onAbilityUse(AbilityUseEvent.Pre event) {
        IAbility ability = event.getAbility();
        LivingEntity entity = event.getEntity();

        // The config lookup comes first, so unlisted abilities skip the capability read.
        if (!BlitzUtilityServerConfig.isFruitless(ability.getCore().getRegistryKey())) return;

        // If the player is already committed to this move (continuous/charging), bail on
        // re-activation attempts instead of locking them out of their own ability.
        if (isAlreadyActive(ability)) return;

        // An entity without the capability counts as fruitless and may use the ability.
        boolean hasFruit = DevilFruitCapability.get(entity)
                .map(IDevilFruit::hasAnyDevilFruit)
                .orElse(false);

        if (!hasFruit) return;

        // Cancelled on both sides. The message is sent only where f_46443_ is false, so it goes
        // out once.
        event.setCanceled(true);
        if (!entity.m_9236_().f_46443_) {
            WyHelper.sendMessage(entity, FRUIT_USER_MESSAGE);
        }
    }

    /**
     * A missing component counts as inactive. Either state alone is enough to exempt the ability.
     */
    private static boolean isAlreadyActive(IAbility ability) {
        boolean continuous = ability.getComponent(ModAbilityComponents.CONTINUOUS.get())
                .map(ContinuousComponent::isContinuous)
                .orElse(false);
        boolean charging = ability.getComponent(ModAbilityComponents.CHARGE.get())
                .map(ChargeComponent::isCharging)
                .orElse(false);
        return continuous || charging;
    }
}
