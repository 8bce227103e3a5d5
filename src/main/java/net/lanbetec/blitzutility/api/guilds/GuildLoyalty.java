/*
 * The three guild stances, each with a display label, chat colour and description. getDisplayName
 * colours the label, and byId and byName turn stored numbers or typed names back into constants.
 */
package net.lanbetec.blitzutility.api.guilds;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * The Bounty Hunter guild's stance, derived from the rep score.
 *
 * <ul>
 *   <li>{@link #POSITIVE} — rep at or past the positive threshold. Hunts pirates
 *       and bandits.</li>
 *   <li>{@link #NEGATIVE} — rep at or past the negative threshold. Hunts
 *       Marines.</li>
 *   <li>{@link #NEUTRAL} — rep still inside the threshold band.</li>
 * </ul>
 */
public enum GuildLoyalty {
    /**
     * Declaration order sets the indices 0 to 2 that byId uses, and Guild.read turns a legacy
     * value of 1 into negative rep, so reordering changes what saved data means.
     */
    POSITIVE("Positive", ChatFormatting.GREEN,
            "Hunts pirates and bandits. Marines and the World Government leave the guild alone."),
    NEGATIVE("Negative", ChatFormatting.RED,
            "Hunts marines. Marines and the World Government attack on sight, while weaker pirates and bandits flee."),
    NEUTRAL("Neutral", ChatFormatting.GRAY,
            "Has not earned a reputation yet. Catch pirates and bandits to turn Positive, or hunt marines to turn Negative.");

    private final String label;
    private final ChatFormatting color;
    private final String description;

    GuildLoyalty(String label, ChatFormatting color, String description) {
        this.label = label;
        this.color = color;
        this.description = description;
    }

    public String getLabel() {
        return this.label;
    }

    public ChatFormatting getColor() {
        return this.color;
    }

    public String getDescription() {
        return this.description;
    }

    public MutableComponent getDisplayName() {
        return Component.m_237113_(this.label).m_130940_(this.color);
    }

    public static GuildLoyalty byId(int id) {
        GuildLoyalty[] values = values();
        // Out-of-range ids such as -1 or 3 fall back to POSITIVE.
        return id >= 0 && id < values.length ? values[id] : POSITIVE;
    }

    public static GuildLoyalty byName(String name) {
        for (GuildLoyalty loyalty : values()) {
            // Matches the constant name or the label, ignoring case, so "negative" and "NEGATIVE"
            // both work; unknown or null names give null.
            if (loyalty.name().equalsIgnoreCase(name) || loyalty.label.equalsIgnoreCase(name)) {
                return loyalty;
            }
        }
        return null;
    }
}
