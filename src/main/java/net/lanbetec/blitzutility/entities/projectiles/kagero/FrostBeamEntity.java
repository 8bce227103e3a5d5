/*
 * Builds a short-lived lightning-style beam that deals no damage and is only visual, drawn in one
 * of two frost colours. The boolean passed in picks between two preset looks, and every size,
 * colour, angle, branch and segment setting is derived from that single flag.
 */
package net.lanbetec.blitzutility.entities.projectiles.kagero;

import java.awt.Color;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;

public class FrostBeamEntity extends NuLightningEntity {

    private static final Color INNER_COLOR = new Color(157, 255, 236);
    private static final Color OUTER_COLOR = new Color(0, 191, 255);
    private static final float SIZE = 0.75F;

    public FrostBeamEntity(EntityType<? extends FrostBeamEntity> type, Level world) {
        super(type, world);
    }

    public FrostBeamEntity(LivingEntity thrower, double x, double y, double z, float yaw, float pitch, float length,
                           IAbility ability, boolean inner) {
        // The beam always travels at a fixed speed of 20, and only the length argument varies
        // between beams.
        super(BlitzUtilityProjectiles.FROST_BEAM.get(), thrower, x, y, z, yaw, pitch, length, 20F, ability);
        this.setMaxLife(6);
        this.setDamage(0F);
        this.setVisualOnly();
        // The inner beam is scaled to three quarters of the base size, so it ends up 0.5625 while
        // the outer beam stays at 0.75.
        this.setSize(inner ? SIZE * 0.75F : SIZE);
        this.setColor(inner ? INNER_COLOR : OUTER_COLOR);
        this.setAngle(inner ? 85 : 100);
        this.setBranches(inner ? 2 : 4);
        // The segment count follows the length and is truncated toward zero, and the outer beam
        // gets four more. For a length of 10 this gives 6 segments inner and 10 outer.
        this.setSegments((int) (length * 0.6F) + (inner ? 0 : 4));
    }
}
