/*
 * A hidden passive that keeps night vision on its holder while either Nidhogg form is active. A
 * can-use check requires the fly or heavy form. A handler registered for the passive's running
 * events tops up the effect whenever it runs low. The tooltip lists both forms as required.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class NidhoggNightVisionAbility extends PassiveAbility {

    public static final RegistryObject<AbilityCore<NidhoggNightVisionAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("nidhogg_night_vision", "Nidhogg Night Vision", (id, name) -> {
                // The description text is registered under the "blitzutility" namespace with this
                // ability's id.
                Component[] desc = AbilityHelper.registerDescriptionText(
                        "blitzutility", id, new Pair[]{ImmutablePair.of(
                                "The user gains passive night vision.", null)});
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS,
                        AbilityType.PASSIVE, NidhoggNightVisionAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(
                                        BlitzUtilityMorphs.NIDHOGG_FLY,
                                        BlitzUtilityMorphs.NIDHOGG_HEAVY))
                        .setHidden()
                        .build("blitzutility");
            });

    public NidhoggNightVisionAbility(AbilityCore<NidhoggNightVisionAbility> core) {
        super(core);
        // Lets the passive be used only in fly or heavy form.
        this.addCanUseCheck(NidhoggHelper::requiresFlyOrHeavyPoint);
        this.addDuringPassiveEvent(this::duringPassiveEvent);
    }

    private void duringPassiveEvent(LivingEntity entity) {
        // Does nothing when f_46443_ is set. It also checks the form again on every call, so the
        // effect stops being renewed once neither form is active.
        if (entity.m_9236_().f_46443_ || !NidhoggHelper.isInNidhoggForm(entity))
            return;
        // Refresh the effect before it runs low
        MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
        // The effect is renewed when it is missing or has 250 ticks or less left. Starting from
        // 500, it is renewed about once every 250 ticks and never runs out while the form lasts.
        if (current == null || current.m_19557_() <= 250) {
            // Applies the effect for 500 ticks at amplifier 0, with ambient set to true and
            // visible set to false.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, true, false));
        }
    }
}
