package net.lanbetec.blitzutility.advanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.abilities.electro.EleclawAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.CFinishCharacterCreatorPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUnlockNodePacket;

/** Job 4: with minkOnlyEleclaw on, the Eleclaw node asks for the Mink race and says so. */
class MinkEleclawTest {

    private static void learnEleclaw(String race) {
        ModNetwork.sendToServer(new CFinishCharacterCreatorPacket(new ResourceLocation(race), new ResourceLocation("mineminenomi:pirate"),
                new ResourceLocation("mineminenomi:brawler")));
        ModNetwork.sendToServer(new CUnlockNodePacket(EleclawAbility.INSTANCE.getId()));
    }

    @Test
    void onlyAMinkLearnsEleclawWithTheOptionOn() throws Exception {
        Path world = Files.createTempDirectory("eleclaw");
        Files.createDirectories(world.resolve("serverconfig"));
        Files.writeString(world.resolve("serverconfig/blitzutility-server.toml"), "[blitzutility]\nminkOnlyEleclaw = true\n");
        StandInLauncher game = StandInLauncher.start(world);

        learnEleclaw("mineminenomi:human");
        assertFalse(AbilityCapability.hasUnlockedAbility(game.player, EleclawAbility.INSTANCE.get()));
        assertEquals("Requires the Mink race", game.player.getReceivedMessages().get(game.player.getReceivedMessages().size() - 1).getString());
        assertTrue(EleclawAbility.INSTANCE.get().getNode(game.player).getTooltip().getString().endsWith("\n\nRequires the Mink race"));

        ServerPlayer mink = game.join("Carrot");
        game.onClientOf(mink, () -> learnEleclaw("mineminenomi:mink"));
        assertTrue(AbilityCapability.hasUnlockedAbility(mink, EleclawAbility.INSTANCE.get()));
        assertEquals(List.of(), game.loggedErrors());
    }
}
