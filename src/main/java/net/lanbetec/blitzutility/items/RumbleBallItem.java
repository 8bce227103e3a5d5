/*
 * Pill for minks and Zoan users that grants the RUMBLE_BALL effect for 600 ticks and refuses a new
 * dose while that effect is still active. allowsSulong opens a timed Sulong window for minks. The
 * first time it is asked while the effect is active, it stores a deadline in the entity's
 * persistent data, and it answers from that deadline until the deadline passes.
 */
package net.lanbetec.blitzutility.items;

import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import xyz.pixelatedw.mineminenomi.abilities.electro.ElectroHelper;
import xyz.pixelatedw.mineminenomi.api.enums.FruitType;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class RumbleBallItem extends PillItem {

    /** Length of the Sulong window, in ticks. */
    public static final int SULONG_WINDOW = 2500;
    private static final String SULONG_KEY = "blitzutility_rumble_sulong";

    public static boolean isMink(LivingEntity entity) {
        return EntityStatsCapability.get(entity).map(IEntityStats::isMink).orElse(false);
    }

    public static boolean isZoanUser(LivingEntity entity) {
        // A missing capability, no fruit, or a fruit item that is not an AkumaNoMiItem all yield
        // false; only the four Zoan fruit types count.
        return DevilFruitCapability.get(entity).map(fruit -> {
            Item item = fruit.hasAnyDevilFruit() ? fruit.getDevilFruitItem() : null;
            if (!(item instanceof AkumaNoMiItem akuma)) {
                return false;
            }
            FruitType type = akuma.getType();
            return type == FruitType.ZOAN || type == FruitType.ANCIENT_ZOAN
                    || type == FruitType.MYTHICAL_ZOAN || type == FruitType.ARTIFICIAL_ZOAN;
        }).orElse(false);
    }

    public static boolean isActive(LivingEntity entity) {
        return entity.m_21023_(BlitzUtilityEffects.RUMBLE_BALL.get());
    }

    /**
     * Whether a Rumble Ball lets the entity Sulong right now. Returns false when
     * Electro can transform anyway; otherwise an active Rumble Ball opens a
     * timed window for minks, stored in the entity's persistent data.
     */
    public static boolean allowsSulong(LivingEntity entity) {
        // When Electro can transform, this returns before touching the stored deadline, so an open
        // window stays stored until this check fails again.
        if (ElectroHelper.canTransform(entity.m_9236_())) {
            return false;
        }
        long now = entity.m_9236_().m_46467_();
        CompoundTag data = entity.getPersistentData();
        // Example: first asked at time 10000 while active, the deadline becomes 12500. Any call
        // before 12500 returns true even after the 600-tick effect has ended, and the first call
        // at or after 12500 removes the key.
        if (data.m_128441_(SULONG_KEY)) {
            if (now < data.m_128454_(SULONG_KEY)) {
                return true;
            }
            data.m_128473_(SULONG_KEY);
        }
        // A new window opens only when no unexpired one exists, so repeated calls never extend the
        // deadline.
        if (isActive(entity) && isMink(entity)) {
            data.m_128356_(SULONG_KEY, now + SULONG_WINDOW);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    protected Component canTake(Player player) {
        if (!isMink(player) && !isZoanUser(player)) {
            return Component.m_237113_("Only minks and Zoan users can make use of a Rumble Ball.");
        }
        // Eligibility is checked before the active check, so an ineligible player always gets the
        // eligibility message.
        if (isActive(player)) {
            return Component.m_237113_("The last Rumble Ball hasn't worn off yet.");
        }
        return null;
    }

    @Override
    protected void onTaken(LivingEntity entity) {
        // Every dose uses amplifier 0 and 600 ticks, so doses do not stack.
        entity.m_7292_(new MobEffectInstance(BlitzUtilityEffects.RUMBLE_BALL.get(), 600, 0));
    }

    @Override
    protected List<Component> getInfo() {
        return List.of(
                Component.m_237113_("Lasts 30 seconds. Can't be refreshed until it wears off."),
                Component.m_237113_("Zoan users: +2 punch damage, +1 toughness, +10% speed."),
                Component.m_237113_("Minks: Sulong works at any time of day for a quarter of a night,"),
                Component.m_237113_("and Electro cooldowns are 25% shorter."));
    }
}
