/*
 * Provides the shared Echo Location behaviour; subclasses only supply a radius and a cooldown. The
 * single use event finds nearby living players and mobs with findTargets. On the server it sends
 * their entity ids and REVEAL_TICKS to a casting ServerPlayer through SEchoLocationPacket, plays
 * two sounds and draws particle rings, then starts the cooldown. Any exception during the use is
 * logged and the cast ends there.
 */
package net.lanbetec.blitzutility.abilities.batto;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.network.BlitzUtilityNetwork;
import net.lanbetec.blitzutility.network.SEchoLocationPacket;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

/**
 * Shared base for Echo Location. On use it sends the entity IDs of nearby
 * players and mobs to the caster, plays the sonar sounds and particles,
 * and starts the cooldown.
 */
public abstract class EchoLocationAbility extends Ability {

   /** Reveal duration in server ticks (3 s). */
   public static final int REVEAL_TICKS = 60;

   protected EchoLocationAbility(AbilityCore<? extends EchoLocationAbility> core) {
      super(core);
      // Use is the only event registered; the ability does nothing else.
      this.addUseEvent(this::onUse);
   }

   /**
    * Called on every use, so a subclass can return a value that changes.
    */
   public abstract float getRadius();
   public abstract float getCooldown();

   /**
    * The box query is a rough filter; the distance test trims the result to a sphere. The caster,
    * dead entities and living entities that are neither Player nor Mob are left out. This method
    * is static, so other callers can reuse it.
    */
   public static List<LivingEntity> findTargets(LivingEntity caster, float radius) {
      return caster.m_9236_().m_6443_(
            LivingEntity.class,
            caster.m_20191_().m_82400_(radius),
            t -> t != caster
                  && t.m_6084_()
                  && (t instanceof Player || t instanceof Mob)
                  && t.m_20270_(caster) <= radius);
   }

   private void onUse(LivingEntity entity, IAbility ability) {
      try {
         // On the client this branch is skipped, but the cooldown call below still runs.
         if (entity.m_9236_() instanceof ServerLevel level) {
            float range = getRadius();
            List<LivingEntity> targets = findTargets(entity, range);

            // Only a player caster is sent the packet; a mob caster still produces the sounds and
            // particles.
            if (entity instanceof ServerPlayer sp) {
               List<Integer> ids = new ArrayList<>();
               // An empty target list still builds and sends a packet, with no ids in it.
               for (LivingEntity t : targets) {
                  ids.add(t.m_19879_());
               }
               BlitzUtilityNetwork.sendTo(new SEchoLocationPacket(ids, REVEAL_TICKS), sp);
            }

            // Sonar sound cue.
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11731_, SoundSource.PLAYERS, 2.0F, 0.6F);
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 1.6F, 1.6F);

            // Three expanding echo rings at eye height plus one particle at the centre.
            for (int ring = 1; ring <= 3; ring++) {
               // The rings have radii of 1.2, 2.4 and 3.6 blocks.
               double ringR = ring * 1.2D;
               for (int i = 0; i < 24; i++) {
                  // 24 points per ring, spaced 15 degrees apart.
                  double theta = (i * 2.0F * (float) Math.PI) / 24.0D;
                  level.m_8767_(
                        ParticleTypes.f_235902_,
                        entity.m_20185_() + Math.cos(theta) * ringR,
                        entity.m_20188_(),
                        entity.m_20189_() + Math.sin(theta) * ringR,
                        0,
                        0.0D, 0.0D, 0.0D, 0.0D);
               }
            }
            // A single particle at the caster's eye position marks the centre.
            level.m_8767_(
                  ParticleTypes.f_235902_,
                  entity.m_20185_(), entity.m_20188_(), entity.m_20189_(),
                  1,
                  0.0D, 0.0D, 0.0D, 0.0D);
         }

         // This call sits inside the try, so an exception thrown earlier in the method means no
         // cooldown is started.
         this.cooldownComponent.startCooldown(entity, this.getCooldown());
      } catch (Exception e) {
         // The error is logged and not rethrown, so a failed use does not crash the caller.
         BlitzUtilityModMain.LOGGER.error("Echo Location failed", e);
      }
   }
}
