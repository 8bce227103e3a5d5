/*
 * Drinkable super ultra cola. When use finishes on the server, it refuels a cyborg, buffs a cyborg
 * already at full cola, or gives anyone else a single effect. Cyborg status means having the cola
 * fuel passive in the ability capability. Both cyborg outcomes send a cola sync packet to that
 * player. Afterwards, player.m_5584_ runs with the stack, and players whose m_150110_().f_35937_
 * flag is false receive an empty ultra cola bottle.
 */
package net.lanbetec.blitzutility.items.cola;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.abilities.cyborg.ColaFuelAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModFoods;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.entity.SUpdateColaAmountPacket;

public class SuperUltraColaItem extends Item {
    public static final float STRENGTH_OVER_ULTRA_COLA = 2.0F;
    public static final int COLA_REFILL = 200;
    public static final float MINI_MERRY_FUEL = 40.0F;

    public SuperUltraColaItem() {
        super(new Properties().m_41487_(16).m_41497_(Rarity.EPIC).m_41489_(ModFoods.COLA));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        playerIn.m_6672_(handIn);

        return InteractionResultHolder.m_19090_(playerIn.m_21120_(handIn));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entity) {
        // Client worlds and non-player entities skip all of the logic below and just get the stack
        // back.
        if (!world.f_46443_ && entity instanceof ServerPlayer player) {
            IEntityStats stats = EntityStatsCapability.get((LivingEntity) player).orElse(null);
            boolean isCyborg = AbilityCapability.get((LivingEntity) player)
                    .map(props -> props.hasPassiveAbility(ColaFuelAbility.INSTANCE.get())).orElse(false);

            if (stats == null || !isCyborg) {
                // Non-cyborgs, and players without stats, get this one effect for 400 ticks at
                // amplifier 1.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1));
            } else {
                // Cyborgs already at full cola get buffs instead of fuel
                if (stats.getCola() >= stats.getMaxCola()) {
                    // Each of the three effects lasts 300 ticks at amplifier 1, with both boolean
                    // flags false.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 1, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 1, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1, false, false));
                } else {
                    // There is no room check here, unlike the backpack refill: cola at 950 of 1000
                    // still passes the full 200 to alterCola.
                    stats.alterCola(COLA_REFILL);
                }
                // Sent in both cyborg branches, including the one where only effects were applied.
                ModNetwork.sendTo(new SUpdateColaAmountPacket((LivingEntity) player), player);
            }

            // Runs for every server-side player, cyborg or not, after the cola handling.
            player.m_5584_(world, stack);

            if (!player.m_150110_().f_35937_) {
                player.m_36356_(new ItemStack(ModItems.EMPTY_ULTRA_COLA.get()));
            }
        }
        // The same stack object is returned in every case.
        return stack;
    }

    @Override
    public UseAnim m_6164_(ItemStack itemStack) {
        return UseAnim.DRINK;
    }
}
