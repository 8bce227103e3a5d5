package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.items.cola.SuperUltraColaBackpackItem;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ColaUsageComponent;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.i18n.ModI18nAbilities;

/**
 * The Super Ultra Cola backpack lowers the cola cost of cola-consuming
 * abilities. Two spots need to know about it:
 *
 *  1. consumeCola -- where cola is actually taken; the amount is discounted.
 *  2. hasEnoughCola -- the static factory for the "enough cola?" check; it is
 *     replaced with a check that uses the same discounted cost.
 */
@Mixin(value = ColaUsageComponent.class, remap = false)
public abstract class ColaUsageComponentMixin {

    /* 1. Discount the cola actually consumed. */
    @ModifyVariable(method = "consumeCola", at = @At("HEAD"), argsOnly = true)
    private int blitzutility$backpackDiscount(int cola, LivingEntity entity) {
        // The argument itself is rewritten, so the original consumeCola only ever sees the
        // discounted amount.
        return blitzutility$discount(entity, cola);
    }

    /* 2. Replace the whole check so it uses the same discounted cost as #1. */
    @Inject(method = "hasEnoughCola", at = @At("HEAD"), cancellable = true)
    private static void blitzutility$discountedCheck(int colaNeeded,
            CallbackInfoReturnable<Ability.ICanUseEvent> cir) {
        // The original factory never runs. The returned check reads stats and cola when it is
        // tested, not when it is built.
        cir.setReturnValue((entity, ability) -> {
            IEntityStats stats = EntityStatsCapability.get(entity).orElse(null);
            ColaUsageComponent comp = ability.getComponent(ModAbilityComponents.COLA_USAGE.get()).orElse(null);

            // A missing stats capability or cola component always fails, with a null message.
            if (stats == null || comp == null) {
                return Result.fail((Component) null);
            }

            // The discount comes before the bonus manager, matching consumeCola. For example, a
            // cost of 12 with the backpack becomes 7, then the bonus is applied and the result
            // rounded.
            int needed = Math.round(
                    comp.getColaBonusManager().applyBonus(blitzutility$discount(entity, colaNeeded)));
            int newAmount = stats.getCola() - needed;

            // Having exactly the needed cola (newAmount 0) passes.
            return newAmount < 0
                    ? Result.fail(ModI18nAbilities.MESSAGE_NOT_ENOUGH_COLA)
                    : Result.success();
        });
    }

    /** Lowers a positive cola cost by 5 (never below 0) while the backpack is worn. */
    private static int blitzutility$discount(LivingEntity entity, int cola) {
        try {
            // Zero or negative costs pass through untouched, so the discount never makes a free
            // ability negative.
            if (cola <= 0 || !SuperUltraColaBackpackItem.isWearing(entity)) {
                return cola;
            }

            // A cost of 3 becomes 0, and a cost of 12 becomes 7.
            return java.lang.Math.max(0, cola - 5);
        } catch (Exception ignored) {
            return cola;
        }
    }
}
