/*
 * Forces full piercing onto damage from a fixed group of Ryunidhoggr abilities and their
 * projectile entities. onAttack runs at HIGHEST priority on the server. isNidhoggDamage identifies
 * the damage by ability core or by direct entity, and applyPiercing raises the source's global
 * piercing to 1.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.Set;

import net.lanbetec.blitzutility.abilities.ryunidhoggr.LightningReignAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggFlyPointAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggrHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaGoArrowAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaIzuchiAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaJinhiemAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.ThrudhiemAbility;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.LightningReignBoltEntity;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.RagnaGoArrowProjectile;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.ThrudhiemBeamEntity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;

/**
 * Gives damage from the Ryunidhoggr abilities and their bolt, beam and arrow entities full
 * piercing, applied at the very start of attack handling.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class NidhoggPiercingHandler {

	/**
	 * A new set of the seven ability cores is built on every call.
	 */
	public static Set<AbilityCore<?>> cores() {
		return Set.of(
				ThrudhiemAbility.INSTANCE.get(),
				LightningReignAbility.INSTANCE.get(),
				RagnaGoArrowAbility.INSTANCE.get(),
				RagnaIzuchiAbility.INSTANCE.get(),
				RagnaJinhiemAbility.INSTANCE.get(),
				NidhoggFlyPointAbility.INSTANCE.get(),
				NidhoggrHeavyPointAbility.INSTANCE.get());
	}

	public static boolean isNidhoggDamage(DamageSource source) {
		// Ability damage matches by its core. Other damage matches when the direct entity is one
		// of the bolt, beam or arrow projectiles, so damage those entities deal counts even
		// without an ability source.
		if (source instanceof AbilityDamageSource abilitySource && abilitySource.getAbilityCore() != null
				&& cores().contains(abilitySource.getAbilityCore()))
			return true;
		return source.m_7640_() instanceof LightningReignBoltEntity
				|| source.m_7640_() instanceof ThrudhiemBeamEntity
				|| source.m_7640_() instanceof RagnaGoArrowProjectile;
	}

	public static void applyPiercing(DamageSource source) {
		IDamageSourceHandler handler = IDamageSourceHandler.getHandler(source);
		// Tops global piercing up to exactly 1 without ever lowering it. Example: 0.3 gets 0.7
		// added, while a value of 1.0 or more is left alone.
		float current = handler.getGlobalPiercing();
		if (current < 1F)
			handler.addGlobalPiercing(1F - current);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onAttack(LivingAttackEvent event) {
		try {
			// Client-side attacks are skipped.
			if (event.getEntity().m_9236_().f_46443_ || !isNidhoggDamage(event.getSource()))
				return;
			applyPiercing(event.getSource());
		} catch (Exception e) {
			// never break combat over a piercing lookup
		}
	}
}
