/*
 * Runs a two-phase dive attack. Begin clears the dive flags and launches the user high. Strike on
 * DIVE_TICK aims a downward dive at the nearest target in a wide cone. During then keeps the dive
 * going each tick until land fires. Land resolves the hit once: it breaks guards, then hurts and
 * dizzies everything in a close cone, then sets off a crater explosion that damages no entities.
 * The diving and landed fields hold state shared across these callbacks, so their order matters:
 * during does nothing before strike sets diving and stops once land sets landed.
 */
package net.lanbetec.blitzutility.abilities.okama;

import java.util.Comparator;
import java.util.List;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuHelper;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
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

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Bombardier Arabesque — leaps high, then dives down in a swan's arabesque, landing a devastating
 * point kick. Breaks guards, dizzies, and leaves a crater.
 */
public class BombardierArabesqueAbility extends OkamaTechniqueAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/bombardier_arabesque.png");

    public static final float COOLDOWN = 500;
    public static final float DAMAGE = 40;
    /**
     * Passed as the last argument of OkamaHelper.hurt in land, where BombardierAbility passes 0.
     */
    public static final float PIERCING = 0.75F;
    /**
     * Length of the Dizzy effect applied at amplifier 0 on a successful landing hit.
     */
    public static final int DIZZY_TICKS = 60;
    public static final double LEAP = 1.15;
    /**
     * Range for choosing the dive target in strike. The landing hit uses its own 3-block range.
     */
    public static final double DIVE_REACH = 12;
    /**
     * Radius given to the crater explosion in land.
     */
    public static final float CRATER = 2.0F;

    /** The tick the dive starts on. */
    public static final int DIVE_TICK = 14;
    /**
     * Registered in the constructor so the crater in land is created through this ability's
     * component.
     */
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
    /**
     * Set by strike. Until it is true, during ignores every tick.
     */
    private boolean diving;

    /**
     * Land sets this first, so during stops calling land and the landing resolves once per dive.
     * Begin clears it again.
     */
    private boolean landed;

    public static final RegistryObject<AbilityCore<BombardierArabesqueAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("bombardier_arabesque", "Bombardier Arabesque", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user springs high into the air and dives down in a swan's arabesque, crushing the target with a devastating point kick that shatters guards and craters the ground.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, BombardierArabesqueAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .setNodeFactories(BombardierArabesqueAbility::createNode)
                        .build("blitzutility");
            });

    public BombardierArabesqueAbility(AbilityCore<BombardierArabesqueAbility> core) {
        super(core);
        this.addComponents(this.explosionComponent);
    }

    private static AbilityNode createNode(LivingEntity player) {
        return OkamaHelper.node(player, INSTANCE, 3.0F, 9.0F,
                OkamaHelper.Points.of(7, 2),
                OkamaHelper.Points.of(8, 3),
                BombardierAbility.INSTANCE);
    }

    @Override
    protected AnimationId<OkamaAnimation> animation() {
        return BlitzUtilityAnimations.OKAMA_BOMBARDIER_ARABESQUE;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected int[] strikeTicks() {
        return new int[] { DIVE_TICK };
    }

    @Override
    public int holdTime() {
        // 44 exceeds DIVE_TICK + 24 = 38, the tick at which during forces a landing.
        return 44;
    }

    @Override
    protected void begin(LivingEntity player, ServerLevel level) {
        // Both flags stay on the instance between uses, so clearing them here stops an earlier
        // landing from suppressing this dive.
        diving = false;
        landed = false;
        leap(player, 0.1, LEAP);
        NitoryuHelper.safeFall(player, 120);
        level.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 16,
                0.4, 0.1, 0.4, 0.08);
        level.m_5594_(null, player.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 1.4F, 0.8F);
    }

    @Override
    protected void during(LivingEntity player, ServerLevel level, int tick) {
        if (!diving || landed) return;
        NitoryuHelper.safeFall(player, 40);
        trail(level, player);
        // The dive lands on ground contact, or at tick 38 at the latest, so a dive that never
        // touches ground still resolves.
        if (player.m_20096_() || tick >= DIVE_TICK + 24) {
            land(player, level);
        }
    }

    /** Whether the dive has landed. */
    public boolean hasLanded() {
        return landed;
    }

    /** The landing: the point kick, the crater, the dizzy. Fires when the dive resolves. */
    public void land(LivingEntity player, ServerLevel level) {
        landed = true;
        // The landing search reaches 3 blocks and passes -1 as the cone argument, where the aiming
        // search passes 0.5.
        List<LivingEntity> targets = OkamaHelper.targetsInCone(player, player.m_20182_(),
                3.0, -1, 3);
        for (LivingEntity target : targets) {
            // The guard is broken for every target before the hurt call, so it happens even when
            // the damage is not applied.
            GuardBreakHelper.breakGuard(target);
            if (OkamaHelper.hurt(this, this.dealDamageComponent, player, target,
                    DAMAGE, PIERCING)) {
                impact(player, target);
                target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
                // Keeps the target's horizontal velocity but sets its vertical velocity to -0.4,
                // pressing it down.
                AbilityHelper.setDeltaMovement(target, target.m_20184_().f_82479_, -0.4,
                        target.m_20184_().f_82481_);
            }
        }

        // The explosion is centred half a block below the user so the crater forms under the
        // landing spot.
        AbilityExplosion crater = this.explosionComponent.createExplosion(player, player.m_20185_(),
                player.m_20186_() - 0.5, player.m_20189_(), CRATER);
        // With entity damage and knockback off, targets take the landing damage only once, from
        // the kick above.
        crater.setDamageEntities(false);
        crater.disableExplosionKnockback();
        crater.m_46061_();
        level.m_8767_(ParticleTypes.f_123812_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1,
                0, 0, 0, 0);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS,
                1.2F, 0.9F);
        // Called last so the landing ends with a shorter safeFall value than the 40 that during
        // keeps setting.
        NitoryuHelper.safeFall(player, 20);
    }

    @Override
    protected void strike(LivingEntity player, ServerLevel level, int tick) {
        diving = true;
        Vec3 forward = OkamaHelper.forward(player);

        // Dive toward the nearest target, or forward and down if there is none; the dive always
        // descends at least 1 block per tick.
        List<LivingEntity> nearby = OkamaHelper.targetsInCone(player, player.m_20182_(),
                DIVE_REACH, 0.5, 12);
        nearby.sort(Comparator.comparingDouble(target -> target.m_20280_(player)));
        // Default dive when nothing is in the cone: 0.6 of forward horizontally and -2.4 downward.
        Vec3 dive = new Vec3(forward.f_82479_ * 0.6, -2.4, forward.f_82481_ * 0.6);
        if (!nearby.isEmpty()) {
            Vec3 aim = nearby.get(0).m_20182_().m_82546_(player.m_20182_());
            // The dive heads toward the target at speed 2.6. For example, a target 4 blocks ahead
            // and 1 below normalises to about (0.97, -0.24), which scales to (2.52, -0.63). The
            // clamp below then sets y to -1, giving (2.52, -1).
            dive = aim.m_82541_().m_82490_(2.6);
            // This clamp also turns an aim at a higher target into a descent, so the dive always
            // goes down.
            if (dive.f_82480_ > -1.0) {
                dive = new Vec3(dive.f_82479_, -1.0, dive.f_82481_);
            }
        }

        // The delta movement is set once, here. During only adds a trail and safeFall, so the
        // dive's path comes from this velocity.
        AbilityHelper.setDeltaMovement(player, dive.f_82479_, dive.f_82480_, dive.f_82481_);
        level.m_5594_(null, player.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 1.8F, 0.6F);
    }
}
