package net.lanbetec.blitzutility.guild;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.CFinishCharacterCreatorPacket;

/** What the guild tests do as players: choose a faction in the character creator, and read what they were told. */
final class GuildPlay {
    private GuildPlay() {
    }

    static void chooseFaction(StandInLauncher game, ServerPlayer player, String faction) {
        game.onClientOf(player, () -> ModNetwork.sendToServer(new CFinishCharacterCreatorPacket(new ResourceLocation("mineminenomi", "human"),
                new ResourceLocation("mineminenomi", faction), new ResourceLocation("mineminenomi", "swordsman"))));
    }

    /** The player types the line and gets back what they were told for it. */
    static List<String> say(StandInLauncher game, ServerPlayer player, String line) {
        int seen = player.getReceivedMessages().size();
        game.chat(player, line);
        return told(player, seen);
    }

    static List<String> told(ServerPlayer player, int from) {
        return player.getReceivedMessages().stream().skip(from).map(Component::getString).toList();
    }

    static Component last(ServerPlayer player) {
        List<Component> messages = player.getReceivedMessages();
        return messages.get(messages.size() - 1);
    }
}
