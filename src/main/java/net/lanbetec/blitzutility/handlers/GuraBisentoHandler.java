/*
 * Grants or revokes the Gura weapon imbue and turns an imbued spear hit into a follow-up strike.
 * Every CHECK_INTERVAL ticks, each player is checked on the server by refresh. It unlocks the
 * imbue for a Gura user who has unlocked every bisento technique, and strips it once Gura is gone.
 * An ability sync packet is sent only when refresh reports a change. Using any ability other than
 * the imbue or a bisento technique consumes the imbue. An imbued attack also consumes it, and with
 * a spear it records the target in PENDING_STRIKES, so the player's next hurt event on that same
 * target fires shingenStrike.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.bisento.BisentoStyleHelper;
import net.lanbetec.blitzutility.abilities.bisento.GuraWeaponImbueAbility;
import net.lanbetec.blitzutility.abilities.bisento.KoinRyusuiAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataDefenseAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataJihibikiAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataMusoAbility;
import net.lanbetec.blitzutility.abilities.bisento.PinPointBarrageAbility;
import net.lanbetec.blitzutility.abilities.bisento.VaultingAbility;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class GuraBisentoHandler {
    /**
     * A player is checked only when their tick count is a multiple of this, such as 0, 40 or 80,
     * so about every two seconds.
     */
    private static final int CHECK_INTERVAL = 40;
    /**
     * Maps an attacker to the target awaiting its hurt event, with at most one entry per player; a
     * later attack overwrites it. Weak keys let entries for players no longer referenced elsewhere
     * disappear.
     */
    private static final Map<Player, LivingEntity> PENDING_STRIKES = new WeakHashMap<>();

    /**
     * Mastery needs all six of these unlocked; order does not matter to either check below.
     */
    public static final List<RegistryObject<? extends AbilityCore<?>>> BISENTO_TECHNIQUES = List.of(
            KoinRyusuiAbility.INSTANCE,
            NaginataJihibikiAbility.INSTANCE,
            NaginataDefenseAbility.INSTANCE,
            VaultingAbility.INSTANCE,
            PinPointBarrageAbility.INSTANCE,
            NaginataMusoAbility.INSTANCE);

    /**
     * Returns false when the entity has no ability capability, otherwise false at the first
     * technique not yet unlocked.
     */
    public static boolean hasMasteredBisento(LivingEntity entity) {
        IAbilityData props = AbilityCapability.get(entity).orElse(null);
        if (props == null) return false;
        for (RegistryObject<? extends AbilityCore<?>> technique : BISENTO_TECHNIQUES)
            if (!props.hasUnlockedAbility(technique.get())) return false;
        return true;
    }

    public static boolean isEligible(LivingEntity entity) {
        return BisentoStyleHelper.hasGura(entity) && hasMasteredBisento(entity);
    }

    /**
     * Matches by core identity, so any ability instance built from one of the six cores counts.
     */
    public static boolean isBisentoTechnique(IAbility ability) {
        AbilityCore<?> core = ability.getCore();
        for (RegistryObject<? extends AbilityCore<?>> technique : BISENTO_TECHNIQUES)
            if (technique.get() == core) return true;
        return false;
    }

    /**
     * Returns true only when the unlocked set changed, which tells the caller to sync. Eligible
     * but not unlocked adds the imbue; unlocked without Gura removes it.
     */
    public static boolean refresh(Player player) {
        IAbilityData props = AbilityCapability.get(player).orElse(null);
        if (props == null) return false;
        AbilityCore<GuraWeaponImbueAbility> core = GuraWeaponImbueAbility.INSTANCE.get();
        boolean eligible = isEligible(player);
        boolean unlocked = props.hasUnlockedAbility(core);
        if (eligible && !unlocked) {
            props.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
            WyHelper.sendMessage(player, Component.m_237113_("You have unlocked ")
                    .m_7220_(core.getLocalizedName()).m_130946_("!").m_130940_(ChatFormatting.GOLD));
            return true;
        }
        // Only losing Gura revokes the imbue; a Gura user who loses a bisento technique keeps it,
        // because this branch does not re-test mastery.
        if (!BisentoStyleHelper.hasGura(player) && unlocked) {
            GuraWeaponImbueAbility.consume(player);
            // The imbue is unequipped before its unlock is removed, so no equipped slot is left
            // holding an ability that is no longer unlocked.
            if (props.getEquippedAbility(core) != null) props.removeEquippedAbility(core);
            props.removeUnlockedAbility(core);
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Runs once per tick, in the END phase, on the server only, and only on check ticks.
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_
                || player.f_19797_ % CHECK_INTERVAL != 0)
            return;
        try {
            // The sync is sent only for a ServerPlayer and only when refresh changed something.
            if (refresh(player) && player instanceof ServerPlayer sp)
                ModNetwork.sendTo(new SSyncAbilityDataPacket(sp), sp);
        } catch (Exception e) {
            // Errors are logged and kept inside the tick handler.
            BlitzUtilityModMain.LOGGER.error("Gura Weapon Imbue check failed", e);
        }
    }

    @SubscribeEvent
    public static void onAbilityUsed(AbilityUseEvent.Post event) {
        try {
            LivingEntity entity = event.getEntity();
            IAbility ability = event.getAbility();
            // Client-side events, a null ability, the imbue itself and bisento techniques all
            // leave the imbue in place; any other ability used on the server ends it.
            if (entity.m_9236_().f_46443_ || ability == null
                    || ability.getCore() == GuraWeaponImbueAbility.INSTANCE.get()
                    || isBisentoTechnique(ability))
                return;
            GuraWeaponImbueAbility.consume(entity);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Gura Weapon Imbue consume failed", e);
        }
    }

    /**
     * LOWEST priority with receiveCanceled lets this run after other listeners and even on a
     * canceled hurt, so a pending entry is still used up.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onHurt(LivingHurtEvent event) {
        try {
            // The empty-map test skips the lookups for most hurt events.
            if (event.getEntity().m_9236_().f_46443_ || PENDING_STRIKES.isEmpty())
                return;
            // The player is taken from the source's causing entity.
            if (!(event.getSource().m_7639_() instanceof Player player))
                return;
            // The entry is removed before comparing, so a hurt on another entity discards it.
            // Hitting zombie A and then causing damage to B first drops the strike on A.
            LivingEntity pending = PENDING_STRIKES.remove(player);
            if (pending != event.getEntity())
                return;
            GuraWeaponImbueAbility.shingenStrike(player, pending);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Gura Weapon Imbue strike failed", e);
        }
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        try {
            Player player = event.getEntity();
            // Nothing happens on the client side or when the player is not imbued.
            if (player.m_9236_().f_46443_ || !GuraWeaponImbueAbility.isImbued(player))
                return;
            boolean spear = BisentoStyleHelper.hasSpear(player);
            // Any server-side attack while imbued consumes the imbue, even without a spear or
            // against a non-living target. Only a spear plus a living target queues a strike.
            GuraWeaponImbueAbility.consume(player);
            if (spear && event.getTarget() instanceof LivingEntity target)
                PENDING_STRIKES.put(player, target);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Gura Weapon Imbue strike failed", e);
        }
    }
}
