/*
 * Holds a grabbed enemy for a timed continuous phase and damages it at fixed intervals. Using the
 * ability only starts continuity. Each tick grabs the nearest entity in range if nothing is held
 * yet, stops if no grab is possible or the grab cannot continue, and otherwise applies damage and
 * effects every 10 time units. The end callback releases the grab and starts the 400 cooldown.
 */
package net.lanbetec.blitzutility.abilities.inucerberus;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Inucerberus - Mauling.
 *
 * The user grabs the nearest enemy and mauls them, periodically dealing damage
 * and applying bleeding and hell flames while the grab holds.
 */
public class MaulingAbility extends Ability {

    /**
     * 20 * 20 = 400, started in onContinuityEnd after the grab is released.
     */
    private static final float COOLDOWN = 20 * 20f;
    /**
     * Hold length of 80; onContinuityTick applies its damage on each multiple of 10 within this
     * span.
     */
    private static final float HOLD_TIME = 20 * 4f;
    private static final float RANGE = 4f;
    private static final float DAMAGE = 8f;
    private static final int HELL_FLAME_TICKS = 20 * 3;

    public static final RegistryObject<AbilityCore<MaulingAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("mauling", "Mauling",
            (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, MaulingAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("The user with all three heads grabs a target and mauls them, leaving the target bleeding and burning in hell flames.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.CERBERUS_WALK))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(DAMAGE),
                            ContinuousComponent.getTooltip(HOLD_TIME),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .build("blitzutility"));

    /**
     * This component has no start callback, so the first tick is the one that makes the grab.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final GrabEntityComponent grabEntityComponent = new GrabEntityComponent(this, false, true, 10f);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    /**
     * Puts this ability in the GRAB_ABILITY pool from ModAbilityPools.
     */
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    public MaulingAbility(AbilityCore<MaulingAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.grabEntityComponent,
                this.dealDamageComponent, this.poolComponent);
        // Only the walk form is accepted, checked both at use and as a continue check while the
        // hold lasts.
        this.addCanUseCheck(CerberusHelper::requiresWalkPoint);
        this.addContinueUseCheck(CerberusHelper::requiresWalkPoint);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        this.continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_)
            return;

        // A grab made on an earlier tick is reused; grabNearest runs only while nothing is held.
        LivingEntity target = this.grabEntityComponent.getGrabbedEntity();
        if (target == null) {
            // If no entity within RANGE 4 can be grabbed, continuity stops right away and no
            // damage is dealt.
            if (!this.grabEntityComponent.grabNearest(entity, RANGE, 1.4f, false)) {
                this.continuousComponent.stopContinuity(entity);
                return;
            }
            target = this.grabEntityComponent.getGrabbedEntity();
        }

        // The grab is checked every tick, so a target that gets away ends the hold instead of
        // taking more damage.
        if (target == null || !this.grabEntityComponent.canContinueGrab(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // Exact float comparison: only continue times that are whole multiples of 10 trigger, such
        // as 10 and 20, but not 10.5.
        if (this.continuousComponent.getContinueTime() % 10.0F == 0.0F) {
            // Bleeding for 200 and hell flame for 60 are applied whether or not hurtTarget reports
            // that the damage landed.
            this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
            // Bleed and burn while mauled.
            target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 20 * 10));
            CerberusHelper.applyHellFlame(target, HELL_FLAME_TICKS);
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_)
            return;

        // The release comes before the cooldown, so the target is freed even when the hold ends
        // early.
        this.grabEntityComponent.release(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
