/*
 * Wraps the user's dragon form in a flaming shell for as long as continuity lasts, using
 * continuity start, tick and end events on the inherited continuousComponent plus an ability tick.
 * While active, each tick re-applies a short effect. When f_46443_ is unset, it also spawns
 * particles and, every 10 ticks, sets enemies near the body segments on fire. During continuity,
 * hits from a living attacker go through onDamageTaken, which may cancel them and strike back.
 * Ending continuity only sets returnToFlyPoint; the next onAbilityTick consumes that flag and
 * either resumes the fly-point ability or turns flight off.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import java.util.HashSet;
import java.util.Set;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

public class KaenDaikoAbility extends SeiryuDragonMorphAbility {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
           "textures/abilities/kaen_daiko.png");
   /**
    * Hold and cooldown are in ticks and are returned by getContinuityHoldTime and
    * getCooldownTicks; 600 ticks is 30 seconds at the standard 20 ticks per second.
    */
   private static final float HOLD_TIME = 600.0f;
   private static final float COOLDOWN = 800.0f;
   /**
    * RETURN_DAMAGE feeds both the advanced tooltip and the hurtTarget call in onDamageTaken, so
    * changing it keeps the two in step.
    */
   private static final float RETURN_DAMAGE = 20.0f;
   private static final int RETURN_FIRE_SECONDS = 10;
   /**
    * Radius searched around each sampled segment centre, not around the user's position alone.
    */
   private static final double BURN_RADIUS = 7.0;
   /**
    * Grace period read by ignoreDoubleUse, compared against the continuity's continue time.
    */
   private static final float MIN_ACTIVE_TICKS = 10.0f;

   public static final RegistryObject<AbilityCore<KaenDaikoAbility>> INSTANCE = BlitzUtilityModRegistry
           .registerAbility("kaen_daiko", "Kaen Daiko",
                   (registryName, abilityProperties) -> {
                       Component[] description = AbilityHelper.registerDescriptionText("blitzutility", registryName,
                               new Pair[]{ImmutablePair.of(
                                       "The user wreathes their dragon body in a colossal blazing dragon of flame, becoming too hot to touch. Only attacks imbued with Emission, Internal Destruction or Haoshoku Infusion can reach the user, everyone else gets burned for their trouble.",
                                       null)});
                       return new AbilityCore.Builder<KaenDaikoAbility>(registryName, abilityProperties,
                               AbilityCategory.DEVIL_FRUITS, KaenDaikoAbility::new).setIcon(ICON)
                               .addDescriptionLine(description).addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                       AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.SEIRYU_FLY))
                               .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                       DealDamageComponent.getTooltip(RETURN_DAMAGE))
                               .setSourceHakiNature(SourceHakiNature.SPECIAL)
                               .setSourceElement(SourceElement.FIRE)
                               .build("blitzutility");
                   });

   private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this)
           .addOnHurtEvent(this::onDamageTaken);
   private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

   /**
    * Set by onContinuityEnd and cleared by the first onAbilityTick that sees it, so the
    * return-to-form step runs once per ending.
    */
   private boolean returnToFlyPoint;

   public KaenDaikoAbility(AbilityCore<KaenDaikoAbility> core) {
       super(core);
       this.addComponents(this.damageTakenComponent, this.dealDamageComponent);
       this.addCanUseCheck(SeiryuHelper::requiresKaenDaikoForm);
       this.addCanUseCheck(this::ignoreDoubleUse);
       this.continuousComponent.addStartEvent(this::onContinuityStart)
               .addTickEvent(this::onContinuityTick)
               .addEndEvent(this::onContinuityEnd);
       // Added on the ability rather than on continuousComponent, because its work has to happen
       // after continuity has ended.
       this.addTickEvent(this::onAbilityTick);
   }

   private Result ignoreDoubleUse(LivingEntity entity, IAbility ability) {
       // Example: a use at continue time 4 while active gives fail(null) and is refused; at
       // continue time 10 or more, or when not continuous, the check succeeds.
       boolean isInvalid = this.continuousComponent.isContinuous()
               && this.continuousComponent.getContinueTime() < MIN_ACTIVE_TICKS;
       return isInvalid ? Result.fail(null) : Result.success();
   }

   private void onContinuityStart(LivingEntity entity, IAbility ability) {
       // Clears any return still pending from an earlier ending, so onAbilityTick cannot switch
       // off the flight enabled on the next line.
       this.returnToFlyPoint = false;
       HomuragumoAbility.setFlight(entity, true);
       entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 8.0F, 0.4F);
   }

   private void onContinuityTick(LivingEntity entity, IAbility ability) {
       // The effect lasts only 5 ticks and is re-applied every tick, so it lapses shortly after
       // continuity stops.
       entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5, 0, false, false));
       entity.m_20095_();

       // Everything below runs only when f_46443_ is false; the effect and m_20095_ call above run
       // either way.
       if (entity.m_9236_().f_46443_) {
           return;
       }

       // Particles on every other value of f_19797_, burning on every tenth.
       if (entity.f_19797_ % 2 == 0) {
           WyHelper.spawnParticleEffect(BlitzUtilityParticles.KAEN_DAIKO.get(), entity,
                   entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
       }

       if (entity.f_19797_ % 10 == 0) {
           // Burn enemies around every third body segment, each target only once per pulse
           Set<LivingEntity> burned = new HashSet<>();
           // Indices 0, 3, 6, ..., 24 give nine getSegmentCenter calls; an enemy within 7 of
           // several centres is still set on fire for 3 seconds just once, because burned.add
           // returns false on repeats.
           for (int i = 0; i < 25; i += 3) {
               Vec3 center = getSegmentCenter(entity, i);
               for (LivingEntity target : WyHelper.getNearbyLiving(center, entity.m_9236_(), BURN_RADIUS,
                       ModEntityPredicates.getEnemyFactions(entity))) {
                   // The user is skipped even if the enemy predicate lets it through.
                   if (target == entity) continue;
                   if (burned.add(target)) {
                       AbilityHelper.setSecondsOnFireBy(target, 3, entity);
                   }
               }
           }
       }
   }

   private void onContinuityEnd(LivingEntity entity, IAbility ability) {
       // Only when f_46443_ is false; the morph check and flight change are left to onAbilityTick
       // instead of being done here.
       if (!entity.m_9236_().f_46443_) {
           entity.m_20153_();
           this.returnToFlyPoint = true;
       }
   }

   private void onAbilityTick(LivingEntity entity, IAbility ability) {
       if (!this.returnToFlyPoint || entity.m_9236_().f_46443_) {
           return;
       }

       // Cleared before the checks, so the block below runs once per ending.
       this.returnToFlyPoint = false;
       boolean morphed = SeiryuHelper.isInFlyPoint(entity)
               || SeiryuHelper.isInHeavyPoint(entity)
               || SeiryuHelper.isInKaenDaiko(entity);
       SeiryuFlyPointAbility flyAbility = SeiryuHelper.getAbility(entity, SeiryuFlyPointAbility.INSTANCE.get());

       // If none of the three forms remains, a user with the fly-point ability and a true m_6084_
       // resumes it; otherwise, including when the ability is null, flight is switched off. If a
       // form remains, only the flag is cleared.
       if (!morphed && flyAbility != null && entity.m_6084_()) {
           flyAbility.resume(entity);
       } else if (!morphed) {
           HomuragumoAbility.setFlight(entity, false);
       }
   }

   private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
       // Damage passes unchanged when continuity is off, when m_7639_ is not a LivingEntity, or
       // when it is the user itself.
       if (!this.continuousComponent.isContinuous() || !(source.m_7639_() instanceof LivingEntity attacker)
               || attacker == entity) {
           return damage;
       }

       // Direct attacks that cannot pierce the flames are negated and burn the attacker instead
       if (source.m_7640_() == attacker && !SeiryuHelper.canPierceKaenDaiko(attacker)) {
           // Reached only when m_7640_ is that same attacker and canPierceKaenDaiko fails: the
           // attacker takes 20 through dealDamageComponent plus m_20254_(10), and returning 0
           // cancels the hit. A hit whose m_7640_ differs keeps its full damage.
           this.dealDamageComponent.hurtTarget(entity, attacker, RETURN_DAMAGE);
           attacker.m_20254_(RETURN_FIRE_SECONDS);
           entity.m_9236_().m_5594_(null, attacker.m_20183_(), SoundEvents.f_11874_,
                   SoundSource.PLAYERS, 2.0F, 0.6F);
           return 0.0F;
       }

       return damage;
   }

   public float getContinuityHoldTime() {
       return HOLD_TIME;
   }

   public float getCooldownTicks() {
       return COOLDOWN;
   }

   @Override
   public float getModelScale() {
       return 13.0f;
   }

   @Override
   public float getGrow() {
       return 3.5f;
   }

   public MorphInfo getTransformation() {
       return BlitzUtilityMorphs.KAEN_DAIKO.get();
   }
}
