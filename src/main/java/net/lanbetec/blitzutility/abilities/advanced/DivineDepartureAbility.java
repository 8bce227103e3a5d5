package net.lanbetec.blitzutility.abilities.advanced;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.animations.OneHandedSwingAnimation;
import net.lanbetec.blitzutility.entities.projectiles.advanced.DivineDepartureProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Divine Departure — an advanced sword technique. The user raises the blade with one hand while
 * Conqueror's Haki gathers around it (charge), then brings it down in a single swing that sends a
 * huge crescent of haki tearing through everything in its path. The crescent explodes where it
 * meets the ground through this ability's ExplosionComponent.
 *
 * <p>Requirements: a sword in hand and Haoshoku Infusion active. Drains the user's haki.</p>
 */
public class DivineDepartureAbility extends Ability {

    private static final float COOLDOWN = 1500F;
    private static final float CHARGE_TIME = 20F;
    private static final float SPEED = 3.0F;
    private static final int OVERUSE = 2000;

    public static final RegistryObject<AbilityCore<DivineDepartureAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("divine_departure", "Divine Departure", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user raises their sword as Conqueror's Haki gathers around it, then brings it "
                                + "down in one swing that sends a colossal crescent slash through everyone in its path, "
                                + "knocking them out cold. The slash explodes where it strikes the ground.", null),
                        ImmutablePair.of("Requires Haoshoku Infusion and a sword. Drains the user's haki.", null));
                return new AbilityCore.Builder<DivineDepartureAbility>(id, name, AbilityCategory.STYLE, DivineDepartureAbility::new)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DivineDepartureProjectile.DAMAGE), ChargeComponent.getTooltip(CHARGE_TIME),
                                CooldownComponent.getTooltip(COOLDOWN), AdvancedAbilityHelper.hakiCostTooltip(OVERUSE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(DivineDepartureAbility::createNode)
                        .build("blitzutility");
            });

    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    private final ContinuousComponent slashComponent = new ContinuousComponent(this)
            .addEndEvent(this::onSlashEnd);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    /**
     * DivineDepartureProjectile explodes on block impact through its parent's ExplosionComponent,
     * so this ability must own one.
     */
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    @Nullable
    private LightningDischargeEntity discharge;

    public DivineDepartureAbility(AbilityCore<DivineDepartureAbility> core) {
        super(core);
        this.addComponents(this.chargeComponent, this.slashComponent, this.animationComponent, this.explosionComponent);

        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInfusion);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addContinueUseCheck(AbilityUseConditions::requiresSword);

        this.addUseEvent(this::onUseEvent);
    }

    /**
     * Mirrors Higanbana (-1, -9) on the other side of the sword tree.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
                new AbilityNode.NodePos(1F, -9F));
        // The subtract actions take exactly the points checked here (10 weapon mastery, 5
        // accuracy), so change each pair together.
        node.setUnlockRule(
                TrainingPointsUnlockCondition.weaponMastery(10F)
                        .and(AdvancedNodes.hasInfusion())
                        .and(TrainingPointsUnlockCondition.accuracy(5F))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(10F)
                        .andThen(SubtractPointsAction.accuracy(5F))
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Ignores the press while charging or slashing, so a second press cannot restart the
        // charge or fire a second crescent.
        if (this.chargeComponent.isCharging() || this.slashComponent.isContinuous()) {
            return;
        }
        // Blocks use once haki overuse passes OVERUSE, or 70% of it for humans (1400).
        if (AdvancedAbilityHelper.isOverusingHaki(entity, OVERUSE)) {
            return;
        }
        this.chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        // Runs 2 ticks past the charge so the raised pose does not drop before onChargeEnd swaps
        // it for the swing.
        this.animationComponent.start(entity, BlitzUtilityAnimations.ONE_HANDED_RAISE, (int) CHARGE_TIME + 2);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 2F,
                0.6F + entity.m_217043_().m_188501_() * 0.3F);

        // The haki discharge crackles around the user for the whole charge.
        this.discharge = AdvancedAbilityHelper.createHakiDischarge(entity, entity);
        this.discharge.setAliveTicks(-1);
        entity.m_9236_().m_7967_(this.discharge);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // Re-applied every charge tick with a 5-tick duration, so the movement block lapses soon
        // after charging stops.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));
        // Keeps the discharge one block above the user's feet while charging.
        if (this.discharge != null) {
            this.discharge.m_6034_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        this.animationComponent.stop(entity);

        // Released too early: no slash, only a reduced cooldown.
        if (this.chargeComponent.getChargeTime() < CHARGE_TIME - 1) {
            this.releaseDischarge();
            this.cooldownComponent.startCooldown(entity, COOLDOWN / 4);
            return;
        }

        this.animationComponent.start(entity, BlitzUtilityAnimations.ONE_HANDED_SWING, OneHandedSwingAnimation.SWING_TICKS);
        level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

        DivineDepartureProjectile projectile = new DivineDepartureProjectile(level, entity, this);
        // Spawned 0.4 below eye height and launched along the user's pitch and yaw at SPEED with
        // no spread.
        projectile.m_6034_(entity.m_20185_(), entity.m_20188_() - 0.4, entity.m_20189_());
        projectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0F, SPEED, 0F);
        level.m_7967_(projectile);

        level.m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 2F, 0.8F);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 1.5F, 0.8F);

        // Each swing costs the held sword 1 durability; the callback plays the main-hand break
        // effect if it breaks.
        entity.m_21205_().m_41622_(1, entity, user -> user.m_21166_(EquipmentSlot.MAINHAND));

        // The swing pose lasts SWING_TICKS, and onSlashEnd runs from its end event.
        this.slashComponent.startContinuity(entity, OneHandedSwingAnimation.SWING_TICKS);

        // If continuity did not start, no end event will come. Calling onSlashEnd here still stops
        // the animation and sets the full cooldown.
        if (!this.slashComponent.isContinuous()) {
            this.onSlashEnd(entity, ability);
        }
    }

    private void onSlashEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.releaseDischarge();
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Gives the discharge 20 ticks to fade, then drops the reference so a later charge does not
     * move or reuse it.
     */
    private void releaseDischarge() {
        if (this.discharge != null) {
            this.discharge.setAliveTicks(20);
            this.discharge = null;
        }
    }
}
