/*
 * Defines one extra item rarity, BLITZUTILITY_LEGENDARY, formatted in gold.
 */
package net.lanbetec.blitzutility.init;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

public class BlitzUtilityRarities {

    public static final Rarity LEGENDARY = Rarity.create("BLITZUTILITY_LEGENDARY", ChatFormatting.GOLD);
}
