/*
 * Defines the affinity and tier that every bounty hunter reports; the effective affinity falls
 * back to the hunter's own affinity unless an implementer overrides it.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import net.lanbetec.blitzutility.api.guilds.GuildLoyalty;

/**
 * Shared by bounty hunter entities, so callers can ask the same questions of any hunter.
 */
public interface IBountyHunter {

    GuildLoyalty getAffinity();

    void setAffinity(GuildLoyalty affinity);

    BountyHunterTier getTier();

    /** Defaults to the hunter's own affinity. */
    default GuildLoyalty getEffectiveAffinity() {
        return getAffinity();
    }
}
