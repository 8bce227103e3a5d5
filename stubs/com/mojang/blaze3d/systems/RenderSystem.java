// Stand-in for the engine's renderer (Blaze3D), written from the mod's callers.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
