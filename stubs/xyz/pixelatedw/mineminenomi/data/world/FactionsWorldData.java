// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;
import xyz.pixelatedw.mineminenomi.api.crew.Crew;

public class FactionsWorldData extends SavedData {
    private static final String NAME = "mineminenomi-factions";

    private final Map<UUID, Long> bounties = new HashMap<>();

    public static FactionsWorldData get() {
        return ServerLifecycleHooks.getCurrentServer().m_129783_().m_8895_().m_164861_(FactionsWorldData::load, FactionsWorldData::new, NAME);
    }

    private static FactionsWorldData load(CompoundTag nbt) {
        FactionsWorldData data = new FactionsWorldData();
        CompoundTag bounties = nbt.m_128469_("Bounties");
        for (String key : bounties.m_128431_()) {
            data.bounties.put(UUID.fromString(key), bounties.m_128454_(key));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        CompoundTag bounties = new CompoundTag();
        this.bounties.forEach((uuid, bounty) -> bounties.m_128356_(uuid.toString(), bounty));
        nbt.m_128365_("Bounties", bounties);
        return nbt;
    }

    public void issueBounty(UUID uuid, long bounty) {
        this.bounties.put(uuid, bounty);
        this.m_77762_();
    }

    public long getBounty(UUID uuid) {
        return this.bounties.getOrDefault(uuid, 0L);
    }

    /**
     * In this stub getCrewWithMember and getCrewWithCaptain always return null, so no entity is
     * ever found in a crew, whereas the base mod looks the player up among the crews it keeps.
     */
    public Crew getCrewWithMember(UUID uuid) {
        return null;
    }

    public Crew getCrewWithCaptain(UUID uuid) {
        return null;
    }
}
