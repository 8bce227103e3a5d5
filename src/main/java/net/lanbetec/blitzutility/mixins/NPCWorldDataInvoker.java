/*
 * Mixin invoker that lets code call NPCWorldData's addRandomTrackedMob through a cast of an
 * NPCWorldData instance to this interface.
 */
package net.lanbetec.blitzutility.mixins;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.data.world.NPCWorldData;

/** Exposes {@code NPCWorldData#addRandomTrackedMob}. {@code this} is the
 *  {@code NPCWorldData} instance, so no explicit instance param. */
@Mixin(value = NPCWorldData.class, remap = false)
public interface NPCWorldDataInvoker {
    /**
     * The annotation string names the target method, so the Java method name here can differ; both
     * arguments pass straight through.
     */
    @Invoker("addRandomTrackedMob")
    void blitzutility$addRandomTrackedMob(ServerLevel level, Faction faction);
}
