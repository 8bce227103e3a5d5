/*
 * Abstract base for two-axe barrage abilities that run as a held, continuous action. Use checks
 * require an axe in each hand and allow momentum abilities, and onUse then starts the continuous
 * component for HOLD_TIME, which calls onStart, onTick and onEnd in turn. onTick roots the user,
 * swings alternating hands and hands every tenth tick to the subclass's fireVolley, while onEnd
 * starts the cooldown. Subclasses supply the values that shootSpread and shoot read when they
 * build each slash projectile.
 */
package net.lanbetec.blitzutility.abilities.axestyle;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.entities.projectiles.axestyle.AxeSlashProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Shared structure for two-axe barrage abilities. While held, the user swings
 * every few ticks and fires a volley every {@link #VOLLEY_INTERVAL} ticks.
 */
public abstract class AxeBarrageAbility extends Ability {
    public static final float HOLD_TIME = 60.0F;
    /**
     * Divisor for both the volley test in onTick and the index passed to fireVolley, so changing
     * it alters both firing rate and the numbering subclasses see.
     */
    public static final int VOLLEY_INTERVAL = 10;

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    protected final AnimationComponent animationComponent = new AnimationComponent(this);
    protected final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    protected AxeBarrageAbility(AbilityCore<? extends AxeBarrageAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.animationComponent, this.explosionComponent);
        this.addCanUseCheck(AxeStyleHelper::requiresTwoAxes);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    protected abstract EntityType<AxeSlashProjectile> getProjectileType();

    protected abstract float getDamage();

    protected abstract float getCooldown();

    protected abstract float getSpeed();

    protected abstract float getExplosionSize();

    /** Fires one volley; {@code volley} is the number of intervals elapsed so far. */
    protected abstract void fireVolley(LivingEntity entity, int volley);

    /** Extra check run before the barrage starts. */
    protected boolean canStart(LivingEntity entity) {
        return true;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // Returning while already continuous stops a second use from restarting the timer
            // mid-barrage; canStart lets a subclass veto the start.
            if (this.continuousComponent.isContinuous() || !this.canStart(entity)) return;

            this.continuousComponent.startContinuity(entity, HOLD_TIME);
        } catch (Exception ex) {
            BlitzUtilityModMain.LOGGER.error("Axe barrage failed", ex);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Animation and axe wear run only on the server; wear costs each held axe one durability
        // once per barrage, not per volley.
        if (entity.level().isClientSide) return;
        this.animationComponent.start(entity, BlitzUtilityAnimations.AXE_YASOTAKERU);
        AxeStyleHelper.wearAxes(entity, true);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Applied before the client check so both sides keep the user rooted; the 3-tick effect is
        // renewed every tick, so it lapses shortly after the barrage ends.
        entity.addEffect(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 0, false, false));
        if (entity.level().isClientSide) return;

        int ticks = (int) this.continuousComponent.getContinueTime();
        // Swings fall on multiples of 3, the main hand on multiples of 6 and the off hand
        // otherwise, so ticks 3, 6, 9 give off, main, off; sound pitch ranges from 1.2 up to under
        // 1.6.
        if (ticks % 3 == 0) {
            entity.swing(ticks % 6 == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, true);
            entity.level().playSound(null, entity.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                    SoundSource.PLAYERS, 0.7F, 1.2F + entity.getRandom().nextFloat() * 0.4F);
        }
        // On tick 30, for example, this passes 30 / 10 = 3 as the volley index.
        if (ticks % VOLLEY_INTERVAL == 0)
            this.fireVolley(entity, ticks / VOLLEY_INTERVAL);
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        // The cooldown starts only when continuity ends, so it counts from the end of the barrage.
        this.cooldownComponent.startCooldown(entity, this.getCooldown());
    }

    /**
     * Spawns one slash near the user: x and z shift by a random amount from -spread to spread, y
     * only upward from 0 to spread, plus an extra random term each; it then flies along the user's
     * look with 1.0 inaccuracy.
     */
    protected void shootSpread(LivingEntity entity, int spread) {
        AxeSlashProjectile projectile = new AxeSlashProjectile(this.getProjectileType(), entity.level(), entity,
                this, this.getDamage(), this.getExplosionSize(), 40);
        double x = entity.getX() + WyHelper.randomWithRange(-spread, spread) + WyHelper.randomDouble();
        double y = entity.getEyeY() + WyHelper.randomWithRange(0, spread) + WyHelper.randomDouble();
        double z = entity.getZ() + WyHelper.randomWithRange(-spread, spread) + WyHelper.randomDouble();
        projectile.moveTo(x, y, z, entity.getYRot(), entity.getXRot());
        projectile.shootFromRotation(entity, entity.getXRot(), entity.getYRot(), 0.0F, this.getSpeed(), 1.0F);
        entity.level().addFreshEntity(projectile);
    }

    /**
     * Spawns one slash 0.4 below eye height at an exact pitch and yaw with zero inaccuracy, for
     * aimed patterns.
     */
    protected void shoot(LivingEntity entity, float pitch, float yaw) {
        AxeSlashProjectile projectile = new AxeSlashProjectile(this.getProjectileType(), entity.level(), entity,
                this, this.getDamage(), this.getExplosionSize(), 40);
        projectile.setPos(entity.getX(), entity.getEyeY() - 0.4D, entity.getZ());
        projectile.shootFromRotation(entity, pitch, yaw, 0.0F, this.getSpeed(), 0.0F);
        entity.level().addFreshEntity(projectile);
    }
}
