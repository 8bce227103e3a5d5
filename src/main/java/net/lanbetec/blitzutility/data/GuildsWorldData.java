/*
 * Holds the server's guilds, recruited companions and pending invites. Guilds and companions are
 * saved as NBT lists. memberIndex, a player-to-guild lookup, is never stored and is rebuilt by
 * reindex after loading and after each guild change. addGuild, removeGuild and changed rebuild the
 * index and then call m_77762_, so code that edits a Guild in place must call changed() afterwards
 * for player lookups to stay correct. Invites are kept only in memory and are not written out.
 */
package net.lanbetec.blitzutility.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.api.guilds.Guild;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;

public class GuildsWorldData extends SavedData {
    private static final String IDENTIFIER = "blitzutility-guilds";

    /**
     * getInvite compares expiresAt with the caller's currentTime, so both values must come from
     * the same clock.
     */
    public record Invite(UUID guildId, UUID inviter, long expiresAt) {
    }

    private final Map<UUID, Guild> guilds = new LinkedHashMap<>();
    /**
     * Maps player id to guild id and is derived entirely from guilds. If a player is listed in two
     * guilds, the later guild in insertion order wins, because reindex overwrites earlier entries.
     */
    private final Map<UUID, UUID> memberIndex = new HashMap<>();
    /**
     * Keyed by the invited player, so each player has at most one pending invite and a later
     * putInvite replaces the earlier one.
     */
    private final Map<UUID, Invite> invites = new HashMap<>();

    public static class Companion {
        public final UUID id;
        public UUID guildId;
        public UUID recruiter;

        public Companion(UUID id, UUID guild, UUID recruiter) {
            this.id = id;
            this.guildId = guild;
            this.recruiter = recruiter;
        }

        public CompoundTag write() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128362_("id", id);
            nbt.m_128362_("guild", guildId);
            nbt.m_128362_("recruiter", recruiter);
            return nbt;
        }

        public static Companion read(CompoundTag nbt) {
            return new Companion(nbt.m_128342_("id"), nbt.m_128342_("guild"), nbt.m_128342_("recruiter"));
        }
    }

    private final Map<UUID, Companion> companions = new LinkedHashMap<>();

    /**
     * Returns the live map, so changes made through it bypass m_77762_.
     */
    public Map<UUID, Companion> getCompanions() {
        return companions;
    }

    @Nullable
    public Companion getCompanion(UUID id) {
        return companions.get(id);
    }

    public void putCompanion(Companion companion) {
        companions.put(companion.id, companion);
        m_77762_();
    }

    public void removeCompanion(UUID id) {
        if (companions.remove(id) != null) m_77762_();
    }

    public long countCompanions(UUID recruiter) {
        // Counts with a linear scan over every companion, so the cost grows with the total number
        // of companions.
        return companions.values().stream().filter(c -> c.recruiter.equals(recruiter)).count();
    }

    @Nullable
    public static GuildsWorldData get() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return null;
        }
        ServerLevel level = server.m_129783_();
        if (level == null) {
            return null;
        }
        return level.m_8895_()
                .m_164861_(GuildsWorldData::load, GuildsWorldData::new, IDENTIFIER);
    }

    public static GuildsWorldData load(CompoundTag nbt) {
        GuildsWorldData data = new GuildsWorldData();
        ListTag list = nbt.m_128437_("guilds", 10);
        for (int i = 0; i < list.size(); i++) {
            // A malformed guild entry is skipped instead of failing the whole load. Guilds whose
            // member map is empty are dropped at this point.
            try {
                Guild guild = Guild.read(list.m_128728_(i));
                if (!guild.getMembers().isEmpty()) {
                    data.guilds.put(guild.getId(), guild);
                }
            } catch (Exception ignored) {
            }
        }
        ListTag compList = nbt.m_128437_("companions", 10);
        for (int i = 0; i < compList.size(); i++) {
            try {
                Companion c = Companion.read(compList.m_128728_(i));
                data.companions.put(c.id, c);
            } catch (Exception ignored) {
            }
        }
        // Must run after guilds is filled, because memberIndex is not saved and would otherwise
        // stay empty.
        data.reindex();
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag list = new ListTag();
        for (Guild guild : guilds.values()) {
            list.add(guild.write());
        }
        nbt.m_128365_("guilds", list);
        ListTag compList = new ListTag();
        for (Companion c : companions.values()) {
            compList.add(c.write());
        }
        nbt.m_128365_("companions", compList);
        return nbt;
    }

    public void reindex() {
        // Clearing first ensures that players removed from a guild, or from a deleted guild,
        // disappear from the lookup.
        memberIndex.clear();
        for (Guild guild : guilds.values()) {
            for (UUID member : guild.getMembers().keySet()) {
                memberIndex.put(member, guild.getId());
            }
        }
    }

    public boolean isEmpty() {
        return guilds.isEmpty();
    }

    public List<Guild> getGuilds() {
        return new ArrayList<>(guilds.values());
    }

    @Nullable
    public Guild getGuild(UUID player) {
        if (player == null || memberIndex.isEmpty()) {
            return null;
        } else {
            UUID id = memberIndex.get(player);
            return id == null ? null : guilds.get(id);
        }
    }

    @Nullable
    public Guild getGuildById(UUID id) {
        return id == null ? null : guilds.get(id);
    }

    @Nullable
    public Guild getGuildByName(String name) {
        for (Guild g : guilds.values()) {
            // Matching ignores case and returns the first guild in insertion order, so a later
            // guild whose name differs only in case is never found by name.
            if (g.getName().equalsIgnoreCase(name)) {
                return g;
            }
        }

        return null;
    }

    public void addGuild(Guild g) {
        guilds.put(g.getId(), g);
        reindex();
        m_77762_();
    }

    public void removeGuild(Guild g) {
        guilds.remove(g.getId());
        // Deleting a guild also removes its companions and any invites to it. reindex then removes
        // its members from the lookup.
        companions.values().removeIf(c -> c.guildId.equals(g.getId()));
        invites.values().removeIf(inv -> inv.guildId().equals(g.getId()));
        reindex();
        m_77762_();
    }

    public void changed() {
        reindex();
        m_77762_();
    }

    public void putInvite(UUID target, Invite invite) {
        // No m_77762_ call is made here, since invites are not part of the saved data.
        invites.put(target, invite);
    }

    @Nullable
    public Invite getInvite(UUID target, long currentTime) {
        Invite invite = this.invites.get(target);
        // For example, an invite with expiresAt 1000 is still returned at currentTime 1000 but is
        // removed and reported as null at 1001. An invite is also discarded once its guild no
        // longer exists.
        if (invite != null && (invite.expiresAt() < currentTime || !this.guilds.containsKey(invite.guildId()))) {
            this.invites.remove(target);
            return null;
        } else {
            return invite;
        }
    }

    public void removeInvite(UUID target) {
        this.invites.remove(target);
    }

    public void clearAll() {
        this.guilds.clear();
        this.invites.clear();
        this.companions.clear();
        this.memberIndex.clear();
        this.m_77762_();
    }
}
