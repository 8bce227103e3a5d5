/*
 * A charge-then-fire ability for the Battle Smasher. A use starts a charge, and a charge may not
 * start while one is already running or while a release window is open. Each charge tick slows the
 * user and grows a particle ball behind the shoulder. When the charge ends, the ability either
 * takes a reduced cooldown or fires a projectile. The projectile comes from the
 * ProjectileComponent factory, is caught in lastShot and is re-aimed from the fist. The release
 * window that follows ends in the full cooldown. All state lives in the components and lastShot,
 * so each instance tracks its own charge.
 */
package net.lanbetec.blitzutility.abilities.battlesmasher;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.entities.projectiles.battlesmasher.SmashBlasterProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.SmashBlasterChargeParticleEffect;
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
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class SmashBlasterAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/smash_blaster.png");
    /**
     * The cooldown is also scaled by 0.25 for aborted charges. CHARGE_TIME sets both the charge
     * length and the threshold in onChargeEnd, so changing it moves both.
     */
    private static final float COOLDOWN = 700.0f;
    private static final float CHARGE_TIME = 40.0f;
    private static final float RELEASE_TIME = 12.0f;
    private static final float SPEED = 3.0f;
    private static final float INACCURACY = 0.5f;

    /**
     * The damage figure here only feeds the tooltip; nothing in this class applies damage. The
     * unlock check uses canUnlock, so wearers with a devil fruit never unlock it.
     */
    public static final RegistryObject<AbilityCore<SmashBlasterAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("smash_blaster",
            "Smash Blaster",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id, new Pair[] {
                        ImmutablePair.of("The Battle Smasher gathers a massive ball of red energy in its fist and hurls it forward. It explodes on contact and levels a huge area.", null),
                        ImmutablePair.of("Requires the Battle Smasher.", null)
                });

                return new AbilityCore.Builder<SmashBlasterAbility>(id, name, AbilityCategory.EQUIPMENT, SmashBlasterAbility::new).setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(60f),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceType(SourceType.PROJECTILE, SourceType.TECHNOLOGY)
                        .setSourceElement(SourceElement.EXPLOSION)
                        .setUnlockCheck(BattleSmasherHelper::canUnlock)
                        .build("blitzutility");
            });

    /**
     * Its start, tick and end events drive the whole sequence; onChargeEnd decides whether a shot
     * happens at all.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    /**
     * Only an end event is registered; it gives the full cooldown once the post-shot window
     * closes.
     */
    private final ContinuousComponent releaseComponent = new ContinuousComponent(this)
            .addEndEvent(this::onReleaseEnd);
    /**
     * shoot() calls createProjectile, which is how lastShot gets filled just before onChargeEnd
     * reads it.
     */
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    /**
     * Set in createProjectile and cleared right after the relaunch, so it only holds a value
     * between those two calls.
     */
    private SmashBlasterProjectile lastShot;

    public SmashBlasterAbility(AbilityCore<SmashBlasterAbility> core) {
        super(core);

        this.addComponents(
                this.chargeComponent,
                this.releaseComponent,
                this.projectileComponent,
                this.explosionComponent,
                this.animationComponent
        );

        // Blocks use while the item is missing or the entity has a fruit; onChargeEnd repeats the
        // check because either can change during the charge.
        this.addCanUseCheck(BattleSmasherHelper::requiresBattleSmasher);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // Both checks make presses during a charge or a release window do nothing, instead of
            // restarting the charge.
            if (!this.chargeComponent.isCharging() && !this.releaseComponent.isContinuous())
                this.chargeComponent.startCharging(entity, CHARGE_TIME);
        } catch (Exception ex) {
            // The error is logged and swallowed, so a failed start leaves no charge running and
            // starts no cooldown.
            BlitzUtilityModMain.LOGGER.error("Smash Blaster failed to start", ex);
        }
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        // Animation and sounds are started only on the server.
        if (entity.m_9236_().f_46443_)
            return;

        this.animationComponent.start(entity, BlitzUtilityAnimations.SMASH_CHARGE);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.CHARGE_CYBORG_BEAM_SFX.get(), SoundSource.PLAYERS, 1.5f, 0.8f);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.PIKA_CHARGE_SFX.get(), SoundSource.PLAYERS, 1.2f, 0.7f);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // This runs on both sides before the client return and is renewed every tick. Its duration
        // of 5 keeps it from lapsing until a few ticks after the charge stops.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 3, false, false));

        if (entity.m_9236_().f_46443_)
            return;

        // Clamped to 1, so charge time 20 of 40 gives 0.5 and anything past 40 stays at 1. The
        // same value sizes the particle and raises the sound pitch from 0.5 to 1.5.
        float progress = Math.min(1.0f, this.chargeComponent.getChargeTime() / CHARGE_TIME);
        Vec3 fist = getChargePosition(entity);
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_BLASTER_CHARGE.get(), entity, fist.f_82479_, fist.f_82480_, fist.f_82481_,
                new SmashBlasterChargeParticleEffect.Details(progress));

        // Plays when the truncated charge time is a multiple of 8, which is 0, 8, 16 and so on up
        // to 40.
        if ((int) this.chargeComponent.getChargeTime() % 8 == 0)
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.SHORT_DISCHARGE_SFX.get(), SoundSource.PLAYERS, 0.9f, 0.5f + progress);
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_)
            return;

        this.animationComponent.stop(entity);

        // An incomplete charge or a lost requirement only costs a quarter of the cooldown
        if (this.chargeComponent.getChargeTime() < CHARGE_TIME - 1 || BattleSmasherHelper.requiresBattleSmasher(entity, this).isFail()) {
            this.cooldownComponent.startCooldown(entity, COOLDOWN * 0.25f);
            return;
        }

        this.animationComponent.start(entity, BlitzUtilityAnimations.SMASH_RELEASE);
        // Speed and inaccuracy match the later relaunch, so the relaunch only changes the start
        // point and the aim.
        this.projectileComponent.shoot(entity, SPEED, INACCURACY);
        // Re-launch the new projectile from the fist toward the aimed point
        if (this.lastShot != null) {
            BattleSmasherHelper.launchFromFist(entity, this.lastShot, 2.5, SPEED, INACCURACY);
            // Clearing it stops a later charge from moving a projectile that is already in flight.
            this.lastShot = null;
        }

        // The flash sits 1.2 ahead of the shoulder, closer than the 2.5 spawn point of the
        // projectile.
        Vec3 fist = BattleSmasherHelper.fistPosition(entity, 1.2);
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_BUSTER_EXPLOSION.get(), entity, fist.f_82479_, fist.f_82480_, fist.f_82481_);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.CYBORG_BEAM_SFX.get(), SoundSource.PLAYERS, 2.0f, 0.7f);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, 1.4f);

        this.releaseComponent.startContinuity(entity, RELEASE_TIME);
        // If the window did not start, the end event would never fire, so the animation stop and
        // full cooldown are applied here.
        if (!this.releaseComponent.isContinuous())
            this.onReleaseEnd(entity, this);
    }

    /**
     * Full cooldown of 700, four times the cost of an aborted charge.
     */
    private void onReleaseEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private Vec3 getChargePosition(LivingEntity entity) {
        // Yaw plus 180 points straight behind the body, so the ball forms 0.9 behind and 0.3 below
        // the right shoulder, away from the fist's firing point.
        Vec3 back = Vec3.m_82498_(0, entity.f_20883_ + 180f);
        return BattleSmasherHelper.shoulderPosition(entity)
                .m_82549_(back.m_82490_(0.9))
                .m_82520_(0, -0.3, 0);
    }

    private SmashBlasterProjectile createProjectile(LivingEntity entity) {
        // Kept in lastShot as well as returned, so onChargeEnd can move the projectile after the
        // component has shot it.
        this.lastShot = new SmashBlasterProjectile(entity.m_9236_(), entity, this);
        return this.lastShot;
    }
}
