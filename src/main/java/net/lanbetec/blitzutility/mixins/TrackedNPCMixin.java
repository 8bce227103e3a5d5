/*
 * Spawns the mod's own notorious entity when a bounty-hunter TrackedNPC creates its mob. The HEAD
 * injection reads the faction through the shadowed getFaction. For the bounty hunter faction it
 * sets the return value, which cancels createTrackedMob. Any other faction, a null faction or an
 * exception leaves the original spawn path.
 */
package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.entities.bountyhunter.NotoriousBountyHunterEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityMobs;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.poi.TrackedNPC;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

/**
 * Spawns a {@link NotoriousBountyHunterEntity} for tracked bounty hunters.
 *
 * <p>At HEAD of {@link TrackedNPC#createTrackedMob}, a tracked NPC of the
 * bounty hunter faction returns the mod's own entity; all other factions
 * fall through to the original method.
 */
@Mixin(value = TrackedNPC.class, remap = false)
public abstract class TrackedNPCMixin {

    /**
     * Shadow of TrackedNPC's own getFaction, so the injected method can call it on this.
     */
    @Shadow
    public abstract Faction getFaction();

    @Inject(method = "createTrackedMob", at = @At("HEAD"), cancellable = true)
    private void blitzutility$bountyHunter(Level world, CallbackInfoReturnable<NotoriousEntity> cir) {
        try {
            // The null check comes first so that equals is never called on a null faction.
            if (this.getFaction() != null && this.getFaction().equals(ModFactions.BOUNTY_HUNTER.get())) {
                // The entity is built from the registered NOTORIOUS_BOUNTY_HUNTER type, the world
                // passed to createTrackedMob, and this tracked NPC reached by casting through
                // Object.
                cir.setReturnValue(new NotoriousBountyHunterEntity((EntityType) BlitzUtilityMobs.NOTORIOUS_BOUNTY_HUNTER.get(), world, (TrackedNPC) (Object) this));
            }
        } catch (Throwable ignored) {
            // Never break the original tracked-mob spawning.
        }
    }
}
