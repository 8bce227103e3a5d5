// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageSources {
    private static final ModDamageSources INSTANCE = new ModDamageSources();

    private final DamageSource poison = new DamageSource(new Holder.Reference<>(ModDamageTypes.POISON, new DamageType("mineminenomi.poison", 0.0F)));

    public static ModDamageSources getInstance() {
        return INSTANCE;
    }

    public DamageSource poison() {
        return this.poison;
    }
}
