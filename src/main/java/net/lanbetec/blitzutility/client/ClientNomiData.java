package net.lanbetec.blitzutility.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side copy of the Nomi head tier of each entity, filled by SNomiHeadPacket and read by
 * NomiHeadLayer.
 */
public class ClientNomiData {

    /**
     * Keyed by entity id. A later packet for the same id replaces the tier.
     */
    private static final Map<Integer, Integer> TIERS = new HashMap<>();

    public static void setTier(int entityId, int tier) {
        TIERS.put(entityId, tier);
    }

    /**
     * 0 for an entity the server has sent no tier for.
     */
    public static int getTier(int entityId) {
        return TIERS.getOrDefault(entityId, 0);
    }
}
