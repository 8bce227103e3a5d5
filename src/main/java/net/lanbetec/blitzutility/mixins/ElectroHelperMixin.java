/*
 * The Sulong transformation check is answered with success at its head when the Rumble Ball allows
 * it, so none of the method's own conditions are evaluated. If the Rumble Ball lookup returns
 * false or throws, the original check decides as usual.
 */
package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.items.RumbleBallItem;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.electro.ElectroHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.util.Result;

/** Lets the Rumble Ball allow the Sulong transformation. */
@Mixin(value = ElectroHelper.class, remap = false)
public class ElectroHelperMixin {

    @Inject(method = "canTransformInSulong", at = @At("HEAD"), cancellable = true)
    private static void blitzutility$rumbleSulong(LivingEntity entity, IAbility ability,
            CallbackInfoReturnable<Result> cir) {
        // Only Exception is caught here, so Error subclasses still propagate, unlike the Throwable
        // catch in Eleclaw's node hook.
        try {
            if (RumbleBallItem.allowsSulong(entity)) {
                cir.setReturnValue(Result.success());
            }
        } catch (Exception ignored) {
        }
    }
}
