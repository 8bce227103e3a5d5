package net.lanbetec.blitzutility.network.guild;

import java.util.UUID;

import net.lanbetec.blitzutility.api.guilds.Guild;
import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.api.guilds.GuildManager;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.data.GuildsWorldData;
import net.lanbetec.blitzutility.network.BlitzUtilityNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;

import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenJollyRogerCreatorScreenPacket;

/**
 * Server side of the guild screen: builds the snapshot that GuildScreen reads and sends it to the
 * player, and opens the jolly roger editor for those who may change the guild's flag.
 */
public class GuildScreenService {

    /**
     * Sends the player a fresh snapshot; the client opens the guild screen, or refreshes it when
     * it is already open.
     */
    public static void openScreen(ServerPlayer player) {
        BlitzUtilityNetwork.sendTo(new SGuildScreenPacket(snapshot(player)), player);
    }

    /**
     * Only the Lead Executive and Executives may change the guild's jolly roger.
     */
    public static boolean canEdit(ServerPlayer player) {
        Guild guild = GuildHelper.getGuild(player.m_20148_());
        return guild != null && guild.getRole(player.m_20148_()).canManageMembers();
    }

    /**
     * Opens the jolly roger editor on the player's client. The flag it sends back is applied to the
     * guild by CUpdateJollyRogerPacketMixin. False when the player may not edit the flag.
     */
    public static boolean openJollyRogerEditor(ServerPlayer player) {
        if (!canEdit(player)) {
            return false;
        }
        ModNetwork.sendTo(new SOpenJollyRogerCreatorScreenPacket(), player);
        return true;
    }

    private static CompoundTag snapshot(ServerPlayer player) {
        CompoundTag data = new CompoundTag();
        data.m_128379_("bountyHunter", GuildHelper.isBountyHunter(player));
        data.m_128405_("maxExecutives", BlitzUtilityServerConfig.guildMaxExecutives());

        GuildsWorldData worldData = GuildsWorldData.get();
        GuildsWorldData.Invite invite = GuildManager.getInvite(player);
        Guild inviting = invite == null || worldData == null ? null : worldData.getGuildById(invite.guildId());
        if (inviting != null) {
            data.m_128359_("inviteGuild", inviting.getName());
            data.m_128359_("inviter", inviting.getMemberName(invite.inviter()));
            data.m_128405_("inviteLoyalty", inviting.getLoyalty().ordinal());
        }

        Guild guild = GuildHelper.getGuild(player.m_20148_());
        if (guild == null) {
            return data;
        }

        CompoundTag g = new CompoundTag();
        g.m_128359_("name", guild.getName());
        g.m_128405_("loyalty", guild.getLoyalty().ordinal());
        g.m_128405_("role", guild.getRole(player.m_20148_()).ordinal());
        g.m_128405_("rep", guild.getRep());
        g.m_128405_("repThreshold", BlitzUtilityServerConfig.guildRepThreshold());
        g.m_128405_("companions", (int) worldData.getCompanions().values().stream()
                .filter(c -> guild.getId().equals(c.guildId)).count());
        g.m_128379_("hasJollyRoger", guild.hasJollyRoger());
        g.m_128365_("jollyRoger", guild.getJollyRoger().write());

        ListTag members = new ListTag();
        for (UUID id : guild.getMembers().keySet()) {
            CompoundTag m = new CompoundTag();
            m.m_128362_("id", id);
            m.m_128359_("name", guild.getMemberName(id));
            m.m_128405_("role", guild.getRole(id).ordinal());
            m.m_128379_("online", player.f_8924_.m_6846_().m_11259_(id) != null);
            members.add(m);
        }
        g.m_128365_("members", members);
        data.m_128365_("guild", g);

        // Online bounty hunters who are in no guild yet can be invited.
        ListTag candidates = new ListTag();
        for (ServerPlayer other : player.f_8924_.m_6846_().m_11314_()) {
            if (GuildHelper.isBountyHunter(other) && GuildHelper.getGuild(other.m_20148_()) == null) {
                CompoundTag c = new CompoundTag();
                c.m_128362_("id", other.m_20148_());
                c.m_128359_("name", other.m_36316_().getName());
                candidates.add(c);
            }
        }
        data.m_128365_("candidates", candidates);
        return data;
    }
}
