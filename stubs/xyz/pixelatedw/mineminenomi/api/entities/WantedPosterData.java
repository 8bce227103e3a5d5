// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

public class WantedPosterData {
    private final UUID ownerUuid;
    private final String ownerName;
    private final long bounty;
    private final Optional<Faction> faction;
    private Optional<Crew> ownerCrew = Optional.empty();
    private Vec3 trackedPosition;

    public WantedPosterData(LivingEntity entity, long bounty) {
        this.ownerUuid = entity.m_20148_();
        this.ownerName = entity.m_5446_().getString();
        this.bounty = bounty;
        this.faction = EntityStatsCapability.get(entity).flatMap(stats -> stats.getFaction());
    }

    public Optional<Faction> getFaction() {
        return this.faction;
    }

    public Optional<Crew> getOwnerCrew() {
        return this.ownerCrew;
    }

    public void setTrackedPosition(Vec3 position) {
        this.trackedPosition = position;
    }

    public CompoundTag write() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128362_("UUID", this.ownerUuid);
        nbt.m_128359_("Name", this.ownerName);
        nbt.m_128356_("Bounty", this.bounty);
        this.faction.map(Faction::getRegistryName).map(ResourceLocation::toString).ifPresent(id -> nbt.m_128359_("Faction", id));
        this.ownerCrew.ifPresent(crew -> nbt.m_128359_("Crew", crew.getName()));
        if (this.trackedPosition != null) {
            nbt.m_128347_("TrackedX", this.trackedPosition.f_82479_);
            nbt.m_128347_("TrackedY", this.trackedPosition.f_82480_);
            nbt.m_128347_("TrackedZ", this.trackedPosition.f_82481_);
        }
        return nbt;
    }
}
