/*
 * Drives an Okama fighting style through three pieces of per-entity persistent data: a wall-run
 * tick counter, a wall-run cooldown end time and a pending Grand Gouette timestamp. Every 20 ticks
 * on the server, applyStyleBonuses adds or removes a fixed set of additive attribute bonuses,
 * depending on OkamaHelper.isOkamaStyle. Each START player tick runs wallRunTick, which replaces
 * vertical motion with a fixed climb speed while its conditions hold. An empowered attack is a
 * handshake between two events: onAttack consumes the empowerment and stamps the time, and onHurt
 * turns the next matching hit into a heavy, knocked-back blow.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.UUID;
import java.util.function.Supplier;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.okama.GrandGouetteAbility;
import net.lanbetec.blitzutility.abilities.okama.OkamaHelper;
import net.lanbetec.blitzutility.abilities.okama.OkamaTechniqueAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class OkamaStyleHandler {

    /**
     * A run lasts at most 100 climbing ticks and is then forced to end. After any run ends, a new
     * one is blocked for 20 ticks.
     */
    public static final int WALL_RUN_TICKS = 100;
    public static final int WALL_RUN_COOLDOWN = 20;
    public static final double WALL_CLIMB_SPEED = 0.28D;
    public static final double GOUETTE_PUSH = 1.0D;
    public static final double GOUETTE_LIFT = 0.65D;

    private static final String WALL_TICKS = "blitzOkamaWallTicks";
    private static final String WALL_COOLDOWN = "blitzOkamaWallCooldown";
    private static final String GOUETTE_PENDING = "blitzGrandGouettePending";

    /**
     * modifier finds each bonus again by these ids, so each must stay unique and must not change
     * between calls.
     */
    private static final UUID PUNCH_ID = UUID.fromString("0d3f5a92-6c1e-4b7a-9e24-8f51c7a3d610");
    private static final UUID ATTACK_SPEED_ID = UUID.fromString("7a2c9e41-3b8d-4f65-a1d7-2e9b0c6f8a54");
    private static final UUID SPEED_ID = UUID.fromString("e5b18d27-9f3a-4c62-8b0e-6d4a1f7c2e93");
    private static final UUID JUMP_ID = UUID.fromString("4c9a7e13-2d6b-4f81-b5e0-9a3d8c1f6b27");
    private static final UUID FALL_ID = UUID.fromString("9e6d2b58-1a4f-4c37-8d92-b0f5e3a7c461");

    /**
     * Safe to call repeatedly: a bonus is added only when it is missing and removed only when it
     * is present, so calls never stack bonuses. onPlayerTick calls it every 20 ticks on the
     * server.
     */
    public static void applyStyleBonuses(LivingEntity entity) {
        boolean active = OkamaHelper.isOkamaStyle(entity);
        modifier(entity, () -> ModAttributes.PUNCH_DAMAGE.get(), PUNCH_ID, "Okama Punch Bonus", 4.0D, active);
        modifier(entity, () -> Attributes.f_22283_, ATTACK_SPEED_ID, "Okama Attack Speed Bonus", 0.15D, active);
        modifier(entity, () -> Attributes.f_22279_, SPEED_ID, "Okama Speed Bonus", 0.025D, active);
        modifier(entity, () -> ModAttributes.JUMP_HEIGHT.get(), JUMP_ID, "Okama Jump Bonus", 2.0D, active);
        modifier(entity, () -> ModAttributes.FALL_RESISTANCE.get(), FALL_ID, "Okama Fall Resistance", 20.0D, active);
    }

    /**
     * The presence of a modifier with this id is the only state read. Active with none present
     * adds one, and inactive with one present removes it. An existing modifier is never updated,
     * so a changed amount reaches an entity only after its old modifier has been removed. Entities
     * without the attribute are skipped.
     */
    private static void modifier(LivingEntity entity, Supplier<Attribute> attribute, UUID id, String name, double amount, boolean active) {
        AttributeInstance instance = entity.m_21051_(attribute.get());
        if (instance == null) {
            return;
        }
        AttributeModifier current = instance.m_22111_(id);
        if (active && current == null) {
            instance.m_22118_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
        } else if (!active && current != null) {
            instance.m_22120_(id);
        }
    }

    /**
     * Returns true when a climb step was applied, and each such step increments the counter. The
     * first failing call after a run resets the counter and starts the cooldown. For example, a
     * run that stops at time 1000 blocks new runs until time 1020. Failing calls while the counter
     * is 0 change nothing, so idling never extends the cooldown.
     */
    public static boolean wallRunTick(LivingEntity entity, boolean againstWall, boolean pushing) {
        CompoundTag data = entity.getPersistentData();
        long now = entity.m_9236_().m_46467_();
        int ticks = data.m_128451_(WALL_TICKS);
        boolean coolingDown = now < data.m_128454_(WALL_COOLDOWN);
        // Once the counter reaches WALL_RUN_TICKS this is false, so the next call takes the
        // reset-and-cooldown branch.
        boolean canRun = OkamaHelper.isOkamaStyle(entity) && againstWall && pushing && !entity.m_20096_() && !coolingDown && ticks < WALL_RUN_TICKS;
        if (!canRun) {
            if (ticks > 0) {
                data.m_128405_(WALL_TICKS, 0);
                data.m_128356_(WALL_COOLDOWN, now + WALL_RUN_COOLDOWN);
            }
            return false;
        }
        data.m_128405_(WALL_TICKS, ticks + 1);
        Vec3 motion = entity.m_20184_();
        // Horizontal motion is kept and vertical motion is overwritten rather than added to, so
        // the climb speed cannot build up across ticks.
        entity.m_20334_(motion.f_82479_, WALL_CLIMB_SPEED, motion.f_82481_);
        entity.f_19789_ = 0.0F;
        // Effects play only on a ServerLevel and only on counter values 0, 4, 8 and so on. A full
        // 100-tick run therefore produces 25 bursts.
        if (entity.m_9236_() instanceof ServerLevel level && ticks % 4 == 0) {
            level.m_8767_(ParticleTypes.f_123759_, entity.m_20185_(), entity.m_20186_() + 0.2D, entity.m_20189_(), 2, 0.2D, 0.1D, 0.2D, 0.01D);
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12591_, SoundSource.PLAYERS, 0.5F, 1.4F);
        }
        return true;
    }

    public static boolean isWallRunCoolingDown(LivingEntity entity) {
        return entity.m_9236_().m_46467_() < entity.getPersistentData().m_128454_(WALL_COOLDOWN);
    }

    public static int wallRunTicks(LivingEntity entity) {
        return entity.getPersistentData().m_128451_(WALL_TICKS);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        try {
            if (event.phase == TickEvent.Phase.START) {
                // Where f_46443_ is true, pushing requires f_20902_ > 0. On the other side pushing
                // is always true, so there the run depends only on the remaining conditions.
                boolean pushing = player.m_9236_().f_46443_ ? player.f_20902_ > 0.0F : true;
                // When m_150110_().f_35935_ or m_20159_() holds, wallRunTick is not called at all,
                // so the counter and cooldown are left as they were.
                if (OkamaHelper.isOkamaStyle(player) && !player.m_150110_().f_35935_ && !player.m_20159_()) {
                    wallRunTick(player, player.f_19862_, pushing);
                }
            } else if (!player.m_9236_().f_46443_ && player.f_19797_ % 20 == 0) {
                applyStyleBonuses(player);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Okama style tick failed", e);
        }
    }

    /**
     * Acts only on the server and only against living targets. The stamp marks this player's next
     * hurt event as the empowered hit.
     */
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_ || !(event.getTarget() instanceof LivingEntity)) {
            return;
        }
        if (GrandGouetteAbility.isEmpowered(player)) {
            GrandGouetteAbility.consume(player);
            player.getPersistentData().m_128356_(GOUETTE_PENDING, player.m_9236_().m_46467_());
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // Continues only when both source-entity getters return the same living entity.
        if (!(event.getSource().m_7639_() instanceof LivingEntity) || event.getSource().m_7640_() != event.getSource().m_7639_()) {
            return;
        }
        LivingEntity attacker = (LivingEntity) event.getSource().m_7639_();
        CompoundTag data = attacker.getPersistentData();
        // The stamp counts only if it is at most one tick old. For example, a stamp at 500 is
        // honoured by a hurt event at 501 and ignored at 502, where it stays in place.
        if (!data.m_128441_(GOUETTE_PENDING) || attacker.m_9236_().m_46467_() - data.m_128454_(GOUETTE_PENDING) > 1L) {
            return;
        }
        // Removed before the hit is applied, so one stamp gives at most one empowered hit even if
        // the code below throws.
        data.m_128473_(GOUETTE_PENDING);
        try {
            LivingEntity target = event.getEntity();
            // Raises the damage to at least 30 and never lowers a larger hit.
            event.setAmount(Math.max(event.getAmount(), 30.0F));
            Vec3 dir = OkamaHelper.forward(attacker);
            // The direction is captured at hit time. The push runs one tick later and is skipped
            // if m_6084_ is then false for the target.
            HummingSwordHandler.schedule(target.m_9236_(), 1, () -> {
                if (target.m_6084_()) {
                    AbilityHelper.setDeltaMovement(target, dir.f_82479_ * GOUETTE_PUSH, GOUETTE_LIFT, dir.f_82481_ * GOUETTE_PUSH);
                }
            });
            OkamaTechniqueAbility.impact(attacker, target);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Grand Gouette hit failed", e);
        }
    }
}
