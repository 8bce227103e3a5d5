/*
 * Decides whether a wanted poster shows its crew's guild flag: only Bounty Hunter posters that
 * name an owning crew qualify.
 */
package net.lanbetec.blitzutility.api.guilds;

import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

public class GuildPosters {

   /**
    * Whether a wanted poster should display its owning crew's guild flag.
    */
   public static boolean showsGuildFlag(WantedPosterData poster) {
      if (poster == null)
         return false;
      // A poster with no faction counts as not Bounty Hunter.
      boolean isBountyHunter = poster.getFaction().map(f -> f.equals(ModFactions.BOUNTY_HUNTER.get())).orElse(false);
      return isBountyHunter && poster.getOwnerCrew().isPresent();
   }

}
