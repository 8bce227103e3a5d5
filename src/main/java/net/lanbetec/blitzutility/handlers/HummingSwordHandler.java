/*
 * Runs delayed actions for Humming Sword abilities, handles their unlocks and blocks actions while
 * disarmed or during Prelude au Fer. schedule queues a Runnable with a tick delay, and
 * onServerTick counts each task down once per tick and runs it when due. Every
 * UNLOCK_CHECK_INTERVAL ticks, each server player has Yomi enforced on an equipped Yahazu Giri.
 * The same check tracks the Tyamasi flag in persistent data and unlocks Orchestra when canUnlock
 * allows. The DISARMED effect cancels player attacks, direct living attacks and ability use, and
 * an active Prelude au Fer cancels every other ability use.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.hummingsword.HanautaSanchoYahazuGiriAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.HummingSwordHelper;
import net.lanbetec.blitzutility.abilities.hummingsword.PhraseDArmesOrchestraAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.PreludeAuFerAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class HummingSwordHandler {

    /**
     * Pending delayed actions from every level, counted down together once per server tick.
     */
    private static final List<Task> TASKS = new ArrayList<>();

    private static final int UNLOCK_CHECK_INTERVAL = 40;

    /** Persistent flag; the unlock message is only sent when it flips to true. */
    private static final String TYAMASI_KEY = "blitzutility_tyamasi_unlocked";

    /**
     * Client-side calls are dropped, and a delay of zero or less runs the action right away in the
     * caller. A delay of 3 becomes 2, 1 and then 0, so the action runs at the end of the third
     * server tick.
     */
    public static void schedule(Level level, int delay, Runnable action) {
        if (level.f_46443_)
            return;
        if (delay <= 0)
            action.run();
        else
            TASKS.add(new Task(level, delay, action));
    }

    /**
     * Returns a float in [0, 1) from the entity's own random source.
     */
    public static float random(LivingEntity entity) {
        return entity.m_217043_().m_188501_();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || TASKS.isEmpty())
            return;
        // Due tasks are collected first and run after the loop, so an action that calls schedule
        // can add to TASKS without breaking the iterator. Such a new task starts counting on the
        // next tick.
        List<Task> ready = new ArrayList<>();
        Iterator<Task> iterator = TASKS.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            if (--task.delay <= 0) {
                ready.add(task);
                iterator.remove();
            }
        }
        for (Task task : ready) {
            // Each action is guarded on its own, so one failure does not stop the rest from
            // running.
            try {
                task.action.run();
            } catch (Exception e) {
                BlitzUtilityModMain.LOGGER.error("Humming Sword scheduled visual failed", e);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        // Only server players are checked, and only on ticks that are a multiple of the interval.
        if (!(event.player instanceof ServerPlayer player)
                || player.f_19797_ % UNLOCK_CHECK_INTERVAL != 0)
            return;
        IAbilityData props = AbilityCapability.get(player).orElse(null);
        if (props == null)
            return;

        // Let an equipped Yahazu Giri enforce its Yomi mode.
        HanautaSanchoYahazuGiriAbility yahazu = (HanautaSanchoYahazuGiriAbility) props
                .getEquippedAbility(HanautaSanchoYahazuGiriAbility.INSTANCE.get());
        if (yahazu != null)
            yahazu.enforceYomi(player);

        // Announce Tyamasi no Yahazu Giri on the transition into the unlock state.
        boolean tyamasiReady = props.hasUnlockedAbility(HanautaSanchoYahazuGiriAbility.INSTANCE.get())
                && HummingSwordHelper.isYomi(player);
        // A missing key reads as false, so a player who was never ready has nothing stored and
        // gets no message.
        if (tyamasiReady != player.getPersistentData().m_128471_(TYAMASI_KEY)) {
            player.getPersistentData().m_128379_(TYAMASI_KEY, tyamasiReady);
            if (tyamasiReady)
                WyHelper.sendMessage(player, Component.m_237113_(
                        "You have unlocked Hanauta Sancho: Tyamasi no Yahazu Giri!"
                                + " Switch Yahazu Giri's mode to use it.").m_130940_(ChatFormatting.AQUA));
        }

        AbilityCore<PhraseDArmesOrchestraAbility> orchestra = PhraseDArmesOrchestraAbility.INSTANCE.get();
        boolean eligible = PhraseDArmesOrchestraAbility.canUnlock(player);
        boolean unlocked = props.hasUnlockedAbility(orchestra);
        // Orchestra is only ever granted here, never revoked, and the sync packet is sent only
        // when it is granted.
        if (eligible && !unlocked) {
            props.addUnlockedAbility(orchestra, AbilityUnlock.PROGRESSION);
            WyHelper.sendMessage(player, Component.m_237113_("You have unlocked ")
                    .m_7220_(orchestra.getLocalizedName()).m_130946_("!").m_130940_(ChatFormatting.GOLD));
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onPlayerAttack(AttackEntityEvent event) {
        // HIGH priority cancels the disarmed player's attack before normal-priority listeners
        // handle it.
        if (event.getEntity().m_21023_(BlitzUtilityEffects.DISARMED.get()))
            event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingAttack(LivingAttackEvent event) {
        // Only direct attacks, where the causing and direct entity are the same disarmed living
        // entity, are canceled; projectiles are not.
        if (event.getSource()
                .m_7639_() instanceof LivingEntity attacker
                && event.getSource()
                        .m_7640_() == attacker
                && attacker.m_21023_(BlitzUtilityEffects.DISARMED.get()))
            event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAbilityUse(AbilityUseEvent.Pre event) {
        // There is no return after this, so the Prelude check still runs; canceling a second time
        // has no further effect.
        if (event.getEntity().m_21023_(BlitzUtilityEffects.DISARMED.get()))
            event.setCanceled(true);
        try {
            // Prelude au Fer itself is exempt, so it stays usable while active.
            if (event.getAbility() instanceof PreludeAuFerAbility)
                return;
            PreludeAuFerAbility prelude = AbilityCapability.get(event.getEntity())
                    .map(props -> (PreludeAuFerAbility) props.getEquippedAbility(PreludeAuFerAbility.INSTANCE.get()))
                    .orElse(null);
            if (prelude != null && prelude.isActive())
                event.setCanceled(true);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Prelude lock check failed", e);
        }
    }

    private static class Task {
        private final Level level;
        private final Runnable action;
        private int delay;

        private Task(Level level, int delay, Runnable action) {
            this.level = level;
            this.delay = delay;
            this.action = action;
        }
    }
}
