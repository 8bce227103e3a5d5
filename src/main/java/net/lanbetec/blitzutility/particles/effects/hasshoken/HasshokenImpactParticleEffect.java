/*
 * Spawns an impact from one point: three widening circles plus a ring of flames and circles flying
 * outward, all scaled by the float in Details. The constructor hands Details::new to the base
 * class so details can be created and filled through save and load. spawn reads only scale from
 * them. A null entity is allowed and makes yaw 0.
 */
package net.lanbetec.blitzutility.particles.effects.hasshoken;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class HasshokenImpactParticleEffect extends ParticleEffect<HasshokenImpactParticleEffect.Details> {
    public HasshokenImpactParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        float scale = details.scale;
        float yaw = entity != null ? entity.m_146908_() : 0;

        // Growing shockwave rings
        for (int ring = 0; ring < 3; ring++) {
            SimpleParticleData circle = new SimpleParticleData((ParticleType<?>) ModParticleTypes.SIMPLE_CIRCLE.get());
            // Rings 0, 1, 2 get life 6, 8, 10, size 4, 7.5, 11 times scale, and alpha 0.8, 0.6,
            // 0.4, so outer rings last longer and are fainter.
            circle.setLife(6 + ring * 2);
            circle.setSize((4f + ring * 3.5f) * scale);
            circle.setColor(0.55f, 1f, 0.9f, 0.8f - ring * 0.2f);
            circle.setLookVec(yaw, 0);
            world.m_6493_(circle, true, posX, posY, posZ, 0, 0, 0);
        }

        // Radial burst of blue flames and sparks
        int count = (int) (14 * scale);
        // Count is 14 times scale, truncated: scale 1 gives 14, 0.5 gives 7, and anything below
        // 1/14 gives 0, which means no sparks and no division by count.
        for (int i = 0; i < count; i++) {
            double angle = (i * 6.2831855F) / count;
            Vec3 side = Vec3.m_82498_(0, yaw + 90);
            // Weighting side by cos and the vertical by sin places the directions on a circle in
            // the upright plane spanned by side and up; 0.25 * scale then sets the speed.
            Vec3 dir = side.m_82490_(Math.cos(angle))
                    .m_82520_(0, Math.sin(angle), 0)
                    .m_82490_(0.25 * scale);

            // Every third index is a flame, so 14 sparks give 5 larger flames (i = 0, 3, 6, 9, 12)
            // and 9 circles.
            SimpleParticleData spark = new SimpleParticleData(
                    i % 3 == 0 ? (ParticleType<?>) ModParticleTypes.BLUE_FLAME.get() : (ParticleType<?>) ModParticleTypes.SIMPLE_CIRCLE.get()
            );
            spark.setLife(8);
            spark.setSize(i % 3 == 0 ? 1.4f * scale : 0.6f * scale);
            spark.setColor(0.6f, 1f, 0.92f, 0.9f);
            spark.setMotion(dir.f_82479_, dir.f_82480_, dir.f_82481_);

            world.m_6493_(
                    spark,
                    true,
                    posX + WyHelper.randomDouble() * 0.1,
                    posY + WyHelper.randomDouble() * 0.1,
                    posZ + WyHelper.randomDouble() * 0.1,
                    0, 0, 0
            );
        }
    }

    /**
     * Holds the scale for one impact; the no-argument constructor keeps 1.
     */
    public static class Details extends ParticleEffect.Details {
        private float scale = 1;

        public Details() {
        }

        public Details(float scale) {
            this.scale = scale;
        }

        @Override
        public void save(CompoundTag nbt) {
            // The "scale" key must match what load reads.
            nbt.m_128350_("scale", this.scale);
        }

        @Override
        public void load(CompoundTag nbt) {
            this.scale = nbt.m_128457_("scale");
        }
    }
}
