/*
 * Keeps a sword's Nitoryu damage bonus in its NBT and turns that stored value into attribute
 * modifiers. refreshBonusTag writes or removes the value on main-hand equip and once a second on
 * each server player's tick. onItemAttributes reads only the tag, so a stack keeps its bonus until
 * a refresh runs. Falls are cancelled while safe fall applies, and the client class adds a tooltip
 * line based on the viewing player's style.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Nitoryu style bonus: while in Nitoryu style, the held sword gets a damage bonus stored on its
 * NBT and an attack speed bonus, shown on the item tooltip; the Nitoryu safe fall cancels falls.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class NitoryuStyleHandler {
	/** NBT key on the held sword storing the current Nitoryu-style damage bonus (fraction). */
	public static final String BONUS_TAG = "blitzNitoryuBonus";
	/** Translation key for the tooltip line shown on a qualifying sword. */
	public static final String TOOLTIP_KEY = "item.blitzutility.nitoryu_style_bonus";

	/**
	 * Fixed modifier IDs give the modifiers the same identity on every attribute query.
	 */
	private static final UUID DAMAGE_ID = UUID.fromString("3a7d5e21-9b4c-4f18-8e62-c1f0a9d4b736");
	private static final UUID SPEED_ID = UUID.fromString("b81c4f3e-6a2d-47e9-9d05-58e3f7a2c914");

	/**
	 * 20 ticks, once a second.
	 */
	private static final int CHECK_INTERVAL = 20;

	/** Re-stamps or strips the stored damage bonus on a sword. */
	public static void refreshBonusTag(LivingEntity entity, ItemStack stack) {
		// Empty stacks and non-swords are left untouched, including any tag they already carry.
		if (stack.m_41619_() || !NitoryuHelper.isSword(stack))
			return;

		boolean hasTag = stack.m_41782_() && stack.m_41783_().m_128441_(BONUS_TAG);
		if (NitoryuHelper.isNitoryuStyle(entity)) {
			double bonus = NitoryuHelper.damageBonus(entity);
			// Rewrites only when the tag is missing or off by more than 0.0001, so an unchanged
			// bonus doesn't touch the stack on every check.
			if (!hasTag || Math.abs(stack.m_41783_().m_128459_(BONUS_TAG) - bonus) > 0.0001D)
				stack.m_41784_().m_128347_(BONUS_TAG, bonus);
		} else if (hasTag) {
			// Leaving the style strips the tag, which removes both modifiers on the next attribute
			// query.
			stack.m_41783_().m_128473_(BONUS_TAG);
		}
	}

	/** Syncs the stored tag the moment a sword is equipped in the main hand. */
	@SubscribeEvent
	public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
		// Only main-hand changes on the server refresh the new stack. The unequipped stack keeps
		// its tag until it is refreshed again.
		if (event.getSlot() != EquipmentSlot.MAINHAND)
			return;
		if (event.getEntity().m_9236_().f_46443_)
			return;
		try {
			refreshBonusTag(event.getEntity(), event.getTo());
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Nitoryu bonus check failed", e);
		}
	}

	/** Adds the damage and attack speed modifiers whenever a tagged main-hand sword is asked for attributes. */
	@SubscribeEvent
	public static void onItemAttributes(ItemAttributeModifierEvent event) {
		ItemStack stack = event.getItemStack();
		if (event.getSlotType() != EquipmentSlot.MAINHAND || !stack.m_41782_()
				|| !stack.m_41783_().m_128441_(BONUS_TAG) || !NitoryuHelper.isSword(stack))
			return;

		// MULTIPLY_BASE adds bonus times the attribute's base. Example: a bonus of 0.2 on base 1.0
		// adds 0.2 damage. A zero or negative bonus adds no damage modifier.
		double bonus = stack.m_41783_().m_128459_(BONUS_TAG);
		if (bonus > 0)
			event.addModifier(Attributes.f_22281_,
					new AttributeModifier(DAMAGE_ID, "Nitoryu Damage Bonus", bonus, AttributeModifier.Operation.MULTIPLY_BASE));
		// Attack speed gains a quarter of its base whenever the tag exists, even with a zero
		// bonus.
		event.addModifier(Attributes.f_22283_,
				new AttributeModifier(SPEED_ID, "Nitoryu Speed Bonus", 0.25D, AttributeModifier.Operation.MULTIPLY_BASE));
	}

	/** Cancels the fall while the Nitoryu safe fall applies. */
	@SubscribeEvent
	public static void onFall(LivingFallEvent event) {
		// Cancelling the event stops this fall from being processed.
		if (NitoryuHelper.hasSafeFall(event.getEntity()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player))
			return;
		if (player.f_19797_ % CHECK_INTERVAL != 0)
			return;

		try {
			// Only the main-hand stack is refreshed.
			refreshBonusTag(player, player.m_21205_());
		} catch (Exception e) {
			BlitzUtilityModMain.LOGGER.error("Nitoryu bonus check failed", e);
		}
	}

	@Mod.EventBusSubscriber(modid = "blitzutility", value = Dist.CLIENT)
	public static class Client {
		/**
		 * One shared component instance, so the contains check below finds the line if this
		 * handler already added it.
		 */
		private static final Component TOOLTIP = Component.m_237115_(TOOLTIP_KEY).m_130940_(ChatFormatting.GREEN);

		@SubscribeEvent
		public static void onTooltip(ItemTooltipEvent event) {
			Player player = event.getEntity();
			// The line depends on the viewing player's current style, not on the sword's tag.
			if (player == null || !NitoryuHelper.isSword(event.getItemStack()) || !NitoryuHelper.isNitoryuStyle(player))
				return;
			if (!event.getToolTip().contains(TOOLTIP)) {
				// A blank line separates the bonus line from the tooltip above it. The contains
				// check keeps the pair from being added twice.
				event.getToolTip().add(Component.m_237119_());
				event.getToolTip().add(TOOLTIP);
			}
		}
	}
}
