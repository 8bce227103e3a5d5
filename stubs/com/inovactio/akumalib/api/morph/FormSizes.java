// Stand-in for the optional AkumaLib mod, written from the mod's callers.
package com.inovactio.akumalib.api.morph;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class FormSizes {
    private static final Map<ResourceLocation, Float> SIZES = new HashMap<>();

    public static void declare(ResourceLocation form, float size) {
        SIZES.put(form, size);
    }

    /** The size declared for the form, as AkumaLib scales it by; null when none was. */
    public static Float get(ResourceLocation form) {
        return SIZES.get(form);
    }
}
