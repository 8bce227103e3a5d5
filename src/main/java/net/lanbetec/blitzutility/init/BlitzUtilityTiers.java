/*
 * Defines the tool tiers for the mod's weapons through WyTierBuilder, each keyed by a
 * ResourceLocation in the blitzutility namespace that id() builds. Every tier except ECLIPSE uses
 * aboveDiamond, while ECLIPSE uses aboveNetherite. Every tier except PRETZEL shares the same
 * single-item repair ingredient, supplied lazily through a lambda.
 */
package net.lanbetec.blitzutility.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import xyz.pixelatedw.mineminenomi.api.WyTierBuilder;

public class BlitzUtilityTiers {

    /**
     * The first argument is 1500 here, as it is for KAKUSAN, SOTO_MUSO, YUBASHIRI and BROGGY_AXE;
     * across the file it ranges from 0 for PRETZEL up to 2500 for ECLIPSE.
     */
    public static final Tier SUKESAN = WyTierBuilder.aboveDiamond(
        1500,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("sukesan")
    );

    public static final Tier KAKUSAN = WyTierBuilder.aboveDiamond(
        1500,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("kakusan")
    );

    public static final Tier SOTO_MUSO = WyTierBuilder.aboveDiamond(
        1500,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("soto_muso")
    );

    public static final Tier YUBASHIRI = WyTierBuilder.aboveDiamond(
        1500,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("yubashiri")
    );

    /**
     * RAIU, RAGNIR and ECLIPSE step the first argument up to 1700, 2000 and 2500.
     */
    public static final Tier RAIU = WyTierBuilder.aboveDiamond(
        1700,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("raiu")
    );

    public static final Tier RAGNIR = WyTierBuilder.aboveDiamond(
        2000,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("ragnir")
    );

    /**
     * ECLIPSE alone starts from aboveNetherite, and it has the highest first argument in the file.
     */
    public static final Tier ECLIPSE = WyTierBuilder.aboveNetherite(
            2500,
            () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("eclipse")
    );

        
    /**
     * The axe tiers span 600 for GABAN_AXE up to 1500 for BROGGY_AXE.
     */
    public static final Tier SENTOMARU_AXE = WyTierBuilder.aboveDiamond(
        1000,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("sentomaru_axe")
    );

    public static final Tier GABAN_AXE = WyTierBuilder.aboveDiamond(
        600,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("gaban_axe")
    );
    
    public static final Tier BROGGY_AXE = WyTierBuilder.aboveDiamond(
        1500,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("broggy_axe")
    );
    
    public static final Tier WARASHI_AXE = WyTierBuilder.aboveDiamond(
        1200,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("warashi_axe")
    );
    
    public static final Tier WETTON_AXE = WyTierBuilder.aboveDiamond(
        1400,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("wetton_axe")
    );
    
    public static final Tier X_DRAKE_AXE = WyTierBuilder.aboveDiamond(
        1400,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("x_drake_axe")
    );

    public static final Tier MORNING_STAR = WyTierBuilder.aboveDiamond(
        600,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
            id("morning_star")
    );

    /**
     * PRETZEL is the only tier with 0 as its first argument.
     */
    public static final Tier PRETZEL = WyTierBuilder.aboveDiamond(
        0,
        () -> Ingredient.f_43901_, // empty ingredient — cannot be repaired
        id("pretzel")
    );

    public static final Tier NAGINATA = WyTierBuilder.aboveDiamond(
        1800,
        () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_}),
        id("naginata")
    );

    /**
     * Builds every tier's key in the blitzutility namespace; for example, id("raiu") gives
     * blitzutility:raiu. The name must be a valid ResourceLocation path, or fromNamespaceAndPath
     * throws.
     */
    private static ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath("blitzutility", name);
    }
}
