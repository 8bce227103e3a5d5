/*
 * Shared Siq rules used by the handler and the goals. Siq status means carrying the SIQ MobEffect.
 * The owner, the spar partner and the spar cooldown live in the entity's persistent data under the
 * three keys. infect adds the effect, sends it to clients and installs goals, and tame and endSpar
 * write or clear the stored data. shouldTarget decides targets for SiqTargetGoal, and installGoals
 * injects goals at most once per mob, tracked in a weak set.
 */
package net.lanbetec.blitzutility.siq;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import xyz.pixelatedw.mineminenomi.abilities.BellyFlopAbility;
import xyz.pixelatedw.mineminenomi.abilities.TailSpinAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.init.ModFruits;

public class SiqHelper {
    public static final String OWNER_KEY = "blitzutility_siq_owner";
    public static final String SPAR_KEY = "blitzutility_siq_spar";
    public static final String SPAR_COOLDOWN_KEY = "blitzutility_siq_spar_cooldown";
    private static final String MMNM_ANIMALS = "xyz.pixelatedw.mineminenomi.entities.mobs.animals";
    private static final Set<Mob> GOALS_ADDED = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Returns false for null, and also when the effect lookup or check throws.
     */
    public static boolean isSiq(@Nullable LivingEntity entity) {
        try {
            return entity != null && entity.m_21023_((MobEffect)BlitzUtilityEffects.SIQ.get());
        }
        catch (Exception exception) {
            return false;
        }
    }

    /**
     * Players, non-mobs and already infected entities are rejected first. Then Animal, WaterAnimal
     * and AmbientCreature subclasses are accepted. Any other mob qualifies only if its class name
     * starts with the mineminenomi animals package, so a plain hostile mob outside that package
     * returns false.
     */
    public static boolean canInfect(LivingEntity entity) {
        if (entity instanceof Player || !(entity instanceof Mob) || SiqHelper.isSiq(entity)) {
            return false;
        }
        if (entity instanceof Animal || entity instanceof WaterAnimal || entity instanceof AmbientCreature) {
            return true;
        }
        return entity.getClass().getName().startsWith(MMNM_ANIMALS);
    }

    public static void infect(Mob mob) {
        // The instance gets duration -1, amplifier 0 and two false flags, and the same instance is
        // both applied and sent in the packet.
        MobEffectInstance instance = new MobEffectInstance((MobEffect)BlitzUtilityEffects.SIQ.get(), -1, 0, false, false);
        mob.m_7292_(instance);
        // m_6210_ runs after the effect is added, when isSiq already returns true.
        mob.m_6210_();
        if (mob.m_9236_() instanceof ServerLevel sl) {
            sl.m_7726_().m_8445_(mob, new ClientboundUpdateMobEffectPacket(mob.m_19879_(), instance));
        }
        SiqHelper.installGoals(mob);
    }

    public static boolean isHisoUser(LivingEntity entity) {
        // Returns false when the entity has no devil fruit capability.
        return DevilFruitCapability.get(entity).map(cap -> cap.hasDevilFruit(ModFruits.HISO_HISO_NO_MI)).orElse(false);
    }

    @Nullable
    public static UUID getOwner(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        // Returns null unless the OWNER_KEY entry passes the m_128403_ check.
        return data.m_128403_(OWNER_KEY) ? data.m_128342_(OWNER_KEY) : null;
    }

    public static boolean isOwnedBy(LivingEntity entity, @Nullable LivingEntity candidate) {
        UUID owner = SiqHelper.getOwner(entity);
        return candidate != null && owner != null && owner.equals(candidate.m_20148_());
    }

    /**
     * Two unowned entities are not treated as sharing an owner, because a null oa returns false.
     */
    public static boolean sameOwner(LivingEntity a, LivingEntity b) {
        UUID oa = SiqHelper.getOwner(a);
        return oa != null && oa.equals(SiqHelper.getOwner(b));
    }

    /**
     * A TamableAnimal also has m_21828_ called with the owner. Both kinds of target are then
     * cleared so a mob that was fighting stops.
     */
    public static void tame(Mob mob, Player owner) {
        mob.getPersistentData().m_128362_(OWNER_KEY, owner.m_20148_());
        if (mob instanceof TamableAnimal ta) {
            ta.m_21828_(owner);
        }
        mob.m_6710_(null);
        mob.m_6703_(null);
    }

    /**
     * This check looks only at entity's own entry, so it is one-directional. onTick writes both
     * sides, but each side must be checked separately.
     */
    public static boolean isSparPartner(LivingEntity entity, LivingEntity candidate) {
        CompoundTag data = entity.getPersistentData();
        return data.m_128403_(SPAR_KEY) && data.m_128342_(SPAR_KEY).equals(candidate.m_20148_());
    }

    /**
     * Both sides get the same cooldown, m_46467_() plus 600, and lose their spar entries. A
     * partner that is not a Mob has only its entries and m_6703_ cleared.
     */
    public static void endSpar(Mob mob, LivingEntity partner) {
        long until = mob.m_9236_().m_46467_() + 600L;
        mob.getPersistentData().m_128473_(SPAR_KEY);
        mob.getPersistentData().m_128356_(SPAR_COOLDOWN_KEY, until);
        mob.m_6710_(null);
        mob.m_6703_(null);
        partner.getPersistentData().m_128473_(SPAR_KEY);
        partner.getPersistentData().m_128356_(SPAR_COOLDOWN_KEY, until);
        partner.m_6703_(null);
        if (partner instanceof Mob pm) {
            pm.m_6710_(null);
        }
    }

    /**
     * Checks run in order. Self or a candidate failing m_6084_ is rejected, then the owner and
     * same-owner pets are rejected. A Siq candidate passes only if it is the spar partner, and a
     * player only if it is neither m_7500_ nor m_5833_. Anything else, such as a plain villager,
     * passes.
     */
    public static boolean shouldTarget(Mob mob, LivingEntity candidate) {
        if (candidate == mob || !candidate.m_6084_()) {
            return false;
        }
        if (SiqHelper.isOwnedBy(mob, candidate) || SiqHelper.sameOwner(mob, candidate)) {
            return false;
        }
        if (SiqHelper.isSiq(candidate)) {
            return SiqHelper.isSparPartner(mob, candidate);
        }
        if (candidate instanceof Player p) {
            return !p.m_7500_() && !p.m_5833_();
        }
        return true;
    }

    public static void installGoals(Mob mob) {
        if (mob.m_9236_().f_46443_ || GOALS_ADDED.contains(mob)) {
            return;
        }
        // The mob is recorded before the reflection, so a failure or null selectors are not
        // retried on later onJoin or infect calls.
        GOALS_ADDED.add(mob);
        try {
            // Reads Mob's two private GoalSelector fields reflectively by name. The second one
            // receives the target goals.
            GoalSelector goalSelector = (GoalSelector)ObfuscationReflectionHelper.getPrivateValue(Mob.class, mob, "f_21345_");
            GoalSelector hostile = (GoalSelector)ObfuscationReflectionHelper.getPrivateValue(Mob.class, mob, "f_21346_");
            if (goalSelector == null || hostile == null) {
                return;
            }
            hostile.m_25352_(0, new SiqTargetGoal(mob));
            if (mob instanceof PathfinderMob pm) {
                goalSelector.m_25352_(0, new MeleeAttackGoal(pm, 1.2, true));
                goalSelector.m_25352_(1, new SiqFollowOwnerGoal(pm));
                hostile.m_25352_(1, new HurtByTargetGoal(pm, new Class[0]));
            }
            // The ability goals have their own try, so if they fail, only a debug line is logged
            // and the goals already added stay in place.
            try {
                goalSelector.m_25352_(0, new CloseMeleeAbilityWrapperGoal(mob, (AbilityCore<?>)TailSpinAbility.INSTANCE.get()));
                goalSelector.m_25352_(1, new JumpAbilityWrapperGoal(mob, (AbilityCore<?>)BellyFlopAbility.INSTANCE.get()));
            }
            catch (Exception ex) {
                BlitzUtilityModMain.LOGGER.debug("SIQ abilities unavailable for " + String.valueOf(mob.m_6095_()), ex);
            }
        }
        catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Could not give SIQ goals to " + String.valueOf(mob.m_6095_()), e);
        }
    }
}
