/*
 * Defines a sword style ability in which the user leaps forward and up, is forced into a dive
 * after a fixed tick, and on landing strikes everything nearby and fires a projectile. Use first
 * passes the infusion, sword and haki overuse checks, then the inherited continuity drives three
 * handlers. The start handler launches the user and spawns a lingering haki discharge. The tick
 * handler forces the dive and keeps the discharge above the user. The landing handler and the end
 * handler share the discharge field and the hit tracker, and the end handler always starts the
 * cooldown.
 */
package net.lanbetec.blitzutility.abilities.advanced;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.entities.projectiles.advanced.PandemoniumProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.DropHitAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class PandemoniumAbility extends DropHitAbility {

    /**
     * Passed both to the cooldown tooltip and to startCooldown at continuity end, so the shown and
     * the real cooldown stay equal.
     */
    private static final float COOLDOWN = 1300;

    private static final float LANDING_DAMAGE = 40;
    private static final float LANDING_RADIUS = 5;
    private static final float PROJECTILE_SPEED = 2.5f;

    /**
     * Leap values are applied once at start. The dive speed replaces vertical motion on every tick
     * from DIVE_TICK onward.
     */
    private static final double LEAP_FORWARD = 1.2;
    private static final double LEAP_UP = 1.4;
    private static final double DIVE_SPEED = -2.5;
    private static final int DIVE_TICK = 8;

    /**
     * Overuse amount checked before use and shown in the tooltip. Humans are checked against 70%
     * of it, so 2500 becomes 1750.
     */
    private static final int OVERUSE = 2500;

    public static final RegistryObject<AbilityCore<PandemoniumAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility(
                    "pandemonium",
                    "Pandemonium",
                    (id, name) -> {

                        // Two description paragraphs are registered under the blitzutility
                        // namespace using the ability id, and both are attached as the description
                        // line.
                        Component[] desc = AbilityHelper.registerDescriptionText(
                                "blitzutility",
                                id,
                                ImmutablePair.of("The user leaps up and brings their sword down with both" +
                                        " hands with tremendous force, cutting down everyone around" +
                                        " where they land and sending a crescent slash of Conqueror's Haki forward that explodes on impact.", null),
                                ImmutablePair.of("Requires Haoshoku Infusion and a sword. Drains the user's haki.", null)
                        );

                        return new AbilityCore.Builder<>(
                                id,
                                name,
                                AbilityCategory.STYLE,
                                PandemoniumAbility::new
                        )
                                .addDescriptionLine(desc)
                                .addAdvancedDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(40, 70),
                                        CooldownComponent.getTooltip(COOLDOWN),
                                        AdvancedAbilityHelper.hakiCostTooltip(OVERUSE)
                                )
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setSourceElement(SourceElement.EXPLOSION)
                                .setNodeFactories(PandemoniumAbility::createNode)
                                .build("blitzutility");
                    }
            );

    /**
     * The range, damage and animation components are all used in onLanding, so they must be added
     * to the ability in the constructor before any use.
     */
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    /**
     * Non-null only between continuity start (server side) and continuity end; the tick handler
     * and the end handler both test it for null.
     */
    @Nullable
    private LightningDischargeEntity discharge;

    public PandemoniumAbility(AbilityCore<PandemoniumAbility> core) {
        super(core);
        // The ability cannot be cancelled once started, so the sequence always runs through to its
        // end event, which starts the cooldown.
        this.setCancelable(false);

        this.addComponents(
                this.dealDamageComponent,
                this.rangeComponent,
                this.animationComponent,
                this.explosionComponent
        );

        this.continuousComponent.addStartEvent(this::onContinuityStart);
        this.continuousComponent.addTickEvent(this::onContinuityTick);
        this.continuousComponent.addEndEvent(this::onContinuityEnd);

        // Both checks must pass before use. Non-player users skip the infusion check, as
        // AdvancedAbilityHelper.requiresInfusion shows.
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInfusion);
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
    }

    /**
     * Builds the skill tree node at (0, -7) behind the Higanbana node. Unlocking needs 15 weapon
     * mastery, 5 accuracy, infusion (owned or currently unlockable) and the swordsman style.
     * Unlocking then subtracts the same 15 and 5 points and unlocks this ability.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(
                INSTANCE.get().getLocalizedName(),
                INSTANCE.get().getIcon(),
                new AbilityNode.NodePos(0, -7.0F));
        node.addPrerequisites(HiganbanaAbility.INSTANCE.get().getNode(entity));
        node.setUnlockRule(
                TrainingPointsUnlockCondition.weaponMastery(15)
                        .and(AdvancedNodes.hasInfusion())
                        .and(TrainingPointsUnlockCondition.accuracy(5))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(15)
                        .andThen(SubtractPointsAction.accuracy(5))
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));

        return node;
    }

    @Override
    protected void onUseEvent(LivingEntity entity, IAbility ability) {
        // Ignores a second use while the leap is still running, so the launch and discharge setup
        // cannot restart mid-air.
        if (this.continuousComponent.isContinuous()) return;

        // An overusing user gets a silent return: no leap and no cooldown start.
        if (AdvancedAbilityHelper.isOverusingHaki(entity, OVERUSE)) return;

        super.onUseEvent(entity, ability);
    }

    /**
     * Hit records from an earlier use are dropped first, so targets are not blocked by a previous
     * landing.
     */
    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        this.hitTrackerComponent.clearHits();

        Vec3 look = entity.m_20154_();
        // Horizontal motion comes from the x and z of the look vector scaled by 1.2, and the
        // vertical speed is set to 1.4 outright. For example, a look of (1, y, 0) gives motion
        // (1.2, 1.4, 0).
        AbilityHelper.setDeltaMovement(entity,
                look.f_82479_ * LEAP_FORWARD,
                LEAP_UP,
                look.f_82481_ * LEAP_FORWARD
        );

        this.animationComponent.start(
                entity,
                BlitzUtilityAnimations.TWO_HANDED_RAISE,
                200
        );

        entity.m_9236_().m_5594_(null, entity.m_20183_(),
                ModSounds.HAKI_RELEASE_SFX.get(),
                SoundSource.PLAYERS, 3f,
                0.5f + entity.m_217043_().m_188501_());

        // The discharge is created and added to the level only when the level's flag is false, so
        // the client-side ability keeps a null discharge.
        if (!entity.m_9236_().f_46443_) {
            this.discharge = AdvancedAbilityHelper.createHakiDischarge(entity, entity);
            // -1 keeps the discharge alive for the whole leap until the end handler gives it a
            // finite lifetime.
            this.discharge.setAliveTicks(-1);
            entity.m_9236_().m_7967_(this.discharge);
        }
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // Before tick 8 the leap arc plays out. After that, while m_20096_ is false, vertical
        // speed is pinned to -2.5 and the current horizontal motion is kept.
        if (this.continuousComponent.getContinueTime() >= DIVE_TICK && !entity.m_20096_()) {
            Vec3 motion = entity.m_20184_();
            AbilityHelper.setDeltaMovement(entity,
                    motion.f_82479_,
                    DIVE_SPEED,
                    motion.f_82481_
            );
        }

        // The continue time is truncated to an int, so the discharge moves on ticks 0, 2, 4 and so
        // on, one unit above the user's position.
        if (this.discharge != null && (int) this.continuousComponent.getContinueTime() % 2 == 0) {
            this.discharge.m_6034_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
        }
    }

    /**
     * Does nothing unless the level is a ServerLevel. Damage, projectile, particles and sounds are
     * therefore produced only on the server.
     */
    public void onLanding(LivingEntity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        // Costs the held item one point of durability. The callback is given the main-hand slot
        // for when the item breaks.
        entity.m_21205_().m_41622_(
                1, entity, user -> user.m_21166_(EquipmentSlot.MAINHAND)
        );

        level.m_7726_().m_8394_(
                entity,
                new ClientboundAnimatePacket(entity, 0)
        );

        // The raise animation is stopped before the short strike animation starts, so the two
        // never overlap.
        this.animationComponent.stop(entity);
        this.animationComponent.start(
                entity,
                BlitzUtilityAnimations.TWO_HANDED_STRIKE,
                10
        );

        // The area targets are copied into a new list so the user can be removed from it without
        // touching the returned collection.
        List<LivingEntity> targets = new ArrayList<>(this.rangeComponent.getTargetsInArea(entity, LANDING_RADIUS));
        targets.remove(entity);

        for (LivingEntity target : targets) {
            // Particles appear only on targets that the hit tracker allows and that actually took
            // the 40 damage, placed at each target's position plus m_20192_.
            if (this.hitTrackerComponent.canHit(target) && this.dealDamageComponent.hurtTarget(entity, target, LANDING_DAMAGE)) {
                WyHelper.spawnParticles(ParticleTypes.f_123766_, level,
                        target.m_20185_(),
                        target.m_20186_() + target.m_20192_(),
                        target.m_20189_());
            }
        }

        // The projectile is given this ability as an argument, starts 0.25 above the user's feet,
        // and is shot along the user's m_146908_ rotation with both other angles at 0, speed 2.5
        // and zero spread.
        PandemoniumProjectile projectile = new PandemoniumProjectile(level, entity, this);
        projectile.m_6034_(entity.m_20185_(), entity.m_20186_() + 0.25, entity.m_20189_());
        projectile.m_37251_(entity, 0, entity.m_146908_(), 0, PROJECTILE_SPEED, 0);
        level.m_7967_(projectile);

        level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + 0.2, entity.m_20189_(), 4, 1.5, 0.2, 1.5, 0);
        level.m_8767_(ParticleTypes.f_175830_, entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 40, 2.0, 0.5, 2.0, 0.3);
        level.m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 2F, 0.6f);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 1.5F, 0.8f);
        level.m_5594_(null, entity.m_20183_(), ModSounds.GENERIC_EXPLOSION.get(), SoundSource.PLAYERS, 1.5F, 0.9f);
    }

    /**
     * Gives the discharge 20 more ticks instead of removing it at once. The field is cleared so a
     * later use's tick handler cannot move the old entity.
     */
    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        if (this.discharge != null) {
            this.discharge.setAliveTicks(20);
            this.discharge = null;
        }

        // If the user never landed, the raise animation would otherwise keep running. After a
        // landing, the strike animation started there is left alone.
        if (!this.hasLanded()) {
            this.animationComponent.stop(entity);
        }

        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
