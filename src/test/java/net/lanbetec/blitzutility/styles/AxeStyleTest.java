package net.lanbetec.blitzutility.styles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.axestyle.AkaOniNoIchigekiAbility;
import net.lanbetec.blitzutility.abilities.axestyle.FutenrakuAbility;
import net.lanbetec.blitzutility.abilities.axestyle.KamakiriBuppoTorobaiAbility;
import net.lanbetec.blitzutility.abilities.axestyle.XCaliburAbility;
import net.lanbetec.blitzutility.abilities.axestyle.YachitakeruAbility;
import net.lanbetec.blitzutility.abilities.axestyle.YasotakeruAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityWeapons;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CEquipAbilityPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUseAbilityPacket;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;

/** Job 2: the Axe Style bonus on a held axe, and each technique with its axes against a mob in front. */
class AxeStyleTest {
    private final Fighter fighter = new Fighter("axe_style");

    private static boolean bonus(ItemStack stack) {
        return stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream()
                .anyMatch(modifier -> modifier.m_22214_().equals("Axe Style Damage Bonus"));
    }

    private boolean tooltip(ItemStack stack) {
        return fighter.game.tooltip(stack).stream().map(Component::getString).toList().contains("item.blitzutility.axe_style_bonus");
    }

    @Test
    void theBonusShowsOnAHeldAxeOnlyWhileTheStyleLasts() {
        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), null);
        ItemStack axe = fighter.player.m_21205_();
        assertTrue(bonus(axe) && tooltip(axe));
        fighter.arm(Items.f_42386_, null);
        assertTrue(bonus(fighter.player.m_21205_()), "a vanilla axe");
        fighter.arm(Items.f_42383_, null);
        assertFalse(bonus(fighter.player.m_21205_()) || tooltip(fighter.player.m_21205_()), "a sword");
        assertEquals(List.of(), fighter.game.loggedErrors());
    }

    @Test
    void eachTechniqueLandsWithItsAxesAndIsRefusedWithout() {
        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), null);
        fighter.moves.mobInFront(2);
        fighter.moves.use(XCaliburAbility.INSTANCE);
        assertEquals("You need an axe in each hand to use this technique.", fighter.moves.lastMessage());
        fighter.lands(AkaOniNoIchigekiAbility.INSTANCE, 2, 42);

        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), BlitzUtilityWeapons.BROGGY_AXE.get());
        assertTrue(fighter.lands(XCaliburAbility.INSTANCE, 2, 20).m_21023_(ModEffects.BLEEDING.get()));
        fighter.lands(KamakiriBuppoTorobaiAbility.INSTANCE, 2, 62);
        fighter.lands(FutenrakuAbility.INSTANCE, 4, 25);
        // Yasotakeru's blades leave from random points around the user: a row of mobs across the way takes them.
        fighter.lands(YasotakeruAbility.INSTANCE, 20, 62, fighter.rowInFront(3, 5));

        fighter.moves.chat("/ability give mineminenomi:haoshoku_haki_infusion");
        ModNetwork.sendToServer(new CEquipAbilityPacket(1, HaoshokuHakiInfusionAbility.INSTANCE.getId()));
        ModNetwork.sendToServer(new CUseAbilityPacket(1));
        fighter.lands(YachitakeruAbility.INSTANCE, 4, 62);
        assertEquals(List.of(), fighter.game.loggedErrors());
    }
}
