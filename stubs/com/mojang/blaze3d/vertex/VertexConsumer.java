// Stand-in for the engine's renderer (Blaze3D), written from the mod's callers.
package com.mojang.blaze3d.vertex;

public class VertexConsumer {
}
