/*
 * Runs a two-axe style attack with three phases: a charge, an optional released slash that fires a
 * FutenrakuProjectile, and a cooldown. onUse starts chargeComponent, and its start, tick and end
 * callbacks drive the animation, sounds, movement blocking and an optional haki discharge entity.
 * onChargeEnd then either starts a quarter cooldown for an early release or launches the
 * projectile and opens a short slashComponent window. The nullable discharge field carries state
 * across these callbacks: it is set at charge start, moved on every charge tick, and released in
 * onSlashEnd.
 */
package net.lanbetec.blitzutility.abilities.axestyle;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.entities.projectiles.axestyle.FutenrakuProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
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
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class FutenrakuAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation
            .fromNamespaceAndPath("blitzutility", "textures/abilities/futenraku.png");

    /**
     * COOLDOWN and CHARGE_TIME are in the units that CooldownComponent and ChargeComponent take;
     * the same values feed both the tooltips and the runtime calls, so changing one changes both.
     */
    public static final float COOLDOWN = 300;
    public static final float CHARGE_TIME = 10;
    /**
     * SPEED is the velocity passed to the projectile's launch call in onChargeEnd.
     */
    private static final float SPEED = 3.5F;

    public static final float ACCURACY_POINTS = 5;
    public static final float WEAPON_POINTS = 5;

    /**
     * The damage shown in the tooltip is the literal 25F. No constant here backs it, so the
     * tooltip must be edited by hand if the projectile's damage changes.
     */
    public static final RegistryObject<AbilityCore<FutenrakuAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("futenraku", "Futenraku", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user crosses both axes behind their head, then tears them apart in one bisecting "
                                + "slash that sends a colossal blade across the battlefield, dazing everyone it cuts through. "
                                + "Breaks the target's guard.", null),
                        ImmutablePair.of("Requires an axe in each hand.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, FutenrakuAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(25F),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(FutenrakuAbility::createNode)
                        .build("blitzutility");
            });

    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    /**
     * slashComponent has only an end event. Its running state makes onUse refuse a new charge
     * during the slash, and its end runs onSlashEnd, which starts the full cooldown.
     */
    private final ContinuousComponent slashComponent = new ContinuousComponent(this)
            .addEndEvent(this::onSlashEnd);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    @Nullable
    private LightningDischargeEntity discharge;

    public FutenrakuAbility(AbilityCore<FutenrakuAbility> core) {
        super(core);

        // All four components must be registered here for their callbacks to fire; removing one
        // silently drops that phase.
        this.addComponents(chargeComponent, slashComponent, animationComponent, explosionComponent);

        this.addCanUseCheck(AxeStyleHelper::requiresTwoAxes);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);

        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        return AxeStyleHelper.node(entity, INSTANCE, -4.0F, -21.0F, 5.0F, 5.0F, null, KamakiriBuppoTorobaiAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // Using the ability again while it is charging or slashing is ignored, so one charge
            // can never be restarted or stacked.
            if (this.chargeComponent.isCharging() || this.slashComponent.isContinuous())
                return;

            this.chargeComponent.startCharging(entity, CHARGE_TIME);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Futenraku failed", e);
        }
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        // When f_46443_ is set, the animation, sound and discharge are skipped and the discharge
        // stays null, so onChargeTick only moves a discharge where one was spawned.
        if (entity.m_9236_().f_46443_)
            return;

        this.animationComponent.start(entity, BlitzUtilityAnimations.AXE_FUTENRAKU_CHARGE);

        // The pitch is 0.6 plus 0.3 times a random float from m_217043_(), so each charge sounds
        // slightly different.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 2f, 0.6f + entity.m_217043_().m_188501_() * 0.3f);

        // A discharge is spawned only while haki infusion is active; otherwise the field stays
        // null and every later null check skips it.
        if (HakiHelper.hasInfusionActive(entity)) {
            this.discharge = AdvancedAbilityHelper.createHakiDischarge(entity, entity);
            this.discharge.setAliveTicks(20);
            entity.m_9236_().m_7967_(this.discharge);
        }

        AxeStyleHelper.wearAxes(entity, true);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // The effect is reapplied on every charge tick with a duration of only 5, so it keeps
        // movement blocked throughout the charge and lapses shortly after the charge ends.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));
        if (this.discharge != null)
            this.discharge.m_6034_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        // When f_46443_ is set, the whole end step is skipped, including any cooldown, so the
        // slash and the cooldown are decided only on the other side.
        if (entity.m_9236_().f_46443_)
            return;

        this.animationComponent.stop(entity);

        // Released too early: no slash, only a reduced cooldown
        if (this.chargeComponent.getChargeTime() < CHARGE_TIME - 1) {
            // For example, a release at charge time 5 is below 10 - 1 = 9, so only a 300 / 4 = 75
            // cooldown starts; a charge time of 9 already counts as full and fires the slash.
            this.cooldownComponent.startCooldown(entity, COOLDOWN / 4);
            return;
        }

        this.animationComponent.start(entity, BlitzUtilityAnimations.AXE_FUTENRAKU_SLASH);

        entity.m_21011_(InteractionHand.MAIN_HAND, true);

        FutenrakuProjectile projectile = new FutenrakuProjectile(entity.m_9236_(), entity, this);
        // The projectile spawns 0.4 below m_20188_() at the user's horizontal position and is then
        // launched along the user's rotation at SPEED 3.5 with spread 1.
        projectile.m_6034_(entity.m_20185_(), entity.m_20188_() - 0.4, entity.m_20189_());
        projectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0f, SPEED, 1f);
        entity.m_9236_().m_7967_(projectile);

        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 1f, 1f);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 1f, 1f);

        // An 8.0 slash window opens; when it ends, slashComponent calls onSlashEnd.
        this.slashComponent.startContinuity(entity, 8.0F);

        // If the window failed to start, onSlashEnd is called directly, so the animation still
        // stops and the full cooldown still begins instead of the ability never cooling down.
        if (!this.slashComponent.isContinuous())
            this.onSlashEnd(entity, ability);
    }

    /**
     * Runs either from slashComponent's end event or directly from onChargeEnd. The discharge is
     * not removed here: it gets 20 more alive ticks, and the reference is dropped so the next
     * charge spawns a fresh one.
     */
    private void onSlashEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        if (this.discharge != null) {
            this.discharge.setAliveTicks(20);
            this.discharge = null;
        }
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

}
