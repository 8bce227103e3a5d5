/*
 * Defines a chestplate backed by the shared BattleSmasherMaterial instance. On the client, its
 * armor model is replaced by the one cached in BattleSmasherClient. Its texture is a single fixed
 * path, whatever the stack, wearer, slot or layer.
 */
package net.lanbetec.blitzutility.items.armor;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class BattleSmasherItem extends ArmorItem {

    private static final String TEXTURE = "blitzutility:textures/models/armor/battle_smasher.png";

    public BattleSmasherItem() {
        super(BattleSmasherMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The returned model ignores the entity, stack, slot and default model passed in, so every
        // wearer renders with the same cached instance.
        consumer.accept(new IClientItemExtensions() {
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                return BattleSmasherClient.getModel();
            }
        });
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The same path is returned for every layer type, so no overlay texture is ever asked for.
        return TEXTURE;
    }
}
