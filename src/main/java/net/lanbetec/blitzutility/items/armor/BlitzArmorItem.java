/*
 * Generic armor item that carries two string keys. The model key is passed, together with the slot
 * and the wearer, to BlitzArmorModels whenever the client asks for a humanoid armor model. The
 * texture name becomes a path under blitzutility:textures/models/armor. Subclasses can vary the
 * texture per render layer by overriding getTextureName, which getArmorTexture calls with the
 * layer type it receives.
 */
package net.lanbetec.blitzutility.items.armor;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.client.models.armor.BlitzArmorModels;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class BlitzArmorItem extends ArmorItem {
    private final String model;
    private final String texture;

    public BlitzArmorItem(ArmorMaterial material, ArmorItem.Type type, String model, String texture) {
        // Uses fresh default properties; callers that need custom properties use the five-argument
        // constructor instead.
        this(material, type, model, texture, new Item.Properties());
    }

    public BlitzArmorItem(ArmorMaterial material, ArmorItem.Type type, String model, String texture, Item.Properties properties) {
        super(material, type, properties);
        this.model = model;
        this.texture = texture;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(
                    LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                // The lookup runs on every model request, so the model chosen can differ by slot
                // and wearer for the same item.
                return BlitzArmorModels.get(model, slot, entity);
            }
        });
    }

    public String getModelKey() {
        return model;
    }

    /**
     * Ignores the layer type here; it is passed through so that subclasses can use it.
     */
    protected String getTextureName(@Nullable String type) {
        return texture;
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // For the texture name "kagerogauntlets", this yields
        // blitzutility:textures/models/armor/kagerogauntlets.png.
        return "blitzutility:textures/models/armor/" + getTextureName(type) + ".png";
    }
}
