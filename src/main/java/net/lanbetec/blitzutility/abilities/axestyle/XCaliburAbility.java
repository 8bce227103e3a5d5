/*
 * Runs a two-axe overhead slam as a timed, held ability that strikes once partway through. Using
 * the ability starts a continuity window; the start hook resets the strike flag and starts the
 * animation and sound. Each tick roots the user, and once the window reaches the strike tick, the
 * tick hook hits every living entity in a forward cone on the server. The end hook stops the
 * animation and starts the cooldown. The strike flag is the only state carried between these
 * hooks, so each window can deal at most one slam.
 */
package net.lanbetec.blitzutility.abilities.axestyle;

import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.axestyle.XCaliburSlamParticleEffect;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.NodeUnlockAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class XCaliburAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/x_calibur.png");

    public static final float COOLDOWN = 500F;
    public static final float DAMAGE = 35F;
    public static final double RANGE = 3.0D;
    /**
     * Minimum dot product between the flat direction to a target and the flat facing; 0.5 allows
     * targets up to 60 degrees off to either side, a 120 degree cone.
     */
    private static final double CONE = 0.5D;
    private static final int BLEED_TICKS = 60;

    /** Game ticks into the overhead swing at which the blow lands. */
    private static final int STRIKE_TICK = 11;
    /**
     * Length of the continuity window passed to startContinuity; it must stay above STRIKE_TICK or
     * the blow could never land.
     */
    private static final float HOLD_TIME = 17F;

    public static final float NON_STYLE_POINTS = 3F;

    public static final RegistryObject<AbilityCore<XCaliburAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("x_calibur", "X-Calibur", (id,
                                                                       name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, XCaliburAbility::new)
            .setIcon(ICON)
            .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                    ImmutablePair.of("The user raises both axes overhead and slams them down, cleaving everything " + "in a cone in front of them and leaving them bleeding. Breaks the target's guard.", null),
                    ImmutablePair.of("Free for Axe Style users to learn from the skill tree. Requires an axe " + "in each hand.", null)))
            .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(DAMAGE),
                    CooldownComponent.getTooltip(COOLDOWN))
            .setSourceHakiNature(SourceHakiNature.IMBUING)
            .setSourceType(SourceType.SLASH)
            .setNodeFactories(XCaliburAbility::createNode)
            .build("blitzutility"));

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Set once the slam has landed in the current window so later ticks skip the hit logic;
     * cleared by onStart.
     */
    private boolean struck;

    /**
     * Using the ability needs both the two-axe check and the momentum check to pass; the use event
     * then opens the hold window.
     */
    public XCaliburAbility(AbilityCore<XCaliburAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
        this.addCanUseCheck(AxeStyleHelper::requiresTwoAxes);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    /**
     * Builds the skill-tree node at position (-5, -15). An Axe Style user unlocks it for free;
     * anyone else needs 3 weapon mastery points, which are subtracted only when the user is not
     * Axe Style, before the ability is unlocked.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
                new AbilityNode.NodePos(-5F, -15F));
        NodeUnlockCondition isAxeStyle = AxeStyleHelper.axeStyle();
        NodeUnlockCondition condition = isAxeStyle.or(TrainingPointsUnlockCondition.weaponMastery(3F));
        NodeUnlockAction action = SubtractPointsAction.weaponMastery(3F).onlyIf(isAxeStyle.not())
                .andThen(UnlockAbilityAction.unlock(INSTANCE));
        node.setUnlockRule(condition, action);
        return node;
    }

    /**
     * Starts a window only when none is running, so a repeated use cannot restart the timer
     * mid-swing; any exception is logged rather than thrown.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            if (!this.continuousComponent.isContinuous()) {
                this.continuousComponent.startContinuity(entity, HOLD_TIME);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("X-Calibur failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        this.struck = false;
        // Animation and wind-up sound are started only when the level is not client-side.
        if (!entity.m_9236_().f_46443_) {
            this.animationComponent.start(entity, BlitzUtilityAnimations.AXE_X_CALIBUR);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 1.2F, 0.6F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Reapplies a 3-tick movement block every tick, so the user stays rooted for the whole
        // window and is freed shortly after it ends.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 0, false, false));

        // Returns early once the slam has landed or when the level is not a server level, so
        // damage is only applied server-side.
        if (this.struck || !(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        if (this.continuousComponent.getContinueTime() < STRIKE_TICK) {
            return;
        }

        this.struck = true;

        Vec3 look = entity.m_20154_();
        // Uses only the horizontal part of the look vector as the slam direction, so looking up or
        // down does not tilt the cone or the knockback.
        Vec3 forward = new Vec3(look.f_82479_, 0.0D, look.f_82481_).m_82541_();

        // Searches a box grown by RANGE + 1 (4 blocks) on each side of the user; the exact range
        // and cone checks below narrow it down. The user and allies of the user are excluded.
        AABB box = entity.m_20191_().m_82400_(RANGE + 1.0D);
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, box, e -> e != entity && e.m_6084_() && !entity.m_20365_(e));
        for (LivingEntity target : targets) {
            Vec3 toTarget = target.m_20182_().m_82546_(entity.m_20182_());
            Vec3 toFlat = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_);
            // Skips targets too far away horizontally or more than 2.5 blocks above or below. Half
            // the target's width is added to the reach, so a 0.6-wide target is still hit at 3.3
            // blocks.
            if (toFlat.m_82553_() > RANGE + target.m_20205_() * 0.5D || Math.abs(toTarget.f_82480_) > 2.5D) {
                continue;
            }
            // Targets within 0.5 blocks horizontally (squared length 0.25) skip the cone test and
            // are always hit; this also avoids normalising a near-zero vector.
            if (toFlat.m_82556_() > 0.25D && toFlat.m_82541_().m_82526_(forward) < CONE) {
                continue;
            }

            // The guard is broken before damage and regardless of whether the hit succeeds.
            GuardBreakHelper.breakGuard(target);
            // Bleeding and the knockback of 0.4 along the facing and 0.25 upward are applied only
            // when the hurt call reports success.
            if (AxeStyleHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE)) {
                target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), BLEED_TICKS, 0));
                AbilityHelper.setDeltaMovement(target, forward.f_82479_ * 0.4D, 0.25D, forward.f_82481_ * 0.4D);
            }
        }

        // The slam effect is placed 1.2 blocks ahead of the user along the flat facing and is
        // given the user's rotation.
        Vec3 vfxPos = entity.m_20182_().m_82549_(forward.m_82490_(1.2D));
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.X_CALIBUR_SLAM.get(), entity, vfxPos.f_82479_,
                entity.m_20186_(), vfxPos.f_82481_, new XCaliburSlamParticleEffect.Details(entity.m_146908_()));
        level.m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 1.2F, 0.6F);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.8F, 0.7F);
        // Axe wear is applied once per slam, even when no target was hit.
        AxeStyleHelper.wearAxes(entity, true);
    }

    /**
     * Runs when the window ends, so the 500-tick cooldown starts after the full hold rather than
     * at the strike; it uses the cooldown component inherited from Ability.
     */
    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
