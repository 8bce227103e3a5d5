package net.lanbetec.blitzutility.abilities.uoseiryu;

import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

/*/ Tatsumaki - continuous ability usable in the Seiryu fly form; damages foes around the user
every second and surrounds them with rotating tornado columns */
public class TatsumakiAbility extends Ability implements SeiryuHelper.ISeiryuActiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/tatsumaki.png");

    /**
     * COOLDOWN goes to startCooldown in onEnd and DURATION to triggerContinuity in onUse. Both
     * also feed the tooltip, so changing them changes the shown values too.
     */
    private static final float COOLDOWN = 1000;
    private static final float DURATION = 100;

    private static final float DAMAGE = 10F;
    private static final float RANGE = 25F;
    private static final float VERTICAL_RANGE = 10F;
    /**
     * This is added to every per-target damage source in onTick before that hit is dealt.
     */
    private static final float PIERCING = 0.35F;
    /**
     * This is the per-tick spin rate once the ramp in spinFor is complete.
     */
    private static final float SPIN_SPEED = 0.3F;
    //number of stacked "ring" levels of tornadoes to shoot
    private static final int TORNADO_CIRCLES = 10;
    //how many tornadoes there are on each ring level, evenly spaced
    private static final int TORNADOES_PER_CIRCLE = 6;
    //vertical block-gap between one ring level and the next so the stack climbs instead
    //of clustering
    private static final double TORNADO_HEIGHT_STEP = 2.0D;
    //how many degrees the whole volley shifts around the axis each volley, so the
    //tornadoes rotate instead of stacking in the same spots
    private static final int SPIRAL_STEP = 6;

    public static final RegistryObject<AbilityCore<TatsumakiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("tatsumaki", "Tatsumaki", (abilityId, registryName) -> {
        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                ImmutablePair.of("The user coils their body into a raging vortex, summoning violent tornadoes "
                        + "that lift and crush nearby enemies.", null));
        return new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, TatsumakiAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(description).addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper
                .getRequiredMorphTooltip(BlitzUtilityMorphs.SEIRYU_FLY))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(DAMAGE),
                        ContinuousComponent.getTooltip(DURATION),
                        CooldownComponent.getTooltip(COOLDOWN),
                        RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                .build("blitzutility");
    });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    private int spiralAngle;

    public TatsumakiAbility(AbilityCore<TatsumakiAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
        // The same fly-point check gates both starting the ability and each continuation of it.
        this.addCanUseCheck(SeiryuHelper::requiresFlyPoint);
        this.addContinueUseCheck(SeiryuHelper::requiresFlyPoint);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        this.continuousComponent.triggerContinuity(entity, DURATION);
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // The ability object keeps spiralAngle between casts. Resetting it here makes every
        // channel's first volley start at the same orientation.
        this.spiralAngle = 0;
        // The animation is given 110 rather than DURATION. onEnd stops it explicitly, so the
        // channel's end, not this length, decides when it stops.
        this.animationComponent.start(entity, BlitzUtilityAnimations.SEIRYU_TATSUMAKI, 110);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11886_, SoundSource.PLAYERS, 4.0F, 0.5F);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Everything below, volleys and damage, runs only when entity.m_9236_().f_46443_ is false.
        if (entity.m_9236_().f_46443_)
            return;

        // This is truncated to int so the modulo checks hit exact multiples. With DURATION 100 the
        // damage branch spans five 20-tick intervals.
        int time = (int) this.continuousComponent.getContinueTime();
        // tornado volley every other tick, damage pulse every second
        if (time % 2 == 0)
            this.spawnTornadoes(entity);

        if (time % 20 == 0) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 5.0F, 0.6F);
            Vec3 center = entity.m_20182_();
            // The box is RANGE on both horizontal axes and VERTICAL_RANGE vertically, filtered to
            // the user's enemy factions. An empty list just skips the loop.
            List<LivingEntity> targets = WyHelper.getNearbyLiving(center, entity.m_9236_(), RANGE, VERTICAL_RANGE, RANGE,
                    ModEntityPredicates.getEnemyFactions(entity));
            for (LivingEntity target : targets) {
                // A new source is built per target, so the piercing is applied to each hit's own
                // source.
                AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
                IDamageSourceHandler.getHandler(source).addAbilityPiercing(PIERCING, this.getCore());
                // The three effects are applied only when hurtTarget reports the hit. Their
                // 20-tick length matches the pulse interval, so they are refreshed each pulse and
                // lapse about one pulse after the last.
                if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE, source)) {
                    target.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 20, 1));
                    target.m_7292_(new MobEffectInstance(ModEffects.ANTI_KNOCKBACK.get(), 20));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 20, 2));
                }
            }
        }
    }

    //spawns evenly-spaced tornadoes on the edge of the range, stacked by increasing height
    //starting 4 blocks below the user; the whole volley is shifted by SPIRAL_STEP degrees
    //each call so the columns rotate around the user
    private void spawnTornadoes(LivingEntity entity) {
        // Wrapping at 360 keeps the angle bounded over any channel length. At 6 degrees per volley
        // and one volley every other tick, a full turn takes 120 ticks. Because rings repeat every
        // 60 degrees, the pattern looks identical every 10 volleys (20 ticks).
        this.spiralAngle = (this.spiralAngle + SPIRAL_STEP) % 360;
        // Ring heights run from 4 below the user for circle 0 to baseY + 18, i.e. 14 above, for
        // circle 9.
        double baseY = entity.m_20186_() - 4.0D;
        // Each volley spawns 10 x 6 = 60 particle effects.
        for (int circle = 0; circle < TORNADO_CIRCLES; circle++) {
            for (int i = 0; i < TORNADOES_PER_CIRCLE; i++) {
                // Ring members are 360 / 6 = 60 degrees apart. With spiralAngle 6 they sit at 6,
                // 66, 126, 186, 246 and 306 degrees.
                double angle = Math.toRadians(this.spiralAngle + (360.0D / TORNADOES_PER_CIRCLE) * i);
                // Columns sit on radius RANGE, the same horizontal reach as the damage box.
                double x = entity.m_20185_() + RANGE * Math.cos(angle);
                double z = entity.m_20189_() + RANGE * Math.sin(angle);
                WyHelper.spawnParticleEffect(ModParticleEffects.TATSU_MAKI.get(), entity, x, baseY + circle * TORNADO_HEIGHT_STEP, z);
            }
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        // The cooldown starts when the channel ends, not when it is triggered.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    //how far the model body has spun at the current point of the channel
    public float getSpin() {
        return spinFor(this.continuousComponent.getContinueTime());
    }

    //the same spin formula as getSpin(), but for any elapsed channel time; the spin speed
    //ramps up over the first 15 ticks instead of starting at full speed
    public static float spinFor(float time) {
        // Time 10 gives ramp 0.667 and spin 10 * 0.3 * 0.667 = 2.0. Time 30 gives ramp 1 and spin
        // 9.0. Below 15 ticks the result grows with the square of time.
        float ramp = Math.min(1.0F, time / 15.0F);
        return time * SPIN_SPEED * ramp;
    }

    @Override
    public boolean isSeiryuActive() {
        // This reports active exactly while the channel is continuous.
        return this.continuousComponent.isContinuous();
    }
}
