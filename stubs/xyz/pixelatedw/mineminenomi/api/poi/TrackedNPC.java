// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.poi;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;

public class TrackedNPC {
    private final UUID uuid;
    private final EntityType<? extends NotoriousEntity> type;
    private final Faction faction;
    private final long bounty;

    public TrackedNPC(UUID uuid, EntityType<? extends NotoriousEntity> type, Faction faction, long bounty) {
        this.uuid = uuid;
        this.type = type;
        this.faction = faction;
        this.bounty = bounty;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public Faction getFaction() {
        return this.faction;
    }

    public long getBounty() {
        return this.bounty;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("UUID", this.uuid);
        if (this.type != null) {
            tag.m_128359_("Type", EntityType.m_20613_(this.type).toString());
        }
        tag.m_128359_("Faction", this.faction.getRegistryName().toString());
        tag.m_128356_("Bounty", this.bounty);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public static TrackedNPC load(CompoundTag tag) {
        EntityType<? extends NotoriousEntity> type = tag.m_128441_("Type")
                ? (EntityType<? extends NotoriousEntity>) ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(tag.m_128461_("Type"))) : null;
        Faction faction = ForgeRegistry.get(ModRegistries.Keys.FACTIONS).getValue(ResourceLocation.parse(tag.m_128461_("Faction")));
        return new TrackedNPC(tag.m_128342_("UUID"), type, faction, tag.m_128454_("Bounty"));
    }

    public NotoriousEntity createTrackedMob(Level level) {
        return this.type == null ? null : this.type.m_20615_(level);
    }
}
