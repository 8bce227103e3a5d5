// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.food.FoodProperties;

public class ModFoods {
    public static final FoodProperties COLA = new FoodProperties.Builder().m_38760_(2).m_38758_(0.2F).m_38767_();
}
