/*
 * Widens the poster block entity's isPirate answer to include guild posters. The injection runs at
 * RETURN, so it sees the original result. It only ever turns false into true, never true into
 * false.
 */
package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.api.guilds.GuildPosters;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.blocks.blockentity.WantedPosterBlockEntity;

/**
 * Makes {@code isPirate} report true for posters that
 * {@link GuildPosters#showsGuildFlag} accepts.
 */
@Mixin(value = WantedPosterBlockEntity.class, remap = false)
public abstract class WantedPosterBlockEntityMixin {

    @Inject(method = "isPirate", at = @At("RETURN"), cancellable = true)
    private void blitzutility$guildPoster(CallbackInfoReturnable<Boolean> cir) {
        try {
            // getReturnValueZ reads the pending return value as a primitive boolean.
            if (cir.getReturnValueZ()) {
                // Already true — don't clobber.
                return;
            }
            WantedPosterBlockEntity self = (WantedPosterBlockEntity) (Object) this;
            // The block entity's wanted-poster data goes to GuildPosters.showsGuildFlag, and a
            // true answer replaces the false result.
            if (GuildPosters.showsGuildFlag(self.getWantedPosterData())) {
                cir.setReturnValue(true);
            }
        } catch (Throwable ignored) {
            // Keep the original result on any failure.
        }
    }
}
