/*
 * Bien Cuit Grill Shot's Diable Jambe check is intercepted at its head and answered with success
 * when the entity has Ifrit Jambe active, so Ifrit counts as the required stance.
 */
package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.abilities.blackleg.IfritJambeAbility;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.BienCuitGrillShotAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.util.Result;

/**
 * Lets Bien Cuit Grill Shot pass its Diable Jambe check while the Ifrit Jambe
 * ability is active.
 */
@Mixin(value = BienCuitGrillShotAbility.class, remap = false)
public class BienCuitGrillShotAbilityMixin {

    @Inject(method = "hasDiableJambeActive", at = @At("HEAD"), cancellable = true)
    private void blitzutility$allowIfrit(LivingEntity entity, IAbility ability, CallbackInfoReturnable<Result> cir) {
        // If Ifrit is not active, no value is set and the original check runs with its own result
        // and message.
        if (IfritJambeAbility.isActive(entity)) {
            cir.setReturnValue(Result.success());
        }
    }
}
