// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class AttributeHelper {
    public static final UUID MORPH_MOVEMENT_SPEED_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a01");
    public static final UUID MORPH_HEALTH_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a02");
    public static final UUID MORPH_ARMOR_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a03");
    public static final UUID MORPH_STRENGTH_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a04");
    public static final UUID MORPH_ATTACK_SPEED_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a05");
    public static final UUID MORPH_JUMP_BOOST_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a06");
    public static final UUID MORPH_ATTACK_REACH_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a07");
    public static final UUID MORPH_ARMOR_TOUGHNESS_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a08");
    public static final UUID MORPH_TOUGHNESS_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a09");
    public static final UUID MORPH_STEP_HEIGHT_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a0a");
    public static final UUID MORPH_KNOCKBACK_RESISTANCE_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a0b");
    public static final UUID MORPH_REGEN_RATE_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a0c");
    public static final UUID MORPH_FALL_RESISTANCE_UUID = UUID.fromString("0b7a4e1a-1f3c-4c52-9a51-5e1c2d7f0a0d");

    /**
     * Empty in this stub, so the entity's toughness attribute is left unchanged, whereas the base
     * mod recalculates that attribute here.
     */
    public static void updateToughnessAttribute(LivingEntity entity) {
    }
}
