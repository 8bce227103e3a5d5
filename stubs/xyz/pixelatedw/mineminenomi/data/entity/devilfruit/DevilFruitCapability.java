// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.devilfruit;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncDevilFruitPacket;

public class DevilFruitCapability {
    private static final Map<LivingEntity, IDevilFruit> DATA = new WeakHashMap<>();

    public static Optional<IDevilFruit> get(LivingEntity entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(DATA.computeIfAbsent(entity, DevilFruitData::new));
    }

    public static boolean hasDevilFruit(LivingEntity entity, RegistryObject<AkumaNoMiItem> fruit) {
        return get(entity).map(data -> data.hasDevilFruit(fruit)).orElse(false);
    }

    /** What a player saves of his devil fruit: its id, if he has eaten one. */
    public static CompoundTag save(LivingEntity entity) {
        CompoundTag tag = new CompoundTag();
        get(entity).flatMap(IDevilFruit::getDevilFruit).ifPresent(id -> tag.m_128359_("fruit", id.toString()));
        return tag;
    }

    /** Loads the saved fruit without telling the client, which is told when the player joins. */
    public static void load(LivingEntity entity, CompoundTag tag) {
        ((DevilFruitData) get(entity).get()).fruit = fruit(tag.m_128461_("fruit"));
    }

    /** The devil fruit of this id; none for an empty or unknown id. */
    public static AkumaNoMiItem fruit(String id) {
        return !id.isEmpty() && ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)) instanceof AkumaNoMiItem item ? item : null;
    }

    private static class DevilFruitData implements IDevilFruit {
        private final LivingEntity owner;
        private AkumaNoMiItem fruit;

        private DevilFruitData(LivingEntity owner) {
            this.owner = owner;
        }

        @Override
        public boolean hasAnyDevilFruit() {
            return this.fruit != null;
        }

        @Override
        public boolean hasDevilFruit(RegistryObject<AkumaNoMiItem> fruit) {
            return this.fruit != null && fruit.isPresent() && this.fruit == fruit.get();
        }

        @Override
        public Optional<ResourceLocation> getDevilFruit() {
            return this.fruit == null ? Optional.empty() : Optional.ofNullable(ForgeRegistries.ITEMS.getKey(this.fruit));
        }

        @Override
        public Item getDevilFruitItem() {
            return this.fruit;
        }

        @Override
        public void setDevilFruit(AkumaNoMiItem fruit) {
            this.fruit = fruit;
            // A player's client learns what its player has eaten.
            if (this.owner instanceof ServerPlayer player) {
                ModNetwork.sendTo(new SSyncDevilFruitPacket(player), player);
            }
        }

        @Override
        public Optional<MorphInfo> getCurrentMorph() {
            MorphInfo morph = MorphInfo.getActiveMorph(this.owner);
            return morph == null || morph.isPartial() ? Optional.empty() : Optional.of(morph);
        }

        @Override
        public List<MorphInfo> getActiveMorphs() {
            MorphInfo morph = MorphInfo.getActiveMorph(this.owner);
            return morph != null && morph.isPartial() ? List.of(morph) : List.of();
        }
    }
}
