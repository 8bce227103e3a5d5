// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Fixed float bounds; the game's generator takes a number provider for each.
 */
public class UniformGenerator implements NumberProvider {
    private final float min;
    private final float max;

    private UniformGenerator(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static UniformGenerator m_165780_(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public float m_142688_(LootContext context) {
        return min + context.m_230907_().m_188501_() * (max - min);
    }
}
