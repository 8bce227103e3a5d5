package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.client.ArtificialIcons;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/**
 * On the client, returns an artificial icon for the local player's ability
 * when one is available. Returning null leaves the original icon untouched.
 */
@Mixin(value = AbilityCore.class, remap = false)
public abstract class AbilityCoreMixin {

    /**
     * Runs before the original and can cancel it, so a non-null icon here wins over the ability's
     * own icon.
     */
    @Inject(method = "getIcon", at = @At("HEAD"), cancellable = true)
    private void blitzutility$artificialIcon(CallbackInfoReturnable<ResourceLocation> cir) {
        // Catches Throwable, so errors as well as exceptions fall back to the original icon.
        try {
            // On any other dist the original icon is always returned.
            if (FMLEnvironment.dist.isClient()) {
                // The cast goes through Object because this mixin class is not an AbilityCore
                // subtype when it is compiled.
                ResourceLocation icon = ArtificialIcons.forLocalPlayer((AbilityCore<?>) (Object) this);

                if (icon != null) {
                    cir.setReturnValue(icon);
                }
            }
        } catch (Throwable ignored) {
            // keep the original icon on any failure
        }
    }
}
