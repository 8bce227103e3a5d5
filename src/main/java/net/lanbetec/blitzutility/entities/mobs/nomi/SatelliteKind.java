/*
 * Lists the six satellite kinds and their fixed traits: a display name, a scale, and four
 * behaviour flags for fighting, wearing armour, wielding weapons and working from a chest. getId
 * derives a lowercase identifier from the constant name. getType maps each kind to its registered
 * entity type through a supplier.
 */
package net.lanbetec.blitzutility.entities.mobs.nomi;

import java.util.Locale;
import java.util.function.Supplier;

import net.lanbetec.blitzutility.init.BlitzUtilityMobs;
import net.minecraft.world.entity.EntityType;

public enum SatelliteKind {

    /**
     * Arguments follow the constructor order: name, scale, fights, wearsArmor, wieldsWeapons,
     * worksFromChest; every kind wears armour, and EVIL is the only one that wields weapons.
     */
    EVIL("Evil", 1, true, true, true, false),
    THINKING("Thinking", 0.5f, false, true, false, true),
    VIOLENCE("Violence", 2, true, true, false, false),
    GREED("Greed", 1.25f, false, true, false, true),
    WISDOM("Wisdom", 1.25f, true, true, false, true),
    GOOD("Good", 1, false, true, false, false);

    private final String displayName;
    private final float scale;
    private final boolean fights;
    private final boolean wearsArmor;
    private final boolean wieldsWeapons;
    private final boolean worksFromChest;

    SatelliteKind(String displayName, float scale, boolean fights, boolean wearsArmor, boolean wieldsWeapons, boolean worksFromChest) {
        this.displayName = displayName;
        this.scale = scale;
        this.fights = fights;
        this.wearsArmor = wearsArmor;
        this.wieldsWeapons = wieldsWeapons;
        this.worksFromChest = worksFromChest;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getId() {
        // Locale.ROOT keeps the result independent of the system locale, so WISDOM always gives
        // "wisdom".
        return this.name().toLowerCase(Locale.ROOT);
    }

    public float getScale() {
        return this.scale;
    }

    public boolean fights() {
        return this.fights;
    }

    public boolean wearsArmor() {
        return this.wearsArmor;
    }

    public boolean wieldsWeapons() {
        return this.wieldsWeapons;
    }

    public boolean worksFromChest() {
        return this.worksFromChest;
    }

    public Supplier<EntityType<SatelliteEntity>> getType() {
        // The method references put off the registry lookup until get is called, and because the
        // switch expression must cover every constant, a new kind will not compile without its own
        // case.
        return switch (this) {
            case EVIL -> BlitzUtilityMobs.EVIL_SATELLITE::get;
            case THINKING -> BlitzUtilityMobs.THINKING_SATELLITE::get;
            case VIOLENCE -> BlitzUtilityMobs.VIOLENCE_SATELLITE::get;
            case GREED -> BlitzUtilityMobs.GREED_SATELLITE::get;
            case WISDOM -> BlitzUtilityMobs.WISDOM_SATELLITE::get;
            case GOOD -> BlitzUtilityMobs.GOOD_SATELLITE::get;
        };
    }
}
