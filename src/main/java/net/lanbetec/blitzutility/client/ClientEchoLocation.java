/*
 * Keeps a static map from entity id to remaining ticks, which reveal fills and the END phase of
 * each client tick drains. Each tick, every revealed entity still in the level gets shared flag 6
 * set through reflection, and a player with no team is put on a red scoreboard team. When the
 * count runs out or the entity is gone, the entry is removed and the flag and team are reset.
 * isRevealed answers from the same map.
 */
package net.lanbetec.blitzutility.client;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Client-side Echo Location effect: revealed entities glow locally for a number of ticks.
 */
@Mod.EventBusSubscriber(modid = "blitzutility", value = Dist.CLIENT)
public class ClientEchoLocation {

    private static final String TEAM = "blitz_echo";
    /**
     * Keyed by entity id. A repeated reveal overwrites the countdown rather than adding to it, so
     * revealing id 5 for 40 ticks and then for 10 leaves 10.
     */
    private static final Map<Integer, Integer> REVEALED = new HashMap<>();
    /**
     * Scoreboard names of players put on blitz_echo, keyed by entity id, so they can leave the
     * team even after the entity is gone from the level.
     */
    private static final Map<Integer, String> ECHO_NAMES = new HashMap<>();
    /**
     * Looked up on the first glow call and cached after that.
     */
    private static Method setSharedFlag;

    /**
     * A ticks value of 1 or less gives no glow, because the tick decrements before testing and
     * then removes the entry at once.
     */
    public static void reveal(List<Integer> entityIds, int ticks) {
        for (int id : entityIds) {
            REVEALED.put(id, ticks);
        }
    }

    public static boolean isRevealed(int entityId) {
        return REVEALED.containsKey(entityId);
    }

    private static void glow(Entity entity, boolean glowing) {
        try {
            if (setSharedFlag == null) {
                setSharedFlag = ObfuscationReflectionHelper.findMethod(
                    Entity.class, "m_20115_", int.class, boolean.class);
            }
            // shared flag 6 is the glowing bit
            setSharedFlag.invoke(entity, 6, glowing);
        } catch (Exception e) {
            // A failed lookup or invoke is logged and swallowed. If findMethod threw,
            // setSharedFlag stays null and the lookup is tried again on the next call.
            BlitzUtilityModMain.LOGGER.error("Echo Location glow failed", e);
        }
    }

    /**
     * Returns the blitz_echo team from the client scoreboard and creates it in red on first use.
     */
    private static PlayerTeam team(ClientLevel level) {
        Scoreboard scoreboard = level.m_6188_();
        PlayerTeam team = scoreboard.m_83489_(TEAM);
        if (team == null) {
            team = scoreboard.m_83492_(TEAM);
            team.m_83351_(ChatFormatting.RED);
        }
        return team;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || REVEALED.isEmpty()) {
            return;
        }

        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Without a level the ids cannot be resolved, so every pending reveal is dropped.
        if (level == null) {
            REVEALED.clear();
            return;
        }

        try {
            Iterator<Map.Entry<Integer, Integer>> iterator = REVEALED.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Integer> entry = iterator.next();
                Entity entity = level.m_6815_(entry.getKey());
                // The decrement comes before the test, so an entry stored as 3 glows on two ticks
                // (2, then 1) and is removed on the third.
                int remaining = entry.getValue() - 1;
                if (entity == null || remaining <= 0) {
                    String name = ECHO_NAMES.remove(entry.getKey());
                    iterator.remove();
                    if (entity == null && name != null) {
                        PlayerTeam team = level.m_6188_().m_83489_(TEAM);
                        if (team != null && team.m_6809_().contains(name)) {
                            level.m_6188_().m_6519_(name, team);
                        }
                    }
                    if (entity != null) {
                        // On expiry the flag is set to whether the entity has MobEffects.f_19619_,
                        // not plain false, so an entity with that effect keeps the flag.
                        boolean intangible = entity instanceof LivingEntity living
                            && living.m_21023_(MobEffects.f_19619_);
                        glow(entity, intangible);
                        if (entity instanceof Player player) {
                            PlayerTeam team = level.m_6188_().m_83489_(TEAM);
                            // The player is removed only if blitz_echo lists them, so membership
                            // in other teams is left untouched.
                            if (team != null && team.m_6809_().contains(player.m_6302_())) {
                                level.m_6188_().m_6519_(player.m_6302_(), team);
                            }
                        }
                    }
                    continue;
                }

                entry.setValue(remaining);
                glow(entity, true);
                if (entity instanceof Player player) {
                    // A player already on any team stays there, so only teamless players join
                    // blitz_echo.
                    if (level.m_6188_().m_83500_(player.m_6302_()) == null) {
                        level.m_6188_().m_6546_(player.m_6302_(), team(level));
                        ECHO_NAMES.put(entry.getKey(), player.m_6302_());
                    }
                }
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Echo Location tick failed", e);
            // An exception anywhere in the loop drops every pending reveal instead of retrying it
            // next tick.
            REVEALED.clear();
        }
    }
}
