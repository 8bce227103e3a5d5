package net.lanbetec.blitzutility.nomi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.client.ClientNomiData;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/** A Nomi user's brain grows a tier per 1000 doriki, slows them, and reaches the clients that see them; they learn faster. */
class BrainTiersTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer nomi = game.join("Nomi");
    private final IEntityStats stats = EntityStatsCapability.get(nomi).orElseThrow();

    private void op(String command) {
        game.chat(game.player, command);
    }

    /** Nomi strikes down a bounty hunter summoned beside him. */
    private BountyHunterEntity kill(String nbt) {
        op("/summon blitzutility:bounty_hunter " + nomi.m_20185_() + " -60 " + (nomi.m_20189_() + 1) + " " + nbt);
        BountyHunterEntity hunter = nomi.m_9236_().m_6443_(BountyHunterEntity.class, nomi.m_20191_().m_82400_(3), e -> true).get(0);
        Play.kill(game, nomi, hunter);
        return hunter;
    }

    /** How often a frame draws with the local player's skin. */
    private long skinDraws() {
        String skin = RenderType.m_110458_(Minecraft.m_91087_().f_91074_.m_108560_()).toString();
        return game.frame().stream().filter(drawn -> drawn.toString().equals(skin)).count();
    }

    @Test
    void theBrainGrowsWithDorikiAndTheClientsSeeIt() {
        op("/give Nomi blitzutility:nomi_nomi_no_mi");
        game.useItem(nomi, InteractionHand.MAIN_HAND);
        game.tick(32);
        op("/doriki set 3500 Nomi");
        game.tick(10);
        assertEquals(3500, stats.getDoriki());
        assertEquals(3, ClientNomiData.getTier(nomi.m_19879_()));
        assertEquals(0.1 * 0.76, nomi.m_21133_(Attributes.f_22279_), 1e-9);
        op("/trainingpoints martial_arts set 500 Nomi");
        assertEquals(120, stats.getTrainingPoints(TrainingPointType.MARTIAL_ARTS));

        // Out of sight of the local client, the brain grows unseen; back in sight, the client is told.
        op("/tp Nomi 400 -60 0");
        op("/doriki set 5500 Nomi");
        game.tick(10);
        assertEquals(3, ClientNomiData.getTier(nomi.m_19879_()));
        op("/tp Nomi 40 -60 0");
        assertEquals(5, ClientNomiData.getTier(nomi.m_19879_()));

        // A kill: the experience picked up counts twice, the doriki won a quarter more.
        op("/effect give Nomi minecraft:strength 60 100");
        BountyHunterEntity hunter = kill("{Health:1.0f}");
        game.tick(40);
        assertEquals(2 * hunter.m_213860_(), nomi.f_36079_);
        double before = stats.getDoriki();
        kill("{HunterInitialized:1b,Health:1.0f}");
        assertEquals(before + 1.25, stats.getDoriki());

        // Losing the fruit takes it all back.
        op("/removedf Nomi");
        game.tick(10);
        assertEquals(0, ClientNomiData.getTier(nomi.m_19879_()));
        assertEquals(0.1, nomi.m_21133_(Attributes.f_22279_), 1e-9);

        // The local client draws its own player's grown brain over the head.
        Play.eat(game, game.player, "blitzutility:nomi_nomi_no_mi");
        long plain = skinDraws();
        op("/doriki set 1000");
        game.tick(10);
        assertEquals(plain + 1, skinDraws());
        assertEquals(List.of(), game.loggedErrors());
    }
}
