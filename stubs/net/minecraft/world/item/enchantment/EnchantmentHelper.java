// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** The protection the stacks' enchantments give against the source: Protection a point a level, Projectile Protection two against projectiles. */
    public static int m_44856_(Iterable<ItemStack> stacks, DamageSource source) {
        int protection = 0;
        for (ItemStack stack : stacks) {
            CompoundTag tag = stack.m_41783_();
            ListTag enchantments = tag == null ? new ListTag() : tag.m_128437_("Enchantments", 10);
            for (int i = 0; i < enchantments.size(); i++) {
                String id = enchantments.m_128728_(i).m_128461_("id");
                int level = enchantments.m_128728_(i).m_128451_("lvl");
                if (id.equals("minecraft:protection") && !source.m_269533_(DamageTypeTags.f_268738_)) protection += level;
                if (id.equals("minecraft:projectile_protection") && source.m_269533_(DamageTypeTags.f_268524_)) protection += 2 * level;
            }
        }
        return protection;
    }
}
