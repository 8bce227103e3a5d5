package net.lanbetec.blitzutility.fruits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusWalkPointAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.HellHoundCrossAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.InfernoBlitzAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.MaulingAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.ScrambleAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.TripleIncinerationAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The Cerberus fruit: eaten, its two points, and each attack landing on a bounty hunter in front. */
class CerberusTest {

    @Test
    void eatTransformAndLandEachAttack() {
        Fruits play = new Fruits();
        ServerPlayer player = play.player;
        play.eat("inu_inu_no_mi_model_cerberus");
        assertTrue(DevilFruitCapability.hasDevilFruit(player, BlitzUtilityFruits.INU_INU_NO_MI_MODEL_CERBERUS));

        // The walk point is the three-headed hound: 4.5 high, 30 more health.
        play.press(CerberusWalkPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.CERBERUS_WALK.get().isActive(player));
        assertEquals(4.5F, player.m_20206_());
        assertEquals(50.0F, player.m_21233_());

        // The beams burn in hell flames until the sphere bursts; the mauling bites and bleeds; the heads hunt; the blitz charges in.
        assertTrue(play.lands(TripleIncinerationAbility.INSTANCE, 6, false, 95).m_21023_(BlitzUtilityEffects.HELL_FLAME.get()));
        LivingEntity mauled = play.lands(MaulingAbility.INSTANCE, 3, false, 85);
        assertTrue(mauled.m_21023_(ModEffects.BLEEDING.get()) && mauled.m_21023_(BlitzUtilityEffects.HELL_FLAME.get()));
        assertTrue(play.lands(ScrambleAbility.INSTANCE, 5, false, 10).m_21023_(BlitzUtilityEffects.HELL_FLAME.get()));
        assertTrue(play.lands(InfernoBlitzAbility.INSTANCE, 6, false, 40).m_21023_(BlitzUtilityEffects.HELL_FLAME.get()));

        // The heavy point takes its place; its cross is the next blow.
        play.press(CerberusHeavyPointAbility.INSTANCE);
        assertFalse(BlitzUtilityMorphs.CERBERUS_WALK.get().isActive(player));
        assertEquals(3.6F, player.m_20206_());
        LivingEntity crossed = play.lands(HellHoundCrossAbility.INSTANCE, 3, true, 0);
        assertTrue(crossed.m_21023_(ModEffects.BLEEDING.get()) && crossed.m_6060_());
        assertEquals(List.of(), play.game.loggedErrors());
    }
}
