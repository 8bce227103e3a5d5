/*
 * Defines a passive propelled-flight ability for the Kirin morphs whose speed figures depend on
 * which point the user is in, checked through KirinHelper with the heavy point taking precedence
 * over the fly point. getMaxSpeed and getAcceleration double their values when m_20142_() is true,
 * and getMaxSpeed further divides by a Fatigue factor. The static setFlight lets other code switch
 * a player's existing passive instance on or off, unless m_9236_().f_46443_ is set.
 */
package net.lanbetec.blitzutility.abilities.ryukirin;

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

public class KirinFlightAbility extends PropelledFlightAbility
{
    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/kirin_fly_point.png");

    public static final RegistryObject<AbilityCore<KirinFlightAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("kirin_flight", "Kirin Flight",
                    (id, name) -> new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, KirinFlightAbility::new)
                            .setIcon(ICON)
                            .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(
                                    BlitzUtilityMorphs.KIRIN_FLY, BlitzUtilityMorphs.KIRIN_HEAVY, BlitzUtilityMorphs.KIRIN_HEAVY_ALT))
                            .build("blitzutility"));

    public KirinFlightAbility(AbilityCore<KirinFlightAbility> core)
    {
        super(core);
        this.addCanUseCheck(KirinHelper::requiresAnyPoint);
    }

    @Override
    public float getMaxSpeed(LivingEntity entity)
    {
        float maxSpeed = 0.0F;
        // Heavy is tested first, so an entity that passes both checks gets the heavy values; in
        // neither point the speed stays 0.
        if (KirinHelper.isInHeavyPoint(entity))
            maxSpeed = entity.m_20142_() ? 0.85F : 0.425F;
        else if (KirinHelper.isInFlyPoint(entity))
            maxSpeed = entity.m_20142_() ? 0.95F : 0.475F;

        // Divides by 1 plus the m_19564_() value capped at 3, so 0 leaves speed unchanged, 1
        // halves it and 3 or more quarters it; e.g. 0.95 with a value of 2 becomes about 0.317.
        MobEffectInstance fatigue = entity.m_21124_(ModEffects.FATIGUE_EFFECT.get());
        if (fatigue != null)
            maxSpeed /= 1.0f + Math.min(fatigue.m_19564_(), 3.0f);

        return maxSpeed;
    }

    @Override
    protected float getAcceleration(LivingEntity entity)
    {
        // Same precedence as getMaxSpeed, and 0 acceleration outside both points.
        if (KirinHelper.isInHeavyPoint(entity))
            return entity.m_20142_() ? 0.005F : 0.0025F;
        if (KirinHelper.isInFlyPoint(entity))
            return entity.m_20142_() ? 0.008F : 0.004F;

        return 0.0F;
    }

    @Override
    protected int getHeightDifference(LivingEntity entity)
    {
        return 50;
    }

    @Override
    public float getSpeed(LivingEntity entity)
    {
        // Returns the inherited speed field as is, with no per-point scaling.
        return this.speed;
    }

    public static void setFlight(LivingEntity entity, boolean enabled)
    {
        // Non-players and entities whose level has f_46443_ set are ignored.
        if (entity.m_9236_().f_46443_ || !(entity instanceof Player player))
            return;

        // Missing capability data, or no Kirin Flight passive in it, makes the call a no-op.
        IAbilityData props = (IAbilityData) AbilityCapability.get(entity).orElse(null);
        if (props == null)
            return;

        KirinFlightAbility flight = (KirinFlightAbility) props.getPassiveAbility(INSTANCE.get());
        if (flight == null)
            return;

        // Enabling is skipped while the passive is paused, but disabling always goes through.
        if (enabled && !flight.isPaused())
            flight.enableFlight(player);
        else if (!enabled)
            flight.disableFlight(player);
    }
}
