package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.abilities.blackleg.IfritJambeAbility;
import net.lanbetec.blitzutility.entities.projectiles.blackleg.IfritPoeleAFrireProjectile;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.ExtraHachisAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.blackleg.ExtraHachisProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

/**
 * Ifrit mode for Extra Hachis.
 *
 * In Poele a Frire mode with Ifrit Jambe active, each repeater trigger fires
 * an Ifrit Poele a Frire projectile together with an Extra Hachis kick from
 * the same random point near the user, instead of the normal shot. When the
 * repeater stops in this mode, the ability gets a longer cooldown.
 */
@Mixin(value = ExtraHachisAbility.class, remap = false)
public class ExtraHachisAbilityMixin {

	private static final int PROJECTILE_SPACE = 2;
	private static final float IFRIT_SPEED = 3.5F;
	/**
	 * Passed straight to startCooldown. Extra Hachis is in the blackleg package, so
	 * CooldownComponentMixin leaves this value unchanged.
	 */
	private static final float IFRIT_COOLDOWN = 340;

	@Inject(method = "onRepeaterTrigger", at = @At("HEAD"), cancellable = true)
	private void blitzutility$ifritPoeleAFrire(LivingEntity entity, IAbility ability, CallbackInfo ci) {
		// On a non-server level the original trigger always runs.
		if (!(entity.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		if (!blitzutility$isIfritMode(entity)) {
			return;
		}

		// Cancels only after both checks pass, so outside Ifrit mode the normal shot still fires.
		ci.cancel();

		// One shared random point, so the Ifrit shot and the kick start together.
		Vec3 pos = new Vec3(
				entity.m_20185_() + WyHelper.randomWithRange(-PROJECTILE_SPACE, PROJECTILE_SPACE) + WyHelper.randomDouble(),
				entity.m_20186_() + 1.5 + WyHelper.randomWithRange(0, PROJECTILE_SPACE) + WyHelper.randomDouble(),
				entity.m_20189_() + WyHelper.randomWithRange(-PROJECTILE_SPACE, PROJECTILE_SPACE) + WyHelper.randomDouble());

		IfritPoeleAFrireProjectile ifritProjectile = new IfritPoeleAFrireProjectile(level, entity, ability);
		ifritProjectile.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 0.0F);
		level.m_7967_(ifritProjectile);
		// Both projectiles use the entity's current rotation and IFRIT_SPEED. Only the last
		// argument differs: 1.5 here, 0.75 for the kick.
		ifritProjectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, IFRIT_SPEED, 1.5F);

		ExtraHachisProjectile hachisProjectile = new ExtraHachisProjectile(level, entity, ability);
		hachisProjectile.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 0.0F);
		level.m_7967_(hachisProjectile);
		hachisProjectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, IFRIT_SPEED, 0.75F);

		level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));
	}

	/**
	 * Runs at TAIL, after the original stop logic has finished.
	 */
	@Inject(method = "onRepeaterStop", at = @At("TAIL"))
	private void blitzutility$ifritCooldown(LivingEntity entity, IAbility ability, CallbackInfo ci) {
		if (blitzutility$isIfritMode(entity)) {
			ability.getComponent(ModAbilityComponents.COOLDOWN.get())
					.ifPresent(cooldown -> cooldown.startCooldown(entity, IFRIT_COOLDOWN));
		}
	}

	/** True when Poele a Frire mode is selected and Ifrit Jambe is active. */
	private boolean blitzutility$isIfritMode(LivingEntity entity) {
		// Without an alt-mode component this counts as not Poele a Frire.
		boolean poele = ((ExtraHachisAbility) (Object) this).getComponent(ModAbilityComponents.ALT_MODE.get())
				.map(mode -> mode.getCurrentMode() == ExtraHachisAbility.Mode.POELE_A_FRIRE)
				.orElse(false);

		return poele && IfritJambeAbility.isActive(entity);
	}
}
