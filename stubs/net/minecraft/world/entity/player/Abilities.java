// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.player;

import xyz.pixelatedw.mineminenomi.api.IPlayerAbilities;

// The base mod puts IPlayerAbilities on the engine's Abilities.
public class Abilities implements IPlayerAbilities {
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;

    // Flight that something other than the creative mode allows.
    @Override
    public boolean hasCustomFlight() {
        return this.f_35936_ && !this.f_35937_;
    }
}
