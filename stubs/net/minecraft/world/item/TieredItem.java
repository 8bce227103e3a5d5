// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) {
        super(properties.m_41503_(tier.m_6609_()));
    }
}
