/*
 * Factory methods that each return a new SimpleParticleData with the given life and size and the
 * same rotation, so every effect in the package shares one look. Energy and core both use PIKA and
 * differ only in color. Fire uses MERA and sets no color. Because each call returns a new object,
 * callers can set motion on it without affecting other particles.
 */
package net.lanbetec.blitzutility.particles.effects.battlesmasher;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Shared tuning for the Battle Smasher particle kit: PIKA particles as the energy core
 * and MERA fire for turbulence.
 */
public class SmashParticles {

    public static SimpleParticleData energy(int life, float size) {
        SimpleParticleData data = new SimpleParticleData(ModParticleTypes.PIKA.get());
        data.setLife(life);
        data.setSize(size);
        data.setRotation(0f, 1f, 0F);
        data.setColor(1f, 0.12f, 0.08f, 0.95f);
        return data;
    }
    /**
     * Uses a paler, fully opaque color than energy, and the effects use it for the bright center
     * of each burst.
     */
    public static SimpleParticleData core(int life, float size) {
        SimpleParticleData data = new SimpleParticleData(ModParticleTypes.PIKA.get());
        data.setLife(life);
        data.setSize(size);
        data.setRotation(0f, 1f, 0F);
        data.setColor(1f, 0.75f, 0.65f, 1f);
        return data;
    }

    public static SimpleParticleData fire(int life, float size) {
        SimpleParticleData data = new SimpleParticleData(ModParticleTypes.MERA.get());
        data.setLife(life);
        data.setSize(size);
        data.setRotation(0f, 1f, 0F);
        return data;
    }

}
