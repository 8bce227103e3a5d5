package net.lanbetec.blitzutility.abilities.ryusoken;

import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

/**
 * Shared constants, Mera gating and effect helpers for the Ryusoken arts
 * Ryu no Kagizume and Ryu no Ibuki.
 *
 * Moeru Ryusoken Kaen Ryuo is only unlocked while the user has Mera Mera no Mi
 * and knows both arts.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class RyusokenHelper {

    /** Flat damage bonus for a Ryusoken art while eating Mera. */
    public static final float MERA_BONUS_DAMAGE = 5F;
    /** Burn time applied by the Mera bonus, in seconds. */
    public static final int MERA_BURN_SECONDS = 5;

    /**
     * The unlock check runs every 40 ticks, so a grant or revoke can lag the change in eligibility
     * by up to 2 seconds.
     */
    private static final int CHECK_INTERVAL = 40;

    public static boolean hasMera(LivingEntity entity) {
        return DevilFruitCapability.hasDevilFruit(entity, ModFruits.MERA_MERA_NO_MI);
    }

    public static boolean knowsBothArts(LivingEntity entity) {
        return AbilityCapability.hasUnlockedAbility(entity, RyuNoKagizumeAbility.INSTANCE.get())
                && AbilityCapability.hasUnlockedAbility(entity, RyuNoIbukiAbility.INSTANCE.get());
    }

    /** The full Mera package: eating Mera and knowing both arts. */
    public static boolean hasMeraBonus(LivingEntity entity) {
        // hasMera is checked first, and both art lookups are skipped when it fails.
        return hasMera(entity) && knowsBothArts(entity);
    }

    /**
     * Spawns Mera flames at the middle of the given entity.
     */
    public static void spawnMeraFlames(LivingEntity source, LivingEntity at) {
        // The y is raised by half of at.m_20206_() to put the flames mid-body.
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.MERA_RYUSOKEN_FLAMES.get(), source,
                at.m_20185_(), at.m_20186_() + at.m_20206_() / 2D, at.m_20189_());
    }

    /** Breaks the target's guard. */
    public static void breakGuard(LivingEntity target) {
        GuardBreakHelper.breakGuard(target);
    }

    /** Makes the damage source pierce every defense. */
    public static AbilityDamageSource fullPiercing(AbilityDamageSource source, IAbility ability) {
        // Piercing is added through the handler for this source, and the same source object is
        // returned.
        IDamageSourceHandler.getHandler(source).addAbilityPiercing(1F, ability.getCore());
        return source;
    }

    /**
     * Periodically grants Moeru Ryusoken Kaen Ryuo once the player has the Mera bonus,
     * and revokes it when they no longer do.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Runs only in the END phase, only when the m_9236_().f_46443_ check is false, and only on
        // every 40th tick of the player.
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_ || player.f_19797_ % CHECK_INTERVAL != 0) {
            return;
        }

        IAbilityData props = AbilityCapability.get(player).orElse(null);
        // A player without ability data is skipped until a later check.
        if (props == null) {
            return;
        }

        AbilityCore<MoeruRyusokenKaenRyuoAbility> core = MoeruRyusokenKaenRyuoAbility.INSTANCE.get();
        boolean eligible = hasMeraBonus(player);
        boolean unlocked = props.hasUnlockedAbility(core);

        // The ability is changed only when eligibility and the unlock state disagree. The message
        // and sync are therefore sent once per change, not every interval.
        if (eligible && !unlocked) {
            props.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
            WyHelper.sendMessage(player, Component.m_237113_("You have unlocked ")
                    .m_7220_(core.getLocalizedName()).m_130946_("!").m_130940_(ChatFormatting.GOLD));
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        } else if (!eligible && unlocked) {
            // The ability is unequipped before the unlock is removed, so no equipped slot is left
            // holding an ability that is no longer unlocked.
            if (props.getEquippedAbility(core) != null) {
                props.removeEquippedAbility(core);
            }
            props.removeUnlockedAbility(core);
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        }
    }
}
