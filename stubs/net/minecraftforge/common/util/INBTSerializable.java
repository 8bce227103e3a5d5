// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** What a capability provider implements to be saved with its entity ("ForgeCaps"). */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
