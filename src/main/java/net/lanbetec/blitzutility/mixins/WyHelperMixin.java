package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.abilities.blackleg.IfritJambeAbility;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Two small behavior swaps:
 *
 * 1. Particle effects get swapped for their Ifrit variants where Ifrit Jambe
 *    provides one.
 * 2. Reflective reads of ServerLevel's "dragonParts" field are resolved through
 *    its SRG name.
 */
@Mixin(value = WyHelper.class, remap = false)
public class WyHelperMixin {

	private static final String DRAGON_PARTS = "dragonParts";
	private static final String DRAGON_PARTS_SRG = "f_143247_";

	/**
	 * No replacement keeps the original effect; a replacement equal to the
	 * effect suppresses it; any other replacement is spawned instead.
	 */
	@Inject(method = "spawnParticleEffect(Lxyz/pixelatedw/mineminenomi/particles/effects/ParticleEffect;Lnet/minecraft/world/entity/Entity;DDD)V", at = @At("HEAD"), cancellable = true)
	private static void blitzutility$swapIfritParticles(ParticleEffect<?> effect, Entity entity,
			double posX, double posY, double posZ, CallbackInfo ci) {
		// The replacement is compared by identity. Null keeps the effect, the same object
		// suppresses it, and another object replaces it.
		ParticleEffect<?> replacement = IfritJambeAbility.getIfritReplacement(effect, entity);

		if (replacement == null) {
			return;
		}

		// Cancelling comes first, so the original effect is never spawned once a replacement
		// exists.
		ci.cancel();

		if (replacement != effect) {
			// This call passes back through this injection, so the replacement is checked for a
			// replacement too.
			WyHelper.spawnParticleEffect(replacement, entity, posX, posY, posZ);
		}
	}

	/**
	 * Reads ServerLevel's dragonParts through its SRG name; if that fails, the
	 * original lookup runs.
	 */
	@Inject(method = "getPrivateValue", at = @At("HEAD"), cancellable = true)
	private static void blitzutility$resolveDragonParts(Class<?> clazz, Object instance, String name,
			CallbackInfoReturnable<Object> cir) {
		// Only the name "dragonParts" on a ServerLevel instance is intercepted. The clazz argument
		// is ignored in favour of ServerLevel.class.
		if (!DRAGON_PARTS.equals(name) || !(instance instanceof ServerLevel level)) {
			return;
		}

		try {
			// On a RuntimeException no value is set, so the original getPrivateValue runs with the
			// plain name.
			cir.setReturnValue(ObfuscationReflectionHelper.getPrivateValue(ServerLevel.class, level, DRAGON_PARTS_SRG));
		} catch (RuntimeException ignored) {
			// falls back to the original lookup
		}
	}

}
