/*
 * Gives axes a main-hand stat bonus while their holder is in axe style, using a boolean flag
 * stored on the item stack to link the style check to the attribute lookup. Server-side equipment
 * changes and a player check every 20 ticks call refreshBonusTag to set or clear that flag.
 * onItemAttributes then adds the damage and speed modifiers only to flagged axes in the main hand.
 * The Client class separately appends a tooltip line based on the viewing player's current style.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.axestyle.AxeStyleHelper;
import net.lanbetec.blitzutility.items.weapons.BlitzModAxeItem;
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
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class AxeStyleHandler {

    /**
     * Key of the boolean flag kept in the stack's tag data; onItemAttributes reads only this flag,
     * so the bonus follows the stack rather than being recomputed from the player.
     */
    public static final String BONUS_TAG = "blitzAxeStyleBonus";
    public static final String TOOLTIP_KEY = "item.blitzutility.axe_style_bonus";

    /**
     * Fixed identities for the two modifiers, so every attribute query produces modifiers with the
     * same UUIDs.
     */
    private static final UUID DAMAGE_ID = UUID.fromString("5f2b8d14-7c3e-4a91-b6d0-2e9f4a7c1b58");
    private static final UUID SPEED_ID  = UUID.fromString("9c4e1a7b-3d58-4f26-a0b9-6e2d8f1c4a73");

    /**
     * Period for the re-check in onPlayerTick; with 20, a style change reaches the held axe at
     * most 20 player ticks later, even with no equipment change.
     */
    private static final int CHECK_INTERVAL = 20;

    /**
     * Brings the stack's flag in line with the entity's current axe style, leaving empty and
     * non-axe stacks untouched. The tag is written only when the stored state differs, so repeated
     * calls with no change do nothing.
     */
    public static void refreshBonusTag(LivingEntity entity, ItemStack stack) {
        if (stack.m_41619_() || !BlitzModAxeItem.isAxe(stack)) return;

        boolean active = AxeStyleHelper.isAxeStyle(entity);
        // The tag-presence check makes a stack without tag data count as unflagged, and a true
        // hasTag guarantees the tag exists for the removal branch below.
        boolean hasTag = stack.m_41782_() && stack.m_41783_().m_128471_(BONUS_TAG);

        if (active && !hasTag) {
            stack.m_41784_().m_128379_(BONUS_TAG, true);
        } else if (!active && hasTag) {
            stack.m_41783_().m_128473_(BONUS_TAG);
        }
    }

    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Only main-hand changes matter because the modifiers are only added for that slot;
        // client-side levels are skipped, so the flag is set by the server alone.
        if (event.getSlot() != EquipmentSlot.MAINHAND) return;
        if (event.getEntity().m_9236_().f_46443_) return;
        refreshBonusTag(event.getEntity(), event.getTo());
    }

    @SubscribeEvent
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();

        // All four conditions must hold; a flagged stack that is no longer an axe, or one held
        // outside the main hand, gets no bonus.
        if (event.getSlotType() != EquipmentSlot.MAINHAND
                || !stack.m_41782_()
                || !stack.m_41783_().m_128471_(BONUS_TAG)
                || !BlitzModAxeItem.isAxe(stack)) return;

        // MULTIPLY_BASE adds the amount times the base value: a base of 10 gains 10 × 0.2 = 2, and
        // the speed modifier likewise adds 15% of its own base.
        event.addModifier(Attributes.f_22281_, new AttributeModifier(
                DAMAGE_ID, "Axe Style Damage Bonus", 0.2f, AttributeModifier.Operation.MULTIPLY_BASE));

        event.addModifier(Attributes.f_22283_, new AttributeModifier(
                SPEED_ID, "Axe Style Speed Bonus", 0.15f, AttributeModifier.Operation.MULTIPLY_BASE));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only at the END phase, only for server players, and only when the tick counter is a
        // multiple of 20 (0, 20, 40…).
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer sp)) return;
        if (sp.f_19797_ % CHECK_INTERVAL != 0) return;

        // Failures are logged so the exception does not propagate out of the tick listener.
        try {
            refreshBonusTag(sp, sp.m_21205_());
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Axe Style check failed", e);
        }
    }

    @Mod.EventBusSubscriber(modid = "blitzutility", value = Dist.CLIENT)
    public static class Client {

        /**
         * Built once and reused so the contains check below can match the line already in the
         * list.
         */
        private static final Component TOOLTIP =
                Component.m_237115_(AxeStyleHandler.TOOLTIP_KEY).m_130940_(ChatFormatting.GREEN);

        @SubscribeEvent
        public static void onTooltip(ItemTooltipEvent event) {
            Player player = event.getEntity();
            if (player == null) return;
            if (!BlitzModAxeItem.isAxe(event.getItemStack())) return;
            // The tooltip follows the viewing player's live style, not the stack's flag, so it can
            // appear before the server has set the flag.
            if (!AxeStyleHelper.isAxeStyle(player)) return;

            // Prevents adding the separator and the line a second time when the list already holds
            // an equal component.
            if (!event.getToolTip().contains(TOOLTIP)) {
                event.getToolTip().add(Component.m_237119_());
                event.getToolTip().add(TOOLTIP);
            }
        }
    }
}
