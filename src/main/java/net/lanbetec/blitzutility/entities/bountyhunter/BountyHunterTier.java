/*
 * Three fixed tiers, each carrying a display label, a chat color, min/max ranges for Doriki, Haki
 * and proficiency, a notoriety value and a loyalty value. byId maps an id to a tier through the
 * declaration order, so reordering the constants changes which tier each id returns. Against
 * BountyHunterAbilities, Starter's Doriki of 300 to 1500 stays below the 2500 basic haki
 * threshold. Experienced's 2000 to 5000 straddles it, and Notorious's 6000 minimum meets the
 * advanced threshold.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import net.minecraft.ChatFormatting;

/**
 * Bounty Hunter progression tiers. Each tier holds its label and color, its Doriki, Haki and
 * proficiency ranges, a notoriety value and a loyalty value.
 */
public enum BountyHunterTier {
    /**
     * The arguments are positional: label, color, Doriki min/max, Haki min/max, proficiency
     * min/max, notoriety, loyalty. Starter's proficiency of 0 to 30 gives 1 or 2 style slots and
     * never the passive.
     */
    STARTER("Starter", ChatFormatting.WHITE, 300, 1500, 0, 5, 0, 30, 1_000_000L, 10.0),
    /**
     * Proficiency of 40 to 80 gives 2 to 4 style slots, and the passive from 50 upward.
     */
    EXPERIENCED("Experienced", ChatFormatting.AQUA, 2000, 5000, 10, 30, 40, 80, 10_000_000L, 30.0),
    /**
     * The proficiency range is fixed at 100, which gives the full 5 style slots plus any passive.
     */
    NOTORIOUS("Notorious", ChatFormatting.GOLD, 6000, 9000, 30, 60, 100, 100, 50_000_000L, 60.0);

    private final String label;
    private final ChatFormatting color;
    private final double minDoriki, maxDoriki;
    private final float minHaki, maxHaki;
    private final int minProficiency, maxProficiency;
    private final long notoriety;
    private final double loyalty;

    BountyHunterTier(String label, ChatFormatting color, double minDoriki, double maxDoriki,
                     float minHaki, float maxHaki, int minProficiency, int maxProficiency,
                     long notoriety, double loyalty) {
        this.label = label;
        this.color = color;
        this.minDoriki = minDoriki;
        this.maxDoriki = maxDoriki;
        this.minHaki = minHaki;
        this.maxHaki = maxHaki;
        this.minProficiency = minProficiency;
        this.maxProficiency = maxProficiency;
        this.notoriety = notoriety;
        this.loyalty = loyalty;
    }

    public String getLabel() {
        return this.label;
    }

    public ChatFormatting getColor() {
        return this.color;
    }

    public double getMinDoriki() {
        return this.minDoriki;
    }

    public double getMaxDoriki() {
        return this.maxDoriki;
    }

    public float getMinHaki() {
        return this.minHaki;
    }

    public float getMaxHaki() {
        return this.maxHaki;
    }

    public int getMinProficiency() {
        return this.minProficiency;
    }

    public int getMaxProficiency() {
        return this.maxProficiency;
    }

    public long getNotoriety() {
        return this.notoriety;
    }

    public double getLoyalty() {
        return this.loyalty;
    }

    /** Returns the tier for its ordinal id, or STARTER for an out-of-range id. */
    public static BountyHunterTier byId(int id) {
        BountyHunterTier[] tiers = values();
        // Any negative id, or any id from 3 upward, falls back to STARTER instead of throwing.
        return id >= 0 && id < tiers.length ? tiers[id] : STARTER;
    }
}
