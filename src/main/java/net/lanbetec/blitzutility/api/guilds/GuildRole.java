/*
 * Ranks a player within a guild as none, member, executive or lead, each with a chat label and
 * colour, and answers the permission checks GuildManager uses.
 */
package net.lanbetec.blitzutility.api.guilds;

import net.minecraft.ChatFormatting;

/**
 * A player's standing inside a Bounty Hunter guild.
 */
public enum GuildRole {
   NONE("None", ChatFormatting.GRAY),
   MEMBER("Member", ChatFormatting.WHITE),
   EXECUTIVE("Executive", ChatFormatting.AQUA),
   LEAD_EXECUTIVE("Lead Executive", ChatFormatting.GOLD);

   private final String label;
   private final ChatFormatting color;

   GuildRole(String label, ChatFormatting color) {
      this.label = label;
      this.color = color;
   }

   public String getLabel() {
      return this.label;
   }

   public ChatFormatting getColor() {
      return this.color;
   }

   /** Executives (including the lead) can invite, remove members, and edit the flag. */
   public boolean canManageMembers() {
      return this == EXECUTIVE || this == LEAD_EXECUTIVE;
   }

   /** Only the lead can promote/demote executives or delete the guild. */
   public boolean isLead() {
      return this == LEAD_EXECUTIVE;
   }

   /**
    * The id is a position in declaration order, so 3 gives LEAD_EXECUTIVE, while -1 or 7 falls
    * back to NONE; reordering the constants changes stored meanings.
    */
   public static GuildRole byId(int id) {
      GuildRole[] roles = values();
      return id >= 0 && id < roles.length ? roles[id] : NONE;
   }
}
