/*
 * Forces the wanted-poster screen's isPirate flag on at the end of the screen's constructor when
 * GuildPosters.showsGuildFlag accepts the poster, matching the block entity's widened answer.
 */
package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.api.guilds.GuildPosters;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.ui.screens.WantedPosterScreen;

/**
 * Sets the final {@code isPirate} field in the wanted-poster GUI when
 * {@link GuildPosters#showsGuildFlag} accepts the poster.
 */
@Mixin(value = WantedPosterScreen.class, remap = false)
public abstract class WantedPosterScreenMixin {

    @Shadow private WantedPosterData wantedPosterData;

    @Shadow @Final @Mutable private boolean isPirate;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void blitzutility$guildPoster(WantedPosterData data, CallbackInfo ci) {
        try {
            // Reads the shadowed wantedPosterData field, already set by the time RETURN runs; a
            // true value is never turned back to false.
            if (!isPirate && GuildPosters.showsGuildFlag(wantedPosterData)) {
                isPirate = true;
            }
        } catch (Throwable ignored) {
            // Keep the original value on any failure.
        }
    }
}
