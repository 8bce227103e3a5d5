/*
 * Implements a toggled weapon imbue for Gura Gura no Mi users who hold a spear. Using the ability
 * starts a continuous state. Its start hook applies the QUAKE_IMBUE effect, its tick hook ends the
 * state once that effect is gone, and its end hook removes the effect and starts the cooldown. The
 * static consume and shingenStrike methods let other code spend the imbue or burst it on a target.
 * Both reach the entity's equipped instance through AbilityCapability, so the effect and the
 * continuous state stay in step.
 */
package net.lanbetec.blitzutility.abilities.bisento;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SwingTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;

/**
 * Gura Gura no Mi weapon imbue: while active, the user carries a quake imbue effect
 * on their pole-arm. Swinging after a short grace period consumes the imbue, and
 * {@link #shingenStrike} bursts a Shingen no Ichigeki style blast on a target.
 */
public class GuraWeaponImbueAbility extends Ability {

    /**
     * Icon texture in the blitzutility namespace, handed to the builder in INSTANCE.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/gura_weapon_imbue.png");

    /**
     * Used both for the tooltip and for startCooldown in onEnd, so the shown and the real cooldown
     * cannot drift apart.
     */
    public static final float COOLDOWN = 100.0F;
    /** Extra damage shown for the imbued technique. */
    public static final float BONUS_DAMAGE = 15.0F;
    public static final float RANGE_MULTIPLIER = 2.0F;
    public static final float KNOCKBACK_MULTIPLIER = 2.0F;
    /** Static damage of the burst explosion. */
    public static final float STRIKE_DAMAGE = 10.0F;
    /**
     * Size argument passed to createExplosion in shingenStrike.
     */
    public static final float STRIKE_EXPLOSION = 3.0F;
    /**
     * Duration of the DIZZY effect given to the struck target; at 20 ticks per second this is five
     * seconds.
     */
    public static final int STRIKE_DIZZY = 100;
    /** A swing only ends the imbue once it has been continuous for more than this many ticks. */
    private static final int SWING_GRACE = 3;

    /**
     * Registers the core under the id gura_weapon_imbue; the lambda receives that id and the
     * display name and builds the description, tooltip and damage source settings.
     */
    public static final RegistryObject<AbilityCore<GuraWeaponImbueAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("gura_weapon_imbue", "Gura Weapon Imbue",
            (id, name) -> {
        // BONUS_DAMAGE is cast to int, so 15.0F appears in the text as 15; each pair carries null
        // as its second element.
        var desc = AbilityHelper.registerDescriptionText("blitzutility", id, new org.apache.commons.lang3.tuple.Pair[]{
                org.apache.commons.lang3.tuple.ImmutablePair.of("The user wraps their pole-arm in a trembling quake bubble. The next Bisento technique doubles its reach and knockback, deals "
                        + (int) BONUS_DAMAGE + " extra damage and pierces all armor.", null),
                org.apache.commons.lang3.tuple.ImmutablePair.of("Using any other technique or swinging ends the imbue. Landing a blow with the imbued weapon bursts the bubble "
                        + "on the target like Shingen no Ichigeki.", null),
                org.apache.commons.lang3.tuple.ImmutablePair.of("Unlocked by mastering every Bisento technique while having eaten the Gura Gura no Mi. Requires a spear or pole-arm.", null)});
        // The advanced tooltip reads BONUS_DAMAGE and COOLDOWN, the same constants the gameplay
        // code uses.
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, GuraWeaponImbueAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(BONUS_DAMAGE), CooldownComponent.getTooltip(COOLDOWN))
                .setSourceHakiNature(SourceHakiNature.IMBUING)
                .setSourceType(SourceType.BLUNT)
                .setSourceElement(SourceElement.SHOCKWAVE)
                .build("blitzutility");
    });

    /**
     * Start, tick and end hooks drive the whole imbue lifecycle; the true flag is passed as the
     * library's second constructor argument.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true).addStartEvent(this::onStart).addTickEvent(this::onTick).addEndEvent(this::onEnd);
    /**
     * Every swing reaches onSwing, which decides whether it spends the imbue.
     */
    private final SwingTriggerComponent swingTriggerComponent = new SwingTriggerComponent(this).addSwingEvent(this::onSwing);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    public GuraWeaponImbueAbility(AbilityCore<GuraWeaponImbueAbility> core) {
        super(core);
        // The components must be added here so the base Ability runs their events.
        this.addComponents(this.continuousComponent, this.swingTriggerComponent, this.explosionComponent);
        // The spear check is registered before the Gura check, so a user who fails both is told
        // about the spear first.
        this.addCanUseCheck(BisentoStyleHelper::requiresSpear);
        this.addCanUseCheck(GuraWeaponImbueAbility::requiresGura);
        this.addUseEvent(this::onUse);
    }

    public static Result requiresGura(LivingEntity entity, IAbility ability) {
        if (BisentoStyleHelper.hasGura(entity)) {
            return Result.success();
        }
        // Message shown to the user when the can-use check fails.
        return Result.fail(Component.m_237113_("Only a Gura Gura no Mi user can quake their weapon."));
    }

    public static boolean isImbued(LivingEntity entity) {
        return entity.m_21023_(BlitzUtilityEffects.QUAKE_IMBUE.get());
    }

    /**
     * Server side only: removes the imbue effect if present and stops the equipped
     * ability's continuity. Returns whether an imbue was consumed.
     */
    public static boolean consume(LivingEntity entity) {
        // Returns false both on the side this flag marks and when no imbue effect is present, so
        // callers can treat true as one spent imbue.
        if (entity.m_9236_().f_46443_ || !isImbued(entity)) {
            return false;
        }
        entity.m_21195_(BlitzUtilityEffects.QUAKE_IMBUE.get());
        // Looks up the equipped instance, which can be a different object from the one whose hook
        // called consume. The null check covers an entity that holds the effect without having the
        // ability equipped.
        AbilityCapability.get(entity).ifPresent(props -> {
            GuraWeaponImbueAbility ability = props.getEquippedAbility(INSTANCE.get());
            if (ability != null && ability.continuousComponent.isContinuous()) {
                ability.continuousComponent.stopContinuity(entity);
            }
        });
        return true;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // Each use toggles the continuous state. Any exception is logged and swallowed, so a
            // failing start leaves the ability inactive instead of crashing the server thread.
            this.continuousComponent.triggerContinuity(entity);
        } catch (Exception e) {
            // Log instead of crashing the server thread.
            BlitzUtilityModMain.LOGGER.error("Gura Weapon Imbue failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        // The effect is applied with duration -1 and amplifier 0. It is taken off only through
        // consume, onEnd or outside removal, and onTick notices that removal.
        entity.m_7292_(new MobEffectInstance(BlitzUtilityEffects.QUAKE_IMBUE.get(), -1, 0, false, false, true));

        // Startup effects: air cracks and particles at the weapon tip, plus sounds.
        Vec3 tip = tip(entity);
        // Every startup visual is placed at the position from tip, so it follows where the weapon
        // is held.
        WyHelper.spawnParticleEffect(ModParticleEffects.AIR_CRACKS.get(), entity, tip.f_82479_, tip.f_82480_, tip.f_82481_);
        level.m_8767_(ParticleTypes.f_123796_, tip.f_82479_, tip.f_82480_, tip.f_82481_, 12, 0.3, 0.3, 0.3, 0.02);
        level.m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 1.2F, 1.6F);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 1.2F, 0.6F);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        // Keeps the continuous state from outliving the effect, for example after consume or after
        // another source removes it.
        if (!isImbued(entity)) {
            // The imbue effect is gone, so end the hold.
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // Cast to int for the modulo checks. Particles appear on ticks 0, 4, 8 and so on, while a
        // spear is held. The sound plays on ticks 0, 30, 60 and so on.
        int time = (int) this.continuousComponent.getContinueTime();
        // Periodic particles at the weapon tip while a spear is held.
        if (time % 4 == 0 && BisentoStyleHelper.hasSpear(entity)) {
            Vec3 tip = tip(entity);
            level.m_8767_(ParticleTypes.f_123810_, tip.f_82479_, tip.f_82480_, tip.f_82481_, 2, 0.25, 0.25, 0.25, 0.0);
            level.m_8767_(ParticleTypes.f_123796_, tip.f_82479_, tip.f_82480_, tip.f_82481_, 1, 0.2, 0.2, 0.2, 0.0);
        }
        if (time % 30 == 0) {
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.8F, 0.5F);
        }
    }

    /**
     * The grace check stops the swing that starts the ability from consuming it at once. With
     * SWING_GRACE at 3, a swing at continue time 3 is ignored and one at 4 consumes.
     */
    private void onSwing(LivingEntity entity, IAbility ability) {
        // A swing consumes the imbue, but only after the startup grace ticks.
        if (!entity.m_9236_().f_46443_ && this.continuousComponent.isContinuous()
                && this.continuousComponent.getContinueTime() > SWING_GRACE) {
            consume(entity);
        }
    }

    /**
     * Removes the effect on the same side check that consume uses, so an end triggered elsewhere
     * leaves no imbue behind.
     */
    private void onEnd(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_) {
            entity.m_21195_(BlitzUtilityEffects.QUAKE_IMBUE.get());
        }
        // The cooldown starts on every end, whether it came from a swing, from consume or from the
        // effect vanishing.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    public boolean isActive() {
        return this.continuousComponent.isContinuous();
    }

    /** Approximate position of the held weapon's tip. */
    public static Vec3 tip(LivingEntity entity) {
        // Starts at the eye position, moves 1.4 blocks along the look vector, 0.35 blocks along a
        // horizontal vector at yaw plus 90 degrees, then drops 0.4 blocks.
        Vec3 look = entity.m_20154_();
        Vec3 right = Vec3.m_82498_(0.0F, entity.m_146908_() + 90.0F);
        return entity.m_146892_().m_82549_(look.m_82490_(1.4)).m_82549_(right.m_82490_(0.35))
                .m_82520_(0.0, -0.4, 0.0);
    }

    /**
     * Bursts a Shingen no Ichigeki style blast on the target: an explosion (if the
     * ability is equipped), pushback away from the user, dizziness, particles and sounds.
     */
    public static void shingenStrike(LivingEntity entity, LivingEntity target) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        // The explosion needs the equipped instance as its source. Without one, only the pushback,
        // dizziness, particles and sounds apply.
        GuraWeaponImbueAbility ability = AbilityCapability.get(entity).map(props -> props.getEquippedAbility(INSTANCE.get())).orElse(null);
        if (ability != null) {
            ExplosionComponent.createExplosion(ability, comp -> {
                AbilityExplosion explosion = comp.createExplosion(entity, target.m_20185_(), target.m_20186_(), target.m_20189_(), STRIKE_EXPLOSION);
                explosion.setStaticDamage(STRIKE_DAMAGE);
                // The explosion deals its fixed STRIKE_DAMAGE to entities but leaves terrain
                // intact.
                explosion.setDestroyBlocks(false);
                explosion.setDamageEntities(true);
                explosion.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get(), CommonExplosionParticleEffect.EXPLOSION4);
                explosion.m_46061_();
            });
        }

        // The vector points from target to user, is normalized, and has its horizontal parts
        // doubled. For a user at (0,0,0) and a target at (3,0,4), it gives (-1.2,0,-1.6). Negating
        // it below sets the target's motion to (1.2,0.5,1.6), away from the user.
        Vec3 dir = entity.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82542_(2.0D, 1.0D, 2.0D);
        AbilityHelper.setDeltaMovement(target, -dir.f_82479_, 0.5D + dir.f_82480_, -dir.f_82481_);
        // Dizziness lasts STRIKE_DIZZY ticks at amplifier 0, with both the ambient and visible
        // flags false.
        target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), STRIKE_DIZZY, 0, false, false));

        // Gura Gura no Mi blast on impact.
        WyHelper.spawnParticleEffect(ModParticleEffects.AIR_CRACKS.get(), entity, target.m_20185_(), target.m_20188_(), target.m_20189_());
        // One particle is placed at the target's mid-height, which is its Y position plus half of
        // its height.
        level.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
        level.m_5594_(null, target.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 3.0F, 1.0F);
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.2F, 0.6F);
    }
}
