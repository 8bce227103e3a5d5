/*
 * Gives spears a main-hand damage and speed bonus while their holder is in bisento style, and
 * cancels incoming attacks while an equipped naginata defense ability is guarding. The bonus works
 * through a boolean flag on the item stack. Server equipment changes and a player check every 20
 * ticks call refreshBonusTag to set or clear that flag. onItemAttributes reads only the flag, the
 * slot and the spear test. The Client class adds a tooltip line judged from the viewer's live
 * style rather than from the flag.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.bisento.BisentoStyleHelper;
import net.lanbetec.blitzutility.abilities.bisento.NaginataDefenseAbility;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class BisentoStyleHandler {

    /**
     * This key differs from the axe handler's key, so the two bonuses are tracked independently on
     * a stack.
     */
    public static final String BONUS_TAG = "blitzBisentoStyleBonus";
    public static final String TOOLTIP_KEY = "item.blitzutility.bisento_style_bonus";

    /**
     * Constant modifier UUIDs, distinct from the axe handler's, so both bonuses can be present
     * without sharing an identity.
     */
    private static final UUID DAMAGE_ID = UUID.fromString("3e8a1c52-9b4d-4f07-a6e2-1d5c7b9f0a84");
    private static final UUID SPEED_ID  = UUID.fromString("6b2f9d31-4e7a-4c58-b1d6-8a0e3c5f7b29");

    private static final int CHECK_INTERVAL = 20;

    /**
     * Sets the flag when the entity is in bisento style and clears it otherwise, skipping empty
     * and non-spear stacks. Writes happen only on a mismatch: active with no flag sets it,
     * inactive with a flag removes it, and matching states change nothing.
     */
    public static void refreshBonusTag(LivingEntity entity, ItemStack stack) {
        if (stack.m_41619_() || !BisentoStyleHelper.isSpear(stack)) return;

        boolean active = BisentoStyleHelper.isBisentoStyle(entity);
        // The tag-presence check makes a stack without tag data read as unflagged and ensures the
        // removal branch has a tag to read.
        boolean hasTag = stack.m_41782_() && stack.m_41783_().m_128471_(BONUS_TAG);

        if (active && !hasTag) {
            stack.m_41784_().m_128379_(BONUS_TAG, true);
        } else if (!active && hasTag) {
            stack.m_41783_().m_128473_(BONUS_TAG);
        }
    }

    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Main hand only, matching the single slot the modifiers are added for; client levels are
        // skipped.
        if (event.getSlot() != EquipmentSlot.MAINHAND) return;
        if (event.getEntity().m_9236_().f_46443_) return;
        refreshBonusTag(event.getEntity(), event.getTo());
    }

    @SubscribeEvent
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();

        // Every condition must hold before any modifier is added; a flagged stack outside the main
        // hand or no longer a spear gets nothing.
        if (event.getSlotType() != EquipmentSlot.MAINHAND
                || !stack.m_41782_()
                || !stack.m_41783_().m_128471_(BONUS_TAG)
                || !BisentoStyleHelper.isSpear(stack)) return;

        // MULTIPLY_BASE contributes the amount times the base: a base of 10 gains 3 from the 0.3
        // damage bonus, and the speed bonus adds 10% of its own base.
        event.addModifier(Attributes.f_22281_, new AttributeModifier(
                DAMAGE_ID, "Bisento Style Damage Bonus", 0.3f, AttributeModifier.Operation.MULTIPLY_BASE));

        event.addModifier(Attributes.f_22283_, new AttributeModifier(
                SPEED_ID, "Bisento Style Speed Bonus", 0.1f, AttributeModifier.Operation.MULTIPLY_BASE));
    }

    /**
     * HIGH priority lets the cancellation run before normal-priority attack listeners. Sources
     * carrying the f_268738_ damage type tag are never blocked. Otherwise the whole attack is
     * cancelled when the entity's equipped NaginataDefenseAbility reports guarding. A missing
     * capability or unequipped ability yields null and leaves the event alone, and any exception
     * also leaves it uncanceled.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttacked(LivingAttackEvent event) {
        try {
            LivingEntity entity = event.getEntity();
            if (entity.m_9236_().f_46443_) return;
            if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;

            NaginataDefenseAbility naginata = AbilityCapability.get(entity)
                    .map(props -> (NaginataDefenseAbility) props.getEquippedAbility(NaginataDefenseAbility.INSTANCE.get()))
                    .orElse(null);
            if (naginata != null && naginata.isGuarding()) {
                event.setCanceled(true);
            }
        } catch (Exception ignored) {}
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only at the END phase, only for server players, and only when the tick counter is a
        // multiple of 20, so a style change reaches the held spear within 20 counts.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer sp)) return;
        if (sp.f_19797_ % CHECK_INTERVAL != 0) return;

        // Errors are logged rather than thrown out of the tick listener.
        try {
            refreshBonusTag(sp, sp.m_21205_());
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Bisento Style check failed", e);
        }
    }

    @Mod.EventBusSubscriber(modid = "blitzutility", value = Dist.CLIENT)
    public static class Client {

        /**
         * A single shared instance, so the contains test can find a previously added equal line.
         */
        private static final Component TOOLTIP =
                Component.m_237115_(BisentoStyleHandler.TOOLTIP_KEY).m_130940_(ChatFormatting.GREEN);

        @SubscribeEvent
        public static void onTooltip(ItemTooltipEvent event) {
            Player player = event.getEntity();
            if (player == null) return;
            if (!BisentoStyleHelper.isSpear(event.getItemStack())) return;
            // Shown according to the viewer's current style, independent of the stack flag, so it
            // may appear before the server sets the flag.
            if (!BisentoStyleHelper.isBisentoStyle(player)) return;

            // Prevents a second separator and line when the tooltip already contains this
            // component.
            if (!event.getToolTip().contains(TOOLTIP)) {
                event.getToolTip().add(Component.m_237119_());
                event.getToolTip().add(TOOLTIP);
            }
        }
    }
}
