package net.lanbetec.blitzutility.particles.effects.batto;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Dark bat-shadow particles in one of several shapes, picked by the mode in the details:
 * 1 bursts outward from the point, 3 is a flat ring pulse, 4 a pillar as wide as the size, and any
 * other mode (0 at the callers) a puff around the point. The size scales every shape.
 */
public class BattoDarknessParticleEffect extends ParticleEffect<BattoDarknessParticleEffect.Details> {
    public BattoDarknessParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        float size = details.size;
        switch (details.mode) {
            case 1 -> {
                // Burst: 40 particles thrown outward in random directions, faster for a bigger size.
                for (int i = 0; i < 40; i++) {
                    double motionX = WyHelper.randomDouble() * 0.3D * size;
                    double motionY = WyHelper.randomDouble() * 0.3D * size;
                    double motionZ = WyHelper.randomDouble() * 0.3D * size;
                    spawnDark(world, posX, posY + 0.5D, posZ, motionX, motionY, motionZ, size);
                }
            }
            case 3 -> {
                // Ring pulse: 16 points on a flat circle of radius size, drifting outward.
                for (int i = 0; i < 16; i++) {
                    float angle = 6.2831855F * i / 16;
                    double x = Mth.m_14089_(angle);
                    double z = Mth.m_14031_(angle);
                    spawnDark(world, posX + x * size, posY, posZ + z * size, x * 0.05D, 0.0D, z * 0.05D, size);
                }
            }
            case 4 -> {
                // Pillar: rings of radius size stacked every block up to 8 blocks, rising slowly.
                for (int level = 0; level < 8; level++) {
                    for (int i = 0; i < 12; i++) {
                        float angle = 6.2831855F * i / 12 + level * 0.5F;
                        double x = Mth.m_14089_(angle) * size;
                        double z = Mth.m_14031_(angle) * size;
                        spawnDark(world, posX + x, posY + level, posZ + z, 0.0D, 0.05D, 0.0D, 1.5F);
                    }
                }
            }
            default -> {
                // Puff: 20 particles jittered around the point within the size, body high.
                for (int i = 0; i < 20; i++) {
                    double x = WyHelper.randomDouble() * size;
                    double y = 1.0D + WyHelper.randomDouble() * size;
                    double z = WyHelper.randomDouble() * size;
                    spawnDark(world, posX + x, posY + y, posZ + z, 0.0D, 0.02D, 0.0D, size);
                }
            }
        }
    }

    private static void spawnDark(Level world, double x, double y, double z, double motionX, double motionY, double motionZ, float size) {
        SimpleParticleData data = new SimpleParticleData((ParticleType) BlitzUtilityParticles.BATTO.get());
        data.setLife((int) WyHelper.randomWithRange(8, 14));
        data.setSize(size * (float) WyHelper.randomWithRange(2, 4));
        // Near-black with a violet tint, half transparent.
        data.setColor(0.15F, 0.0F, 0.2F, 0.5F);
        data.setMotion(motionX, motionY, motionZ);
        world.m_6493_(data, true, x, y, z, 0.0D, 0.0D, 0.0D);
    }

    public static class Details extends ParticleEffect.Details {
        private int mode;
        private float size;

        public Details() {
        }

        public Details(int mode, float size) {
            this.mode = mode;
            this.size = size;
        }

        @Override
        public void save(CompoundTag nbt) {
            nbt.m_128405_("mode", this.mode);
            nbt.m_128350_("size", this.size);
        }

        @Override
        public void load(CompoundTag nbt) {
            this.mode = nbt.m_128451_("mode");
            this.size = nbt.m_128457_("size");
        }
    }
}
