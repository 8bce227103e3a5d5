/*
 * Sends handcuffed NotoriousEntity mobs to prison in two steps. The effect event only records a
 * target and the player to credit in the shared PENDING list. PrisonManager.capture runs for those
 * entries at the end of the next server tick. The same tick handler also calls
 * PrisonManager.tickBreakouts every 200 server ticks.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.api.prison.PrisonManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.effects.HandcuffedEffect;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class PrisonHandler {

    private record Pending(LivingEntity target, ServerPlayer captor) {
    }

    /**
     * Filled only by onEffectAdded and emptied only by onServerTick.
     */
    private static final List<Pending> PENDING = new ArrayList<>();

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        try {
            LivingEntity entity = event.getEntity();
            // Ignored on the side where f_46443_ is true, for non-Notorious entities and for any
            // effect other than HandcuffedEffect.
            if (entity.m_9236_().f_46443_ || !(entity instanceof NotoriousEntity) || !(event.getEffectInstance().m_19544_() instanceof HandcuffedEffect)) {
                return;
            }
            if (!PrisonManager.canCapture(entity)) {
                return;
            }
            // The effect source is preferred and m_21188_ is the fallback. If neither is a
            // ServerPlayer, nothing is queued and the cuffing leads to no capture.
            ServerPlayer captor = null;
            if (event.getEffectSource() instanceof ServerPlayer source) {
                captor = source;
            } else if (entity.m_21188_() instanceof ServerPlayer attacker) {
                captor = attacker;
            }
            if (captor != null) {
                // Nothing here removes duplicates, so repeated events queue the same target more
                // than once.
                PENDING.add(new Pending(entity, captor));
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Notorious capture failed", e);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        try {
            if (!PENDING.isEmpty()) {
                // The list is copied and then cleared, so anything added while captures run waits
                // for the next tick instead of changing the list being looped over.
                List<Pending> batch = new ArrayList<>(PENDING);
                PENDING.clear();
                for (Pending pending : batch) {
                    // A target that died or was removed since it was queued is dropped without
                    // capture.
                    if (pending.target().m_6084_() && !pending.target().m_213877_()) {
                        PrisonManager.capture(pending.target(), pending.captor());
                    }
                }
            }
            // Runs on server tick counts 0, 200, 400 and so on.
            if (event.getServer().m_129921_() % 200 == 0) {
                PrisonManager.tickBreakouts(event.getServer());
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Prison tick failed", e);
        }
    }

    /**
     * Returns 0 right after a drain and counts only entries added since then.
     */
    public static int pendingCount() {
        return PENDING.size();
    }
}
