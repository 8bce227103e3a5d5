// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Wraps java.util.Random in this stub, whereas Minecraft returns its own generator, so the
     * values drawn differ from the game's.
     */
    static RandomSource m_216327_() {
        return new Simple(new Random());
    }

    int m_188503_(int bound);

    long m_188505_();

    boolean m_188499_();

    float m_188501_();

    default float nextFloat() {
        return m_188501_();
    }

    double m_188500_();

    record Simple(Random random) implements RandomSource {
        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }
    }
}
