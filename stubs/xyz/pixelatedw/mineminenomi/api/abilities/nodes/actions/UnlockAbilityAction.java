// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class UnlockAbilityAction implements NodeUnlockAction {
    private final RegistryObject<? extends AbilityCore<?>> core;

    private UnlockAbilityAction(RegistryObject<? extends AbilityCore<?>> core) {
        this.core = core;
    }

    public static UnlockAbilityAction unlock(RegistryObject<? extends AbilityCore<?>> core) {
        return new UnlockAbilityAction(core);
    }

    @Override
    public void apply(LivingEntity entity) {
        AbilityCapability.get(entity).ifPresent(data -> data.addUnlockedAbility(this.core.get(), AbilityUnlock.PROGRESSION));
    }
}
