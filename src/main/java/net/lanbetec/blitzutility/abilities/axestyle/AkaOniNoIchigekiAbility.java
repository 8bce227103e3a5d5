/*
 * Runs a held axe spin as a continuous ability: using it starts a hold of HOLD_TIME, and the
 * start, tick and end events registered in the constructor then drive the effect in that order.
 * Each server tick grows a pulse radius from START_RADIUS to MAX_RADIUS, spawns particles and
 * sound, and strikes nearby living entities with damage and outward knockback. The shared hit set,
 * cleared at start, limits each target to one strike per activation. Ending stops the animation,
 * calls wearAxes with false and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.axestyle;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.axestyle.AkaOniPulseParticleEffect;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class AkaOniNoIchigekiAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/aka_oni_no_ichigeki.png");
    public static final float COOLDOWN = 400;
    public static final float DAMAGE = 30.0F;
    public static final float HOLD_TIME = 40.0F;
    /**
     * Radius the pulse reaches once the hold time hits HOLD_TIME; radiusAt clamps there.
     */
    public static final float MAX_RADIUS = 6.0F;
    private static final float START_RADIUS = 1.0F;
    private static final double KNOCKBACK = 1.6D;

    public static final float POINTS = 3.0F;

    public static final RegistryObject<AbilityCore<AkaOniNoIchigekiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("aka_oni_no_ichigeki", "Aka Oni no Ichigeki",
            (abilityId, registryName) -> new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.STYLE, AkaOniNoIchigekiAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                            Pair.of("With a single axe held out, the user turns in one massive spin. A tornado pulse rolls outward from them, cutting down and blasting away everyone it reaches.", null),
                            Pair.of("Only needs one axe.", null)))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(DAMAGE),
                            ContinuousComponent.getTooltip(HOLD_TIME),
                            RangeComponent.getTooltip(MAX_RADIUS, RangeComponent.RangeType.AOE),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.IMBUING)
                    .setSourceType(SourceType.SLASH)
                    .setNodeFactories(AkaOniNoIchigekiAbility::createNode)
                    .build("blitzutility"));

    private final ContinuousComponent continuousComponent;
    private final DealDamageComponent dealDamageComponent;
    private final AnimationComponent animationComponent;

    /**
     * UUIDs already struck during the current hold; without it a target standing inside the
     * growing pulse would be damaged on every tick.
     */
    private final Set<UUID> hit = new HashSet<>();

    public AkaOniNoIchigekiAbility(AbilityCore<AkaOniNoIchigekiAbility> core) {
        super(core);
        this.continuousComponent = new ContinuousComponent(this)
                .addStartEvent(this::onStart)
                .addTickEvent(this::onTick)
                .addEndEvent(this::onEnd);
        this.dealDamageComponent = new DealDamageComponent(this);
        this.animationComponent = new AnimationComponent(this);

        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
        this.addCanUseCheck(AxeStyleHelper::requiresAxe);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        return AxeStyleHelper.node(entity, INSTANCE, -5.0F, -17.0F, 3.0F, 0.0F, null, XCaliburAbility.INSTANCE);
    }

    /**
     * Linear growth from START_RADIUS, clamped at MAX_RADIUS: holdTime 0 gives 1, holdTime 20
     * gives 1 + 5 * 0.5 = 3.5, and 40 or more gives 6.
     */
    public static float radiusAt(float holdTime) {
        return START_RADIUS + (MAX_RADIUS - START_RADIUS) * Math.min(1.0F, holdTime / HOLD_TIME);
    }

    /**
     * The isContinuous guard keeps a second use during the hold from restarting the timer; any
     * exception is logged instead of escaping the use event.
     */
    private void onUse(LivingEntity entity, IAbility ab) {
        try {
            if (!this.continuousComponent.isContinuous()) {
                this.continuousComponent.startContinuity(entity, HOLD_TIME);
            }
        } catch (Exception exception) {
            BlitzUtilityModMain.LOGGER.error("Aka Oni no Ichigeki failed", exception);
        }
    }

    /**
     * Clearing the hit set here lets every target be struck again on a fresh activation; the
     * animation and opening sound run only on the server side.
     */
    private void onStart(LivingEntity entity, IAbility ab) {
        this.hit.clear();
        if (!entity.m_9236_().f_46443_) {
            this.animationComponent.start(entity, BlitzUtilityAnimations.AXE_AKA_ONI);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.SPIN.get(), SoundSource.PLAYERS, 2.0F, 0.6F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ab) {
        // Re-applied every tick with a 5-tick duration and both flags false, so the effect lasts
        // only while the hold continues and wears off shortly after it ends.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 2, false, false));

        if (entity.m_9236_() instanceof ServerLevel level) {
            float time = this.continuousComponent.getContinueTime();
            float radius = radiusAt(time);

            // Pulse particles use the current radius every second tick; the tornado particles and
            // spin sound come every sixth tick, with pitch rising from 0.7 at the start to 1.1
            // when time reaches HOLD_TIME.
            if ((int)time % 2 == 0) {
                WyHelper.spawnParticleEffect(BlitzUtilityParticles.AKA_ONI_PULSE.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        new AkaOniPulseParticleEffect.Details(radius));
            }
            if ((int)time % 6 == 0) {
                WyHelper.spawnParticleEffect(ModParticleEffects.TATSU_MAKI.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                level.m_5594_(null, entity.m_20183_(), ModSounds.SPIN.get(), SoundSource.PLAYERS, 1.5F, 0.7F + (time / HOLD_TIME) * 0.4F);
            }

            // The query box is the user's bounding box inflated by the radius, excluding the user,
            // entities failing m_6084_, and those the m_20365_ check matches.
            for (LivingEntity target : level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(radius),
                    t -> t != entity && t.m_6084_() && !entity.m_20365_(t))) {
                if (this.hit.contains(target.m_20148_())) {
                    continue;
                }
                // The box is square, so this distance test trims its corners; half the target's
                // width is allowed so a wide entity whose edge touches the ring still counts, e.g.
                // radius 3.5 and width 0.6 accept up to 3.8 blocks.
                if (target.m_20270_(entity) > radius + target.m_20205_() * 0.5F) {
                    continue;
                }
                // Recorded before hurt is called, so a target whose hit is rejected is still not
                // retried during this hold.
                this.hit.add(target.m_20148_());

                if (AxeStyleHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE)) {
                    // Knockback points horizontally from the user to the target, normalized and
                    // scaled to KNOCKBACK, with a fixed 0.5 upward push; a near-zero offset falls
                    // back to no horizontal push because it cannot be normalized.
                    Vec3 knock = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
                    knock = knock.m_82556_() > 1.0E-4D ? knock.m_82541_().m_82490_(KNOCKBACK) : Vec3.f_82478_;
                    AbilityHelper.setDeltaMovement(target, knock.f_82479_, 0.5D, knock.f_82481_);
                    level.m_5594_(null, target.m_20183_(), SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0F, 0.8F);
                }
            }
        }
    }

    /**
     * Runs when the hold ends and starts the cooldown, so the cooldown always begins after the
     * full spin rather than at use.
     */
    private void onEnd(LivingEntity entity, IAbility ab) {
        this.animationComponent.stop(entity);
        AxeStyleHelper.wearAxes(entity, false);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
