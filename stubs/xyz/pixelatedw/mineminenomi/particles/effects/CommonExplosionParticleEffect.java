// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.particles.effects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CommonExplosionParticleEffect extends ParticleEffect<CommonExplosionParticleEffect.Details> {
    public static final Details EXPLOSION4 = new Details(4);
    public static final Details EXPLOSION5 = new Details(5);

    public CommonExplosionParticleEffect() {
        super(() -> new Details(2));
    }

    /**
     * In this stub, spawn has an empty body and Details ignores its size, so nothing is spawned.
     */
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
    }

    public static class Details extends ParticleEffect.Details {
        public Details(int size) {
        }
    }
}
