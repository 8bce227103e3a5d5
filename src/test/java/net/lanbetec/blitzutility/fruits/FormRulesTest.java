package net.lanbetec.blitzutility.fruits;

import static net.lanbetec.blitzutility.Play.onCooldown;
import static net.lanbetec.blitzutility.Play.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusWalkPointAbility;
import net.lanbetec.blitzutility.abilities.inucerberus.MaulingAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.IcicleBarrageAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.inuokuchi.OkuchiWalkPointAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.NiflheimAbility;
import net.lanbetec.blitzutility.abilities.torinue.NueFlyPointAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The rules the fruits' forms follow: one owner per fruit, form abilities refused outside their form, the passives that follow the form. */
class FormRulesTest {

    /** A LAN player joins, is made an operator by the host (to set scenes) and eats the fruit. */
    private static Fruits joins(StandInLauncher game, String name, String fruit) {
        Fruits play = new Fruits(game, game.join(name));
        game.chat(game.player, "/op " + name);
        play.eat(fruit);
        return play;
    }

    @Test
    void eachFruitHasOneOwner() {
        StandInLauncher game = StandInLauncher.start(Play.world("mineminenomi", "oneFruitPerWorldSimpleLogic = true\n"));
        new Fruits(game).eat("tori_tori_no_mi_model_nue");
        // Another Nue fruit is refused to a second player, and stays in their hand.
        Fruits alex = joins(game, "Alex", "tori_tori_no_mi_model_nue");
        assertTrue(told(alex.player, 0).contains("This fruit already has an owner."));
        assertFalse(DevilFruitCapability.get(alex.player).orElseThrow().hasAnyDevilFruit());
        assertTrue(alex.player.m_21205_().m_150930_(BlitzUtilityFruits.TORI_TORI_NO_MI_MODEL_NUE.get()));
        // Who holds a fruit eats no other.
        new Fruits(game).eat("inu_inu_no_mi_model_cerberus");
        assertTrue(DevilFruitCapability.hasDevilFruit(game.player, BlitzUtilityFruits.TORI_TORI_NO_MI_MODEL_NUE));
    }

    @Test
    void formAbilitiesAreRefusedOutsideTheirForm() {
        Fruits play = new Fruits();
        play.eat("inu_inu_no_mi_model_cerberus");
        int seen = play.player.getReceivedMessages().size();
        Ability mauling = play.press(MaulingAbility.INSTANCE);
        assertEquals(List.of("Requires a transformation to be used."), told(play.player, seen));
        assertFalse(onCooldown(mauling));
        // Mauling is the walk point's alone.
        play.press(CerberusHeavyPointAbility.INSTANCE);
        play.press(MaulingAbility.INSTANCE);
        assertEquals(List.of("Requires a transformation to be used.", "Requires a transformation to be used."), told(play.player, seen));
        play.press(CerberusWalkPointAbility.INSTANCE);
        play.lands(MaulingAbility.INSTANCE, 3, false, 85);
    }

    @Test
    void passivesFollowTheForm() {
        Fruits nue = new Fruits();
        StandInLauncher game = nue.game;
        nue.eat("tori_tori_no_mi_model_nue");
        // Imperial Flames: full energy (its gauge reads 100) gives 10 punch damage; damage taken drains it (10 health, 10 energy: 8).
        assertEquals(10.0, nue.player.m_21133_(ModAttributes.PUNCH_DAMAGE.get()));
        assertTrue(game.frame().contains("100"));
        nue.chat("/damage @s 10");
        assertEquals(8.0, nue.player.m_21133_(ModAttributes.PUNCH_DAMAGE.get()));
        // The client's gauge shows the energy left.
        assertTrue(game.frame().contains("90"));
        // In the fly point the Nue sees at night and flies, propelled along its look; out of it, it may fly no more.
        nue.press(NueFlyPointAbility.INSTANCE);
        assertTrue(nue.player.m_21023_(MobEffects.f_19611_));
        game.fly(nue.player, true);
        double z = nue.player.m_20189_();
        game.tick(40);
        assertTrue(nue.player.m_20189_() > z + 2);
        nue.press(NueFlyPointAbility.INSTANCE);
        assertFalse(nue.player.m_150110_().f_35936_ || nue.player.m_150110_().f_35935_);
        assertEquals(1.8F, nue.player.m_20206_());

        // The Cerberus walk point takes three quarters of a blow; hell flames do not burn a Cerberus.
        Fruits cerberus = joins(game, "Cerb", "inu_inu_no_mi_model_cerberus");
        cerberus.press(CerberusWalkPointAbility.INSTANCE);
        float health = cerberus.player.m_21223_();
        cerberus.chat("/damage @s 20");
        assertEquals(health - 15, cerberus.player.m_21223_());
        cerberus.chat("/effect give @s blitzutility:hell_flame 5");
        game.tick(60);
        assertEquals(health - 15, cerberus.player.m_21223_());
        // The Ratatoskr cannot be frozen; the Okuchi resists frostbite weaker than eight stacks.
        Fruits ratatoskr = joins(game, "Rata", "risu_risu_no_mi_model_ratatoskr");
        ratatoskr.chat("/effect give @s mineminenomi:frozen 5");
        assertFalse(ratatoskr.player.m_21023_(ModEffects.FROZEN.get()));
        Fruits okuchi = joins(game, "Oku", "inu_inu_no_mi_model_okuchi_no_makami");
        okuchi.chat("/effect give @s mineminenomi:frostbite 5 3");
        assertFalse(okuchi.player.m_21023_(ModEffects.FROSTBITE.get()));
        okuchi.chat("/effect give @s mineminenomi:frostbite 5 8");
        assertTrue(okuchi.player.m_21023_(ModEffects.FROSTBITE.get()));
        // Others ride the Okuchi walk point, not the heavy point.
        okuchi.press(OkuchiHeavyPointAbility.INSTANCE);
        game.interact(ratatoskr.player, okuchi.player, InteractionHand.MAIN_HAND);
        assertFalse(ratatoskr.player.m_20159_());
        okuchi.press(OkuchiWalkPointAbility.INSTANCE);
        game.interact(ratatoskr.player, okuchi.player, InteractionHand.MAIN_HAND);
        assertEquals(okuchi.player, ratatoskr.player.m_20202_());
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void okuchiSkatesOnIceAndIsStrongerInTheCold() {
        Fruits okuchi = new Fruits(StandInLauncher.start("minecraft:bedrock,2*minecraft:dirt,minecraft:grass_block;minecraft:snowy_plains"));
        okuchi.eat("inu_inu_no_mi_model_okuchi_no_makami");
        okuchi.chat("/setblock ~ ~-1 ~ minecraft:ice");
        okuchi.game.tick();
        assertFalse(okuchi.player.m_21023_(BlitzUtilityEffects.ICE_SKATING.get()));
        okuchi.press(OkuchiWalkPointAbility.INSTANCE);
        okuchi.game.tick();
        assertTrue(okuchi.player.m_21023_(BlitzUtilityEffects.ICE_SKATING.get()));
        // In a snowy biome the icicles come back in four fifths of their 300 ticks.
        Ability icicles = okuchi.press(IcicleBarrageAbility.INSTANCE);
        while (!onCooldown(icicles)) {
            okuchi.game.tick();
        }
        assertTrue(icicles.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().getCooldown() <= 240);
    }
}
