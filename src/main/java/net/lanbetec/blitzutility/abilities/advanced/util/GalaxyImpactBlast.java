package net.lanbetec.blitzutility.abilities.advanced.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.entities.SphereEntity;

/**
 * The galaxy impact's effect: a deep dark core wrapped in a Haki dome that
 * swells to full radius over the ability's duration and then holds there.
 * Optionally carves a spherical crater, carved cumulatively as the dome grows.
 *
 * <p>The flash and the shockwave shell are discarded partway through; every
 * other spawned entity is discarded in {@link #finish()}.
 */
public class GalaxyImpactBlast {

    /** Blocks the crater is allowed to replace. */
    private static final BlockProtectionRule GRIEF_RULE = new BlockProtectionRule.Builder(
            new BlockProtectionRule[]{DefaultProtectionRules.AIR, DefaultProtectionRules.CORE_FOLIAGE_ORE}
    ).build();
    /**
     * Every carved block is set to this one state.
     */
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    /** How long the initial flash pulse lasts (in ticks). */
    private static final int FLASH_TICKS = 6;
    /** How much faster than the dome the shockwave shell expands; it ends slightly past the dome's radius. */
    private static final float SHELL_LEAD = 1.6f;
    /** Progress at which the shockwave shell is removed. */
    private static final float SHELL_END = 0.6f;
    /**
     * Even points get bright dust and odd points dark dust; every fourth point also gets an extra
     * particle.
     */
    private static final int RING_POINTS = 48;

    private final ServerLevel level;
    private final LivingEntity owner;
    private final Vec3 center;
    private final BlockPos craterCenter;
    private final float radius;
    private final int duration;
    private final boolean carves;
    private final Color color;

    private final List<LightningDischargeEntity> discharges = new ArrayList<>();
    private @Nullable SphereEntity flash;
    private @Nullable SphereEntity core;
    private @Nullable SphereEntity dome;
    private @Nullable SphereEntity shell;
    private int ticks;
    /**
     * Largest radius carved so far. carveTo only clears blocks beyond it, so each pass skips the
     * interior that is already open.
     */
    private float carvedRadius;

    public GalaxyImpactBlast(ServerLevel level, LivingEntity owner, Vec3 center, float radius, int duration, boolean carves) {
        this.level = level;
        this.owner = owner;
        this.center = center;
        this.craterCenter = BlockPos.m_274446_(center);
        this.radius = radius;
        this.duration = duration;
        this.carves = carves;
        this.color = AdvancedAbilityHelper.getHaoshokuColor(owner);
    }

    /** Spawns the sphere and its haki lightning; no damage happens here. */
    public void start() {
        // White-hot initial flash — a bright point that flares out briefly.
        this.flash = this.spawnSphere(new Color(255, 255, 255, 230), 16);

        // Deep black core inside the dome.
        this.core = this.spawnSphere(new Color(12, 0, 0, 200), 24);

        // Haki orb filling the sphere.
        this.dome = this.spawnSphere(withAlpha(this.color, 140), 32);

        // Thin haki shockwave that rides ahead of the dome and is removed partway through.
        this.shell = this.spawnSphere(withAlpha(brighten(this.color), 60), 24);

        // Lightning sparking out from the impact; removed in finish().
        for (int i = 0; i < 2; i++) {
            LightningDischargeEntity discharge = AdvancedAbilityHelper.createHakiDischarge(this.owner, this.owner);
            discharge.m_6034_(this.center.f_82479_, this.center.f_82480_ + 0.5, this.center.f_82481_);
            discharge.setLightningLength(this.radius * 2);
            discharge.setAliveTicks(this.duration);
            this.level.m_7967_(discharge);
            this.discharges.add(discharge);
        }

        this.level.m_8767_(ParticleTypes.f_123812_, this.center.f_82479_, this.center.f_82480_, this.center.f_82481_, 3, 1.5, 0.5, 1.5, 0);
        this.level.m_8767_(ParticleTypes.f_235902_, this.center.f_82479_, this.center.f_82480_ + 1, this.center.f_82481_, 1, 0, 0, 0, 0);
        this.level.m_8767_(ParticleTypes.f_123747_, this.center.f_82479_, this.center.f_82480_ + 1, this.center.f_82481_, 1, 0, 0, 0, 0);
    }

    public void tick() {
        this.ticks++;
        // Progress climbs to 1 over the duration and then stays there, which is what holds the
        // dome at full radius. For example, with duration 40 and tick 10 the progress is 0.25.
        float progress = Math.min(1.0f, (float) this.ticks / this.duration);
        // Swell to the ability radius over the duration, then hold there.
        float domeRadius = Math.max(1.0f, this.radius * easeOutCubic(progress));

        // Initial flash pulses out from the center, then is discarded.
        if (this.flash != null) {
            // The flash lives for FLASH_TICKS ticks. At tick 3 of 6 its radius is radius × 0.3 ×
            // (1 - 0.5³) = radius × 0.2625.
            if (this.ticks >= FLASH_TICKS) {
                this.flash.m_146870_();
                this.flash = null;
            } else {
                this.flash.setRadius(this.radius * 0.3f * easeOutCubic(this.ticks / (float) FLASH_TICKS));
            }
        }
        if (this.dome != null) {
            this.dome.setRadius(domeRadius);
        }
        if (this.core != null) {
            // The core lags the dome by 0.05 progress, tops out at 0.6 of the radius so it stays
            // inside the dome, and is never smaller than 0.5.
            this.core.setRadius(Math.max(0.5f, this.radius * 0.6f * easeOutCubic(Math.max(0.0f, progress - 0.05f))));
        }

        // Shockwave races ahead of the dome, then vanishes before it ends.
        float shellRadius = this.radius * 1.08f * easeOutQuint(Math.min(1.0f, progress * SHELL_LEAD));
        // With SHELL_LEAD 1.6 the ease input reaches 1 only at progress 0.625. The shell is
        // therefore removed at 0.6 while still just under radius × 1.08.
        if (this.shell != null) {
            if (progress >= SHELL_END) {
                this.shell.m_146870_();
                this.shell = null;
            } else {
                this.shell.setRadius(shellRadius);
            }
        }
        // A ground ring every third tick, only while the shell phase lasts, following the shell's
        // radius.
        if (this.ticks % 3 == 0 && progress < SHELL_END) {
            this.groundRing(shellRadius);
        }
        if (this.ticks % 2 == 0) {
            this.surfaceSparks(domeRadius);
        }

        // Carve the crater cumulatively as the dome expands.
        if (this.carves) {
            // domeRadius never shrinks, so each call clears only the band between the last carved
            // radius and the current one.
            this.carveTo(domeRadius);
        }
    }

    /** Carves out whatever crust remains for the final radius and tears every entity down. */
    public void finish() {
        if (this.carves) {
            // Makes the crater reach the full radius even if finish() comes before progress hits
            // 1. If it is already carved that far, carveTo returns at once.
            this.carveTo(this.radius);
        }
        // Flash and shell may already be null from tick(). The fields are nulled afterwards so a
        // repeated call has no spheres left to discard.
        for (SphereEntity sphere : new SphereEntity[]{this.flash, this.core, this.dome, this.shell}) {
            if (sphere != null) {
                sphere.m_146870_();
            }
        }
        this.shell = null;
        this.dome = null;
        this.core = null;
        this.flash = null;

        for (LightningDischargeEntity discharge : this.discharges) {
            discharge.m_146870_();
        }
        this.discharges.clear();

        // Dissipating cloud at the impact.
        this.level.m_8767_(ParticleTypes.f_123755_, this.center.f_82479_, this.center.f_82480_ + 1, this.center.f_82481_, 40, this.radius * 0.4, 2.0, this.radius * 0.4, 0.02);
    }

    /** Creates, tunes and registers one sphere at the blast center. */
    private SphereEntity spawnSphere(Color color, int detailLevel) {
        SphereEntity sphere = new SphereEntity(this.level, this.owner);
        sphere.setColor(color);
        // A placeholder size; tick() sets the real radius from the first tick on.
        sphere.setRadius(1.0f);
        sphere.setDetailLevel(detailLevel);
        sphere.setAnimationSpeed(1);
        sphere.m_6034_(this.center.f_82479_, this.center.f_82480_, this.center.f_82481_);
        this.level.m_7967_(sphere);
        return sphere;
    }

    /** A horizontal ring of Haki particles sliding across the ground under the dome. */
    private void groundRing(float ringRadius) {
        DustParticleOptions hot = new DustParticleOptions(new Vector3f(this.color.getRed() / 255f, this.color.getGreen() / 255f, this.color.getBlue() / 255f), 4.0f);
        DustParticleOptions dark = new DustParticleOptions(new Vector3f(0.05f, 0.0f, 0.0f), 4.0f);
        // A random start angle keeps successive rings from lining up point for point.
        double rot = this.level.f_46441_.m_188500_() * (float) (Math.PI * 2);
        for (int i = 0; i < RING_POINTS; i++) {
            // 48 points spaced evenly, 7.5 degrees apart.
            double angle = rot + i * (float) (Math.PI * 2) / RING_POINTS;
            double x = this.center.f_82479_ + Math.cos(angle) * ringRadius;
            double z = this.center.f_82481_ + Math.sin(angle) * ringRadius;
            this.level.m_8767_(i % 2 == 0 ? hot : dark, x, this.center.f_82480_ + 0.3, z, 1, 0.3, 0.2, 0.3, 0);
            if (i % 4 == 0) {
                this.level.m_8767_(ParticleTypes.f_123796_, x, this.center.f_82480_ + 0.5, z, 1, 0.4, 0.3, 0.4, 0.05);
            }
        }
    }

    /** Scattered electric sparks across the dome surface. */
    private void surfaceSparks(float domeRadius) {
        for (int i = 0; i < 10; i++) {
            double theta = this.level.f_46441_.m_188500_() * (float) (Math.PI * 2);
            // acos of a uniform value in [0, 1) gives phi in (0, π/2]. Sparks therefore land only
            // on the upper half of the dome, spread evenly by surface area.
            double phi = Math.acos(this.level.f_46441_.m_188500_());
            double x = this.center.f_82479_ + Math.sin(phi) * Math.cos(theta) * domeRadius;
            double y = this.center.f_82480_ + Math.cos(phi) * domeRadius;
            double z = this.center.f_82481_ + Math.sin(phi) * Math.sin(theta) * domeRadius;
            this.level.m_8767_(ParticleTypes.f_175830_, x, y, z, 2, 0.5, 0.5, 0.5, 0.2);
        }
    }

    /** Carves the spherical shell between the previously carved radius and {@code outer}. Never shrinks. */
    private void carveTo(float outer) {
        // Keeps carving monotonic: a radius equal to or smaller than the carved one does nothing.
        if (outer <= this.carvedRadius) {
            return;
        }
        double inner2 = this.carvedRadius * this.carvedRadius;
        double outer2 = outer * outer;
        int r = Mth.m_14167_(outer);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int dy = -r; dy <= r; dy++) {
            int y = this.craterCenter.m_123342_() + dy;
            if (y < this.level.m_141937_() || y >= this.level.m_151558_()) {
                continue;
            }
            for (int dx = -r; dx <= r; dx++) {
                // Despite the name, this is dx² + dy², and the remaining dz span comes from it.
                // Example: outer 5, dx 3, dy 0 gives maxOff = floor(sqrt(16)) = 4.
                double horiz2 = (double) dx * dx + (double) dy * dy;
                if (horiz2 > outer2) {
                    continue;
                }
                int maxOff = (int) Math.floor(Math.sqrt(outer2 - horiz2));
                // Span of this row that lies inside the previously carved sphere — already clear.
                int skipStart = horiz2 < inner2 ? (int) Math.ceil(Math.sqrt(inner2 - horiz2)) : 0;
                for (int dz = -maxOff; dz <= maxOff; dz++) {
                    // Skips only points strictly inside the earlier sphere (squared distance ≤
                    // inner²); points on its boundary are carved again. Example: inner 3 on the
                    // centre row gives skipStart 3, so dz -2..2 are skipped and dz ±3 are carved.
                    if (Math.abs(dz) < skipStart && horiz2 + (double) dz * dz <= inner2) {
                        continue;
                    }
                    pos.m_122178_(this.craterCenter.m_123341_() + dx, y, this.craterCenter.m_123343_() + dz);
                    if (!this.level.m_46749_(pos) || this.level.m_8055_(pos).m_60795_()) {
                        continue;
                    }
                    // Flags 18: notify clients, skip neighbour updates.
                    NuWorld.setBlockState(this.level, pos.m_7949_(), AIR, 18, GRIEF_RULE);
                }
            }
        }
        // Recorded only after the full pass, so the next call resumes from this radius.
        this.carvedRadius = outer;
    }

    private static Color withAlpha(Color color, int alpha) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    private static Color brighten(Color color) {
        // Adds 80 to each channel, capped at 255, so (200, 40, 40) becomes (255, 120, 120). The
        // result has no alpha of its own, and withAlpha supplies it.
        return new Color(Math.min(255, color.getRed() + 80), Math.min(255, color.getGreen() + 80), Math.min(255, color.getBlue() + 80));
    }

    /**
     * Maps 0..1 to 0..1 with a fast start: 0.5 gives 0.875.
     */
    private static float easeOutCubic(float t) {
        float f = 1.0f - t;
        return 1.0f - f * f * f;
    }

    /**
     * Sharper than cubic: 0.5 gives 0.96875.
     */
    private static float easeOutQuint(float t) {
        float f = 1.0f - t;
        return 1.0f - f * f * f * f * f;
    }
}
