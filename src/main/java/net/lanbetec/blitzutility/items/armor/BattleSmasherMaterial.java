/*
 * Supplies armor stats for the battle smasher chestplate through one shared INSTANCE. Per-slot
 * durability and defense are read from two arrays indexed by the armor type's ordinal, and every
 * other stat is a constant.
 */
package net.lanbetec.blitzutility.items.armor;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class BattleSmasherMaterial implements ArmorMaterial {

    public static final BattleSmasherMaterial INSTANCE = new BattleSmasherMaterial();

    /**
     * Both arrays need one entry for each ArmorItem.Type, in that enum's declaration order,
     * because the methods below index them by ordinal.
     */
    private static final int[] DURABILITY = new int[] {11, 16, 15, 13};
    private static final int[] DEFENSE = new int[] {3, 8, 6, 3};

    @Override
    public int m_266425_(ArmorItem.Type slot) {
        // The durability entry is scaled by 37; for example, ordinal 1 gives 16 * 37 = 592.
        return DURABILITY[slot.ordinal()] * 37;
    }

    @Override
    public int m_7366_(ArmorItem.Type slot) {
        return DEFENSE[slot.ordinal()];
    }

    @Override
    public int m_6646_() {
        return 15;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42416_);
    }

    @Override
    public String m_6082_() {
        return "blitzutility:battle_smasher";
    }

    @Override
    public float m_6651_() {
        return 3.0F;
    }

    @Override
    public float m_6649_() {
        return 0.1f;
    }
}
