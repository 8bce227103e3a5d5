// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class WyTierBuilder {
    private static final float DIAMOND_DAMAGE = 3.0F;
    private static final float NETHERITE_DAMAGE = 4.0F;

    public static Tier aboveDiamond(int uses, Supplier<Ingredient> repair, ResourceLocation id) {
        return new BuiltTier(id, uses, DIAMOND_DAMAGE, repair);
    }

    public static Tier aboveNetherite(int uses, Supplier<Ingredient> repair, ResourceLocation id) {
        return new BuiltTier(id, uses, NETHERITE_DAMAGE, repair);
    }

    private record BuiltTier(ResourceLocation id, int uses, float damage, Supplier<Ingredient> repair) implements Tier {
        @Override
        public int m_6609_() {
            return this.uses;
        }

        @Override
        public float m_6631_() {
            return this.damage;
        }
    }
}
