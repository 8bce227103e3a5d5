/*
 * Registers swords, a spear, axes and guns as static RegistryObject fields through
 * BlitzUtilityModRegistry. Each supplier builds its item from a tier or a gun configuration only
 * when the registry runs it. Most swords and every axe take a tier plus an int and a float, while
 * the naginata goes through ModSwordItem.ModsBuilder and the guns chain setters on BlitzGunItem.
 * Calling init() initializes the class and, with it, every field.
 */
package net.lanbetec.blitzutility.init;

import net.lanbetec.blitzutility.items.weapons.BlitzGunItem;
import net.lanbetec.blitzutility.items.weapons.BlitzModAxeItem;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.init.ModTiers;
import xyz.pixelatedw.mineminenomi.items.weapons.ModGunItem;
import xyz.pixelatedw.mineminenomi.items.weapons.ModSpearItem;
import xyz.pixelatedw.mineminenomi.items.weapons.ModSwordItem;

public class BlitzUtilityWeapons {
    /**
     * Unlike the vehicle registrations, these calls pass a single display-style name with no
     * separate lowercase id. Each weapon has its own tier, so Sukesan and Kakusan, which share the
     * values 8 and -2.0f, still differ through BlitzUtilityTiers.
     */
    public static final RegistryObject<ModSwordItem> SUKESAN = BlitzUtilityModRegistry.registerItem("Sukesan", () -> new ModSwordItem(
            BlitzUtilityTiers.SUKESAN, 8, -2.0f));
    public static final RegistryObject<ModSwordItem> KAKUSAN = BlitzUtilityModRegistry.registerItem("Kakusan", () -> new ModSwordItem(
            BlitzUtilityTiers.KAKUSAN, 8, -2.0f));
    public static final RegistryObject<ModSwordItem> SOTO_MUSO = BlitzUtilityModRegistry.registerItem("Soto Muso", () -> new ModSwordItem(
            BlitzUtilityTiers.SOTO_MUSO, 8, -2.0f));
    public static final RegistryObject<ModSwordItem> YUBASHIRI = BlitzUtilityModRegistry.registerItem("Yubashiri", () -> new ModSwordItem(
            BlitzUtilityTiers.YUBASHIRI, 8, -2.0f));
    public static final RegistryObject<ModSwordItem> RAIU = BlitzUtilityModRegistry.registerItem("Raiu", () -> new ModSwordItem(BlitzUtilityTiers.RAIU,
            9, -2.0f));
    public static final RegistryObject<ModSwordItem> ECLIPSE = BlitzUtilityModRegistry.registerItem("Eclipse", () -> new ModSwordItem(
            BlitzUtilityTiers.ECLIPSE, 11, -1.7f));
    public static final RegistryObject<ModSwordItem> RAGNIR = BlitzUtilityModRegistry.registerItem("Ragnir", () -> new ModSwordItem(
            BlitzUtilityTiers.RAGNIR, 13, -2.2f));
    public static final RegistryObject<ModSwordItem> PRETZEL = BlitzUtilityModRegistry.registerItem("Pretzel", () -> new ModSwordItem(
            BlitzUtilityTiers.PRETZEL, 9, -2.4f));
    public static final RegistryObject<ModSwordItem> MORNING_STAR = BlitzUtilityModRegistry.registerItem("Morning Star", () -> new ModSwordItem(
            BlitzUtilityTiers.MORNING_STAR, 8, -3.0f));
    /**
     * Here the tier and 9 go to a builder instead of a constructor, and speed(-1.9f) and
     * reach(1.0f) are named settings that none of the positional constructor calls in this class
     * take.
     */
    public static final RegistryObject<ModSpearItem> NAGINATA = BlitzUtilityModRegistry.registerItem("Naginata",
            () -> new ModSpearItem(new ModSwordItem.ModsBuilder(BlitzUtilityTiers.NAGINATA, 9).speed(-1.9f).reach(1.0f)));
    /**
     * False Yoru is the only weapon whose tier comes from the imported ModTiers rather than
     * BlitzUtilityTiers.
     */
    public static final RegistryObject<ModSwordItem> FALSE_YORU = BlitzUtilityModRegistry.registerItem("False Yoru", () -> new ModSwordItem(
            ModTiers.YORU, 10, -2.2f));
    /**
     * The axes use BlitzModAxeItem with the same tier, int, float shape as the swords, and each
     * axe has its own BlitzUtilityTiers entry.
     */
    public static final RegistryObject<BlitzModAxeItem> SENTOMARU_AXE = BlitzUtilityModRegistry.registerItem("Sentomaru Axe", () -> new BlitzModAxeItem(
            BlitzUtilityTiers.SENTOMARU_AXE, 10, -3.0f));
    public static final RegistryObject<BlitzModAxeItem> GABAN_AXE = BlitzUtilityModRegistry.registerItem("Gaban Axe", () -> new BlitzModAxeItem(
            BlitzUtilityTiers.GABAN_AXE, 11, -2.8f));
    public static final RegistryObject<BlitzModAxeItem> BROGGY_AXE = BlitzUtilityModRegistry.registerItem("Broggy Axe", () -> new BlitzModAxeItem(
            BlitzUtilityTiers.BROGGY_AXE, 9, -2.6f));
    public static final RegistryObject<BlitzModAxeItem> WARASHI_AXE = BlitzUtilityModRegistry.registerItem("Warashi Axe", () -> new BlitzModAxeItem(
            BlitzUtilityTiers.WARASHI_AXE, 7, -2.5f));
    public static final RegistryObject<BlitzModAxeItem> WETTON_AXE = BlitzUtilityModRegistry.registerItem("Wetton Axe", () -> new BlitzModAxeItem(
            BlitzUtilityTiers.WETTON_AXE, 8, -2.7f));
    public static final RegistryObject<BlitzModAxeItem> X_DRAKE_AXE = BlitzUtilityModRegistry.registerItem("X Drake Axe", () -> new BlitzModAxeItem(
            BlitzUtilityTiers.X_DRAKE_AXE, 8, -2.6f));
    /**
     * Each gun is built as a BlitzGunItem from an int and a shot sound, then configured through
     * chained setters. The field stores whatever the last setter returns, typed as ModGunItem.
     */
    public static final RegistryObject<ModGunItem> REINFORCED_FLINTLOCK = BlitzUtilityModRegistry.registerItem("Reinforced Flintlock",
            () -> new BlitzGunItem(400, ModSounds.PISTOL_SHOOT).setShotCooldown(12).setReloadCooldown(40).setInaccuracy(1.5f).setBulletSpeed(3.0f)
                    .setDamageMultiplier(1.4f).setGunpowderLimit(5));
    /**
     * Among the three guns, the Senriku has zero inaccuracy, the highest damage multiplier (3.2f),
     * and the longest shot and reload cooldowns (16 and 60).
     */
    public static final RegistryObject<ModGunItem> REINFORCED_SENRIKU = BlitzUtilityModRegistry.registerItem("Reinforced Senriku",
            () -> new BlitzGunItem(1200, ModSounds.SNIPER_SHOOT).setShotCooldown(16).setReloadCooldown(60).setInaccuracy(0.0f).setBulletSpeed(4.5f)
                    .setDamageMultiplier(3.2f).setGunpowderLimit(4));
    /**
     * The Rifle has the shortest shot cooldown (5) and the largest gunpowder limit (8), and it
     * reuses the pistol's shot sound.
     */
    public static final RegistryObject<ModGunItem> RIFLE = BlitzUtilityModRegistry.registerItem("Rifle", () -> new BlitzGunItem(1500,
            ModSounds.PISTOL_SHOOT).setShotCooldown(5).setReloadCooldown(40).setInaccuracy(0.5f).setBulletSpeed(4.5f).setDamageMultiplier(2.3f)
            .setGunpowderLimit(8));

    /**
     * An empty body is enough: calling this method forces the static fields above to initialize
     * and register.
     */
    public static void init() {

    }

}
