package net.lanbetec.blitzutility.bountyhunter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.CFinishCharacterCreatorPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CEquipAbilityPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUseAbilityPacket;

/** What the bounty hunter tests do as a server admin and as players. */
final class HunterPlay {
    private HunterPlay() {
    }

    /** A new world whose server configs the admin wrote before the first start: each mod id, then its TOML. */
    static Path world(String... modThenConfig) {
        try {
            Path world = Files.createTempDirectory("blitzutility-world");
            Files.createDirectories(world.resolve("serverconfig"));
            for (int i = 0; i < modThenConfig.length; i += 2) {
                Files.writeString(world.resolve("serverconfig/" + modThenConfig[i] + "-server.toml"), modThenConfig[i + 1]);
            }
            return world;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The player chooses the bounty hunter faction in the character creator. */
    static void becomeBountyHunter(StandInLauncher game, ServerPlayer player) {
        game.onClientOf(player, () -> ModNetwork.sendToServer(new CFinishCharacterCreatorPacket(new ResourceLocation("mineminenomi", "human"),
                new ResourceLocation("mineminenomi", "bounty_hunter"), new ResourceLocation("mineminenomi", "swordsman"))));
    }

    /** The player becomes a bounty hunter and forms a guild. */
    static void formGuild(StandInLauncher game, ServerPlayer player, String name) {
        becomeBountyHunter(game, player);
        game.chat(player, "/guild create " + name);
    }

    /** The player types the line and gets back what they were told for it. */
    static List<String> say(StandInLauncher game, ServerPlayer player, String line) {
        int seen = player.getReceivedMessages().size();
        game.chat(player, line);
        return told(player, seen);
    }

    /** The player right-clicks the entity with what the main hand holds, and gets back what they were told. */
    static List<String> rightClick(StandInLauncher game, ServerPlayer player, Entity target) {
        int seen = player.getReceivedMessages().size();
        game.interact(player, target, InteractionHand.MAIN_HAND);
        return told(player, seen);
    }

    /** The player puts the ability in a bar slot on the abilities screen. */
    static void equip(StandInLauncher game, ServerPlayer player, int slot, ResourceLocation ability) {
        game.onClientOf(player, () -> ModNetwork.sendToServer(new CEquipAbilityPacket(slot, ability)));
    }

    /** The player presses the key of a bar slot, and gets back what they were told. */
    static List<String> press(StandInLauncher game, ServerPlayer player, int slot) {
        int seen = player.getReceivedMessages().size();
        game.onClientOf(player, () -> ModNetwork.sendToServer(new CUseAbilityPacket(slot)));
        return told(player, seen);
    }

    static List<String> told(ServerPlayer player, int from) {
        return player.getReceivedMessages().stream().skip(from).map(Component::getString).toList();
    }

    /** The living entities of this kind in the player's level, the last summoned last. */
    static <T extends Entity> List<? extends T> all(ServerPlayer player, Class<T> kind) {
        return player.m_284548_().m_143280_(EntityTypeTest.m_156916_(kind), Entity::m_6084_);
    }
}
