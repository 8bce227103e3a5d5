/*
 * Concrete bat bite: it takes the grab, pull, charge and bite flow from BatBiteAbility and only
 * supplies the numbers and the on-bite effects. It deals 25 damage with no piercing, uses a
 * 500-tick cooldown when the bite connects, and applies three timed effects to the victim. Use and
 * continued use both need a Batto form, as checked by BattoHelper.requiresBattoPoint.
 */
package net.lanbetec.blitzutility.abilities.batto;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class BattoBiteAbility extends BatBiteAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/batto_bite.png");

    /**
     * Also shown in the advanced tooltip, so the tooltip and getDamage can't disagree.
     */
    public static final float DAMAGE = 25F;
    /**
     * 500 ticks, 25 seconds at 20 ticks per second, and only after a bite connects; a miss uses
     * the base MISS_COOLDOWN of 100.
     */
    public static final float COOLDOWN = 500F;
    /**
     * The three durations are in ticks: 60 is 3 seconds, 20 is 1 second.
     */
    public static final int WEAKNESS_TICKS = 60;
    public static final int BLEED_TICKS = 60;
    public static final int SLEEP_TICKS = 20;

    /**
     * The tooltip lists the two forms allowed, fly and assault, as required morphs, and the
     * advanced lines reuse DAMAGE and COOLDOWN. The source is tagged as FIST with HARDENING haki
     * nature.
     */
    public static final RegistryObject<AbilityCore<BattoBiteAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("batto_bite", "Batto Bite",
            (id, name) -> new AbilityCore.Builder<BattoBiteAbility>(id, name, AbilityCategory.DEVIL_FRUITS, BattoBiteAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                            ImmutablePair.of("The user grabs a target and sinks their fangs in, weakening them, " +
                                    "making them bleed and leaving them drowsy.", null)))
                    .addDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.BATTO_FLY, BlitzUtilityMorphs.BATTO_ASSAULT))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .setSourceType(SourceType.FIST)
                    .build("blitzutility"));

    public BattoBiteAbility(AbilityCore<BattoBiteAbility> ability) {
        super(ability);

        // The check at activation gates onUse. The continue check also stops the charge, since
        // onChargeTick checks super.canUse on every tick.
        this.addCanUseCheck(BattoHelper::requiresBattoPoint);
        this.addContinueUseCheck(BattoHelper::requiresBattoPoint);
    }

    @Override
    public float getDamage() {
        return DAMAGE;
    }

    @Override
    public float getPiercing() {
        // Zero makes BatBiteAbility.bite skip adding piercing to the damage source.
        return 0;
    }

    @Override
    public float getCooldown() {
        return COOLDOWN;
    }

    @Override
    protected void onBite(LivingEntity entity, LivingEntity target) {
        // Amplifier 1 is level II, for WEAKNESS_TICKS. All three effects are applied only when the
        // bite's damage connects.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, WEAKNESS_TICKS, 1));
        // Bleeding at amplifier 0 for BLEED_TICKS.
        target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), BLEED_TICKS, 0));
        // The shortest effect, SLEEP_TICKS, lasting 1 second.
        target.m_7292_(new MobEffectInstance(BlitzUtilityEffects.SLEEP_PARALYSIS.get(), SLEEP_TICKS, 0));
    }
}
