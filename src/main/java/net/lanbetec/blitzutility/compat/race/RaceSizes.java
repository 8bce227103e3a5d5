/*
 * Holds two pieces of state: a lazily cached check for AkumaLib, and a flag for whether the Blitz
 * forms are currently declared to it. refresh compares the config setting with that flag and calls
 * the bridge only when they differ. renderFactor answers 1 unless both the mod and the setting are
 * on. Any failure from the bridge is caught and turned into that neutral answer.
 */
package net.lanbetec.blitzutility.compat.race;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;

/**
 * Entry point to the optional AkumaLib race size compat. Every call is guarded, so
 * it is safe to call when AkumaLib is absent. The AkumaLib types are kept in
 * {@link AkumaLibSizeBridge}, so nothing here loads them until {@link #present()}.
 */
public final class RaceSizes {

    /**
     * Boxed so that null means not yet checked. refresh sets it to false after a failure, which
     * turns every later call into a no-op.
     */
    private static Boolean present;
    /**
     * The last state pushed to AkumaLib. It starts false, so a first refresh with the setting off
     * declares nothing.
     */
    private static boolean declared;

    private RaceSizes() {}

    /** Whether AkumaLib is loaded. Cached after the first look. */
    public static boolean present() {
        if (present == null) {
            present = ModList.get() != null && ModList.get().isLoaded("akumalib");
        }
        return present;
    }

    /** Whether race sizes are live this session, which needs both the mod and the config. */
    public static boolean active() {
        return present() && BlitzUtilityServerConfig.raceSizedForms();
    }

    /**
     * Declares the Blitz forms when the feature turns on, clears them when it turns
     * off. A no-op when AkumaLib is absent; on failure the compat is disabled.
     */
    public static void refresh() {
        if (!present()) {
            return;
        }
        try {
            boolean want = BlitzUtilityServerConfig.raceSizedForms();
            if (want != declared) {
                AkumaLibSizeBridge.declareForms(want);
                declared = want;
            }
        } catch (Throwable t) {
            BlitzUtilityModMain.LOGGER.error("Race size compat failed to declare forms", t);
            present = false;
        }
    }

    /** Whether the forms are currently declared. */
    public static boolean isDeclared() {
        return declared;
    }

    /**
     * The factor a form's size should render at. Always 1 when the entity is null,
     * the compat is inactive, or AkumaLib fails.
     */
    public static float renderFactor(LivingEntity entity) {
        if (entity == null || !active()) {
            return 1.0F;
        }
        try {
            // Exceptions here only give 1 for this call; unlike refresh, they do not disable the
            // compat.
            return AkumaLibSizeBridge.renderFactor(entity);
        } catch (Throwable t) {
            return 1.0F;
        }
    }
}
