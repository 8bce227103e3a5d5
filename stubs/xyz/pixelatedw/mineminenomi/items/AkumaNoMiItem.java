// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.api.OneFruitEntry;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.enums.FruitType;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

public class AkumaNoMiItem extends Item {
    private final int tier;
    private final FruitType type;
    private final RegistryObject<? extends AbilityCore<?>>[] abilities;

    @SafeVarargs
    public AkumaNoMiItem(int tier, FruitType type, RegistryObject<? extends AbilityCore<?>>... abilities) {
        // Eaten like food; finishing it gives the fruit's powers.
        super(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38767_()));
        this.tier = tier;
        this.type = type;
        this.abilities = abilities;
    }

    public int getTier() {
        return this.tier;
    }

    public FruitType getType() {
        return this.type;
    }

    @SuppressWarnings("unchecked")
    public List<AbilityCore<? extends IAbility>> getAbilities() {
        List<AbilityCore<? extends IAbility>> list = new ArrayList<>();
        for (RegistryObject<? extends AbilityCore<?>> ability : this.abilities) {
            list.add((AbilityCore<? extends IAbility>) ability.get());
        }
        return list;
    }

    public Component getDevilFruitName() {
        return this.m_41466_();
    }

    /** Eating gives the fruit and its abilities to one who has none; with one fruit per world, only to its owner, who is recorded. */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_ && DevilFruitCapability.get(entity).map(data -> !data.hasAnyDevilFruit()).orElse(false)) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
            boolean oneFruit = ServerConfig.hasOneFruitPerWorldSimpleLogic() || ServerConfig.hasOneFruitPerWorldExtendedLogic();
            if (oneFruit && OneFruitWorldData.get().isHeldByAnother(key, entity.m_20148_())) {
                WyHelper.sendMessage(entity, Component.m_237113_("This fruit already has an owner."));
                return stack;
            }
            DevilFruitCapability.get(entity).ifPresent(data -> data.setDevilFruit(this));
            AbilityCapability.get(entity).ifPresent(data -> {
                for (AbilityCore<? extends IAbility> core : this.getAbilities()) {
                    data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
                }
            });
            if (entity instanceof ServerPlayer player) {
                ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
            }
            if (oneFruit) {
                OneFruitWorldData.get().updateOneFruit(key, entity.m_20148_(), OneFruitEntry.Status.IN_USE, "Eaten");
            }
            stack.m_41774_(1);
        }
        return stack;
    }
}
