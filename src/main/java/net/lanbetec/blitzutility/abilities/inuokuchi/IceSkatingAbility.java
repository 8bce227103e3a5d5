/*
 * While OkuchiHelper reports that the user is in either point form and standing on ice, this
 * passive gives them a short ICE_SKATING effect. It only does so when the level's f_46443_ flag is
 * false. The 5-tick effect is renewed on every passive event in which both checks pass. Once
 * renewal stops, the effect runs out on its own within at most 5 ticks.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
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

public class IceSkatingAbility extends PassiveAbility {

	/**
	 * Kept short so that the effect depends on being reapplied and ends soon after the user leaves
	 * ice or the point form.
	 */
	private static final int EFFECT_TICKS = 5;

	public static final RegistryObject<AbilityCore<IceSkatingAbility>> INSTANCE = BlitzUtilityModRegistry
			.registerAbility("ice_skating", "Ice Skating", (abilityId, registryName) -> {
				Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
						ImmutablePair.of("The user moves faster on ice.", null));
				return new AbilityCore.Builder<IceSkatingAbility>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS,
						AbilityType.PASSIVE, IceSkatingAbility::new)
						.addDescriptionLine(desc)
						.addDescriptionLine(
								AbilityDescriptionLine.NEW_LINE,
								AbilityTooltipsHelper.getRequiredMorphTooltip(
										BlitzUtilityMorphs.OKUCHI_HEAVY,
										BlitzUtilityMorphs.OKUCHI_WALK))
						.build("blitzutility");
			});

	public IceSkatingAbility(AbilityCore<IceSkatingAbility> core) {
		super(core);
		this.addDuringPassiveEvent(this::duringPassiveEvent);
	}

	private void duringPassiveEvent(LivingEntity entity) {
		// On a pass where the level's f_46443_ flag is set, nothing is applied.
		if (entity.m_9236_().f_46443_)
			return;

		// Both checks must pass in the same event. The effect is non-ambient at amplifier 0, with
		// particles hidden and its icon shown.
		if (OkuchiHelper.isInEitherPoint(entity) && OkuchiHelper.isOnIce(entity))
			entity.m_7292_(new MobEffectInstance(BlitzUtilityEffects.ICE_SKATING.get(), EFFECT_TICKS, 0, false, false, true));
	}
}
