// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[] {1, 3, 2, 1}, 15, 0.0F, 0.0F),
    CHAIN("chainmail", 15, new int[] {2, 5, 4, 1}, 12, 0.0F, 0.0F),
    IRON("iron", 15, new int[] {2, 6, 5, 2}, 9, 0.0F, 0.0F),
    GOLD("gold", 7, new int[] {2, 5, 3, 1}, 25, 0.0F, 0.0F),
    DIAMOND("diamond", 33, new int[] {3, 8, 6, 3}, 10, 2.0F, 0.0F),
    NETHERITE("netherite", 37, new int[] {3, 8, 6, 3}, 15, 3.0F, 0.1F);

    // per ArmorItem.Type: helmet, chestplate, leggings, boots
    private static final int[] HEALTH = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        // Minecraft returns each material's armour-equip sound; this stub returns null.
        return null;
    }

    @Override
    public Ingredient m_6230_() {
        // Minecraft gives each material its own repair ingredient, such as leather or iron ingots;
        // here every material gets the empty ingredient.
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
