/*
 * Holds one guild in memory and converts it to and from NBT. Members live in a join-ordered map of
 * UUID to last known name, and the constructor enters the lead as the first member. Executives are
 * a separate list, which read, removeMember and setLead keep free of non-members and the lead.
 * Reputation is a raw integer that setRep bounds, and loyaltyFor turns it into a GuildLoyalty
 * tier. write and read use the same keys, and toCrew exports the guild with its jolly roger.
 */
package net.lanbetec.blitzutility.api.guilds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;

/**
 * A Bounty Hunter player guild: a lead, optional executives and members.
 * Members are identified by UUID so renames are handled via updateName.
 */
public class Guild {
    private UUID id;
    private String name;
    private int rep;
    private UUID lead;
    private final List<UUID> executives = new ArrayList<>();
    /**
     * Insertion order is join order, so the constructor's lead comes first; pickSuccessor, toCrew
     * and write all walk this order.
     */
    private final LinkedHashMap<UUID, String> members = new LinkedHashMap<>();
    private JollyRoger jollyRoger = new JollyRoger();
    /**
     * A default roger object is always present, so hasJollyRoger reads this flag rather than
     * testing the roger for null.
     */
    private boolean jollyRogerSet;
    private long createdAt;

    private Guild() {
    }

    public Guild(String name, UUID lead, String leadName, long gameTime) {
        this.id = UUID.randomUUID();
        this.name = name;
        this.rep = 0;
        this.lead = lead;
        this.members.put(lead, leadName);
        this.createdAt = gameTime;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Loyalty as tiers, derived from the raw rep score (see BlitzUtilityServerConfig.guildRepThreshold). */
    public GuildLoyalty getLoyalty() {
        return loyaltyFor(this.rep);
    }

    /**
     * The bands are symmetric around zero. With a threshold of 100, a rep of 100 or more is
     * POSITIVE, -100 or less is NEGATIVE, and -99 to 99 is NEUTRAL.
     */
    public static GuildLoyalty loyaltyFor(int rep) {
        int t = BlitzUtilityServerConfig.guildRepThreshold();
        if (rep >= t) return GuildLoyalty.POSITIVE;
        if (rep <= -t) return GuildLoyalty.NEGATIVE;
        return GuildLoyalty.NEUTRAL;
    }

    public int getRep() {
        return this.rep;
    }

    public void setRep(int rep) {
        // Clamps the rep to twice the threshold either way. With a threshold of 100, 350 becomes
        // 200 and -500 becomes -200, so reaching the opposite tier never takes more than 300. read
        // assigns rep without this clamp.
        int cap = BlitzUtilityServerConfig.guildRepThreshold() * 2;
        this.rep = Math.max(-cap, Math.min(cap, rep));
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public UUID getLead() {
        return this.lead;
    }

    /**
     * Returns the live list, so edits here change the guild and skip the membership filter that
     * read applies.
     */
    public List<UUID> getExecutives() {
        return this.executives;
    }

    public Map<UUID, String> getMembers() {
        return this.members;
    }

    public boolean isMember(UUID uuid) {
        return uuid != null && this.members.containsKey(uuid);
    }

    public String getMemberName(UUID uuid) {
        return this.members.getOrDefault(uuid, "?");
    }

    public UUID findMemberByName(String name) {
        for (Map.Entry<UUID, String> entry : this.members.entrySet()) {
            // Matching ignores case and returns the first match in join order; null when nobody
            // matches.
            if (entry.getValue().equalsIgnoreCase(name)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public GuildRole getRole(UUID uuid) {
        // Membership is checked first, which also turns away null before equals is called; the
        // lead test comes before the executive test.
        if (!isMember(uuid)) return GuildRole.NONE;
        if (uuid.equals(this.lead)) return GuildRole.LEAD_EXECUTIVE;
        return this.executives.contains(uuid) ? GuildRole.EXECUTIVE : GuildRole.MEMBER;
    }

    public List<UUID> getLeadership() {
        List<UUID> list = new ArrayList<>();
        list.add(this.lead);
        list.addAll(this.executives);
        return list;
    }

    public void addMember(UUID uuid, String name) {
        this.members.put(uuid, name);
    }

    public void updateName(UUID uuid, String name) {
        // Only renames existing members and ignores null or empty names, so it can never add
        // anyone.
        if (this.members.containsKey(uuid) && name != null && !name.isEmpty()) {
            this.members.put(uuid, name);
        }
    }

    public void removeMember(UUID uuid) {
        this.members.remove(uuid);
        // Also strips executive rank so the list holds only members; the lead field is not changed
        // here.
        this.executives.remove(uuid);
    }

    public void setLead(UUID uuid) {
        this.lead = uuid;
        // Removing the new lead from executives keeps getLeadership from listing them twice. The
        // previous lead stays a plain MEMBER, and the uuid is not added to members, so getRole
        // reports NONE unless it already is one.
        this.executives.remove(uuid);
    }

    /** First executive, else first other member, else null. */
    public UUID pickSuccessor() {
        // Example: lead A, members A, B, C and executives [C] give C. With no executives the
        // result is B, and with A alone it is null.
        for (UUID uuid : this.executives) {
            if (!uuid.equals(this.lead)) return uuid;
        }
        for (UUID uuid : this.members.keySet()) {
            if (!uuid.equals(this.lead)) return uuid;
        }
        return null;
    }

    public JollyRoger getJollyRoger() {
        return this.jollyRoger;
    }

    public boolean hasJollyRoger() {
        return this.jollyRogerSet;
    }

    public void setJollyRoger(JollyRoger jollyRoger) {
        this.jollyRoger = jollyRoger;
        this.jollyRogerSet = true;
    }

    /**
     * Maps this guild onto an mmnm Crew: the lead becomes the captain,
     * everyone else an ordinary member, and the guild's jolly roger is kept.
     */
    public Crew toCrew() {
        // Executives lose their rank here and join as ordinary members. A new Crew is built on
        // every call.
        Crew crew = new Crew(this.name, this.lead, this.getMemberName(this.lead), this.createdAt);
        for (Map.Entry<UUID, String> entry : this.members.entrySet()) {
            if (!entry.getKey().equals(this.lead)) {
                crew.addMember(entry.getKey(), entry.getValue());
            }
        }
        crew.setJollyRoger(this.jollyRoger);
        return crew;
    }

    public CompoundTag write() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128362_("id", this.id);
        nbt.m_128359_("name", this.name);
        nbt.m_128405_("rep", this.rep);
        nbt.m_128362_("lead", this.lead);
        ListTag execs = new ListTag();
        for (UUID uuid : this.executives) {
            CompoundTag tag = new CompoundTag();
            tag.m_128362_("id", uuid);
            execs.add(tag);
        }
        nbt.m_128365_("executives", execs);
        ListTag members = new ListTag();
        for (Map.Entry<UUID, String> entry : this.members.entrySet()) {
            CompoundTag tag = new CompoundTag();
            tag.m_128362_("id", entry.getKey());
            tag.m_128359_("name", entry.getValue());
            members.add(tag);
        }
        nbt.m_128365_("members", members);
        nbt.m_128365_("jollyRoger", this.jollyRoger.write());
        nbt.m_128379_("jollyRogerSet", this.jollyRogerSet);
        nbt.m_128356_("createdAt", this.createdAt);
        return nbt;
    }

    public static Guild read(CompoundTag nbt) {
        Guild guild = new Guild();
        guild.id = nbt.m_128403_("id") ? nbt.m_128342_("id") : UUID.randomUUID();
        guild.name = nbt.m_128461_("name");
        // A saved rep wins. With neither key, rep stays 0, which is NEUTRAL for any positive
        // threshold.
        if (nbt.m_128441_("rep")) {
            guild.rep = nbt.m_128451_("rep");
        } else if (nbt.m_128441_("loyalty")) {
            // legacy: old enum loyalty migrates to a rep score at the threshold
            int t = BlitzUtilityServerConfig.guildRepThreshold();
            // A stored 1 becomes -t and reads back as NEGATIVE. Any other value becomes t and
            // reads back as POSITIVE.
            guild.rep = nbt.m_128451_("loyalty") == 1 ? -t : t;
        }
        guild.lead = nbt.m_128342_("lead");
        // Members load before executives because the executive filter below checks membership.
        ListTag members = nbt.m_128437_("members", 10);
        for (int i = 0; i < members.size(); i++) {
            CompoundTag tag = members.m_128728_(i);
            guild.members.put(tag.m_128342_("id"), tag.m_128461_("name"));
        }
        ListTag execs = nbt.m_128437_("executives", 10);
        for (int i = 0; i < execs.size(); i++) {
            UUID uuid = execs.m_128728_(i).m_128342_("id");
            // Drops executive ids that are not members, are the lead, or repeat, so loaded data
            // keeps the same rules the setters keep.
            if (guild.members.containsKey(uuid) && !uuid.equals(guild.lead) && !guild.executives.contains(uuid)) {
                guild.executives.add(uuid);
            }
        }
        guild.jollyRoger = new JollyRoger();
        if (nbt.m_128425_("jollyRoger", 10)) {
            guild.jollyRoger.read(nbt.m_128469_("jollyRoger"));
        }
        guild.jollyRogerSet = nbt.m_128471_("jollyRogerSet");
        guild.createdAt = nbt.m_128454_("createdAt");
        return guild;
    }
}
