/*
 * Defines a hidden passive ability that keeps the effect its description calls night vision
 * (MobEffects.f_19611_) on the user while either ratatoskr morph is active. The constructor
 * attaches a use check from RatatoskrHelper and a during-passive handler. The handler skips when
 * the level flag f_46443_ is set, confirms the morph again, and adds the effect only when it is
 * missing or at or below 250.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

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

public class RatatoskrNightVisionAbility extends PassiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/nue_night_vision.png");

    public static final RegistryObject<AbilityCore<RatatoskrNightVisionAbility>> INSTANCE = 
        BlitzUtilityModRegistry.registerAbility("ratatoskr_night_vision", "Ratatoskr Night Vision", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("The user gains passive night vision.", null));

        // The tooltip line names both morphs, matching the two morphs
        // RatatoskrHelper.requiresEitherPoint accepts in the constructor.
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, RatatoskrNightVisionAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(
                        BlitzUtilityMorphs.RATATOSKR_BRAIN, BlitzUtilityMorphs.RATATOSKR_HEAVY))
                .setHidden()
                .build("blitzutility");
    });

    public RatatoskrNightVisionAbility(AbilityCore<RatatoskrNightVisionAbility> core) {
        super(core);

        this.addCanUseCheck(RatatoskrHelper::requiresEitherPoint);

        this.addDuringPassiveEvent(this::duringPassiveEvent);
    }

    private void duringPassiveEvent(LivingEntity entity) {
        // Returns when the level's f_46443_ flag is set, so the effect is applied only where that
        // flag is false.
        if (entity.m_9236_().f_46443_)
            return;

        // Checked here as well as in the use check, so the handler does nothing once neither morph
        // is active. This method never removes the effect, so whatever remains of it, at most 500,
        // is left in place.
        if (!RatatoskrHelper.isInEitherPoint(entity))
            return;

        // Refresh night vision before it runs low
        MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
        // With a threshold of 250 and a new value of 500, an effect at 251 is left alone and one
        // at 250 is replaced by a fresh 500. This avoids replacing it on each call while it stays
        // above the threshold. The arguments are amplifier 0, ambient true and visible false.
        if (current == null || current.m_19557_() <= 250) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, true, false));
        }
    }
}
