package net.lanbetec.blitzutility.fruits;

import static net.lanbetec.blitzutility.Play.onCooldown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.inuokuchi.FreezingFieldAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.HimorogiriAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.IcicleBarrageAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.KagamiyamaAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.MahorobaAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.NamujiHyogaAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiWalkPointAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The Okuchi no Makami fruit: eaten, its two points, and each attack landing on a bounty hunter in front. */
class OkuchiTest {

    @Test
    void eatTransformAndLandEachAttack() {
        // A stone superflat world: the ice beam's blasts leave stone around them to freeze.
        Fruits play = new Fruits(StandInLauncher.start("minecraft:bedrock,3*minecraft:stone;minecraft:plains"));
        ServerPlayer player = play.player;
        play.eat("inu_inu_no_mi_model_okuchi_no_makami");
        assertTrue(DevilFruitCapability.hasDevilFruit(player, BlitzUtilityFruits.INU_INU_NO_MI_MODEL_OKUCHI_NO_MAKAMI));

        play.press(OkuchiWalkPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.OKUCHI_WALK.get().isActive(player));
        assertEquals(2.5F, player.m_20205_());

        // Freezing Field turns the ground to blue ice and freezes the mob inside.
        BountyHunterEntity mob = play.mobInFront(6);
        Ability field = play.press(FreezingFieldAbility.INSTANCE);
        play.game.tick(60);
        assertTrue(mob.m_21023_(ModEffects.FROZEN.get()));
        assertTrue(player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_60713_(Blocks.f_50568_));
        assertTrue(onCooldown(field));
        // The icicles, the diving slash, the ice beam and the dash each leave frostbite.
        assertTrue(play.lands(IcicleBarrageAbility.INSTANCE, 5, false, 25).m_21023_(ModEffects.FROSTBITE.get()));
        LivingEntity cut = play.lands(HimorogiriAbility.INSTANCE, 12, false, 30);
        assertTrue(cut.m_21023_(ModEffects.FROSTBITE.get()));
        // Each leap strikes anew: back where it leapt from, the next one cuts the same mob again.
        play.game.tick(300);
        play.chat("/tp @s " + cut.m_20185_() + " -60 " + (cut.m_20189_() - 12));
        float health = cut.m_21223_();
        play.press(HimorogiriAbility.INSTANCE);
        play.game.tick(30);
        assertTrue(cut.m_21223_() < health);
        assertTrue(play.lands(NamujiHyogaAbility.INSTANCE, 4, false, 95).m_21023_(ModEffects.FROSTBITE.get()));
        assertTrue(StreamSupport.stream(BlockPos.m_121940_(player.m_20183_().m_7918_(-3, -4, 0), player.m_20183_().m_7918_(3, 2, 12)).spliterator(), false)
                .anyMatch(pos -> player.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50568_)));
        assertTrue(play.lands(MahorobaAbility.INSTANCE, 4, false, 15).m_21023_(ModEffects.FROSTBITE.get()));

        // In the heavy point, Kagamiyama's ice armour slows the player and takes a third of each blow.
        play.press(OkuchiHeavyPointAbility.INSTANCE);
        assertFalse(BlitzUtilityMorphs.OKUCHI_WALK.get().isActive(player));
        assertEquals(0.9F, player.m_20205_());
        double speed = player.m_21133_(Attributes.f_22279_);
        Ability armour = play.press(KagamiyamaAbility.INSTANCE);
        assertEquals(speed - 0.1, player.m_21133_(Attributes.f_22279_), 1.0E-6);
        health = player.m_21223_();
        play.chat("/damage @s 10");
        assertEquals(health - 6.5F, player.m_21223_(), 1.0E-4);
        play.press(KagamiyamaAbility.INSTANCE);
        assertTrue(onCooldown(armour));
        assertEquals(List.of(), play.game.loggedErrors());
    }
}
