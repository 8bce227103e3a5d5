// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class AnimationUtils {
    public static void m_170341_(ModelPart part, float ageInTicks, float direction) {
        part.f_104205_ += direction * ((float) Math.cos(ageInTicks * 0.09F) * 0.05F + 0.05F);
        part.f_104203_ += direction * (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
