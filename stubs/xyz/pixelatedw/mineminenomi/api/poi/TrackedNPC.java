// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.poi;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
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

    public NotoriousEntity createTrackedMob(Level level) {
        return this.type.m_20615_(level);
    }
}
