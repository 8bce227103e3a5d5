// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

public class Faction {
    private Predicate<LivingEntity> canReceiveBounty = entity -> false;

    public void setCanReceiveBountyCheck(Predicate<LivingEntity> check) {
        this.canReceiveBounty = check;
    }

    public boolean canReceiveBounty(LivingEntity entity) {
        return this.canReceiveBounty.test(entity);
    }

    public ResourceLocation getRegistryName() {
        return ForgeRegistry.get(ModRegistries.Keys.FACTIONS).getKey(this);
    }

    public Component getLabel() {
        return Labels.of(this.getRegistryName());
    }
}
