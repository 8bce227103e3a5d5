/*
 * Passive propelled flight for the Nidhogg forms, allowed only in the fly or heavy morph.
 * getMaxSpeed and getAcceleration pick their values from the active form and from whether
 * m_20142_() is true, and fatigue lowers the top speed. The static setFlight lets other abilities
 * turn this passive's flight on or off for a player, as the fly-point morph does when its
 * continuity starts and ends.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class NidhoggFlightAbility extends PropelledFlightAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/nidhogg_fly_point.png");

    public static final RegistryObject<AbilityCore<NidhoggFlightAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("nidhogg_flight", "Nidhogg Flight",
            (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, NidhoggFlightAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.NIDHOGG_FLY, BlitzUtilityMorphs.NIDHOGG_HEAVY))
                    .build("blitzutility"));

    public NidhoggFlightAbility(AbilityCore<NidhoggFlightAbility> core)
    {
        super(core);
        this.addCanUseCheck(NidhoggHelper::requiresFlyOrHeavyPoint);
    }

    /**
     * Fly point gives 0.95 or 0.475, heavy point gives 0.7 or 0.35, and any other state gives 0;
     * the higher value applies when m_20142_() is true.
     */
    public float getMaxSpeed(LivingEntity entity)
    {
        float maxSpeed = 0;
        if (NidhoggHelper.isInFlyPoint(entity))
            maxSpeed = entity.m_20142_() ? 0.95F : 0.475F;
        else if (NidhoggHelper.isInHeavyPoint(entity))
            maxSpeed = entity.m_20142_() ? 0.7F : 0.35F;

        // Fatigue divides the speed by 1 plus its m_19564_() value capped at 3. For example, 0.95
        // with a value of 1 becomes 0.475, and any value of 3 or more divides by 4.
        MobEffectInstance fatigue = entity.m_21124_(ModEffects.FATIGUE_EFFECT.get());
        if (fatigue != null)
            maxSpeed /= 1.0F + Math.min(fatigue.m_19564_(), 3);
        return maxSpeed;
    }

    /**
     * Acceleration is zero outside the Nidhogg form, and doubles from 0.004 to 0.008 when
     * m_20142_() is true.
     */
    protected float getAcceleration(LivingEntity entity)
    {
        if (NidhoggHelper.isInNidhoggForm(entity))
            return entity.m_20142_() ? 0.008F : 0.004F;
        return 0F;
    }

    protected int getHeightDifference(LivingEntity entity)
    {
        // Returns the same 75 for every entity, with no form check.
        return 75;
    }

    @Override
    public float getSpeed(LivingEntity entity)
    {
        MobEffectInstance fatigue = entity.m_21124_(ModEffects.FATIGUE_EFFECT.get());
        return fatigue != null ? this.speed / (1.0F + Math.min(fatigue.m_19564_(), 3.0F)) : this.speed;
    }

    public static void setFlight(LivingEntity entity, boolean enabled)
    {
        // Only Player entities are handled, and only when f_46443_ is unset; other calls do
        // nothing.
        if (entity.m_9236_().f_46443_ || !(entity instanceof Player player)) return;

        // A missing ability capability or a missing passive instance also ends the call without
        // effect.
        IAbilityData props = AbilityCapability.get(entity).orElse(null);
        if (props == null) return;

        NidhoggFlightAbility flight = (NidhoggFlightAbility)
                props.getPassiveAbility(INSTANCE.get());
        if (flight == null) return;

        // Enabling respects the pause, so a paused passive is left alone. Disabling ignores the
        // pause, so flight is always turned off.
        if (enabled && !flight.isPaused())
            flight.enableFlight(player);
        else if (!enabled)
            flight.disableFlight(player);
    }
}
