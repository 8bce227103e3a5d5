// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.HashSet;
import java.util.OptionalInt;
import java.util.Set;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private final Set<ResourceLocation> knownRecipes = new HashSet<>();
    private int containerCounter;
    private int timeSinceRest;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
    }

    public int getTimeSinceRest() {
        return this.timeSinceRest;
    }

    /** The player's own command source, at the level their profile has on this server. */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, this.m_284548_(), this.f_8924_, this.f_8924_.getProfilePermissions(this.m_36316_()));
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) this.m_9236_();
    }

    public boolean m_9232_() {
        return false;
    }

    /** After death the new player keeps the loader's persisted data (and the recipes the old one knew). */
    public void restoreFrom(ServerPlayer dead) {
        if (dead.getPersistentData().m_128441_(PERSISTED_NBT_TAG)) {
            this.getPersistentData().m_128365_(PERSISTED_NBT_TAG, dead.getPersistentData().m_128469_(PERSISTED_NBT_TAG).m_6426_());
        }
        this.knownRecipes.addAll(dead.knownRecipes);
    }

    public int m_7281_(Collection<Recipe<?>> recipes) {
        int added = 0;
        for (Recipe<?> recipe : recipes) {
            if (this.knownRecipes.add(recipe.m_6423_())) {
                added++;
            }
        }
        return added;
    }

    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        this.containerCounter = this.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(this.containerCounter, this.m_150109_(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        this.f_36096_ = menu;
        if (this.client() != null) {
            // The open-screen packet reaches this player's client: it builds its own copy of the menu and its screen.
            menu.setRemote(MenuScreens.create(menu.m_6772_(), Minecraft.m_91087_(), this.containerCounter, provider.m_5446_()));
        }
        return OptionalInt.of(this.containerCounter);
    }

    /** The player closes the open screen. */
    public void m_6915_() {
        if (this.f_36096_ != null) {
            this.f_36096_.m_6877_(this);
            this.f_36096_ = null;
        }
        if (this.client() != null) {
            this.client().f_36096_ = null;
            Minecraft.m_91087_().m_91152_(null);
        }
    }

    /** This player's own game client, when it runs in this process (the local player's). */
    @Nullable
    private LocalPlayer client() {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        return local != null && local.m_19879_() == this.m_19879_() ? local : null;
    }

    /** Each tick the open menu, and the inventory (what is carried and worn), reach the player's client; time awake counts towards the time since the player last rested (sleep sets it back). */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_36096_ != null) {
            this.f_36096_.m_38946_();
        }
        if (this.client() != null) {
            Inventory mine = this.m_150109_();
            Inventory shown = this.client().m_150109_();
            for (int slot = 0; slot < mine.m_6643_(); slot++) {
                shown.m_6836_(slot, mine.m_8020_(slot).m_41777_());
            }
            shown.f_35977_ = mine.f_35977_;
        }
        this.timeSinceRest = this.m_5803_() ? 0 : this.timeSinceRest + 1;
    }
}
