// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public AABB m_82377_(double dx, double dy, double dz) {
        return new AABB(this.f_82288_ - dx, this.f_82289_ - dy, this.f_82290_ - dz, this.f_82291_ + dx, this.f_82292_ + dy, this.f_82293_ + dz);
    }

    public AABB m_82400_(double d) {
        return this.m_82377_(d, d, d);
    }

    public AABB m_82369_(Vec3 v) {
        return new AABB(this.f_82288_ + Math.min(0.0D, v.x), this.f_82289_ + Math.min(0.0D, v.y), this.f_82290_ + Math.min(0.0D, v.z),
                this.f_82291_ + Math.max(0.0D, v.x), this.f_82292_ + Math.max(0.0D, v.y), this.f_82293_ + Math.max(0.0D, v.z));
    }

    public boolean m_82381_(AABB o) {
        return this.f_82288_ < o.f_82291_ && this.f_82291_ > o.f_82288_ && this.f_82289_ < o.f_82292_ && this.f_82292_ > o.f_82289_
                && this.f_82290_ < o.f_82293_ && this.f_82293_ > o.f_82290_;
    }

    public boolean m_82390_(Vec3 v) {
        return v.x >= this.f_82288_ && v.x < this.f_82291_ && v.y >= this.f_82289_ && v.y < this.f_82292_ && v.z >= this.f_82290_ && v.z < this.f_82293_;
    }

    /**
     * A start inside the box yields the start itself here, while the game's clip only counts a
     * face crossed from outside after the start, so it gives empty.
     */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double tMin = 0.0D;
        double tMax = 1.0D;
        double[] start = {from.x, from.y, from.z};
        double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {this.f_82288_, this.f_82289_, this.f_82290_};
        double[] max = {this.f_82291_, this.f_82292_, this.f_82293_};
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-7D) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return Optional.empty();
                }
            } else {
                double t1 = (min[axis] - start[axis]) / delta[axis];
                double t2 = (max[axis] - start[axis]) / delta[axis];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) {
                    return Optional.empty();
                }
            }
        }
        return Optional.of(from.m_165921_(to, tMin));
    }

    @Override
    public String toString() {
        return "AABB[" + this.f_82288_ + ", " + this.f_82289_ + ", " + this.f_82290_ + "] -> [" + this.f_82291_ + ", " + this.f_82292_ + ", " + this.f_82293_ + "]";
    }
}
