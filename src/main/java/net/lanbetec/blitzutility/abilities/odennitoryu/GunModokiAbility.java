/*
 * Runs a two-stage sword dash: using the ability starts a 20-tick charge that pins the user in
 * place, and when the charge ends a 30-tick continuous dash begins. Each dash tick moves the user
 * horizontally and damages and knocks back entities within RANGE, with the hit tracker limiting
 * each target to one hit per dash. The dash start adds a step-height modifier and wears both
 * swords, and the dash end removes the modifier, stops the animation and starts the cooldown.
 * Using the ability again mid-dash stops it early, and the OdenNitoryuHelper checks gate every
 * use.
 */
package net.lanbetec.blitzutility.abilities.odennitoryu;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiImbuingAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class GunModokiAbility extends Ability {

    private static final float COOLDOWN = 240;

    private static final float CHARGE_TIME = 20;
    private static final float HOLD_TIME = 30;

    private static final float DAMAGE = 40;
    private static final float RANGE = 2;
    /**
     * Multiplies only the x and z of the entity's m_20154_ vector and zeroes y, so the dash stays
     * level; a vector of (0.6, 0.2, 0.8) moves the user by (1.38, 0, 1.84) per tick.
     */
    private static final double DASH_SPEED = 2.3D;

    /**
     * Scales the dash step into the target's horizontal velocity, so a step x of 1.38 gives the
     * target an x velocity of 1.725.
     */
    private static final double KNOCKBACK = 1.25D;
    /**
     * Vertical velocity set on every hit target, independent of the dash direction.
     */
    private static final double KNOCKBACK_LIFT = 0.4D;

    /**
     * Registers the ability as a STYLE ability with an imbuing haki nature and a slash source
     * type, and attaches createNode as its unlock-tree node factory.
     */
    public static final RegistryObject<AbilityCore<GunModokiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("gun_modoki", "Gun Modoki",
            (abilityId, registryName) -> new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.STYLE, GunModokiAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                            new Pair[]{ImmutablePair.of("The user crosses both swords in front of them and charges forward, cutting through everything in their way and sending them flying back.", null),
                                    ImmutablePair.of("Requires a sword in each hand and Busoshoku Haki: Imbuing.", null)}))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(40), ChargeComponent.getTooltip(CHARGE_TIME),
                            ContinuousComponent.getTooltip(HOLD_TIME), CooldownComponent.getTooltip(240), RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                    .setSourceHakiNature(SourceHakiNature.IMBUING)
                    .setSourceType(SourceType.SLASH)
                    .setNodeFactories(GunModokiAbility::createNode)
                    .build("blitzutility"));


    /**
     * The fixed UUID keeps this the same modifier each time, so removeModifiers at dash end can
     * remove exactly what applyModifiers added at dash start.
     */
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(
            UUID.fromString("4f1c8f7e-2b9d-4e63-9a51-7d0c3e6b8a42"), INSTANCE, "Gun Modoki Step Height Modifier", 1.0D, AttributeModifier.Operation.ADDITION);

    /**
     * The charge end event is what starts the dash, so the dash only follows a charge that reaches
     * its end.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this).addStartEvent(this::onChargeStart).addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true).addStartEvent(this::onDashStart).addTickEvent(this::onDashTick)
            .addEndEvent(this::onDashEnd);
    private final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);

    /**
     * All three can-use checks must pass before onUseEvent runs: two swords, active imbuing and
     * momentum-ability conditions.
     */
    public GunModokiAbility(AbilityCore<GunModokiAbility> core) {
        super(core);
        this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION.get(), STEP_HEIGHT_MODIFIER);
        this.addComponents(this.chargeComponent, this.continuousComponent, this.statsComponent, this.dealDamageComponent,
                this.animationComponent, this.hitTrackerComponent, this.rangeComponent);
        this.addCanUseCheck(OdenNitoryuHelper::requiresTwoSwords);
        this.addCanUseCheck(OdenNitoryuHelper::requiresImbuing);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUseEvent);
    }


    /**
     * The node unlocks only when the entity has 5 weapon mastery points, already has Busoshoku
     * Haki Imbuing and uses the swordsman style; unlocking spends those 5 points and then grants
     * the ability.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(-2.0F, -5.0F));
        node.setUnlockRule(TrainingPointsUnlockCondition.weaponMastery(5.0F)
                        .and(AdvancedNodes.hasAbility(BusoshokuHakiImbuingAbility.INSTANCE))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(5.0F).andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    /**
     * A use while the dash is running ends it early instead of starting a new charge.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // Ignores a use that arrives while already charging, so a charge is not restarted partway
        // through.
        if (!this.chargeComponent.isCharging()) {
            this.chargeComponent.startCharging(entity, CHARGE_TIME);
        }
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        this.animationComponent.start(entity, BlitzUtilityAnimations.GUN_MODOKI, 52);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // The effect lasts only 2 ticks but is reapplied every charge tick, so the user is held
        // only while the charge continues.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 0, false, false));

        if (entity.m_9236_() instanceof ServerLevel world) {
            // Casting the charge time to int and testing for evenness spawns particles on every
            // other tick.
            if ((int) this.chargeComponent.getChargeTime() % 2 == 0) {
                // Zeroing y before normalizing keeps the particles 0.8 blocks straight ahead
                // horizontally whatever the user's pitch.
                Vec3 front = entity.m_20154_().m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(0.8D);
                world.m_8767_(ParticleTypes.f_123808_, entity.m_20185_() + front.f_82479_, entity.m_20186_() + 1.3D,
                        entity.m_20189_() + front.f_82481_, 3, 0.2D, 0.2D, 0.2D, 0.05D);
            }
        }

    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        this.continuousComponent.startContinuity(entity, HOLD_TIME);
    }

    private void onDashStart(LivingEntity entity, IAbility ability) {
        // Clearing the tracker lets targets hit in an earlier dash be hit again in this one.
        this.hitTrackerComponent.clearHits();
        this.statsComponent.applyModifiers(entity);

        entity.m_9236_().m_5594_(null, entity.m_20183_(), (SoundEvent) ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2.0F, 0.8F);

        // Swords lose durability once per dash, here at its start, and only when f_46443_ is
        // false.
        if (!entity.m_9236_().f_46443_) {
            OdenNitoryuHelper.damageSwords(entity);
        }

    }

    private void onDashTick(LivingEntity entity, IAbility ability) {
        // Skips the whole tick, both movement and hits, when m_6084_ returns false.
        if (!entity.m_6084_()) {
            return;
        }
        Vec3 speed = entity.m_20154_().m_82542_(DASH_SPEED, 0.0D, DASH_SPEED);
        entity.m_6478_(MoverType.SELF, speed);

        if (entity.m_9236_() instanceof ServerLevel world) {
            // The area search can include the user, so the result is copied into a mutable list
            // and the user removed before hitting.
            List<LivingEntity> targets = new ArrayList<>(this.rangeComponent.getTargetsInArea(entity, RANGE));
            targets.remove(entity);

            for (LivingEntity target : targets) {
                // canHit runs first through short-circuiting, and knockback and particles follow
                // only when hurtTarget reports success.
                if (this.hitTrackerComponent.canHit(target) && this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                    AbilityHelper.setDeltaMovement(target, speed.f_82479_ * KNOCKBACK, KNOCKBACK_LIFT, speed.f_82481_ * KNOCKBACK);
                    target.f_19864_ = true;
                    WyHelper.spawnParticles(ParticleTypes.f_123766_, world, target.m_20185_(), target.m_20186_() + target.m_20192_(), target.m_20189_());
                }
            }
        }

    }

    private void onDashEnd(LivingEntity entity, IAbility ability) {
        // Undoes onDashStart and onChargeStart, and the cooldown begins only after the dash ends,
        // whether it ran its full time or was stopped early.
        this.statsComponent.removeModifiers(entity);
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, 240);
    }

}
