/*
 * A two-mode sleep ability, switched by an AltModeComponent that starts in BEAM. In BEAM, using it
 * starts a CHARGE_TIME charge that plays a sound every tenth charge tick. When the charge
 * completes, it shoots a SlumbertizeProjectile and starts BEAM_COOLDOWN. In PUNCH, using it
 * triggers a continuous state. While that state is on, the hit trigger claims the user's hit, puts
 * the target to sleep and stops the state, whose end event starts PUNCH_COOLDOWN. Mode changes are
 * refused while a charge or the punch state is active.
 */
package net.lanbetec.blitzutility.abilities.ryukirin;

import net.lanbetec.blitzutility.entities.projectiles.ryukirin.SlumbertizeProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class SlumbertizeAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/slumbertize.png");

    /**
     * CHARGE_TIME and BEAM_COOLDOWN drive the beam path and appear in the advanced tooltip;
     * PUNCH_COOLDOWN is used only by onPunchEnd.
     */
    private static final float CHARGE_TIME = 50;
    private static final float BEAM_COOLDOWN = 300;
    private static final float PUNCH_COOLDOWN = 500;

    public static final RegistryObject<AbilityCore<SlumbertizeAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("slumbertize", "Slumbertize", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("Puts the target to sleep for a short duration.", null),
                ImmutablePair.of("  \u00a7aBEAM\u00a7r shoots a small sleep beam at the target", null),
                ImmutablePair.of("  \u00a7aPUNCH\u00a7r the user's next punch puts the target to sleep", null)
        );
        return new AbilityCore.Builder<SlumbertizeAbility>(id, name, AbilityCategory.DEVIL_FRUITS, SlumbertizeAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(
                        BlitzUtilityMorphs.KIRIN_HEAVY,
                        BlitzUtilityMorphs.KIRIN_FLY,
                        BlitzUtilityMorphs.KIRIN_HEAVY_ALT))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        ChargeComponent.getTooltip(CHARGE_TIME),
                        CooldownComponent.getTooltip(BEAM_COOLDOWN))
                .addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                .setSourceType(SourceType.FIST)
                .build("blitzutility");
    });

    /**
     * The two values match the two description lines; BEAM is the default passed to the alt-mode
     * component.
     */
    public enum Mode {
        BEAM, PUNCH
    }

    /**
     * The projectile component builds each shot through createProjectile, so every beam is a
     * SlumbertizeProjectile given this ability instance.
     */
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);

    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);

    /**
     * The continuous component has only an end event; the punch's effect comes from the hit
     * trigger, not from ticking.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addEndEvent(this::onPunchEnd);

    private final HitTriggerComponent hitTriggerComponent = new HitTriggerComponent(this)
            .addTryHitEvent(this::tryHitEvent)
            .addOnHitEvent(this::onHitEvent);

    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.BEAM)
            .addChangeModeEvent((entity, ability, mode) -> this.onAltModeChange(entity, ability, mode));

    public SlumbertizeAbility(AbilityCore<SlumbertizeAbility> core) {
        super(core);
        this.addComponents(projectileComponent, chargeComponent, continuousComponent, hitTriggerComponent, altModeComponent);
        this.addCanUseCheck(KirinHelper::requiresAnyPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // In PUNCH mode the charge component is never touched, so CHARGE_TIME and the charge-tick
        // sound apply to the beam only.
        if (altModeComponent.isMode(Mode.PUNCH)) {
            continuousComponent.triggerContinuity(entity);
            return;
        }
        // A use during an ongoing charge is ignored rather than restarting it.
        if (!chargeComponent.isCharging()) {
            chargeComponent.startCharging(entity, CHARGE_TIME);
        }
    }

    // The mode can only be switched while the ability is idle.
    private boolean onAltModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        // Example: halfway through a 50 beam charge, isCharging() is true, so this returns false
        // and the mode stays BEAM.
        return !chargeComponent.isCharging() && !continuousComponent.isContinuous();
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // The sound plays only when the charge time is a multiple of 10, which spaces the plays 10
        // charge ticks apart.
        if (chargeComponent.getChargeTime() % 10 == 0) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12227_, SoundSource.PLAYERS, 2.0F, 2.0F);
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        // Firing, the sound and BEAM_COOLDOWN all happen only after the full charge completes, so
        // no cooldown runs during the wind-up.
        projectileComponent.shoot(entity, 4.0F, 1.25F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.NORO_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
        this.cooldownComponent.startCooldown(entity, BEAM_COOLDOWN);
    }

    private SlumbertizeProjectile createProjectile(LivingEntity entity) {
        return new SlumbertizeProjectile(entity.m_9236_(), entity, this);
    }

    private HitTriggerComponent.HitResult tryHitEvent(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        // Both conditions are needed: the punch state must be on and the mode must be PUNCH. Any
        // other hit gets PASS.
        if (continuousComponent.isContinuous() && altModeComponent.isMode(Mode.PUNCH)) {
            return HitTriggerComponent.HitResult.HIT;
        }
        return HitTriggerComponent.HitResult.PASS;
    }

    private boolean onHitEvent(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        // The sound plays at the target's position, not at the user's position as it does in
        // onChargeEnd.
        KirinHelper.applySleep(target);
        entity.m_9236_().m_5594_(null, target.m_20183_(), ModSounds.NORO_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
        // Stopping the continuity here runs onPunchEnd, so the punch is spent on its first claimed
        // hit and PUNCH_COOLDOWN starts right after.
        continuousComponent.stopContinuity(entity);
        return true;
    }

    private void onPunchEnd(LivingEntity entity, IAbility ability) {
        // This end event runs however the punch state ends, so PUNCH_COOLDOWN applies whether or
        // not a hit landed.
        this.cooldownComponent.startCooldown(entity, PUNCH_COOLDOWN);
    }

}
