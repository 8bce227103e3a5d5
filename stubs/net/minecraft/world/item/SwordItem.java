// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Gives main-hand attack modifiers only; the game's sword also loses durability on hits.
 */
public class SwordItem extends TieredItem {
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(tier, properties);
        this.modifiers = AxeItem.weaponModifiers(damage + tier.m_6631_(), speed);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : ImmutableMultimap.of();
    }
}
