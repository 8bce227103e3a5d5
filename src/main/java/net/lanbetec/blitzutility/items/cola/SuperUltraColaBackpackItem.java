/*
 * Chestplate that refuels cyborg wearers from their inventory. Every REFILL_TICKS ticks on the
 * server, onArmorTick checks that the player has stats and the cola fuel passive ability. It then
 * tries cola, ultra cola and super ultra cola in that order. A successful refill sends the new
 * cola amount to that player's client. isWearing tests whether an entity's chest slot holds the
 * registered backpack item.
 */
package net.lanbetec.blitzutility.items.cola;

import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.items.armor.BlitzArmorItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.abilities.cyborg.ColaFuelAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.entity.SUpdateColaAmountPacket;

public class SuperUltraColaBackpackItem extends BlitzArmorItem {
    public static final int EXTRA_COLA = 1000;
    public static final int COLA_DISCOUNT = 5;
    private static final int REFILL_TICKS = 20;

    public SuperUltraColaBackpackItem() {
        super(ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE, "super_cola_backpack", "super_cola_backpack",
                new Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    /**
     * A null entity gives false rather than throwing.
     */
    public static boolean isWearing(LivingEntity entity) {
        return entity != null && entity.m_6844_(EquipmentSlot.CHEST)
                .m_150930_(BlitzUtilityItems.SUPER_ULTRA_COLA_BACKPACK.get());
    }

    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        if (world.f_46443_) return;

        // Periodically consume cola from the inventory for cyborgs with room for more fuel
        if (player.f_19797_ % REFILL_TICKS == 0 && player instanceof ServerPlayer serverPlayer) {
            IEntityStats stats = EntityStatsCapability.get((LivingEntity) player).orElse(null);
            boolean isCyborg = AbilityCapability.get((LivingEntity) player)
                    .map(props -> props.hasPassiveAbility(ColaFuelAbility.INSTANCE.get())).orElse(false);
            // Players without stats, or without the cola fuel passive, get nothing from the
            // backpack.
            if (stats == null || !isCyborg) return;

            // The || chain stops at the first refill that succeeds, so at most one bottle is used
            // per check, and the sync packet is sent only when a refill happened.
            if (refill(player, stats, ModItems.COLA.get(), 25, ModItems.EMPTY_COLA.get()) ||
                    refill(player, stats, ModItems.ULTRA_COLA.get(), 100, ModItems.EMPTY_ULTRA_COLA.get()) ||
                    refill(player, stats, BlitzUtilityItems.SUPER_ULTRA_COLA.get(), 200, ModItems.EMPTY_ULTRA_COLA.get())) {
                ModNetwork.sendTo(new SUpdateColaAmountPacket((LivingEntity) player), serverPlayer);
            }
        }
    }

    private static boolean refill(Player player, IEntityStats stats, Item colaItem, int amount, Item emptyItem) {
        // A bottle is refused if it would push cola past the maximum; for example, with cola at
        // 950 of 1000, plain cola (25) fits but ultra cola (100) does not.
        if (stats.getCola() + amount > stats.getMaxCola()) return false;
        // Slots are scanned in index order, and only the first stack that matches is used.
        for (int i = 0; i < player.m_150109_().m_6643_(); ++i) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(colaItem)) {
                stack.m_41774_(1);
                stats.alterCola(amount);
                player.m_36356_(new ItemStack(emptyItem));
                // Returning here stops the scan, so only one bottle is consumed per call.
                return true;
            }
        }
        return false;
    }
}
