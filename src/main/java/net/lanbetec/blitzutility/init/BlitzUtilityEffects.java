/*
 * Registers thirteen mob effects through BlitzUtilityModRegistry.registerEffect, each from a name
 * string and a constructor reference to a class in the effects package. The references are passed,
 * not called, so no effect instance is created in this class. Each public field keeps the returned
 * RegistryObject<MobEffect> handle, and all registrations run in declaration order when the class
 * is initialized.
 */
package net.lanbetec.blitzutility.init;

import net.lanbetec.blitzutility.effects.DisarmedEffect;
import net.lanbetec.blitzutility.effects.FishmanSteroidEffect;
import net.lanbetec.blitzutility.effects.FlameBlessingEffect;
import net.lanbetec.blitzutility.effects.FlashFreezeEffect;
import net.lanbetec.blitzutility.effects.HebiVenomEffect;
import net.lanbetec.blitzutility.effects.HellFlameEffect;
import net.lanbetec.blitzutility.effects.IceSkatingEffect;
import net.lanbetec.blitzutility.effects.QuakeImbueEffect;
import net.lanbetec.blitzutility.effects.RumbleBallEffect;
import net.lanbetec.blitzutility.effects.SiqEffect;
import net.lanbetec.blitzutility.effects.SleepParalysisEffect;
import net.lanbetec.blitzutility.effects.StolenLifeEffect;
import net.lanbetec.blitzutility.effects.StolenYouthEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.RegistryObject;

public class BlitzUtilityEffects {
	/**
	 * Has no body; calling it only forces class initialization, which runs all thirteen
	 * registerEffect calls below. If the class is never touched, none of these effects are
	 * registered.
	 */
	public static void init() {
		
	}
	
	/**
	 * Each field holds the RegistryObject handle, not the effect itself, so other code reaches the
	 * MobEffect through get().
	 */
	public static final RegistryObject<MobEffect> FLAME_BLESSING = BlitzUtilityModRegistry.registerEffect("Flame Blessing", FlameBlessingEffect::new);
	public static final RegistryObject<MobEffect> HEBI_VENOM = BlitzUtilityModRegistry.registerEffect("Hebi Venom", HebiVenomEffect::new);
	public static final RegistryObject<MobEffect> HELL_FLAME = BlitzUtilityModRegistry.registerEffect("Hell Flame", HellFlameEffect::new);
	public static final RegistryObject<MobEffect> FLASH_FREEZE = BlitzUtilityModRegistry.registerEffect("Flash Freeze", FlashFreezeEffect::new);
	public static final RegistryObject<MobEffect> SLEEP_PARALYSIS = BlitzUtilityModRegistry.registerEffect("Sleep Paralysis", SleepParalysisEffect::new);
	public static final RegistryObject<MobEffect> ICE_SKATING = BlitzUtilityModRegistry.registerEffect("Ice Skating", IceSkatingEffect::new);
	public static final RegistryObject<MobEffect> DISARMED = BlitzUtilityModRegistry.registerEffect("Disarmed", DisarmedEffect::new);
	public static final RegistryObject<MobEffect> QUAKE_IMBUE = BlitzUtilityModRegistry.registerEffect("Quake Imbue", QuakeImbueEffect::new);
	public static final RegistryObject<MobEffect> FISHMAN_STEROID = BlitzUtilityModRegistry.registerEffect("Fishman Steroid", FishmanSteroidEffect::new);
	public static final RegistryObject<MobEffect> RUMBLE_BALL = BlitzUtilityModRegistry.registerEffect("Rumble Ball", RumbleBallEffect::new);
	/**
	 * The name string is passed exactly as written, here in capitals, unlike the mixed-case names
	 * of the other twelve effects.
	 */
	public static final RegistryObject<MobEffect> SIQ = BlitzUtilityModRegistry.registerEffect("SIQ", SiqEffect::new);
	public static final RegistryObject<MobEffect> STOLEN_LIFE = BlitzUtilityModRegistry.registerEffect("Stolen Life", StolenLifeEffect::new);
	public static final RegistryObject<MobEffect> STOLEN_YOUTH = BlitzUtilityModRegistry.registerEffect("Stolen Youth", StolenYouthEffect::new);


}
