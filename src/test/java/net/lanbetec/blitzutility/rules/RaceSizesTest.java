package net.lanbetec.blitzutility.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.inovactio.akumalib.api.morph.FormSizes;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistry;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

/** With AkumaLib present, each full form's size is declared from its standing height, or 1 with raceSizedForms off. */
class RaceSizesTest {

    private static float size(String form) {
        return FormSizes.get(new ResourceLocation("blitzutility", form));
    }

    @Test
    void eachFullFormsSizeIsDeclaredAtStartAndAtEachConfigLoad() {
        StandInLauncher game = StandInLauncher.start();
        assertEquals(2.5F, size("cerberus_walk_point"), 1e-4);
        assertEquals(10F / 1.8F, size("kaen_daiko"), 1e-4);
        assertNull(FormSizes.get(BlitzUtilityMorphs.SEIRYU_HEAVY.getId()));
        game.stop();

        // The admin turns raceSizedForms off in the server config: at the next start every form is declared at 1.
        game = StandInLauncher.start(Play.world("blitzutility", "[compat]\nraceSizedForms = false\n"));
        for (MorphInfo morph : ForgeRegistry.get(ModRegistries.Keys.MORPHS).getValues()) {
            ResourceLocation id = ForgeRegistry.get(ModRegistries.Keys.MORPHS).getKey(morph);
            if (id.m_135827_().equals("blitzutility") && !morph.isPartial()) {
                assertEquals(1F, FormSizes.get(id), id.toString());
            }
        }
        assertEquals(List.of(), game.loggedErrors());
    }
}
