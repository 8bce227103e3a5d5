/*
 * Draws a crew's jolly roger in place of the faction icon for bounty hunters whose crew has a
 * name. Three early returns leave the original drawing in place. Only when all three checks pass
 * is the flag rendered and the original method cancelled, so the two icons are never both drawn.
 */
package net.lanbetec.blitzutility.mixins;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

/**
 * Renders the crew's jolly roger as a bounty hunter's faction icon.
 *
 * <p>At HEAD of {@link RendererHelper#drawPlayerFactionIcon}, when a
 * bounty hunter has a crew with a non-empty name, the crew's jolly roger is
 * drawn and the original method is cancelled; otherwise the method is
 * untouched.
 */
@Mixin(value = RendererHelper.class, remap = false)
public abstract class RendererHelperMixin {

    @Inject(method = "drawPlayerFactionIcon", at = @At("HEAD"), cancellable = true)
    private static void blitzutility$guildFlag(Faction faction, Crew crew, LivingEntity target, PoseStack poseStack,
                                               MultiBufferSource buffer, int light, CallbackInfo ci) {
        try {
            // If either argument is null there is nothing to compare or draw, so the original
            // method handles it.
            if (crew == null || faction == null) {
                return;
            }
            // The null check above lets equals be called on faction; any faction other than bounty
            // hunter keeps the original icon.
            if (!faction.equals(ModFactions.BOUNTY_HUNTER.get())) {
                return;
            }
            if (crew.getName().isEmpty()) {
                return; // unnamed crew -> original rendering
            }
            // Depth testing is enabled just for the flag draw and disabled right after it.
            RenderSystem.enableDepthTest();
            float scale = 0.0035F;
            // The jolly roger is rendered at 0, 0 in the current pose stack, scaled by 0.0035.
            crew.getJollyRoger().render(poseStack, 0, 0, scale);
            RenderSystem.disableDepthTest();
            // Cancel comes last, so an exception before it leaves the original icon to be drawn.
            ci.cancel();
        } catch (Throwable ignored) {
            // Never break the original icon rendering.
        }
    }
}
