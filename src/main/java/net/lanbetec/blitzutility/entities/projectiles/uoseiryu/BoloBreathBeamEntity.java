/*
 * Builds one layer of a visual-only lightning beam. The Layer enum bundles a size multiplier, an
 * RGBA colour, an angle and a branch count. The constructor scales the caller's size by the
 * layer's multiplier and copies these values into the base lightning entity, with zero damage and
 * a 5-tick life. From CORE to FLARE the layers grow wider, turn and branch more, and their alpha
 * falls.
 */
package net.lanbetec.blitzutility.entities.projectiles.uoseiryu;

import java.awt.Color;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;

public class BoloBreathBeamEntity extends NuLightningEntity {

    public enum Layer {
        CORE(0.45F, new Color(255, 250, 225, 255), 60, 1),
        INNER(0.80F, new Color(255, 205, 90, 235),  80, 2),
        OUTER(1.15F, new Color(255, 105, 20, 200),  100, 4),
        FLARE(1.60F, new Color(200, 30, 5, 120), 125, 6);

        private final float size;
        private final Color color;
        private final int angle;
        private final int branches;

        private Layer(float size, Color color, int angle, int branches) {
            this.size = size;
            this.color = color;
            this.angle = angle;
            this.branches = branches;
        }
    }

    public BoloBreathBeamEntity(EntityType<? extends BoloBreathBeamEntity> type, Level world) {
        super(type, world);
    }

    public BoloBreathBeamEntity(LivingEntity thrower, double x, double y, double z,
                                float yaw, float pitch, float length, IAbility ability,
                                Layer layer, float size, long seed) {
        super(BlitzUtilityProjectiles.BOLO_BREATH_BEAM.get(), thrower, x, y, z, yaw, pitch,
              length, 20.0F, ability);

        this.setMaxLife(5);
        this.setDamage(0.0F);
        this.setVisualOnly();
        // Example: size 2 on the OUTER layer gives 2 × 1.15 = 2.3.
        this.setSize(size * layer.size);
        // The colour's own alpha is passed separately, so each layer keeps its own transparency.
        this.setColor(layer.color, layer.color.getAlpha());
        this.setAngle(layer.angle);
        this.setBranches(layer.branches);
        // CORE uses fewer segments per unit of length than the other layers. With length 20, CORE
        // gets 7 and the rest get 12. Any result under 4, such as length 8 on CORE giving 2, is
        // raised to 4.
        this.setSegments(Math.max(4, (int)(length * (layer == Layer.CORE ? 0.35F : 0.60F))));
        // The caller's seed goes unchanged into the inherited field.
        this.seed = seed;
    }
}
