package net.lanbetec.blitzutility.abilities.domboots;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Boot Boosters — while the boots are on AND you're boosted (above cloud/boost blocks), you can
 * fly. With the conditions true it GRANTS flight; without them it revokes the flight it granted
 * (with safe-fall), so when the conditions hold again it cleanly regrants.
 */
public class DomBootsFlightAbility extends PassiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/items/vegapunkboots.png");

    /** Set only while WE granted flight — so revoking never strips flight from another source. */
    public static final String GRANTED_KEY = "blitzutility_dom_boots_flight";
    /**
     * 60 ticks, three seconds at the standard 20 ticks per second.
     */
    private static final int SAFE_FALL_TICKS = 60;

    public static final RegistryObject<AbilityCore<DomBootsFlightAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("dom_boots_flight", "Boot Boosters",
            (abilityId, unlocalizedName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        Pair.of("The Dom Boots' boosters let the user fly while they are above cloud blocks or Neon Green blocks.", null),
                        Pair.of("Granted while wearing the Dom Boots.", null));
                return new AbilityCore.Builder<DomBootsFlightAbility>(abilityId, unlocalizedName, AbilityCategory.EQUIPMENT, AbilityType.PASSIVE,
                        DomBootsFlightAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .setUnlockCheck(DomBootsHelper::canUnlock)
                        .build("blitzutility");
            });

    public DomBootsFlightAbility(AbilityCore<DomBootsFlightAbility> core) {
        super(core);

        this.addDuringPassiveEvent(this::duringPassive);
        // Removing the passive drops any flight it granted; revoke does nothing if it never
        // granted.
        this.addRemoveEvent((entity, ability) -> revoke(entity));
    }

    private void duringPassive(LivingEntity entity) {
        try {
            // Server side and players only; other entities never get flight from this.
            if (!(entity instanceof Player player) || player.m_9236_().f_46443_) {
                return;
            }

            update(player);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Boot Boosters failed", e);
        }
    }

    /** True while we currently hold flight from these boots. */
    public static boolean hasGranted(Player player) {
        return player.getPersistentData().m_128471_(GRANTED_KEY);
    }

    /** WE-owned grant: flyable exactly while wearing AND above boost blocks — revoke otherwise. */
    public static void update(Player player) {
        // These modes handle flight themselves, so only the ownership flag is cleared. The flight
        // is left alone, and a later revoke will not strip it.
        if (player.m_7500_() || player.m_5833_()) {
            player.getPersistentData().m_128473_(GRANTED_KEY);
            return;
        }

        boolean valid = DomBootsHelper.isWearing(player) && DomBootsHelper.isAboveBoostBlock(player);

        if (valid) {
            // Grants only while f_35936_ is false. If another source already allows flight, the
            // key stays unset, so this code never claims that flight or removes it later.
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.getPersistentData().m_128379_(GRANTED_KEY, true);
                player.m_6885_();
            }

            // Reached on every valid tick, but the fall reset and smoke apply only to a grant this
            // class made.
            if (hasGranted(player)) {
                player.f_19789_ = 0f;

                // Rocket smoke while flying.
                if (player.m_150110_().f_35935_ && player.f_19797_ % 2 == 0) {
                    // Even ticks only: one puff every other tick, 2 of each particle per puff.
                    DomBootsHelper.smoke(player, 2);
                }
            }
        } else if (hasGranted(player)) {
            revoke(player);
        }
    }

    /** Strip ONLY what we granted — no-op if we never granted, so other flight sources survive. */
    public static void revoke(LivingEntity entity) {
        if (!(entity instanceof Player player) || player.m_9236_().f_46443_ || !hasGranted(player)) {
            return;
        }

        // Cleared first so the ownership flag is gone even when the creative/spectator return
        // below skips the rest.
        player.getPersistentData().m_128473_(GRANTED_KEY);

        if (player.m_7500_() || player.m_5833_()) {
            return;
        }

        // Read before f_35935_ is cleared, because the safe-fall effect below only applies to
        // someone who was mid-flight.
        boolean wasFlying = player.m_150110_().f_35935_;
        player.m_150110_().f_35936_ = false;
        player.m_150110_().f_35935_ = false;
        player.m_6885_();
        player.f_19789_ = 0f;

        // Only for an airborne player who was flying; lasts SAFE_FALL_TICKS at amplifier 0, with
        // both trailing flags false.
        if (wasFlying && !player.m_20096_()) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, SAFE_FALL_TICKS, 0, false, false));
        }
    }
}
