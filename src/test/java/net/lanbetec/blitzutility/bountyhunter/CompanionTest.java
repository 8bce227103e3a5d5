package net.lanbetec.blitzutility.bountyhunter;

import static net.lanbetec.blitzutility.Play.all;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.formGuild;
import static net.lanbetec.blitzutility.Play.press;
import static net.lanbetec.blitzutility.Play.rightClick;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.init.ModFruits;

/** A guild executive's companion fights and grows, takes gear and a fruit, follows, holds on command, and its death frees its fruit. */
class CompanionTest {

    @Test
    void aRecruitedHunterIsEquippedCommandedAndMourned() {
        StandInLauncher game = StandInLauncher.start(Play.world("mineminenomi", "oneFruitPerWorldSimpleLogic = true"));
        ServerPlayer lead = game.player;
        formGuild(game, lead, "Red Fangs");
        say(game, lead, "/doriki set 20000");
        // A hunter with no gear of its own, so what it takes off goes nowhere near the leader's hand.
        say(game, lead, "/summon blitzutility:bounty_hunter ~ ~ ~2 {HunterInitialized:1b}");
        BountyHunterEntity hunter = all(lead, BountyHunterEntity.class).get(0);
        String name = hunter.m_5446_().getString();
        assertEquals(List.of(name + " joined Red Fangs as your companion."), rightClick(game, lead, hunter));
        assertTrue(rightClick(game, lead, hunter).get(0).contains(" Bounty Hunter\nAffinity: "));

        // In a positive guild the companion finishes off the pirate its leader struck, and grows by the kill.
        say(game, lead, "/bountyhunter_rep \"Red Fangs\" positive");
        say(game, lead, "/summon blitzutility:bounty_hunter ~3 ~ ~ {HunterInitialized:1b,Health:3.0f,ForgeCaps:{\"mineminenomi:entity_stats\":{faction:\"mineminenomi:pirate\"}}}");
        game.attack(lead, all(lead, BountyHunterEntity.class).get(1));
        game.tick(20);
        assertEquals(1, all(lead, BountyHunterEntity.class).size());
        assertEquals(1.0D, hunter.getDoriki());

        say(game, lead, "/give @s minecraft:iron_chestplate");
        assertTrue(rightClick(game, lead, hunter).get(0).startsWith(name + " equipped the "));
        assertTrue(hunter.m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42469_));
        say(game, lead, "/give @s mineminenomi:mera_mera_no_mi");
        assertTrue(rightClick(game, lead, hunter).get(0).startsWith(name + " ate the "));
        assertFalse(OneFruitWorldData.get().isFruitAvailable(ModFruits.MERA_MERA_NO_MI.get()));
        say(game, lead, "/give @s minecraft:stick");
        assertEquals(List.of(name + " handed back 1 piece of gear."), rightClick(game, lead, hunter));
        assertTrue(hunter.m_6844_(EquipmentSlot.CHEST).m_41619_());

        // The leader walks off: the companion walks after; far behind, it is brought beside them.
        say(game, lead, "/tp @s 14 0 0");
        game.tick(60);
        assertTrue(hunter.m_20270_(lead) < 7, "distance " + hunter.m_20270_(lead));
        say(game, lead, "/tp @s 80 0 0");
        game.tick(20);
        assertTrue(hunter.m_20270_(lead) < 4, "distance " + hunter.m_20270_(lead));

        // The executive gets the base mod's Command: told to stay, the companion holds its ground until told again nearby.
        game.tick(100);
        equip(game, lead, 0, CommandAbility.INSTANCE.getId());
        press(game, lead, 0);
        say(game, lead, "/tp @s 160 0 0");
        game.tick(40);
        assertTrue(hunter.m_20270_(lead) > 70, "distance " + hunter.m_20270_(lead));
        say(game, lead, "/tp @s 90 0 0");
        press(game, lead, 0);
        say(game, lead, "/tp @s 160 0 0");
        game.tick(20);
        assertTrue(hunter.m_20270_(lead) < 4, "distance " + hunter.m_20270_(lead));

        say(game, lead, "/kill @e[type=blitzutility:bounty_hunter]");
        assertEquals("Your companion " + name + " has fallen.", lead.getReceivedMessages().get(lead.getReceivedMessages().size() - 2).getString());
        assertTrue(OneFruitWorldData.get().isFruitAvailable(ModFruits.MERA_MERA_NO_MI.get()));
        assertEquals(List.of(), game.loggedErrors());
    }
}
