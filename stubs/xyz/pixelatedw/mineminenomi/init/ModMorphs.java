// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.models.morphs.armors.MorphArmorModel;

public class ModMorphs {
    public static class Client {
        public static final Map<MorphInfo, EntityRenderer<?>> MORPH_RENDERERS = new HashMap<>();
        public static final Map<MorphInfo, EntityModel<?>> PARTIAL_MORPHS_RENDERERS = new HashMap<>();
        public static final Map<MorphInfo, MorphArmorEntry> MORPH_ARMORS = new HashMap<>();

        public record MorphArmorEntry(MorphArmorModel<?> innerModel, MorphArmorModel<?> outerModel) {
        }
    }
}
