// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSpawnPhantomsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every one to two minutes of a night, a phantom comes for each player who has not slept for three days,
 * unless the loader's phantom event denies it (or allows one for anybody).
 */
public class PhantomSpawner {
    public static final int INSOMNIA_TICKS = 72000;
    private int nextTick;

    public int m_7995_(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies) {
        if (!spawnEnemies || --this.nextTick > 0) {
            return 0;
        }
        this.nextTick += (60 + level.f_46441_.m_188503_(60)) * 20;
        if (!level.m_46462_()) {
            return 0;
        }
        int spawned = 0;
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_()) {
                continue;
            }
            PlayerSpawnPhantomsEvent event = new PlayerSpawnPhantomsEvent(player);
            MinecraftForge.EVENT_BUS.post(event);
            if (event.getResult() == Event.Result.DENY
                    || event.getResult() == Event.Result.DEFAULT && player.getTimeSinceRest() < INSOMNIA_TICKS) {
                continue;
            }
            Entity phantom = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft", "phantom")).m_20615_(level);
            phantom.m_6034_(player.m_20185_(), player.m_20186_() + 20 + level.f_46441_.m_188503_(15), player.m_20189_());
            level.m_7967_(phantom);
            spawned++;
        }
        return spawned;
    }
}
