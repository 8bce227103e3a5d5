package net.lanbetec.blitzutility.abilities.ryusoken;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.entities.projectiles.ryusoken.MeraRyusokenVisualEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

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
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Moeru Ryusoken: Kaen Ryuo ("Flaming Dragon King").
 * <p>
 * Fusing Ryusoken with the Mera Mera no Mi, the user grabs a single target, spins them around
 * in a whirlwind of fire and then hurls them away like a blazing rocket. The grabbed foe is the
 * only thing that takes the piercing hit.
 * <ul>
 *   <li>Step 1 - guard break in a line + grab the nearest foe in front of you.</li>
 *   <li>Hold - the foe is whisked in an orbit around you, with the burning Meraryusoken
 *   visual following the same ring and fire trailing behind.</li>
 *   <li>Finish - the foe is released, hit and set on fire, then launched in your facing
 *   direction with flames trailing behind them.</li>
 * </ul>
 * Requires all three: Ryu no Kagizume, Ryu no Ibuki, and the Mera Mera no Mi.
 */
public class MoeruRyusokenKaenRyuoAbility extends Ability {

    /**
     * The icon texture path must match the ability id "moeru_ryusoken_kaen_ryuo" registered below.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/moeru_ryusoken_kaen_ryuo.png");

    private static final float COOLDOWN = 640F;
    private static final float DAMAGE = 60F;
    private static final float GRAB_RANGE = 3F;
    private static final int SPIN_TICKS = 40;
    private static final int TRAIL_TICKS = 15;
    private static final float SPIN_PER_TICK = 36F;
    private static final double ORBIT_RADIUS = 2.2D;
    private static final double ORBIT_HEIGHT = 0.9D;
    private static final double LAUNCH_SPEED = 3.0D;
    private static final double LAUNCH_LIFT = 0.35D;
    private static final int BURN_SECONDS = 10;

    public static final RegistryObject<AbilityCore<MoeruRyusokenKaenRyuoAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "moeru_ryusoken_kaen_ryuo", "Moeru Ryusoken: Kaen Ryuo",
            (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, MoeruRyusokenKaenRyuoAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                            Pair.of("Fusing Ryusoken with the Mera Mera no Mi, the user grabs the target in a burning dragon's claw, "
                                            + "spins them through a whirlwind of flame and hurls them away like a blazing rocket. "
                                            + "Ignores armor and breaks the target's guard.", null),
                            Pair.of("Requires Ryu no Kagizume, Ryu no Ibuki and the Mera Mera no Mi.", null)))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(DAMAGE),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .setSourceType(SourceType.FIST)
                    .setSourceElement(SourceElement.FIRE)
                    .build("blitzutility"));

    /**
     * Every way the hold can end runs onEnd, which is the only place the cooldown starts.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final GrabEntityComponent grabComponent = new GrabEntityComponent(this, true, false, 0F);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    /**
     * Membership in the GRAB_ABILITY pool ties this ability to the mod's other grab abilities.
     */
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    /**
     * The burning Meraryusoken visual that follows the grabbed foe around the orbit.
     */
    @Nullable
    private MeraRyusokenVisualEntity visual;
    /**
     * The foe thrown by launch, kept so onTick can trail flames behind it. It is cleared in
     * onStart and onEnd so a target from an earlier use never gets flames.
     */
    @Nullable
    private LivingEntity launched;

    public MoeruRyusokenKaenRyuoAbility(AbilityCore<MoeruRyusokenKaenRyuoAbility> core) {
        super(core);

        this.addComponents(
                this.continuousComponent,
                this.grabComponent,
                this.dealDamageComponent,
                this.animationComponent,
                this.poolComponent
        );

        // Both checks must pass: an empty hand first, then requiresMera.
        this.addCanUseCheck(AbilityUseConditions::requiresEmptyHand);
        this.addCanUseCheck(MoeruRyusokenKaenRyuoAbility::requiresMera);
        this.addUseEvent(this::onUse);
    }

    /**
     * The failure text names all three requirements, but this method only checks hasMeraBonus.
     */
    private static Result requiresMera(LivingEntity entity, IAbility ability) {
        return RyusokenHelper.hasMeraBonus(entity)
                ? Result.success()
                : Result.fail(Component.m_237113_("Requires the Mera Mera no Mi, Ryu no Kagizume and Ryu no Ibuki."));
    }

    // ---- orbit math ----

    /** Total yaw the Meraryusoken has swept around the user after the given continue-time. */
    public static float spinDegrees(float continueTime) {
        // The yaw is clamped at SPIN_TICKS, so the sweep stops at 40 * 36 = 1440 degrees, four
        // full turns. For example, continueTime 10 gives 360.
        return Math.min(continueTime, SPIN_TICKS) * SPIN_PER_TICK;
    }

    /** The yaw (degrees) the grabbed foe sits at during the spin, given the user's body yaw. */
    public static float orbitYaw(float userBodyYaw, float continueTime) {
        return userBodyYaw + spinDegrees(continueTime);
    }

    /** World position on the whirlwind ring for the given center (user feet) and yaw. */
    public static Vec3 orbitPoint(Vec3 userFeet, float yawDegrees) {
        // This converts degrees to radians, so 180 degrees becomes about 3.1416.
        float yawRad = yawDegrees * 0.017453292F;
        // The point sits on a ring of radius ORBIT_RADIUS (2.2) around the given feet position,
        // raised by ORBIT_HEIGHT (0.9).
        return userFeet.m_82520_(-Mth.m_14031_(yawRad) * ORBIT_RADIUS, ORBIT_HEIGHT, Mth.m_14089_(yawRad) * ORBIT_RADIUS);
    }

    // ---- trigger ----

    private void onUse(LivingEntity entity, IAbility ability) {
        // A use during a running hold is ignored, so the spin can't be restarted or grab a second
        // foe.
        if (this.continuousComponent.isContinuous() || entity.m_9236_().f_46443_)
            return;

        // The guard break runs along the same 3-block, 0.6-wide line as the grab, whether or not
        // the grab lands.
        GuardBreakHelper.breakGuardInLine(entity, GRAB_RANGE, 0.6F);
        if (this.grabComponent.grabNearest(entity, GRAB_RANGE, 0.6F)) {
            // A miss never starts the continuity, and no cooldown is started on this path. The
            // value 55 is 40 spin ticks plus 15 ticks of trailing fire after the launch.
            this.continuousComponent.startContinuity(entity, 55F);
        }
    }

    // ---- hold: the whirlwind of fire ----

    private void onStart(LivingEntity entity, IAbility ability) {
        this.launched = null;
        this.animationComponent.start(entity, BlitzUtilityAnimations.MERA_RYUSOKEN_SPIN, SPIN_TICKS);
        if (!entity.m_9236_().f_46443_) {
            this.visual = new MeraRyusokenVisualEntity(entity.m_9236_(), entity);
            this.visual.m_6034_(entity.m_20185_(), entity.m_20186_() + ORBIT_HEIGHT, entity.m_20189_());
            entity.m_9236_().m_7967_(this.visual);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 2F, 0.7F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_)
            return;

        // The tick count picks the phase: ticks 0 to 39 spin, tick 40 launches exactly once, and
        // later ticks only trail flames.
        int time = (int) this.continuousComponent.getContinueTime();

        if (time < SPIN_TICKS) {
            this.spin(entity, time);
        } else if (time == SPIN_TICKS) {
            this.launch(entity);
        } else if (this.launched != null && this.launched.m_6084_()) {
            // trailing fire behind the target in flight
            RyusokenHelper.spawnMeraFlames(entity, this.launched);
        }
    }

    /**
     * This runs every tick of the spin. If the foe is gone or the grab can't continue, the hold
     * ends at once and onEnd releases the foe.
     */
    private void spin(LivingEntity entity, int time) {
        LivingEntity target = this.grabComponent.getGrabbedEntity();
        if (target == null || !this.grabComponent.canContinueGrab(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // can't walk mid-roll
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 1, false, false));
        // Both effects last 2 ticks and are renewed every spin tick, so they lapse right after the
        // spin stops.
        target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 2, 3, false, false));

        // roll the foe around you in a ring
        float stepYaw = orbitYaw(entity.f_20883_, time + 1);
        Vec3 orbit = orbitPoint(entity.m_20182_(), stepYaw);
        // Lowering the point by half the foe's height puts the foe's middle on the ring rather
        // than its feet.
        Vec3 hold = orbit.m_82492_(0D, target.m_20206_() / 2D, 0D);
        // The velocity is set to the gap between the foe and the hold point, so each tick pulls
        // the foe onto the ring wherever it drifted.
        AbilityHelper.setDeltaMovement(target, hold.m_82546_(target.m_20182_()), true);
        target.f_19789_ = 0F;

        // the burning dragon follows on the same ring
        if (this.visual != null)
            this.visual.m_6034_(orbit.f_82479_, orbit.f_82480_, orbit.f_82481_);

        // fire builds as it spins
        if (time % 2 == 0) {
            RyusokenHelper.spawnMeraFlames(entity, target);
            // The flame point lies 40% of the way out to the ring (0.4 * 2.2 = 0.88 blocks) at 35%
            // of the user's height.
            Vec3 point = orbitPoint(entity.m_20182_(), stepYaw).m_82546_(entity.m_20182_()).m_82490_(0.4D)
                    .m_82549_(entity.m_20182_()).m_82520_(0D, entity.m_20206_() * 0.35D, 0D);
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.MERA_RYUSOKEN_FLAMES.get(), entity,
                    point.f_82479_, point.f_82480_, point.f_82481_);
        }
        // The pitch rises as the spin goes on: 0.6 at tick 0 and 0.975 at tick 30.
        if (time % 10 == 0)
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 1.5F, 0.6F + (time / 80F));
    }

    private void launch(LivingEntity entity) {
        // The visual is removed first, so it goes away even when the grab was lost and the method
        // returns early.
        this.discardVisual();

        LivingEntity target = this.grabComponent.getGrabbedEntity();
        if (target == null || !this.grabComponent.canContinueGrab(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        this.animationComponent.stop(entity);
        this.animationComponent.start(entity, BlitzUtilityAnimations.MERA_RYUSOKEN_LAUNCH, 8);

        // Order matters: release, guard break, hit, then velocity. The launch velocity is set
        // after the hit, so the throw is what the foe carries away.
        this.grabComponent.release(entity);
        RyusokenHelper.breakGuard(target);

        // the claw strikes first
        target.f_19802_ = 0;
        // The burn is applied only when the hit lands.
        if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE, RyusokenHelper.fullPiercing(this.dealDamageComponent.getDamageSource(entity), this)))
            target.m_20254_(BURN_SECONDS);

        // then the rocket launch in your facing direction
        Vec3 look = entity.m_20154_();
        // The throw follows the user's look vector times 3 with 0.35 added upward. A level look
        // sends the foe 3 horizontally and 0.35 up.
        AbilityHelper.setDeltaMovement(target,
                look.f_82479_ * LAUNCH_SPEED, look.f_82480_ * LAUNCH_SPEED + LAUNCH_LIFT, look.f_82481_ * LAUNCH_SPEED);
        target.f_19864_ = true;

        // Stored so ticks 41 to 55 can trail flames behind this foe while it is alive.
        this.launched = target;

        RyusokenHelper.spawnMeraFlames(entity, target);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 3F, 0.5F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5F, 1.2F);
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_)
            return;

        this.discardVisual();
        // Releasing here covers every early stop. After a normal launch the grab is already
        // released.
        this.grabComponent.release(entity);
        this.launched = null;
        // The cooldown of 640 starts however the hold ended: after a launch, a lost grab, or an
        // early stop.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Safe to call twice, because the field is nulled after the first discard.
     */
    private void discardVisual() {
        if (this.visual != null) {
            this.visual.m_146870_();
            this.visual = null;
        }
    }

}
