package net.lanbetec.blitzutility.abilities.haki;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

/**
 * Shared unlock conditions for this mod's haki abilities.
 * <p>
 * {@link #onPlayerTick(TickEvent.PlayerTickEvent)} periodically polls every
 * haki ability defined by this mod and unlocks the ones whose conditions are
 * met.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class HakiUnlocks {

    /** How often, in ticks, the unlock conditions are checked. */
    private static final int CHECK_INTERVAL = 40;

    /**
     * Whether the entity has reached the given percentage of their maximum haki
     * experience (e.g. {@code hasHakiPercent(entity, 90)} = 90% of max haki).
     */
    public static boolean hasHakiPercent(LivingEntity entity, double percent) {
        // A missing haki capability, or a maximum haki exp that is not positive, counts as not
        // reached, whatever the total.
        return HakiCapability.get(entity)
                .map(props -> props.getMaxHakiExp() > 0
                        && props.getTotalHakiExp() >= WyHelper.percentage(percent, props.getMaxHakiExp()))
                .orElse(false);
    }

    /** Whether the entity has at least the given amount of doriki trained. */
    public static boolean hasDoriki(LivingEntity entity, double doriki) {
        // An entity without a stats capability never passes, even for a threshold of 0.
        return EntityStatsCapability.get(entity)
                .map(props -> props.getDoriki() >= doriki)
                .orElse(false);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // The check runs once per tick, on the END phase only, where f_46443_ is false, and only
        // when f_19797_ is a multiple of CHECK_INTERVAL, which is every 40 ticks. Each player is
        // checked on their own counter.
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_ || player.f_19797_ % CHECK_INTERVAL != 0)
            return;

        boolean unlockedAny = false;

        // Only the abilities in this list are ever unlocked automatically. A new haki ability
        // needs its INSTANCE added here.
        for (Supplier<? extends AbilityCore<?>> abilitySup : List.of(
                EffectNullificationAbility.INSTANCE, ObservationKillerAbility.INSTANCE)) {
            AbilityCore<?> abilityCore = abilitySup.get();
            if (!AbilityCapability.hasUnlockedAbility(player, abilityCore) && abilityCore.canUnlock(player)) {
                // The chat message is sent only when checkAndUnlockAbility reports success.
                if (AbilityHelper.checkAndUnlockAbility(player, abilityCore)) {
                    unlockedAny = true;
                    WyHelper.sendMessage(player, Component.m_237113_("You have unlocked ")
                            .m_7220_(abilityCore.getLocalizedName())
                            .m_130946_("!")
                            .m_130940_(ChatFormatting.GOLD));
                }
            }
        }

        // At most one sync packet is sent per check, however many abilities unlocked, and none if
        // nothing did.
        if (unlockedAny)
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
    }
}
