// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3 m_82512_(BlockPos pos) {
        return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
    }

    public static Vec3 m_82498_(float xRot, float yRot) {
        // Uses Math trigonometry, while the game's Mth sine and cosine read a lookup table, so
        // directions can differ slightly; the same holds for the rotations below.
        float cy = (float) Math.cos(-yRot * 0.017453292F - (float) Math.PI);
        float sy = (float) Math.sin(-yRot * 0.017453292F - (float) Math.PI);
        float cx = (float) -Math.cos(-xRot * 0.017453292F);
        float sx = (float) Math.sin(-xRot * 0.017453292F);
        return new Vec3(sy * cx, sx, cy * cx);
    }

    public Vec3 m_82541_() {
        double len = Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
        return len < 1.0E-4D ? f_82478_ : new Vec3(this.x / len, this.y / len, this.z / len);
    }

    public Vec3 normalize() {
        return this.m_82541_();
    }

    public double m_82526_(Vec3 v) {
        return this.x * v.x + this.y * v.y + this.z * v.z;
    }

    public Vec3 m_82537_(Vec3 v) {
        return new Vec3(this.y * v.z - this.z * v.y, this.z * v.x - this.x * v.z, this.x * v.y - this.y * v.x);
    }

    public Vec3 m_82546_(Vec3 v) {
        return this.m_82520_(-v.x, -v.y, -v.z);
    }

    public Vec3 subtract(Vec3 v) {
        return this.m_82546_(v);
    }

    public Vec3 m_82492_(double dx, double dy, double dz) {
        return this.m_82520_(-dx, -dy, -dz);
    }

    public Vec3 m_82549_(Vec3 v) {
        return this.m_82520_(v.x, v.y, v.z);
    }

    public Vec3 m_82520_(double dx, double dy, double dz) {
        return new Vec3(this.x + dx, this.y + dy, this.z + dz);
    }

    public double m_82554_(Vec3 v) {
        return Math.sqrt(this.m_82557_(v));
    }

    public double m_82557_(Vec3 v) {
        double dx = v.x - this.x;
        double dy = v.y - this.y;
        double dz = v.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_82490_(double f) {
        return this.m_82542_(f, f, f);
    }

    public Vec3 m_82548_() {
        return this.m_82490_(-1.0D);
    }

    public Vec3 m_82542_(double fx, double fy, double fz) {
        return new Vec3(this.x * fx, this.y * fy, this.z * fz);
    }

    public Vec3 multiply(double fx, double fy, double fz) {
        return this.m_82542_(fx, fy, fz);
    }

    public double m_82553_() {
        return Math.sqrt(this.m_82556_());
    }

    public double length() {
        return this.m_82553_();
    }

    public double m_82556_() {
        return this.x * this.x + this.y * this.y + this.z * this.z;
    }

    public double m_165925_() {
        return this.x * this.x + this.z * this.z;
    }

    public Vec3 m_165921_(Vec3 to, double t) {
        return new Vec3(this.x + (to.x - this.x) * t, this.y + (to.y - this.y) * t, this.z + (to.z - this.z) * t);
    }

    public Vec3 m_82496_(float angle) {
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        return new Vec3(this.x, this.y * c + this.z * s, this.z * c - this.y * s);
    }

    public Vec3 m_82524_(float angle) {
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        return new Vec3(this.x * c + this.z * s, this.y, this.z * c - this.x * s);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.x, this.x) == 0 && Double.compare(v.y, this.y) == 0 && Double.compare(v.z, this.z) == 0;
    }

    @Override
    public int hashCode() {
        // Values differ from the game's hash, which folds the coordinate bits without the extra
        // seed Objects.hash adds; equal vectors still hash alike.
        return java.util.Objects.hash(this.x, this.y, this.z);
    }

    @Override
    public String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
