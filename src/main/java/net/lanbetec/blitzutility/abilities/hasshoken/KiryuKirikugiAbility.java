/*
 * Performs a two-mode move whose mode, fixed at use, sets the phase length: 40 ticks for the head
 * drill and 16 for the cartwheel kick. The start event stores a horizontal unit direction from the
 * user's look and launches the chosen move. The server-side tick then steers the user and searches
 * for contact through findContact. The direction, connected and fired fields are reset on every
 * start and shared by the tick and end handlers. Contact hits at most once per use. Every end
 * fires one ground shockwave along the stored direction, then starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.hasshoken;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.entities.projectiles.hasshoken.KiryuShockwaveProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Hasshoken Ogi: Kiryu Kirikugi. Two forms: the HEAD DRILL, which leaps and
 * then dives into the target, and the CARTWHEEL KICK, which dashes forward and
 * kicks the target. Both break the target's guard and knock airborne targets
 * down. Ends with a shockwave sent along the ground.
 *
 * <p>
 * Requires Busoshoku Haki: Internal Destruction.
 */
public class KiryuKirikugiAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/kiryu_kirikugi.png");
    private static final ResourceLocation ALT_ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/kiryu_kirikugi_alt.png");

    /**
     * Cooldown passed to startCooldown in onEnd and shown in the tooltip.
     */
    private static final float COOLDOWN = 500f;
    private static final float DAMAGE = 55f;
    /**
     * Length of the dizziness applied on a damaging hit in either mode.
     */
    private static final int DIZZY_TICKS = 60;
    /**
     * Continuity lengths in ticks; the drill usually ends earlier on landing, and the kick ends
     * earlier on contact.
     */
    private static final float DRILL_TIME = 40f;
    private static final float KICK_TIME = 16f;
    /**
     * Ticks of free upward leap before the drill starts steering the dive.
     */
    private static final int LEAP_TICKS = 6;
    /**
     * Magnitude of the dive velocity after normalising.
     */
    private static final double DIVE_SPEED = 1.9D;
    private static final double CARTWHEEL_SPEED = 1.5D;
    /**
     * Speed handed to the shockwave projectile's shoot call.
     */
    private static final float WAVE_SPEED = 3.0F;

    public enum Mode {
        HEAD_DRILL,
        CARTWHEEL_KICK
    }

    public static final RegistryObject<AbilityCore<KiryuKirikugiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("kiryu_kirikugi",
            "Hasshoken Ogi: Kiryu Kirikugi", (id, name) -> new AbilityCore.Builder<KiryuKirikugiAbility>(id, name, AbilityCategory.STYLE, KiryuKirikugiAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                            Pair.of("A Hasshoken secret technique that ends in a shockwave slicing along the ground. "
                                    + "Knocks airborne targets down and breaks the target's guard. "
                                    + "Requires Busoshoku Haki: Internal Destruction.", null),
                            Pair.of("  \u00a7aHEAD DRILL\u00a7r leaps, spins and drives the head into the target", null),
                            Pair.of("  \u00a7aCARTWHEEL KICK\u00a7r cartwheels forward and kicks the target into the air", null)))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(25f, DAMAGE),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .setSourceType(SourceType.PHYSICAL)
                    .setSourceElement(SourceElement.SHOCKWAVE)
                    .setNodeFactories(KiryuKirikugiAbility::createNode)
                    .build("blitzutility"));

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    /**
     * Starts in HEAD_DRILL; mode changes go through onModeChange, which may refuse them.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.HEAD_DRILL)
            .addChangeModeEvent((entity, ability, mode) -> this.onModeChange(entity, ability, mode));

    /**
     * Unit horizontal direction captured in onStart, used for the cartwheel dash, the grounded
     * knock-up and the shockwave. If the user looks straight up or down, the flattened vector is
     * too short, normalising yields zero, and none of these moves horizontally.
     */
    private Vec3 direction = Vec3.f_82478_;
    /**
     * Becomes true on first contact and stays true until the next start, so neither mode can hit
     * twice in one use.
     */
    private boolean connected;
    /**
     * Guards the shockwave so onEnd spawns at most one per use.
     */
    private boolean fired;

    public KiryuKirikugiAbility(AbilityCore<KiryuKirikugiAbility> core) {
        super(core);

        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent, this.altModeComponent);
        // All three checks must pass before the use event runs.
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInternalDestruction);
        this.addCanUseCheck(HasshokenHelper::requiresBrawlerOrBlackLeg);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);

        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        return HasshokenHelper.node(entity, INSTANCE, -3, 19, 12, 0,
                HasshokenHelper.brawlerOrBlackLeg().and(AdvancedNodes.hasInternalDestruction()), HasshokenOgiFocusAbility.INSTANCE);
    }

    private boolean onModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        // Mode changes are refused mid-use, so the duration chosen in onUse and the per-tick
        // branch always agree.
        if (this.continuousComponent.isContinuous())
            return false;

        this.setDisplayIcon(mode == Mode.CARTWHEEL_KICK ? ALT_ICON : ICON);
        return true;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            if (!this.continuousComponent.isContinuous())
                this.continuousComponent.startContinuity(entity, this.altModeComponent.isMode(Mode.HEAD_DRILL) ? DRILL_TIME : KICK_TIME);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Kiryu Kirikugi failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        this.connected = false;
        this.fired = false;

        // Both sides compute the direction before the client returns, but only the server starts
        // the animation, the launch and the sound.
        Vec3 look = entity.m_20154_();
        this.direction = new Vec3(look.f_82479_, 0.0D, look.f_82481_).m_82541_();

        if (entity.m_9236_().f_46443_)
            return;

        if (this.altModeComponent.isMode(Mode.HEAD_DRILL)) {
            this.animationComponent.start(entity, BlitzUtilityAnimations.HASSHOKEN_DRILL);
            // The drill opens with a strong upward launch of 1.2 and a small forward push of 0.3
            // along the direction.
            AbilityHelper.setDeltaMovement(entity, this.direction.f_82479_ * 0.3D, 1.2D, this.direction.f_82481_ * 0.3D);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GEPPO_SFX.get(), SoundSource.PLAYERS, 1.5F, 0.9F);
        } else {
            this.animationComponent.start(entity, BlitzUtilityAnimations.HASSHOKEN_CARTWHEEL);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 1.5F, 1.0F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Fall distance is cleared every tick on both sides, so the leap and dive do not cause
        // fall damage on landing.
        entity.f_19789_ = 0.0F;

        if (!(entity.m_9236_() instanceof ServerLevel level))
            return;

        int time = (int) this.continuousComponent.getContinueTime();
        // The ambient sound plays on ticks 0, 3, 6 and so on.
        if (time % 3 == 0)
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.3F);

        if (this.altModeComponent.isMode(Mode.HEAD_DRILL))
            this.tickDrill(entity, level, time);
        else
            this.tickCartwheel(entity, level);
    }

    private void tickDrill(LivingEntity entity, ServerLevel level, int time) {
        // During ticks 0 to 5 the leap runs freely; this also keeps the ground check below from
        // ending the use before the user leaves the ground.
        if (time < LEAP_TICKS)
            return;

        if (!this.connected) {
            Vec3 look = entity.m_20154_();
            // The look is re-read each tick so the user can steer the dive, and the vertical part
            // is clamped to at most -0.35 so it always heads down. Looking level along z gives (0,
            // -0.35, 1); normalised that is about (0, -0.330, 0.944), and scaled by 1.9 it is
            // about (0, -0.628, 1.793).
            Vec3 dive = new Vec3(look.f_82479_, Math.min(look.f_82480_, -0.35D), look.f_82481_).m_82541_().m_82490_(DIVE_SPEED);
            AbilityHelper.setDeltaMovement(entity, dive);

            LivingEntity target = this.findContact(entity, level, dive);
            if (target != null) {
                this.connected = true;
                // The guard break and the knock-down apply on contact even if the hurt call
                // reports no damage.
                GuardBreakHelper.breakGuard(target);
                HasshokenHelper.antiAir(target);
                if (HasshokenHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE, 1.0F)) {
                    target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
                    HasshokenHelper.impact(entity, target.m_146892_(), 2.0F);
                }
                // After contact the user drops straight down, which leads to the landing that ends
                // the drill.
                AbilityHelper.setDeltaMovement(entity, 0.0D, -0.6D, 0.0D);
            }
        }

        // Landing ends the drill early; without it, the phase runs to 40 ticks.
        if (entity.m_20096_())
            this.continuousComponent.stopContinuity(entity);
    }

    private void tickCartwheel(LivingEntity entity, ServerLevel level) {
        if (this.connected)
            return;

        // Each tick sets horizontal speed to 1.5 along the stored direction and keeps vertical
        // speed, so turning mid-dash does not change its course.
        Vec3 dash = this.direction.m_82490_(CARTWHEEL_SPEED);
        AbilityHelper.setDeltaMovement(entity, dash.f_82479_, entity.m_20184_().f_82480_, dash.f_82481_);

        LivingEntity target = this.findContact(entity, level, dash);
        if (target == null)
            return;

        this.connected = true;
        // Sampled before the hit, so the knockback choice reflects the target's state at contact.
        boolean airborne = !target.m_20096_();

        // Break the guard on contact.
        GuardBreakHelper.breakGuard(target);
        if (HasshokenHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE, 1.0F)) {
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
            if (airborne) {
                HasshokenHelper.antiAir(target);
            } else {
                // A grounded target is launched along the direction; with direction (1, 0, 0) its
                // velocity becomes (1.8, 1.4, 0).
                AbilityHelper.setDeltaMovement(target, this.direction.f_82479_ * 1.8D, 1.4D, this.direction.f_82481_ * 1.8D);
            }
            HasshokenHelper.impact(entity, target.m_146892_(), 2.0F);
        }

        // The user's horizontal speed is cut to a fifth, e.g. 1.5 becomes 0.3, so the dash does
        // not carry through the target.
        AbilityHelper.setDeltaMovement(entity, entity.m_20184_().m_82542_(0.2D, 1.0D, 0.2D));
        // Contact ends the kick at once instead of letting the 16 ticks run out.
        this.continuousComponent.stopContinuity(entity);
    }

    /**
     * Returns the first living entity, other than the user and anything riding
     * together with it, inside the user's box grown by 0.8 and stretched along
     * the given motion; null if there is none.
     */
    private LivingEntity findContact(LivingEntity entity, ServerLevel level, Vec3 motion) {
        // The first match in the list returned by the level query is taken, not the nearest one.
        for (LivingEntity living : level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(0.8D).m_82369_(motion), e -> e != entity && e.m_6084_() && !entity.m_20365_(e)))
            return living;
        return null;
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        entity.f_19789_ = 0.0F;

        // The shockwave spawns once and only on the server, whichever way the use ended.
        if (!entity.m_9236_().f_46443_ && !this.fired) {
            this.fired = true;
            KiryuShockwaveProjectile wave = new KiryuShockwaveProjectile(entity.m_9236_(), entity, this);
            // Spawned 0.8 blocks ahead along the direction and 0.1 above the user's feet.
            wave.m_6034_(entity.m_20185_() + this.direction.f_82479_ * 0.8D, entity.m_20186_() + 0.1D, entity.m_20189_() + this.direction.f_82481_ * 0.8D);
            // Sent horizontally along the stored direction with zero inaccuracy.
            wave.m_6686_(this.direction.f_82479_, 0.0D, this.direction.f_82481_, WAVE_SPEED, 0.0F);
            entity.m_9236_().m_7967_(wave);

            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.2F);
            HasshokenHelper.impact(entity, entity.m_20182_().m_82520_(0.0D, 0.3D, 0.0D), 2.2F);
        }

        // The cooldown starts on both sides every time the phase ends, outside the shockwave
        // guard.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
