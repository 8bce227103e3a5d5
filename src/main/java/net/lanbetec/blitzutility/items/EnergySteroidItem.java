/*
 * Consumable steroid that only fishmen may take; doses are tracked by the FISHMAN_STEROID effect's
 * amplifier. Each dose reapplies the effect for 1200 ticks at one amplifier higher. A dose taken
 * while the amplifier is already 2 instead strips the effect and applies the overdose effects.
 */
package net.lanbetec.blitzutility.items;

import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** Fishman-only steroid. Overdosing (a 4th dose while stacked) knocks you out and weakens you. */
public class EnergySteroidItem extends PillItem {

    public static final int OVERDOSE_UNCONSCIOUS = 200;
    public static final int OVERDOSE_DEBUFF = 600;

    public static boolean isFishman(LivingEntity entity) {
        // Entities without the stats capability count as non-fishmen.
        return EntityStatsCapability.get(entity).map(IEntityStats::isFishman).orElse(false);
    }

    public static boolean isActive(LivingEntity entity) {
        return entity.m_21023_(BlitzUtilityEffects.FISHMAN_STEROID.get());
    }

    @Nullable
    @Override
    protected Component canTake(Player player) {
        return isFishman(player) ? null : Component.m_237113_("Only a fishman's body can handle this steroid.");
    }

    @Override
    protected void onTaken(LivingEntity entity) {
        MobEffectInstance inst = entity.m_21124_(BlitzUtilityEffects.FISHMAN_STEROID.get());
        // The dose count follows the amplifier: no effect gives amplifier 0 ("x1"), then 1 ("x2"),
        // then 2 ("x3"). A dose at amplifier 2 or above is the overdose.
        if (inst != null && inst.m_19564_() >= 2) {
            // Overdose -- the 4th dose.
            entity.m_21195_(BlitzUtilityEffects.FISHMAN_STEROID.get());
            entity.m_7292_(new MobEffectInstance(ModEffects.UNCONSCIOUS.get(), OVERDOSE_UNCONSCIOUS, 0));
            // Because the steroid was removed just above, the next dose after recovery starts
            // again at amplifier 0; both debuffs last 600 ticks at amplifier 2, three times the
            // 200-tick unconsciousness.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, OVERDOSE_DEBUFF, 2));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, OVERDOSE_DEBUFF, 2));
            if (entity instanceof Player player) {
                player.m_5661_(Component.m_237113_("You overdosed on Energy Steroids!")
                        .m_130940_(ChatFormatting.DARK_RED), true);
            }
            return;
        }
        int amp = inst == null ? 0 : inst.m_19564_() + 1;
        // Each dose builds a new instance with the full 1200-tick duration, whatever time was left
        // on the old one.
        entity.m_7292_(new MobEffectInstance(BlitzUtilityEffects.FISHMAN_STEROID.get(), 1200, amp));
        if (entity instanceof Player player) {
            player.m_5661_(Component.m_237113_("Energy Steroid x" + (amp + 1)).m_130940_(ChatFormatting.AQUA), true);
        }
    }

    @Override
    protected List<Component> getInfo() {
        return List.of(
                Component.m_237113_("Fishman only. Lasts 60 seconds."),
                Component.m_237113_("+4 punch damage, +2 toughness, double attack and movement speed."),
                Component.m_237113_("Fishman Karate cooldowns are 25% shorter."),
                Component.m_237113_("Stacks up to 3 times (+1 punch and +1 toughness each)."),
                Component.m_237113_("A 4th dose is an overdose.").m_130940_(ChatFormatting.DARK_RED));
    }
}
