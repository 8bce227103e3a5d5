package net.lanbetec.blitzutility.morphs;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/**
 * Root-preserving scale for partial morphs. A morph's
 * {@code preRenderCallback} can be invoked more than once per frame (once
 * when it is the current morph and once more when it is an active partial
 * morph), and the scales applied by those calls stack multiplicatively.
 *
 * This counts how many of those invocations the given morph receives and
 * returns {@code S^(1/n)} per call, so the product always equals {@code S}.
 * When the scale is applied at most once, it is passed through unchanged.
 */
public class PartialMorphScale {

    /**
     * Returns the factor one preRenderCallback call should apply so that all calls for this morph
     * in a frame multiply to total. For example, total 1.85 with two calls gives about 1.360 per
     * call, and 1.360 × 1.360 ≈ 1.85.
     */
    public static float perCall(LivingEntity entity, MorphInfo info, float total) {
        int count = DevilFruitCapability.get(entity)
                .map(d -> {
                    int c = 0;
                    Optional<MorphInfo> main = d.getCurrentMorph();
                    // Compared by identity, so only this exact MorphInfo instance counts.
                    if (main.isPresent() && main.get() == info) c++;

                    // Only partial morphs are counted as an active morph.
                    if (info.isPartial() && d.getActiveMorphs().contains(info)) c++;
                    return c;
                })
                .orElse(1);
        // A count of 0 or 1, including an entity with no capability (which falls back to 1),
        // returns total unchanged.
        return count > 1 ? (float) Math.pow(total, 1.0 / count) : total;
    }
}
