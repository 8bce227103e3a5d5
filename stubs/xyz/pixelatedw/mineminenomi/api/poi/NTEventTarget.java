// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.poi;

import net.minecraft.world.phys.Vec3;

public class NTEventTarget {
    private final TrackedNPC npc;
    private final Vec3 position;
    private final long expiresAt;

    public NTEventTarget(TrackedNPC npc, Vec3 position, long expiresAt) {
        this.npc = npc;
        this.position = position;
        this.expiresAt = expiresAt;
    }

    public TrackedNPC getTrackedNPC() {
        return this.npc;
    }

    public Vec3 getPosition() {
        return this.position;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }
}
