package net.lanbetec.blitzutility.client;

import static net.lanbetec.blitzutility.Play.all;
import static net.lanbetec.blitzutility.Play.formGuild;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.blocks.blockentity.WantedPosterBlockEntity;
import xyz.pixelatedw.mineminenomi.entities.WantedPosterPackageEntity;
import xyz.pixelatedw.mineminenomi.ui.screens.PlayerStatsScreen;

/** A bounty hunter's faction icon is his guild's flag once the guild has one (RendererHelperMixin). */
class FactionIconTest {

    private static final StandInLauncher game = StandInLauncher.start();

    /** The player breaks a wanted poster package and hangs the poster of himself it gives on the wall's north face. */
    private static void hangPoster(BlockPos wall) {
        game.chat(game.player, "/setblock " + wall.m_123341_() + " " + wall.m_123342_() + " " + wall.m_123343_() + " blitzutility:neon_green");
        game.chat(game.player, "/summon mineminenomi:wanted_poster_package ~1 ~ ~");
        game.attack(game.player, all(game.player, WantedPosterPackageEntity.class).get(0));
        game.tick(10);
        game.useItemOn(game.player, InteractionHand.MAIN_HAND, wall, Direction.NORTH);
    }

    @Test
    void aBountyHuntersPosterShowsHisGuildsFlagInPlaceOfTheFactionIcon() {
        formGuild(game, game.player, "Red Fangs");
        game.chat(game.player, "/bounty set 5000");
        hangPoster(new BlockPos(0, -1, 3));
        // The guild gets its flag from the stats screen, then a second poster is hung.
        Minecraft.m_91087_().m_91152_(new PlayerStatsScreen());
        game.press("Crew");
        game.press("Jolly Roger");
        game.press("Finish");
        hangPoster(new BlockPos(4, -1, 3));

        List<Object> drawn = game.frame();
        assertEquals(2, drawn.stream().filter(WantedPosterBlockEntity.class::isInstance).count());
        // Only the poster from before the flag shows the bounty hunters' icon; the other draws the guild's flag instead.
        assertEquals(1, drawn.stream().filter(thing -> thing.toString().contains("mineminenomi:textures/gui/icons/bounty_hunter.png")).count());
        assertEquals(List.of(), game.loggedErrors());
    }
}
