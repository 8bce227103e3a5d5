/*
 * Implements a charged two-sword dash. After a long charge, the user teleports along their look
 * line, striking each living entity near the path for damage that grows with the target's maximum
 * health. Using the ability starts the charge component. Its start event clears earlier hits,
 * plays the charge animation and, for server-side players, spawns a haki discharge kept in a
 * field. Tick events hold the user still and keep the discharge beside them. The end event runs
 * only on the server: it shortens the path at the first projectile found, damages targets,
 * teleports the user, gives the discharge a last lifetime and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.odennitoryu;

import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.helpers.TargetHelper;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class TougenTotsukaAbility extends Ability {

    /**
     * Charge length, cooldown, distance and the haki overuse threshold also feed the tooltip line
     * below, so the tooltips follow changes made here.
     */
    private static final float COOLDOWN = 1100.0F;
    private static final float CHARGE_TIME = 25.0F;
    /**
     * Damage per target is BASE_DAMAGE plus HEALTH_SCALING times the target's maximum health. A
     * 20-health target takes 45 + 5 = 50, and a 200-health target takes 45 + 50 = 95. PIERCING is
     * attached to every hit's damage source.
     */
    private static final float BASE_DAMAGE = 45.0F;
    private static final float HEALTH_SCALING = 0.25F;
    private static final float PIERCING = .75F;
    /**
     * WIDTH is passed as the width of the line search. MAX_DISTANCE caps both the ray trace and
     * that line.
     */
    private static final float WIDTH = 2.5F;
    private static final float MAX_DISTANCE = 50.0F;
    private static final int OVERUSE = 2000;

    /**
     * The damage tooltip is given the literals 50 and 100 rather than the constants, so it must be
     * edited by hand if the damage constants change.
     */
    public static final RegistryObject<AbilityCore<TougenTotsukaAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("tougen_totsuka",
            "Tougen Totsuka", (abilityId, abilityName) -> {

                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user charges and cuts down any that oppose them with an X shaped slash. Damage scales on "
                                + "health of the target. Base damage of 50 + percent health of the opponent above 50% for a max of 100 damage.", null),
                        ImmutablePair.of("Requires Haoshoku Infusion and a sword in each hand. Drains the user's haki.", null));

                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, TougenTotsukaAbility::new)
                        .addDescriptionLine(description)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(50.0F, 100.0F),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(MAX_DISTANCE, RangeComponent.RangeType.LINE),
                                AdvancedAbilityHelper.hakiCostTooltip(OVERUSE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(TougenTotsukaAbility::createNode)
                        .build("blitzutility");
            });

    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);

    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
    /**
     * The pool component places the ability in the grab-ability pool.
     */
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    /**
     * Set in onChargeStart only on the server and only for players, then cleared in onChargeEnd.
     * On clients and for other entities it stays null, so the tick and end events check it before
     * use.
     */
    @Nullable
    private LightningDischargeEntity discharge;

    /**
     * Use is refused unless the entity may use momentum abilities, has infusion and holds two
     * swords; all three checks must pass.
     */
    public TougenTotsukaAbility(AbilityCore<TougenTotsukaAbility> core) {
        super(core);
        this.addComponents(this.poolComponent, this.chargeComponent, this.dealDamageComponent, this.rangeComponent,
                this.animationComponent, this.hitTrackerComponent);

        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInfusion);
        this.addCanUseCheck(OdenNitoryuHelper::requiresTwoSwords);
        this.addUseEvent(this::onUseEvent);
    }

    /**
     * Places the node at (-2, -1) behind Tougen Shirataki. Unlocking needs 10 weapon mastery, 10
     * accuracy, the infusion node and the swordsman style, and it deducts 10 of each point type
     * before granting the ability.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(-2.0F, -1.0F));
        node.addPrerequisites(TougenShiratakiAbility.INSTANCE.get().getNode(entity));

        node.setUnlockRule(TrainingPointsUnlockCondition.weaponMastery(10.0F)
                .and(AdvancedNodes.hasInfusion())
                .and(TrainingPointsUnlockCondition.accuracy(10.0F))
                .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(10.0F)
                        .andThen(SubtractPointsAction.accuracy(10.0F))
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));

        return node;
    }

    /**
     * A use during a charge, or while the helper reports haki overuse against OVERUSE, returns
     * before charging, so neither the charge nor the cooldown starts.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (this.chargeComponent.isCharging())
            return;

        if (AdvancedAbilityHelper.isOverusingHaki(entity, OVERUSE))
            return;

        this.chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    /**
     * Clearing hits at the start lets each target be struck again by this use, while the tracker
     * still blocks repeat hits within it.
     */
    private void onChargeStart(LivingEntity entity, IAbility ability) {
        this.hitTrackerComponent.clearHits();
        this.animationComponent.start(entity, BlitzUtilityAnimations.TOUGEN_TOTSUKA_CHARGE, 27);
        // Pitch is 0.5 plus a random float in [0, 1), so it ranges from 0.5 up to just under 1.5.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 3.0F,
                0.5F + entity.m_217043_().m_188501_());

        // The discharge is spawned only when the level is not client-side and the user is a
        // player, and it is given 40 alive ticks.
        if (!entity.m_9236_().f_46443_ && entity instanceof Player) {
            this.discharge = AdvancedAbilityHelper.createHakiDischarge(entity, entity);
            this.discharge.setAliveTicks(40);
            entity.m_9236_().m_7967_(this.discharge);
        }
    }

    /**
     * Runs on each charge tick. It slows falling, zeroes velocity and reapplies a 5-long movement
     * block at amplifier 1, so the block never lapses mid-charge.
     */
    private void onChargeTick(LivingEntity entity, IAbility ability) {
        AbilityHelper.slowEntityFall(entity);
        AbilityHelper.setDeltaMovement(entity, 0, 0, 0);
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));

        // The float remainder is zero only at exact multiples of 5, so the discharge is moved to
        // one block above the user's feet on every fifth charge step.
        if (this.discharge != null && this.chargeComponent.getChargeTime() % 5.0F == 0)
            this.discharge.m_6034_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());

        // Repeats the release sound whenever the charge time is a multiple of 10.
        if (this.chargeComponent.getChargeTime() % 10.0F == 0) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 3.0F,
                    0.5F + entity.m_217043_().m_188501_());
        }

        // If the user stops being alive mid-charge, the discharge's lifetime is set to 0.
        if (this.discharge != null && !entity.m_6084_())
            this.discharge.setAliveTicks(0);
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        // Damage, teleport and cooldown happen only on the server; a client level returns with no
        // effect.
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Only players have their swords worn down.
        if (entity instanceof Player) {
            OdenNitoryuHelper.damageSwords(entity);
        }

        // The block found by a ray of up to 50 blocks marks the far end of the path before any
        // shortening.
        BlockPos blockPos = WyHelper.rayTraceBlockSafe(entity, MAX_DISTANCE);

        // Shorten the dash if a projectile lies along the path.
        float maxDistance = MAX_DISTANCE;
        Vec3 start = entity.m_20182_();
        // Samples 8 points between the start and that block, at t = 0, 0.13, … 0.91. Each point's
        // box grows by the user's width sideways and by the user's height vertically. The first
        // sample holding a projectile ends the loop: projectiles are sorted by distance from the
        // start, and the nearest one's distance becomes the limit. For example, a projectile 12
        // blocks away cuts the dash to 12.
        for (double t = 0.0D; t < 1.0D; t += 0.13D) {
            Vec3 segmentPos = new Vec3(Mth.m_14139_(t, start.f_82479_, blockPos.m_123341_()), Mth.m_14139_(t, start.f_82480_, blockPos.m_123342_()),
                    Mth.m_14139_(t, start.f_82481_, blockPos.m_123343_()));

            AABB segmentBox = (new AABB(segmentPos, segmentPos)).m_82377_(entity.m_20205_(), entity.m_20206_(), entity.m_20205_());

            List<Projectile> projectiles = level.m_45976_(Projectile.class, segmentBox);
            if (!projectiles.isEmpty()) {
                projectiles.sort(TargetHelper.closestComparator(start));

                double blockedDistance = Math.sqrt(projectiles.get(0).m_20238_(start));
                maxDistance = (float) blockedDistance;
                break;
            }
        }

        // Ray-traced again with the possibly shorter limit, so the teleport destination stops at
        // the blocking projectile.
        blockPos = WyHelper.rayTraceBlockSafe(entity, maxDistance);

        // Targets are gathered along the same shortened distance; the user is skipped, as are
        // targets the tracker refuses.
        List<LivingEntity> inLine = this.rangeComponent.getTargetsInLine(entity, maxDistance, WIDTH);
        for (LivingEntity target : inLine) {
            if (target == entity)
                continue;
            if (!this.hitTrackerComponent.canHit(target))
                continue;

            // A fresh source is built for each target and given 0.75 piercing tied to this
            // ability's core.
            AbilityDamageSource damageSource = this.dealDamageComponent.getDamageSource(entity);
            IDamageSourceHandler.getHandler(damageSource).addAbilityPiercing(PIERCING, this.getCore());
            float damage = BASE_DAMAGE + (target.m_21233_() * HEALTH_SCALING);

            // The particle spawns at the target's eye height only when hurtTarget reports that the
            // hit landed.
            if (this.dealDamageComponent.hurtTarget(entity, target, damage, damageSource)) {
                WyHelper.spawnParticleEffect(BlitzUtilityParticles.TOUGEN_TOTSUKA.get(), entity, target.m_20185_(), target.m_20188_(), target.m_20189_());
            }
        }

        // The user is dismounted before teleporting. The teleport uses the block's whole-number
        // coordinates, its corner, not its centre.
        entity.m_8127_();
        entity.m_20324_(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_());
        level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

        // Position is read after the teleport, so the swoosh plays at the destination.
        level.m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.0F);

        // The discharge lingers for 30 more ticks. The field is then dropped, so the next charge
        // creates a new discharge.
        if (this.discharge != null) {
            this.discharge.setAliveTicks(30);
            this.discharge = null;
        }

        this.animationComponent.stop(entity);
        // Replaces the charge animation with the 12-long slash animation.
        this.animationComponent.start(entity, BlitzUtilityAnimations.TOUGEN_TOTSUKA_SLASH, 12);

        // Starts the 1100 cooldown on the component inherited from Ability.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
