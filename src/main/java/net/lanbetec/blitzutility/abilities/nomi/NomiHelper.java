/*
 * Holds shared state and rules for Nomi fruit users. These cover the fruit check used by
 * abilities, flags and a stored head tier kept in the player's persisted NBT, and a growth tier
 * derived from doriki. Speed and jump penalty modifiers scale with that tier. updateHead
 * recomputes the tier, applies the modifiers and sends a packet only when the stored tier changes,
 * while reset and revokeLegacyPoints undo Nomi effects and the bonus training points.
 */
package net.lanbetec.blitzutility.abilities.nomi;

import java.util.UUID;

import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.network.BlitzUtilityNetwork;
import net.lanbetec.blitzutility.network.SNomiHeadPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.config.GeneralConfig;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class NomiHelper {

    public static final int MAX_TIER = 10;
    public static final double DORIKI_PER_TIER = 1000.0D;
    public static final double SPEED_TAX_PER_TIER = 0.08D;
    public static final double JUMP_TAX_PER_TIER = 0.04D;
    public static final float TRAINING_POINT_BONUS = 0.20F;
    public static final int LEGACY_BONUS_POINTS = 20;
    public static final float XP_MULTIPLIER = 2.0F;
    public static final double DORIKI_MULTIPLIER = 1.25D;

    /**
     * The UUIDs are fixed so that later calls find and replace the same modifiers instead of
     * stacking new ones.
     */
    public static final UUID SPEED_UUID = UUID.fromString("9a1f3c2e-5b7d-4e8a-9c0f-1d2e3f4a5b61");
    public static final UUID JUMP_UUID = UUID.fromString("9a1f3c2e-5b7d-4e8a-9c0f-1d2e3f4a5b62");

    private static final String HEAD_CUT_KEY = "blitzutility_nomi_head_cut";
    private static final String HEAD_TIER_KEY = "blitzutility_nomi_head_tier";
    private static final String POINTS_KEY = "blitzutility_nomi_points";
    private static final String LIMIT_KEY = "blitzutility_nomi_limit";

    public static boolean isNomi(LivingEntity entity) {
        return entity != null && DevilFruitCapability.hasDevilFruit(entity, BlitzUtilityFruits.NOMI_NOMI_NO_MI);
    }

    public static Result requiresNomi(LivingEntity entity, IAbility ability) {
        return isNomi(entity) ? Result.success() : Result.fail(Component.m_237113_("Only a Nomi Nomi no Mi user can do this!"));
    }

    // Data kept under the player's persisted compound survives death
    private static CompoundTag persisted(Player player) {
        // The sub-compound is created when m_128425_ reports it absent, so every reader and writer
        // below gets the same tag.
        CompoundTag data = player.getPersistentData();
        if (!data.m_128425_("PlayerPersisted", 10)) {
            data.m_128365_("PlayerPersisted", new CompoundTag());
        }
        return data.m_128469_("PlayerPersisted");
    }

    public static boolean isHeadCut(Player player) {
        return persisted(player).m_128471_(HEAD_CUT_KEY);
    }

    public static void setHeadCut(Player player, boolean cut) {
        persisted(player).m_128379_(HEAD_CUT_KEY, cut);
    }

    /**
     * One tier per 1000 doriki, clamped to 0 to 10; for example, 3500 doriki gives tier 3. A
     * player with no stats capability counts as 0 doriki.
     */
    public static int growthTier(Player player) {
        double doriki = EntityStatsCapability.get(player).map(IEntityStats::getDoriki).orElse(0.0);
        return Mth.m_14045_((int) (doriki / DORIKI_PER_TIER), 0, MAX_TIER);
    }

    public static int headTier(Player player) {
        // A player who has no Nomi fruit, or whose head is cut, gets tier 0, which removes the
        // penalties.
        return isNomi(player) && !isHeadCut(player) ? growthTier(player) : 0;
    }

    /**
     * The value last stored by the server, which is what clients were sent; it is 0 when nothing
     * was stored.
     */
    public static int syncedTier(Player player) {
        return persisted(player).m_128451_(HEAD_TIER_KEY);
    }

    public static void updateHead(ServerPlayer player) {
        int tier = headTier(player);
        // Modifiers are applied on every call because apply() skips unchanged amounts, but the
        // packet goes out only on a tier change.
        applyModifiers(player, tier);
        if (tier != syncedTier(player)) {
            persisted(player).m_128405_(HEAD_TIER_KEY, tier);
            syncToTracking(player);
        }
    }

    public static void syncToTracking(ServerPlayer player) {
        BlitzUtilityNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new SNomiHeadPacket(player.m_19879_(), syncedTier(player)));
    }

    /**
     * Sends the target's stored tier to one receiver, unlike syncToTracking, which sends to
     * everyone tracking the player and to the player.
     */
    public static void syncTo(ServerPlayer target, ServerPlayer receiver) {
        BlitzUtilityNetwork.sendTo(
                new SNomiHeadPacket(target.m_19879_(), syncedTier(target)), receiver);
    }

    public static void applyModifiers(Player player, int tier) {
        // Penalties are multiplicative on the total. For example, tier 5 gives -0.4 speed and -0.2
        // jump, and the caps of 0.8 and 0.4 are both reached at tier 10.
        apply(player, Attributes.f_22279_, SPEED_UUID, "Nomi Head Speed Tax", -Math.min(0.8D, SPEED_TAX_PER_TIER * tier));
        apply(player, ModAttributes.JUMP_HEIGHT.get(), JUMP_UUID, "Nomi Head Jump Tax", -Math.min(0.4D, JUMP_TAX_PER_TIER * tier));
    }

    // Replaces the modifier only when its amount changed; a zero amount just removes it
    private static void apply(Player player, Attribute attribute, UUID id, String name, double amount) {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) {
            return;
        }
        AttributeModifier current = instance.m_22111_(id);
        if (current != null && current.m_22218_() == amount) {
            return;
        }
        // Any old modifier under the UUID is removed before the new one is added, so at most one
        // exists for each id.
        instance.m_22120_(id);
        if (amount != 0) {
            instance.m_22118_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    public static int trainingPointBonus() {
        // For example, a configured limit of 100 gives a bonus of 20.
        return Math.round(GeneralConfig.TRAINING_POINT_LIMIT.get() * TRAINING_POINT_BONUS);
    }

    public static void markLimit(Player player) {
        persisted(player).m_128379_(LIMIT_KEY, true);
        revokeLegacyPoints(player);
    }

    /**
     * The flag is removed before the points are taken, so a second call does nothing. Each type
     * loses at most 20 points and never drops below zero; for example, a type holding 12 loses all
     * 12.
     */
    public static void revokeLegacyPoints(Player player) {
        CompoundTag data = persisted(player);
        if (!data.m_128471_(POINTS_KEY)) {
            return;
        }
        data.m_128473_(POINTS_KEY);
        EntityStatsCapability.get(player).ifPresent(stats -> {
            for (TrainingPointType type : TrainingPointType.values()) {
                stats.alterTrainingPoints(type, -Math.min(LEGACY_BONUS_POINTS, stats.getTrainingPoints(type)));
            }
        });
    }

    public static boolean hasNomiData(Player player) {
        CompoundTag data = persisted(player);
        // Any one of the flags, or a non-zero stored tier, counts as Nomi data.
        return data.m_128471_(POINTS_KEY) || data.m_128471_(LIMIT_KEY) || data.m_128471_(HEAD_CUT_KEY) || data.m_128451_(HEAD_TIER_KEY) != 0;
    }

    public static void reset(Player player) {
        CompoundTag data = persisted(player);
        revokeLegacyPoints(player);
        // The limit flag is cleared only once the player no longer has the fruit, and spent
        // training points are then set to 0.
        if (data.m_128471_(LIMIT_KEY) && !isNomi(player)) {
            data.m_128473_(LIMIT_KEY);
            EntityStatsCapability.get(player).ifPresent(stats -> stats.alterSpentTrainingPoints(0));
        }
        data.m_128473_(HEAD_CUT_KEY);
        // A tier of 0 removes both modifiers, and the packet is sent only when clients last
        // received a non-zero tier.
        applyModifiers(player, 0);
        if (player instanceof ServerPlayer serverPlayer && syncedTier(player) != 0) {
            data.m_128405_(HEAD_TIER_KEY, 0);
            syncToTracking(serverPlayer);
        }
    }
}
