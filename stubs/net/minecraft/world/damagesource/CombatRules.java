// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.damagesource;

public class CombatRules {
    public static float m_19269_(float damage, float protection) {
        float clamped = Math.max(0.0F, Math.min(protection, 20.0F));
        return damage * (1.0F - clamped / 25.0F);
    }
}
