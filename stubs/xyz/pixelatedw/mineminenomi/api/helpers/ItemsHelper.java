// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

public class ItemsHelper {
    public static boolean isSword(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() instanceof SwordItem;
    }

    public static float getItemDamage(ItemStack stack) {
        if (stack.m_41619_()) {
            return 0;
        }
        float damage = 0;
        for (AttributeModifier modifier : stack.m_41720_().m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            damage += (float) modifier.m_22218_();
        }
        return damage;
    }
}
