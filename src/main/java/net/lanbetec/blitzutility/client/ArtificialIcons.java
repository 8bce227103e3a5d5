/*
 * One static lookup that hands an ability to NomiItemsHandler.artificialIcon only after checks on
 * the Minecraft instance, the current thread and the local player, and returns null as soon as one
 * fails.
 */
package net.lanbetec.blitzutility.client;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.handlers.NomiItemsHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/**
 * Picks the artificial ability icon for the local player when that player is artificial
 * ({@link SeiryuHelper#isArtificial}).
 */
public class ArtificialIcons {

    /**
     * NomiItemsHandler texture for an artificial local player, else null so the ability keeps its default icon.
     */
    public static ResourceLocation forLocalPlayer(AbilityCore<?> core) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || !mc.m_18695_()) return null; // only answer on the client thread
        // The null test on f_91074_ comes first, so SeiryuHelper.isArtificial is never given null.
        if (mc.f_91074_ != null && SeiryuHelper.isArtificial(mc.f_91074_)) {
            return NomiItemsHandler.artificialIcon(core);
        }
        return null;
    }
}
