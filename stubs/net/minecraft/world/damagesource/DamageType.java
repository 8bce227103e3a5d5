// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
