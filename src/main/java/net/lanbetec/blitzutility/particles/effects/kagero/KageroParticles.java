package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/** Shared builders for the Kagero kit's particles. */
public class KageroParticles {
    
    /**
     * Every builder returns a new instance, so callers can recolour or set motion on the result
     * without affecting other particles.
     */
    public static SimpleParticleData magma(int life, float size) {
        SimpleParticleData data = new SimpleParticleData((ParticleType) ModParticleTypes.MAGU.get());
        data.setLife(life);
        data.setSize(size);
        return data;
    }
    
    /**
     * Variant 0 and 1 pick the first two ice types. Any other value, including negatives or 3 and
     * up, falls back to the third.
     */
    public static SimpleParticleData ice(int life, float size, int variant) {
        SimpleParticleData data = new SimpleParticleData(variant == 0 ? (ParticleType) ModParticleTypes.YUKI.get()
                : (variant == 1 ? (ParticleType) ModParticleTypes.YUKI2.get() : (ParticleType) ModParticleTypes.YUKI3.get()));
        data.setLife(life);
        data.setSize(size);
        // Ice particles get a Y rotation axis by default. Callers wanting another axis must
        // override it after building.
        data.setRotation(new Vector3f(0F, 1F, 0F));
        return data;
    }
    
    public static SimpleParticleData light(int life, float size) {
        SimpleParticleData data = new SimpleParticleData((ParticleType) ModParticleTypes.PIKA.get());
        data.setLife(life);
        data.setSize(size);
        return data;
    }
    
    /** Pale, semi-transparent smoke used as vent steam. */
    public static SimpleParticleData steam(int life, float size) {
        SimpleParticleData data = new SimpleParticleData((ParticleType) ModParticleTypes.MOKU.get());
        data.setLife(life);
        data.setSize(size);
        // Pale grey-blue at 0.55 alpha. Callers that call setColor replace this entirely.
        data.setColor(0.85F, 0.88F, 0.92F, 0.55F);
        return data;
    }
    
    /** The body's left->right axis: the body yaw turned 90 degrees. */
    public static Vec3 right(Entity entity) {
        // Built from yaw alone, so looking up or down never tilts the axis off level.
        return Vec3.m_82498_(0F, bodyYaw(entity) + 90F);
    }
    
    /** The body's forward axis, from the body yaw. */
    public static Vec3 forward(Entity entity) {
        return Vec3.m_82498_(0F, bodyYaw(entity));
    }
    
    // Living entities use their body rotation; anything else falls back to its yaw.
    private static float bodyYaw(Entity entity) {
        return entity instanceof LivingEntity living ? living.f_20883_ : entity.m_146908_();
    }
}
