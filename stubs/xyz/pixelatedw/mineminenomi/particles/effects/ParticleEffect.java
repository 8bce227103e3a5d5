// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.particles.effects;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class ParticleEffect<T extends ParticleEffect.Details> {
    public ParticleEffect() {
    }

    /**
     * In this stub the details factory is ignored, and the Details save and load methods are
     * empty, so no NBT is written or read.
     */
    public ParticleEffect(Supplier<T> detailsFactory) {
    }

    public abstract void spawn(Entity entity, Level world, double posX, double posY, double posZ, T details);

    public static class Details {
        public void save(CompoundTag nbt) {
        }

        public void load(CompoundTag nbt) {
        }
    }

    public static class NoDetails extends Details {
    }
}
