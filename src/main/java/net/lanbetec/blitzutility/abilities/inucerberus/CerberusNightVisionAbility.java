/*
 * Registers a hidden passive ability that keeps MobEffects.f_19611_ on its user while the user is
 * in either cerberus point, topping it up only when it is missing or running low. The constructor
 * wires a can-use check and a per-tick passive callback. The callback repeats the point check
 * itself and returns early on the client, so the effect is only added on the server side.
 */
package net.lanbetec.blitzutility.abilities.inucerberus;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class CerberusNightVisionAbility extends PassiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/nue_night_vision.png");

    public static final RegistryObject<AbilityCore<CerberusNightVisionAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("cerberus_night_vision", "Cerberus Night Vision",
                    (id, name) -> {

                        // The pair carries one text line and no second value; the required-morph
                        // tooltip below lists both the walk and the heavy morph.
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility",
                                id,
                                ImmutablePair.of("The user gains passive night vision.", null)
                        );

                        return new AbilityCore.Builder<>(id, name,
                                AbilityCategory.DEVIL_FRUITS,
                                AbilityType.PASSIVE,
                                CerberusNightVisionAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.CERBERUS_WALK, BlitzUtilityMorphs.CERBERUS_HEAVY)
                                )
                                .setHidden()
                                .build("blitzutility");
                    });

    public CerberusNightVisionAbility(AbilityCore<CerberusNightVisionAbility> core) {
        super(core);
        // requiresEitherPoint decides whether the passive may be used at all, while
        // duringPassiveEvent re-checks isInEitherPoint every time it fires.
        addCanUseCheck(CerberusHelper::requiresEitherPoint);
        addDuringPassiveEvent(this::duringPassiveEvent);
    }

    private void duringPassiveEvent (LivingEntity entity) {
        if (entity.m_9236_().f_46443_ || !CerberusHelper.isInEitherPoint(entity)) {
            return;
        }
        MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
        // The threshold of 250 is half of the 500 that is applied, so the instance is not replaced
        // every tick. One at 300 is left alone; one at 250 is replaced by a fresh 500 at amplifier
        // 0, with the ambient flag set and particles hidden.
        if (current == null || current.m_19557_() <= 250) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, true, false));
        }
    }
}
