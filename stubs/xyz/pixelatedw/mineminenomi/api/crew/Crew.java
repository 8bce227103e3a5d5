// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.crew;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Crew {
    private final String name;
    private final UUID captain;
    private final long createdAt;
    private final Map<UUID, String> members = new LinkedHashMap<>();
    private JollyRoger jollyRoger = new JollyRoger();

    public Crew(String name, UUID captain, String captainName, long createdAt) {
        this.name = name;
        this.captain = captain;
        this.createdAt = createdAt;
        this.members.put(captain, captainName);
    }

    public String getName() {
        return this.name;
    }

    public UUID getCaptain() {
        return this.captain;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void addMember(UUID id, String name) {
        this.members.put(id, name);
    }

    public Map<UUID, String> getMembers() {
        return this.members;
    }

    public JollyRoger getJollyRoger() {
        return this.jollyRoger;
    }

    public void setJollyRoger(JollyRoger jollyRoger) {
        this.jollyRoger = jollyRoger;
    }
}
