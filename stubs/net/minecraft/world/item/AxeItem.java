// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Minecraft's axe also strips logs and scrapes copper when used on a block; this stub adds no
 * block use, so Item's PASS applies.
 */
public class AxeItem extends TieredItem {
    static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final Multimap<Attribute, AttributeModifier> modifiers;

    public AxeItem(Tier tier, float damage, float speed, Properties properties) {
        super(tier, properties);
        this.modifiers = weaponModifiers(damage + tier.m_6631_(), speed);
    }

    static Multimap<Attribute, AttributeModifier> weaponModifiers(double damage, double speed) {
        return ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : ImmutableMultimap.of();
    }
}
