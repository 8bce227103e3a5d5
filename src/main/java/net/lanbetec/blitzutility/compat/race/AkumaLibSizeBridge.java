/*
 * Converts each registered full transformation form's standing height into a scale relative to a
 * 1.8-block man and declares it to AkumaLib's FormSizes. When the feature is off, it declares 1
 * for all of them instead. It also reads AkumaLib's per-entity render factor. RaceSizes calls into
 * it and catches anything it throws.
 */
package net.lanbetec.blitzutility.compat.race;

import com.inovactio.akumalib.api.morph.FormSizes;
import com.inovactio.akumalib.util.SizeScale;

import java.util.LinkedHashMap;
import java.util.Map;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

/** Reads the live transformation forms and declares each one's authored size to
 *  AkumaLib. Only called when {@link RaceSizes#present()} is true. */
final class AkumaLibSizeBridge {

    /** Standing height of a man-sized body, in blocks. */
    private static final float MAN = 1.8F;

    private AkumaLibSizeBridge() {}

    /** Every full form and its standing height as a scale of a man's height, read
     *  from the live registry. Partial forms and forms without sizes are skipped. */
    static Map<ResourceLocation, Float> formSizes() {
        // Insertion order keeps the forms in registry order, so declarations follow the registry.
        Map<ResourceLocation, Float> sizes = new LinkedHashMap<>();

        for (RegistryObject<MorphInfo> entry : BlitzUtilityModRegistry.morphEntries()) {
            MorphInfo info = entry.get();
            if (info.isPartial() || info.getSizes() == null) {
                continue;
            }

            // Only the standing pose counts; a size map without STANDING skips the form rather
            // than falling back to another pose.
            EntityDimensions standing = info.getSizes().get(Pose.STANDING);
            if (standing == null) {
                continue;
            }

            // The scale is the standing dimensions' f_20378_ over MAN: a value of 3.6 gives 2.0,
            // and 0.9 gives 0.5.
            sizes.put(entry.getId(), standing.f_20378_ / MAN);
        }

        return sizes;
    }

    /** Declares every form's real size, or resets them all to 1 when the feature is off. */
    static void declareForms(boolean enabled) {
        Map<ResourceLocation, Float> sizes = formSizes();
        for (Map.Entry<ResourceLocation, Float> entry : sizes.entrySet()) {
            // Turning the feature off still declares every form, at 1.0, so sizes declared earlier
            // are overwritten rather than left in place.
            FormSizes.declare(entry.getKey(), enabled ? entry.getValue() : 1.0F);
        }

        // The count is the number of forms with a standing size, whether they were declared or
        // cleared.
        BlitzUtilityModMain.LOGGER.info("Race size compat {} {} Blitz forms",
                enabled ? "declared" : "cleared", sizes.size());
    }

    /** The render factor from AkumaLib, or 1 while its scaling is suspended. */
    static float renderFactor(LivingEntity entity) {
        if (SizeScale.isSuspended(entity)) {
            return 1.0F;
        }

        return SizeScale.outsideForm(entity);
    }
}
