/*
 * Adds a guild-derived crew to wanted-poster data built from a living entity and a bounty. The
 * injection runs at the constructor's RETURN, after ownerUuid and ownerCrew hold their constructor
 * values. It writes ownerCrew only if it is still empty.
 */
package net.lanbetec.blitzutility.mixins;

import java.util.Optional;
import java.util.UUID;

import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;

/**
 * Fills in {@code ownerCrew} from the owner's guild after the
 * {@code (LivingEntity, long)} constructor of {@code WantedPosterData}
 * when no crew was set.
 */
@Mixin(value = WantedPosterData.class, remap = false)
public abstract class WantedPosterDataMixin {

    /**
     * The shadowed fields give the injected code direct read and write access to the poster data's
     * private owner id and crew.
     */
    @Shadow private UUID ownerUuid;

    @Shadow private Optional<Crew> ownerCrew;

    @Inject(method = "<init>(Lnet/minecraft/world/entity/LivingEntity;J)V", at = @At("RETURN"))
    private void blitzutility$guildCrew(LivingEntity livingEntity, long bounty, CallbackInfo ci) {
        // Server side only, and only when the poster has an owner but no crew.
        try {
            // The f_46443_ flag on the entity's m_9236_ level must be false for the lookup to run.
            // ownerCrew is checked first, so a crew set by the constructor is never replaced.
            if (ownerCrew.isEmpty() && ownerUuid != null && !livingEntity.m_9236_().f_46443_) {
                Crew crew = GuildHelper.getPosterCrew(ownerUuid);
                if (crew != null) {
                    // A null result from getPosterCrew leaves ownerCrew as the empty Optional.
                    ownerCrew = Optional.of(crew);
                }
            }
        } catch (Throwable ignored) {
            // Keep the original data on any failure.
        }
    }
}
