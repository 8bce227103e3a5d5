// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
    }

    public ResourceLocation m_108560_() {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        PlayerInfo info = connection == null ? null : connection.m_104949_(m_20148_());
        return info != null ? info.m_105337_() : DefaultPlayerSkin.m_118627_(m_20148_());
    }

    /**
     * Goes by the UUID alone in this stub, unlike Minecraft, which takes the model name from the
     * player info when there is one.
     */
    public String m_108564_() {
        return DefaultPlayerSkin.m_118629_(m_20148_());
    }
}
