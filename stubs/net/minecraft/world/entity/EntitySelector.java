// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    public static final Predicate<Entity> f_20408_ = entity -> !entity.m_5833_();

    private EntitySelector() {
    }
}
