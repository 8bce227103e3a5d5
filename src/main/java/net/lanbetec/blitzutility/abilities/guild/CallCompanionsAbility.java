/*
 * Lets a server player summon their recruited companions through CompanionManager.callCompanions,
 * which returns how many answered. That count picks the chat reply, whether a sound plays, and how
 * long the cooldown is: 600 after any success, 40 after none. A user that is not a ServerPlayer
 * gets no message and no cooldown. Any exception is logged, and the steps after the failing call
 * are skipped.
 */
package net.lanbetec.blitzutility.abilities.guild;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.entities.bountyhunter.CompanionManager;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Calls the player's recruited bounty-hunter companions to their side (see
 * {@code CompanionManager}). Granted to Lead Executives and Executives.
 */
public class CallCompanionsAbility extends Ability {
	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("mineminenomi", "textures/abilities/follow_command.png");

	/**
	 * Applied only when at least one companion was called.
	 */
	public static final float COOLDOWN = 600.0F;

	public static final RegistryObject<AbilityCore<CallCompanionsAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("call_companions", "Call Companions",
			(id, name) -> new AbilityCore.Builder(id, name, AbilityCategory.FACTION, CallCompanionsAbility::new)
					.setIcon(ICON)
					.addDescriptionLine(
							AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("Signals every bounty hunter companion you recruited, wherever they are in a loaded area, and brings them to your side.", null), ImmutablePair.of("Granted to a guild's Lead Executive and Executives.", null)))
					.addAdvancedDescriptionLine(
							AbilityDescriptionLine.NEW_LINE,
							CooldownComponent.getTooltip(COOLDOWN))
					.build("blitzutility"));

	public CallCompanionsAbility(AbilityCore<CallCompanionsAbility> core) {
		super(core);
		this.addUseEvent(this::onUse);
	}

	private void onUse(LivingEntity entity, IAbility ability) {
		try {
			// Returning here comes before startCooldown, so non-player users never trigger a
			// cooldown.
			if (!(entity instanceof ServerPlayer player)) return;
			int called = CompanionManager.callCompanions(player);
			// The count decides the plural, so 1 gives "Called 1 companion to your side." and 3
			// gives "Called 3 companions to your side."
			player.m_213846_(called > 0
					? Component.m_237113_("Called " + called + " companion" + (called == 1 ? "" : "s") + " to your side.").m_130940_(ChatFormatting.GREEN)
					: Component.m_237113_("None of your companions can hear you.").m_130940_(ChatFormatting.GRAY));
			if (called > 0)
				player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12355_.get(), SoundSource.PLAYERS, 0.6F, 1.4F);
			// an empty call still gets a short cooldown
			this.cooldownComponent.startCooldown(player, called > 0 ? COOLDOWN : 40.0F);
		} catch (Exception e) {
			// A throw from callCompanions or the messaging skips startCooldown, so the ability can
			// be used again at once.
			BlitzUtilityModMain.LOGGER.error("Call Companions failed", e);
		}
	}
}
