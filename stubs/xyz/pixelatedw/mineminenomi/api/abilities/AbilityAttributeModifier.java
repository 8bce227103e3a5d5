// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.RegistryObject;

public class AbilityAttributeModifier extends AttributeModifier {
    private final RegistryObject<? extends AbilityCore<?>> core;

    public AbilityAttributeModifier(UUID id, RegistryObject<? extends AbilityCore<?>> core, String name, double amount, Operation operation) {
        super(id, name, amount, operation);
        this.core = core;
    }

    public RegistryObject<? extends AbilityCore<?>> getAbilityCore() {
        return this.core;
    }
}
