package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.items.cola.SuperUltraColaBackpackItem;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsBase;

/**
 * While the Super Ultra Cola backpack is worn, the max cola becomes the base
 * of 100 plus 20 per Ultra Cola plus 1000, clamped to 0..2000.
 */
@Mixin(value = EntityStatsBase.class, remap = false)
public abstract class EntityStatsBaseMixin {

	@Shadow
	private LivingEntity owner;

	@Shadow
	private int ultraCola;

	@Inject(method = "getMaxCola", at = @At("RETURN"), cancellable = true)
	private void blitzutility$superBackpack(CallbackInfoReturnable<Integer> cir) {
		// Any failure, including the wearing check, keeps the value the original returned.
		try {
			if (SuperUltraColaBackpackItem.isWearing(this.owner)) {
				// Five Ultra Colas give 100 + 100 + 1000 = 1200. The sum only reaches 2000 at 45
				// Ultra Colas.
				cir.setReturnValue(Mth.m_14045_(100 + ultraCola * 20 + 1000, 0, 2000));
			}
		} catch (Exception ignored) {
			// keep vanilla cola cap
		}
	}
}
