/*
 * Defines a sword-style ability that runs as a short continuous phase. Using it starts the phase,
 * and the start event launches the user upward. On each server tick of the phase, fall distance is
 * cleared until one tick at which the flaming slash projectile is thrown. The end event of the
 * phase starts the cooldown. The ability exposes its DealDamageComponent through the foxfire
 * interface, and the projectile it spawns receives this ability along with its damage, burn time
 * and douse radius.
 */
package net.lanbetec.blitzutility.abilities.foxfire;

import net.lanbetec.blitzutility.entities.projectiles.foxfire.FoxfireSlashProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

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
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;

/**
 * Karyu Issen - the user leaps up and, during the continuous phase, releases a
 * large flaming slash projectile in the direction they are looking.
 */
public class KaryuIssenAbility extends Ability implements FoxfireHelper.IFoxfireAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/karyu_issen.png");
    /**
     * 22 * 20 = 440, read as twenty-two seconds at twenty ticks per second; it is started only
     * from onEnd.
     */
    private static final float COOLDOWN = 22.0f * 20;
    private static final float DAMAGE = 35.0f;
    /**
     * Length of the continuous phase handed to startContinuity; RELEASE_TICK must fall inside it,
     * or no projectile is ever thrown.
     */
    private static final float LEAP_TIME = 10.0f;
    /**
     * Tick of the phase at which the slash is released; onTick compares the truncated continue
     * time with it, so the release happens on one tick only.
     */
    private static final int RELEASE_TICK = 6;
    private static final double LEAP_SPEED = 1.1d;
    private static final float PROJECTILE_SPEED = 2.0f;
    private static final int PROJECTILE_LIFE = 30;
    private static final int BURN_SECONDS = 6;
    /**
     * Douse radius passed to the projectile: 7.0, against Homura Saki's 1.5.
     */
    private static final double DOUSE_RADIUS = 7.0d;

    public static final RegistryObject<AbilityCore<KaryuIssenAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("karyu_issen", "Karyu Issen",
            (abilityId, lang) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user leaps into the air and unleashes a colossal flaming slash in the direction they are looking, setting everything it cuts ablaze.", null));
                return new AbilityCore.Builder<KaryuIssenAbility>(abilityId, lang, AbilityCategory.STYLE, KaryuIssenAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setSourceElement(SourceElement.FIRE)
                        .setNodeFactories(KaryuIssenAbility::createNode)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent;
    private final AnimationComponent animationComponent;
    private final DealDamageComponent dealDamageComponent;

    public KaryuIssenAbility(AbilityCore<KaryuIssenAbility> core) {
        super(core);
        // Start, tick and end events are chained onto the component here, so the leap, the timed
        // release and the cooldown all follow the continuity lifecycle rather than the use event.
        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(this::onStart)
                .addTickEvent(this::onTick)
                .addEndEvent(this::onEnd);
        this.animationComponent = new AnimationComponent(this);
        this.dealDamageComponent = new DealDamageComponent(this);

        this.addComponents(this.continuousComponent, this.animationComponent, this.dealDamageComponent);

        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        // Use also needs canUseMomentumAbilities to pass, in addition to holding a sword.
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity livingEntity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(2, -3));
        // Homura Saki's node is added as a prerequisite, so this node follows it in the tree at
        // position (2, -3).
        node.addPrerequisites(HomuraSakiAbility.INSTANCE.get().getNode(livingEntity));
        // Unlocking needs 7 weapon mastery points, 3 accuracy points and the swordsman style; both
        // point costs are taken in that order before the ability is granted.
        node.setUnlockRule(TrainingPointsUnlockCondition.weaponMastery(7)
                        .and(TrainingPointsUnlockCondition.accuracy(3))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(7)
                        .andThen(SubtractPointsAction.accuracy(3))
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    @Override
    public DealDamageComponent getDealDamageComponent() {
        return this.dealDamageComponent;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // onUse does nothing while a phase is already running, so using the ability again mid-leap
        // does not start a second phase.
        if (!this.continuousComponent.isContinuous()) {
            this.continuousComponent.startContinuity(entity, LEAP_TIME);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Horizontal velocity keeps 30% of its value and vertical speed is set to 1.1: moving at
        // 0.5 along X becomes 0.15 along X while rising at 1.1.
        AbilityHelper.setDeltaMovement(entity, entity.m_20184_().f_82479_ * 0.3d, LEAP_SPEED, entity.m_20184_().f_82481_ * 0.3d);

        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 1.2F, 0.9F);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_() instanceof ServerLevel level) {
            // no fall damage while channelling
            entity.f_19789_ = 0.0f;

            // Fall distance is cleared before this check, so it is reset on every server tick of
            // the phase and not only at release; the rest runs only when the continue time
            // truncates to 6.
            if ((int) this.continuousComponent.getContinueTime() != RELEASE_TICK)
                return;

            this.animationComponent.start(entity, BlitzUtilityAnimations.HOMURA_SAKI, 8);
            // The held item loses one durability point, and the main-hand break event is sent if
            // it breaks.
            entity.m_21205_().m_41622_(1, entity, user -> user.m_21166_(EquipmentSlot.MAINHAND));

            level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

            // The projectile carries 35 damage, life 30 and a 6-second burn with a 7.0 douse
            // radius; it reuses the Homura Saki animation above but has its own projectile type
            // and trail.
            FoxfireSlashProjectile slash = new FoxfireSlashProjectile(BlitzUtilityProjectiles.KARYU_ISSEN.get(), level, entity, this,
                    DAMAGE, PROJECTILE_LIFE, BURN_SECONDS, DOUSE_RADIUS, BlitzUtilityParticles.KARYU_ISSEN_TRAIL.get());
            // Aimed along the user's pitch and yaw at the release tick, at speed 2.0 with no
            // spread, so looking down while airborne sends it downward.
            slash.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, PROJECTILE_SPEED, 0.0F);
            level.m_7967_(slash);

            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 2.0F, 0.6F);
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 2.0F, 0.8F);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // The cooldown starts when the phase ends, not when the slash is thrown.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

}
