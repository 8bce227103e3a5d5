/*
 * Implements a grab-and-bite attack in phases driven by component events. A use does one of three
 * things: it cancels an active run, grabs the nearest entity and triggers pulling, or starts
 * continuity so the next hit grabs its target through the hit trigger. Once pulling ends with a
 * grab that can continue, a 20-tick charge keeps pinning the target to the user every tick. The
 * charge end deals the damage, applies Dizzy and Flash Freeze if the damage landed, releases the
 * target and starts the cooldown. At continuity end, the cooldown starts only when no grab can
 * carry on into that charge.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class GnawAbility extends Ability {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/gnaw.png");

   /**
    * PULL_TIME becomes the continuity threshold once pulling starts, and CHARGE_TIME is the hold
    * before the bite. All values except DAMAGE are in ticks.
    */
   private static final float PULL_TIME = 200.0F;
   private static final float CHARGE_TIME = 20.0F;
   private static final float COOLDOWN = 400.0F;
   private static final float DAMAGE = 10.0F;
   private static final int FLASH_FREEZE_TICKS = 100;

   public static final RegistryObject<AbilityCore<GnawAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("gnaw",
         "Gnaw", (abilityId, registryName) -> {
      Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
            ImmutablePair.of("Grabs an opponent and bites them with freezing teeth, leaving them dizzy and locked in Flash Freeze.", null));
      return new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, GnawAbility::new)
            .setIcon(ICON)
            .addDescriptionLine(desc)
            .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                  AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.RATATOSKR_BRAIN, BlitzUtilityMorphs.RATATOSKR_HEAVY))
            .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                  ChargeComponent.getTooltip(CHARGE_TIME),
                  DealDamageComponent.getTooltip(DAMAGE),
                  CooldownComponent.getTooltip(COOLDOWN))
            .setSourceHakiNature(SourceHakiNature.HARDENING)
            .setSourceType(SourceType.FIST)
            .setSourceElement(SourceElement.ICE)
            .build("blitzutility");
   });

   private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
         .addEndEvent(this::onContinuityEnd);
   private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
   private final ChargeComponent chargeComponent = new ChargeComponent(this)
         .addStartEvent(this::onChargeStart)
         .addTickEvent(this::onChargeTick)
         .addEndEvent(this::onChargeEnd);
   private final AnimationComponent animationComponent = new AnimationComponent(this);
   private final GrabEntityComponent grabComponent = new GrabEntityComponent(this, true, false, true, 2.0F)
         .addPullStartEvent(this::onPullStart)
         .addPullEndEvent(this::onPullEnd);
   private final HitTriggerComponent hitTriggerComponent = new HitTriggerComponent(this)
         .addTryHitEvent(this::tryHitEvent)
         .addOnHitEvent(this::onHitEvent);
   private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

   public GnawAbility(AbilityCore<GnawAbility> core) {
      super(core);
      this.addComponents(continuousComponent, dealDamageComponent, chargeComponent, animationComponent, grabComponent, hitTriggerComponent, poolComponent);
      // Only starting the ability is gated by the helper check. While charging, onChargeTick
      // re-runs canUse every tick instead.
      this.addCanUseCheck(RatatoskrHelper::requiresEitherPoint);
      this.addUseEvent(this::onUseEvent);
   }

   private void onUseEvent(LivingEntity entity, IAbility ability) {
      // Presses during the charge are ignored, so a second use cannot cancel the bite midway.
      if (chargeComponent.isCharging()) return;

      // A press while continuity is active acts as a cancel: any grab is released and the run is
      // stopped.
      if (continuousComponent.isContinuous()) {
         grabComponent.release(entity);
         continuousComponent.stopContinuity(entity);
      } else if (grabComponent.getState() == GrabEntityComponent.GrabState.IDLE && grabComponent.grabNearest(entity, false)) {
         grabComponent.triggerPulling(entity);
      } else {
         continuousComponent.startContinuity(entity);
      }
   }

   private HitTriggerComponent.HitResult tryHitEvent(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
      // Hits are claimed only while waiting for a target. Once something is grabbed, or outside
      // continuity, this returns PASS.
      return continuousComponent.isContinuous() && !grabComponent.hasGrabbedEntity()
            ? HitTriggerComponent.HitResult.HIT
            : HitTriggerComponent.HitResult.PASS;
   }

   private boolean onHitEvent(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
      // This mirrors the tryHitEvent condition and returns true early when the ability is not in
      // its waiting state.
      if (!continuousComponent.isContinuous() || grabComponent.hasGrabbedEntity()) {
         return true;
      }

      // On a successful manual grab, pulling starts at once and m_6021_ is given the user's
      // coordinates. If the grab fails, the target still receives the one-tick anti-knockback
      // effect below.
      if (grabComponent.grabManually(entity, target)) {
         grabComponent.startPulling(entity);
         target.m_6021_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
      }

      target.m_7292_(new MobEffectInstance(ModEffects.ANTI_KNOCKBACK.get(), 1));
      return false;
   }

   private void onPullStart(LivingEntity entity, IAbility ability) {
      // This gives the pull phase its own continuity limit of PULL_TIME, 200 ticks, independent of
      // how continuity was started.
      continuousComponent.setThresholdTime(entity, PULL_TIME);
   }

   private void onPullEnd(LivingEntity entity, IAbility ability) {
      // Continuity is stopped before any charge begins, and the charge starts only while the grab
      // can still continue. Otherwise no charge runs, and the cooldown comes from onContinuityEnd.
      continuousComponent.stopContinuity(entity);
      if (grabComponent.canContinueGrab(entity)) {
         chargeComponent.startCharging(entity, CHARGE_TIME);
      }
   }

   private void onContinuityEnd(LivingEntity entity, IAbility ability) {
      if (entity.m_9236_().f_46443_) return;

      // Only a target in the GRABBED state survives the end of continuity; a grab in any other
      // state is released.
      if (grabComponent.getState() != GrabEntityComponent.GrabState.GRABBED) {
         grabComponent.release(entity);
      }

      // If a grab can carry on into the charge, the cooldown is left for onChargeEnd. Otherwise it
      // starts here, which covers cancelled presses and waits that never land a hit.
      if (!grabComponent.canContinueGrab(entity)) {
         cooldownComponent.startCooldown(entity, COOLDOWN);
      }
   }

   private void onChargeStart(LivingEntity entity, IAbility ability) {
      animationComponent.start(entity, ModAnimations.POINT_ARMS);
   }

   private void onChargeTick(LivingEntity entity, IAbility ability) {
      if (entity.m_9236_().f_46443_) return;

      // Each charge tick re-checks the use condition and the grab. Failing either releases the
      // target and stops the charge early.
      if (canUse(entity).isFail() || !grabComponent.canContinueGrab(entity)) {
         grabComponent.release(entity);
         chargeComponent.stopCharging(entity);
         return;
      }

      LivingEntity target = grabComponent.getGrabbedEntity();
      // Both effects last only 2 ticks and are reapplied every tick, so they lapse shortly after
      // the charge ends. The target also has m_6021_ called with the user's coordinates on every
      // tick.
      entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 1));
      target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 2, 3));
      target.m_6021_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
   }

   private void onChargeEnd(LivingEntity entity, IAbility ability) {
      if (grabComponent.canContinueGrab(entity)) {
         LivingEntity target = grabComponent.getGrabbedEntity();
         // Dizzy (60 ticks) and Flash Freeze (100 ticks) are applied only when hurtTarget reports
         // success. The target is released either way.
         if (dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), 60, 0));
            RatatoskrHelper.applyFlashFreeze(target, FLASH_FREEZE_TICKS);
         }
         grabComponent.release(entity);
      }

      // The animation stop and the 400-tick cooldown run even when the grab was lost before the
      // bite, so a failed bite still costs the full cooldown.
      animationComponent.stop(entity);
      cooldownComponent.startCooldown(entity, COOLDOWN);
   }
}
