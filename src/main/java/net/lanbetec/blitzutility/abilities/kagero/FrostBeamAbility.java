/*
 * Runs a two-stage equipment ability. Using it starts a charge. A charge that runs its full length
 * and still passes the suit check turns into a held beam; any other outcome gives a short
 * cooldown. While the beam is held, each server tick traces it again from the chest. On fixed tick
 * intervals it spawns beam entities, particles and sounds. Every tenth tick it damages and
 * frostbites entities along the line and freezes blocks around the point hit. The component fields
 * carry the stages along a fixed chain: onUse, then the charge events, then the continuous events,
 * then a cooldown.
 */
package net.lanbetec.blitzutility.abilities.kagero;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.entities.projectiles.kagero.FrostBeamEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.kagero.KageroParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class FrostBeamAbility extends Ability {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/frost_beam.png");
   private static final float COOLDOWN = 400.0F;
   private static final float CHARGE_TIME = 60.0F;
   private static final float HOLD_TIME = 60.0F;
   private static final float RANGE = 50.0F;
   private static final float WIDTH = 3.5F;
   private static final float DAMAGE = 10.0F;
   private static final int FROSTBITE_STACKS = 4;
   private static final int DAMAGE_INTERVAL = 10;
   private static final int VISUAL_INTERVAL = 4;
   private static final int FREEZE_RADIUS = 3;
   /**
    * ICE and SNOW are the block states that impact places. The same two blocks are also on
    * impact's list of positions it leaves unchanged, so a second hit does not rewrite them.
    */
   private static final BlockState ICE = Blocks.f_50126_.m_49966_();
   private static final BlockState SNOW = Blocks.f_50125_.m_49966_();
   /**
    * The tooltip numbers come from the constants, while the handlers below use matching literals
    * (60 charge, 60 hold, 400 cooldown), so a change to one timing has to be made in both places.
    */
   public static final RegistryObject<AbilityCore<FrostBeamAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("frost_beam", "Frost Beam",
         (id, name) -> {
            Component[] desc = AbilityHelper.registerDescriptionText(
               "blitzutility", id,
               ImmutablePair.of("The suit's freezing core charges up and unleashes a devastating beam of ice from both gauntlets. "
                     + "Everything in its path gets frostbitten, and every block it lands on is frozen into ice.", null),
               ImmutablePair.of("Requires the Anti-Admiral Suit.", null)
            );
            return new AbilityCore.Builder<>(id, name, AbilityCategory.EQUIPMENT, FrostBeamAbility::new)
                  .setIcon(ICON)
                  .addDescriptionLine(desc)
                  .addAdvancedDescriptionLine(
                     AbilityDescriptionLine.NEW_LINE,
                     DealDamageComponent.getTooltip(DAMAGE),
                     ChargeComponent.getTooltip(CHARGE_TIME),
                     ContinuousComponent.getTooltip(HOLD_TIME),
                     CooldownComponent.getTooltip(400.0F),
                     RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.LINE))
                  .setSourceHakiNature(SourceHakiNature.SPECIAL)
                  .setSourceElement(SourceElement.ICE)
                  .setUnlockCheck(KageroHelper::canUnlock)
                  .build("blitzutility");
         });
   /**
    * Its end event decides whether the beam fires at all. The start and tick events only drive
    * animation, particles and sound.
    */
   private final ChargeComponent chargeComponent = (ChargeComponent)new ChargeComponent(this)
      .addStartEvent(this::onChargeStart)
      .addTickEvent(this::onChargeTick)
      .addEndEvent(this::onChargeEnd);
   /**
    * The tick event does all of the beam's work. The end event runs the full cooldown.
    */
   private final ContinuousComponent continuousComponent = (ContinuousComponent)new ContinuousComponent(this, true)
      .addTickEvent(this::onBeamTick)
      .addEndEvent(this::onBeamEnd);
   private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
   private final RangeComponent rangeComponent = new RangeComponent(this);
   private final AnimationComponent animationComponent = new AnimationComponent(this);

   public FrostBeamAbility(AbilityCore<FrostBeamAbility> core) {
      super(core);
      // All five components must be registered here, because the handlers call into them and the
      // charge and continuous events only fire once they are attached.
      this.addComponents(
         new AbilityComponent[]{
            this.chargeComponent, this.continuousComponent, this.dealDamageComponent, this.rangeComponent, this.animationComponent
         }
      );
      // Checks the suit only at use time. onChargeEnd and onBeamTick check it again, so taking the
      // suit off mid-charge or mid-beam still ends the ability.
      this.addCanUseCheck(KageroHelper::requiresSuit);
      this.addUseEvent(this::onUse);
   }

   /**
    * Starts a charge only when the ability is neither charging nor firing, so using it again
    * during either stage does nothing instead of restarting. Failures are logged, not thrown.
    */
   private void onUse(LivingEntity entity, IAbility ability) {
      try {
         if (!this.chargeComponent.isCharging() && !this.continuousComponent.isContinuous()) {
            this.chargeComponent.startCharging(entity, 60.0F);
         }
      } catch (Exception e) {
         BlitzUtilityModMain.LOGGER.error("Frost Beam failed to start", e);
      }
   }

   private void onChargeStart(LivingEntity entity, IAbility ability) {
      if (!entity.m_9236_().f_46443_) {
         // Plays the charge animation and two sounds at the user's block position, behind the same
         // level flag as the other charge handlers.
         this.animationComponent.start(entity, BlitzUtilityAnimations.FROST_BEAM_CHARGE);
         entity.m_9236_()
            .m_5594_(null, entity.m_20183_(), (SoundEvent)ModSounds.CHARGE_CYBORG_BEAM_SFX.get(), SoundSource.PLAYERS, 1.2F, 1.4F);
         entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_144204_, SoundSource.PLAYERS, 1.5F, 0.6F);
      }
   }

   private void onChargeTick(LivingEntity entity, IAbility ability) {
      if (!entity.m_9236_().f_46443_) {
         // The effect lasts only 2 ticks and is applied again on every charge tick, so it ends
         // almost as soon as charging stops. Its amplifier is 1 here and 2 while firing.
         entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 1, false, false));
         int tick = (int)this.chargeComponent.getChargeTime();
         if (tick % 2 == 0) {
            Vec3 core = KageroHelper.chest(entity);
            WyHelper.spawnParticleEffect(
               (ParticleEffect)BlitzUtilityParticles.FROST_BEAM_CHARGE.get(), entity, core.f_82479_, core.f_82480_, core.f_82481_
            );
         }

         // The pitch rises with charge progress: 0.5 at tick 0, 1.0 at tick 30 and 1.5 at tick 60.
         if (tick % 15 == 0) {
            entity.m_9236_()
               .m_5594_(null, entity.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.5F, 0.5F + (float)tick / 60.0F);
         }
      }
   }

   private void onChargeEnd(LivingEntity entity, IAbility ability) {
      if (!entity.m_9236_().f_46443_) {
         try {
            this.animationComponent.stop(entity);
            // A charge time of 59 or more counts as full, one below the 60 the charge started
            // with. For example, a release at 40 gets the 100 cooldown instead of firing.
            if (this.chargeComponent.getChargeTime() < 59.0F || KageroHelper.requiresSuit(entity, this).isFail()) {
               this.cooldownComponent.startCooldown(entity, 100.0F);
               return;
            }

            // Holds the beam for 60. onBeamEnd then stops the fire animation and starts the full
            // cooldown.
            this.continuousComponent.startContinuity(entity, 60.0F);
            this.animationComponent.start(entity, BlitzUtilityAnimations.FROST_BEAM_FIRE);
            entity.m_9236_()
               .m_5594_(null, entity.m_20183_(), (SoundEvent)ModSounds.ICE_AGE_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.1F);
            entity.m_9236_()
               .m_5594_(null, entity.m_20183_(), (SoundEvent)ModSounds.CYBORG_BEAM_SFX.get(), SoundSource.PLAYERS, 1.5F, 0.8F);
         } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Frost Beam failed to fire", e);
         }
      }
   }

   private void onBeamTick(LivingEntity entity, IAbility ability) {
      if (entity.m_9236_() instanceof ServerLevel level) {
         // Checked on every tick, so losing the set, the suit or gaining a fruit cuts the beam off
         // at once through stopContinuity.
         if (KageroHelper.requiresSuit(entity, this).isFail()) {
            this.continuousComponent.stopContinuity(entity);
         } else {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
            int tick = (int)this.continuousComponent.getContinueTime();
            Vec3 start = KageroHelper.chest(entity);
            // Traces blocks up to 50, the same reach as RANGE. The hit point fixes the beam length
            // for this tick's entities, particles, targets and freezing.
            Vec3 hit = WyHelper.rayTraceBlocks(entity, 50.0).m_82450_();
            Vec3 dir = hit.m_82546_(start);
            // The length is kept at least 1, so a hit right at the chest still gives beam entities
            // and a target line of non-zero length.
            double length = Math.max(1.0, dir.m_82553_());
            // Every 4 ticks, the VISUAL_INTERVAL, it spawns a pair of beam entities that differ
            // only in the final flag, both sized to this tick's length.
            if (tick % 4 == 0) {
               level.m_7967_(new FrostBeamEntity(entity, start.f_82479_, start.f_82480_, start.f_82481_, entity.m_146908_(), entity.m_146909_(), (float)length, this, false));
               level.m_7967_(new FrostBeamEntity(entity, start.f_82479_, start.f_82480_, start.f_82481_, entity.m_146908_(), entity.m_146909_(), (float)length, this, true));
            }

            if (tick % 2 == 0) {
               Vec3 step = dir.m_82541_();

               // Particles sit every 2.5 blocks along the beam. For length 12 they sit at d = 0,
               // 2.5, 5, 7.5 and 10, and the third argument cycles 0, 1, 2, 0, 1.
               for (double d = 0.0; d < length; d += 2.5) {
                  Vec3 p = start.m_82549_(step.m_82490_(d));
                  SimpleParticleData snow = KageroParticles.ice(30, 15.0F, (int)(d / 2.5) % 3);
                  snow.setColor(0.65F, 0.65F, 0.65F, 0.35F);
                  WyHelper.spawnParticles(
                     snow,
                     level,
                     p.f_82479_ + WyHelper.randomDouble() * 1.5,
                     p.f_82480_ + WyHelper.randomDouble() * 1.5,
                     p.f_82481_ + WyHelper.randomDouble() * 1.5
                  );
               }
            }

            if (tick % 20 == 0) {
               level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0F, 0.6F);
            }

            // Damage ticks follow DAMAGE_INTERVAL. The line width of 3.5 matches WIDTH, and the
            // length comes from the traced hit, so the damage area ends at the same wall the beam
            // stops at.
            if (tick % 10 == 0) {
               for (LivingEntity target : this.rangeComponent.getTargetsInLine(entity, (float)length, WIDTH)) {
                  // The user is skipped, and frostbite stacks (4, the FROSTBITE_STACKS value) are
                  // added only when hurtTarget reports a hit that landed.
                  if (target != entity && this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                     FrostbiteEffect.addFrostbiteStacks(target, 4);
                  }
               }

               // Freezing shares the damage interval, so the block pass runs at most once every 10
               // ticks rather than every tick.
               this.impact(level, entity, hit);
            }
         }
      }
   }

   /**
    * Spawns the impact effect and sound at the hit point, then visits each block position of a 7
    * by 7 by 7 cube centred on the block at that point.
    */
   private void impact(ServerLevel level, LivingEntity entity, Vec3 hit) {
      WyHelper.spawnParticleEffect((ParticleEffect)BlitzUtilityParticles.FROST_BEAM_IMPACT.get(), entity, hit.f_82479_, hit.f_82480_, hit.f_82481_);
      level.m_6263_(null, hit.f_82479_, hit.f_82480_, hit.f_82481_, SoundEvents.f_11983_, SoundSource.PLAYERS, 2.0F, 0.5F);
      BlockPos center = BlockPos.m_274446_(hit);

      // Freeze solid blocks and water within a sphere; air on top of a sturdy face may get snow instead
      for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-3, -3, -3), center.m_7918_(3, 3, 3))) {
         // 9.0 is FREEZE_RADIUS squared. Positions farther than 3 from the centre are skipped,
         // which trims the cube's corners.
         if (!(pos.m_123331_(center) > 9.0)) {
            BlockState state = level.m_8055_(pos);
            // This is the exclusion list. A position without the tested fluid that is air, already
            // ICE's or SNOW's block, or meets either of the last two state tests (one of them a
            // value below 0.0) is not iced. Every other position, including any with that fluid,
            // becomes ICE.
            if (!state.m_60819_().m_192917_(Fluids.f_76193_) && (state.m_60795_() || state.m_60713_(Blocks.f_50126_) || state.m_60713_(Blocks.f_50125_) || state.m_155947_() || !(state.m_60800_(level, pos) >= 0.0F))) {
               // Only air can take snow, and only when the block below passes the up-face test and
               // a random draw bounded by 2 comes out 0.
               if (state.m_60795_()
                  && level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)
                  && level.f_46441_.m_188503_(2) == 0) {
                  NuWorld.setBlockState(entity, pos.m_7949_(), SNOW, 3, DefaultProtectionRules.CORE_FOLIAGE_ORE_LIQUID);
               }
            } else {
               NuWorld.setBlockState(entity, pos.m_7949_(), ICE, 3, DefaultProtectionRules.CORE_FOLIAGE_ORE_LIQUID);
            }
         }
      }
   }

   private void onBeamEnd(LivingEntity entity, IAbility ability) {
      // Reached when the 60 hold runs out or the beam is stopped. The full 400 cooldown applies in
      // both cases, unlike the 100 after a failed charge.
      this.animationComponent.stop(entity);
      this.cooldownComponent.startCooldown(entity, 400.0F);
   }
}
