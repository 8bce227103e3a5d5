package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.abilities.nomi.NomiHelper;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Adds the Nomi training point bonus on top of the usual training points
 * limit for Nomis.
 */
@Mixin(value = AbilityHelper.class, remap = false)
public abstract class AbilityHelperMixin {

    /**
     * Runs at RETURN, so the bonus is added to whatever limit the original computed.
     */
    @Inject(method = "getTrainingPointsLimit", at = @At("RETURN"), cancellable = true)
    private static void blitzutility$nomiLimit(LivingEntity entity, CallbackInfoReturnable<Integer> cir) {
        try {
            if (NomiHelper.isNomi(entity)) {
                // If anything here throws, the original limit is returned unchanged.
                cir.setReturnValue(cir.getReturnValue() + NomiHelper.trainingPointBonus());
            }
        } catch (Exception ignored) {
            // keeps vanilla behavior if anything goes wrong
        }
    }
}
