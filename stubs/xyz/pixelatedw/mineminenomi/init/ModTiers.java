// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.WyTierBuilder;

public class ModTiers {
    public static final Tier YORU = WyTierBuilder.aboveNetherite(2500, () -> Ingredient.f_43901_, ResourceLocation.fromNamespaceAndPath(ModMain.PROJECT_ID, "yoru"));
}
