// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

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

    private WantedPosterData(UUID ownerUuid, String ownerName, long bounty, Optional<Faction> faction) {
        this.ownerUuid = ownerUuid;
        this.ownerName = ownerName;
        this.bounty = bounty;
        this.faction = faction;
    }

    /** The poster as written on its item; its crew is known by name. */
    public static WantedPosterData read(CompoundTag nbt) {
        Optional<Faction> faction = nbt.m_128441_("Faction")
                ? Optional.ofNullable(ForgeRegistry.get(ModRegistries.Keys.FACTIONS).getValue(new ResourceLocation(nbt.m_128461_("Faction"))))
                : Optional.empty();
        WantedPosterData data = new WantedPosterData(nbt.m_128342_("UUID"), nbt.m_128461_("Name"), nbt.m_128454_("Bounty"), faction);
        if (nbt.m_128441_("Crew")) {
            data.ownerCrew = Optional.of(new Crew(nbt.m_128461_("Crew"), null, "", 0L));
        }
        if (nbt.m_128441_("TrackedX")) {
            data.trackedPosition = new Vec3(nbt.m_128459_("TrackedX"), nbt.m_128459_("TrackedY"), nbt.m_128459_("TrackedZ"));
        }
        return data;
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
