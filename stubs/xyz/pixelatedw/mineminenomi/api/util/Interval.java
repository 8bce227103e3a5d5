// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.util;

public class Interval {
    private final int interval;
    private int ticks;

    public Interval(int interval) {
        this.interval = Math.max(1, interval);
    }

    public boolean canTick() {
        return this.ticks++ % this.interval == 0;
    }

    public void restartIntervalToZero() {
        this.ticks = 0;
    }
}
