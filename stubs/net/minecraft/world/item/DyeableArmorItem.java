// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

public class DyeableArmorItem extends ArmorItem implements DyeableLeatherItem {
    public DyeableArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }
}
