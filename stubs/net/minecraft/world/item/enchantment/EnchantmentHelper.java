// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    // enchantments are not modelled, so no stack carries protection
    public static int m_44856_(Iterable<ItemStack> stacks, DamageSource source) {
        return 0;
    }
}
