/*
 * Traps enemies in a cylinder of darkness around the spot where the ability began, then repeatedly
 * teleports the user beside one of them to deal area damage. Starting the continuous phase fixes
 * the center and refills the strike stacks. On each server tick after that, the ability draws the
 * pillar, pins and slows every enemy inside it, and on schedule calls strike, which spends a
 * stack, moves the user and damages the target and its neighbours. The fields center, stacks and
 * nextStrike are state shared by these callbacks and cleared at the end, where the cooldown grows
 * with how long the veil lasted.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.batto.BattoDarknessParticleEffect;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

/*
 * Phantom Vampire — PHANTOM VEIL.
 *
 * Raises a pillar of darkness around the user. Enemies inside it are held
 * down and slowed, and every STRIKE_INTERVAL ticks the user vanishes and
 * reappears beside a random trapped enemy, striking it and those next to it,
 * up to STACKS times.
 */
public class PhantomVeilAbility extends Ability {
    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/phantom_veil.png");

    /**
     * Upper bound of the phase; in practice the veil usually stops earlier, when the stacks run
     * out or a strike finds no target.
     */
    public static final float HOLD_TIME = 100.0F; // up to 5s
    /**
     * The real cooldown is this plus half the elapsed continue time: a veil stopped at time 72
     * gets 200 + 36 = 236, and a full 100 gets 250, matching the tooltip range.
     */
    public static final float MIN_COOLDOWN = 200.0F; // 10s minimum cooldown
    public static final double PILLAR_RADIUS = 5.25D;
    public static final double PILLAR_HEIGHT = 15.0D;
    /**
     * With FIRST_STRIKE 12 and STRIKE_INTERVAL 10, strikes fall at times 12, 22, 32 and so on. The
     * seventh, at 72, leaves stacks at 0 and ends the veil at once.
     */
    public static final int STACKS = 7; // vanishes available this activation
    public static final float DAMAGE = 15.0F;
    public static final float PIERCING = 0.5F;
    public static final float SPLASH = 2.0F;
    /**
     * Both this and STRIKE_INTERVAL are measured in the continuous component's continue time,
     * which is also what nextStrike is compared against.
     */
    public static final int FIRST_STRIKE = 12; // ticks after summoning before you first leap
    public static final int STRIKE_INTERVAL = 10;

    public static final RegistryObject<AbilityCore<PhantomVeilAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("phantom_veil", "Phantom Veil", (id, name) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of(
                        "The user raises a towering pillar of darkness that drags down and slows everything inside it, then flits between the trapped targets, striking from the shadows seven times.",
                        null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, PhantomVeilAbility::new).setIcon(ICON)
                        .addDescriptionLine(description)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.VAMPIRE_FLY,
                                        BlitzUtilityMorphs.VAMPIRE_ASSAULT))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                CooldownComponent.getTooltip(MIN_COOLDOWN, MIN_COOLDOWN + (HOLD_TIME / 2)),
                                RangeComponent.getTooltip((float) PILLAR_RADIUS, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceElement(SourceElement.SMOKE)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart).addTickEvent(this::onTick).addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    /**
     * The center stays null outside an active veil, and pillarTargets treats null as "no pillar"
     * and returns an empty list.
     */
    private Vec3 center;
    private int stacks;
    /**
     * Holds the continue-time value at which the next strike is due, pushed forward by
     * STRIKE_INTERVAL after each attempt.
     */
    private int nextStrike;

    public PhantomVeilAbility(AbilityCore<PhantomVeilAbility> core) {
        super(core);
        this.addComponents(continuousComponent, dealDamageComponent);
        this.addCanUseCheck(BattoHelper::requiresVampirePoint);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    /**
     * Summon the pillar at the entity's position and reset the strike state.
     */
    public void begin(LivingEntity entity) {
        // The center is the user's position at start and never follows the user afterwards, so
        // teleports during strikes do not move the pillar.
        this.center = entity.m_20182_();
        this.stacks = STACKS;
        this.nextStrike = FIRST_STRIKE;
    }

    /**
     * Reads 0 both when the veil is inactive and after the last strike.
     */
    public int getStacks() { return this.stacks; }

    public Vec3 getCenter() { return this.center; }

    private void onStart(LivingEntity entity, IAbility ability) {
        begin(entity);
        // Sounds are played only on a server level; begin still runs on either side so the state
        // exists wherever onStart is called.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, entity.m_20183_(), SoundEvents.f_12554_, SoundSource.PLAYERS, 1.0F, 0.5F);
            serverLevel.m_5594_(null, entity.m_20183_(), SoundEvents.f_11735_, SoundSource.PLAYERS, 2.0F, 0.6F);
        }
    }

    // A cylinder of PILLAR_RADIUS reaching PILLAR_HEIGHT above and below the center.
    public static boolean inPillar(Vec3 center, LivingEntity entity) {
        double dx = entity.m_20185_() - center.f_82479_;
        double dz = entity.m_20189_() - center.f_82481_;
        if (dx * dx + dz * dz > PILLAR_RADIUS * PILLAR_RADIUS) return false;
        return Math.abs(entity.m_20186_() - center.f_82480_) <= PILLAR_HEIGHT;
    }

    public List<LivingEntity> pillarTargets(LivingEntity entity) {
        if (this.center == null) return new ArrayList<>();
        // The box query is only a coarse filter that reaches PILLAR_HEIGHT above and below the
        // center; inPillar then trims its corners down to the true cylinder.
        AABB area = new AABB(this.center, this.center).m_82377_(PILLAR_RADIUS, PILLAR_HEIGHT, PILLAR_RADIUS);
        List<LivingEntity> targets = entity.m_9236_()
                .m_6443_(LivingEntity.class, area, ModEntityPredicates.getEnemyFactions(entity));
        Vec3 c = this.center;
        // Drops the user itself, entities that are no longer alive, and entities in the box
        // corners. The list is freshly built on every call, so removing from it in place affects
        // no other caller.
        targets.removeIf(e -> e == entity || !e.m_6084_() || !inPillar(c, e));
        return targets;
    }

    // Pull the target down at a fixed fall speed and damp its horizontal movement.
    public static void holdDown(LivingEntity target) {
        Vec3 motion = target.m_20184_();
        // The target is pulled down only when it is falling slower than 0.15 or moving upward; in
        // that case its vertical speed is set to -0.15 and its horizontal speed cut to 60%. A
        // target already falling faster keeps its own motion.
        if (motion.f_82480_ > -0.15D) {
            AbilityHelper.setDeltaMovement(target, motion.f_82479_ * 0.6D, -0.15D, motion.f_82481_ * 0.6D);
        }
        // Stop flying players and sync their abilities to the client.
        if (target instanceof ServerPlayer player && player.m_150110_().f_35935_) {
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
        }
        // The effect lasts 20 ticks at amplifier 1 and is renewed on every tick the target stays
        // inside, so it lapses about a second after the target leaves the pillar or the veil ends.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, true));
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // All pillar effects, movement and damage happen only on the server.
        if (!(entity.m_9236_() instanceof ServerLevel)) return;
        try {
            // Sets up the state lazily in case this tick arrives without onStart having set the
            // center.
            if (this.center == null) begin(entity);

            int time = (int) continuousComponent.getContinueTime();

            // Draws the pillar effect every third tick instead of every tick.
            if (time % 3 == 0) {
                WyHelper.spawnParticleEffect(BlitzUtilityParticles.BATTO_DARKNESS_EFFECT.get(), entity, center.f_82479_,
                        center.f_82480_, center.f_82481_, new BattoDarknessParticleEffect.Details(4, (float) PILLAR_RADIUS));
            }

            for (LivingEntity target : this.pillarTargets(entity)) {
                holdDown(target);
            }

            if (time >= this.nextStrike) {
                this.nextStrike = time + STRIKE_INTERVAL;
                // A scheduled strike that finds no living enemy in the pillar ends the veil
                // immediately, as does spending the last stack; otherwise the next attempt is 10
                // later.
                if (!this.strike(entity) || stacks <= 0) {
                    continuousComponent.stopContinuity(entity);
                }
            }

            // Slow the user's own fall while the veil holds.
            AbilityHelper.slowEntityFall(entity);
        } catch (Exception e) {
            // Any failure is logged and the phase is stopped, so a broken tick cannot repeat on
            // every following tick.
            BlitzUtilityModMain.LOGGER.error("Phantom Veil tick failed", e);
            continuousComponent.stopContinuity(entity);
        }
    }

    /**
     * Vanish, reappear beside a random trapped enemy and strike.
     * @return whether a strike happened
     */
    public boolean strike(LivingEntity entity) {
        List<LivingEntity> targets = this.pillarTargets(entity);
        // The stacks check also guards direct callers, since this method is public.
        if (targets.isEmpty() || stacks <= 0) return false;

        LivingEntity target = targets.get(entity.m_217043_().m_188503_(targets.size()));
        // The stack is spent before moving, so it counts even if no victim ends up taking damage.
        stacks--;

        Vec3 from = entity.m_20182_();

        // Arrive just outside their hitbox, at a random bearing, never inside it.
        double angle = entity.m_217043_().m_188500_() * (float) (Math.PI * 2);
        // The user lands 1.6 blocks beyond half the target's width from its center, so a target
        // 0.6 wide puts the user 1.9 blocks away at a random angle, level with the target's feet.
        double reach = 1.6D + target.m_20205_() * 0.5D;
        Vec3 to = new Vec3(target.m_20185_() + Math.cos(angle) * reach, target.m_20186_(),
                target.m_20189_() + Math.sin(angle) * reach);

        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BATTO_DARKNESS_EFFECT.get(), entity, from.f_82479_,
                    from.f_82480_, from.f_82481_, new BattoDarknessParticleEffect.Details(0, 0.9F));
            // Eleven points, i from 0 to 10, interpolated from the start to the landing spot, each
            // raised one block to trace the dash path.
            for (int i = 0; i <= 10; i++) {
                Vec3 point = from.m_165921_(to, i / 10.0);
                serverLevel.m_8767_(ParticleTypes.f_123762_, point.f_82479_, point.f_82480_ + 1, point.f_82481_, 2, 0.1D, 0.2D, 0.1D, 0);
            }
            serverLevel.m_5594_(null, entity.m_20183_(), SoundEvents.f_11735_, SoundSource.PLAYERS, 1.2F,
                    0.9F + entity.m_217043_().m_188501_() * 0.3F);
        }

        // Dismount, then teleport beside the target.
        entity.m_8127_();
        // The teleport happens after the departure effects at the old position, so those effects
        // mark where the user vanished.
        entity.m_6021_(to.f_82479_, to.f_82480_, to.f_82481_);

        // Face the target's eyes and clear the accumulated fall distance.
        entity.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_20182_().m_82520_(0.0D, target.m_20192_(), 0.0D));
        entity.f_19789_ = 0.0F;

        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BATTO_DARKNESS_EFFECT.get(), entity, to.f_82479_,
                    to.f_82480_, to.f_82481_, new BattoDarknessParticleEffect.Details(0, 0.9F));
            serverLevel.m_5594_(null, entity.m_20183_(), SoundEvents.f_11733_, SoundSource.PLAYERS, 1.2F, 0.6F);
            serverLevel.m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 0.8F);
        }

        // Swings the main hand so the strike shows an attack animation.
        entity.m_21011_(InteractionHand.MAIN_HAND, true);

        // Splash the chosen target and every trapped enemy close to it.
        for (LivingEntity victim : this.pillarTargets(entity)) {
            if (victim.m_20270_(target) > 2.0D + victim.m_20205_() * 0.5D) continue;
            // A new damage source is built for each victim, so the piercing is added per hit
            // rather than stacked onto one shared source.
            AbilityDamageSource source = dealDamageComponent.getDamageSource(entity);
            IDamageSourceHandler.getHandler(source).addAbilityPiercing(PIERCING, this.getCore());
            // Clear hurt invulnerability so consecutive strikes land.
            victim.f_19802_ = 0;
            boolean hit = dealDamageComponent.hurtTarget(entity, victim, AbilityDamage.of(DAMAGE), source);
            // Hit particles appear at 70% of the victim's height, and only when hurtTarget reports
            // the damage landed.
            if (hit && entity.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, victim.m_20185_(), victim.m_20186_() + victim.m_20206_() * 0.7D,
                        victim.m_20189_(), 10, 0.3D, 0.3D, 0.3D, 0.3D);
            }
        }

        if (entity instanceof Player player) player.m_183634_();
        return true;
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // Clearing the center makes pillarTargets return nothing until the next start, and the
        // stacks are reset so getStacks reports 0 while the veil is inactive.
        this.center = null;
        this.stacks = 0;
        cooldownComponent.startCooldown(entity, MIN_COOLDOWN + (continuousComponent.getContinueTime() / 2));
    }
}
