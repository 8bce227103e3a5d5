package net.lanbetec.blitzutility.equipment;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.kagero.AntiAdmiralSuitAbility;
import net.lanbetec.blitzutility.abilities.kagero.FrostBeamAbility;
import net.lanbetec.blitzutility.abilities.kagero.KageroFlightAbility;
import net.lanbetec.blitzutility.abilities.kagero.KageroHelper;
import net.lanbetec.blitzutility.abilities.kagero.LightBlastsAbility;
import net.lanbetec.blitzutility.abilities.kagero.MagmaSlamAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.techniques.Techniques;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.IPlayerAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * The Kagero Gauntlets on the chest and the Kagero Boots on the feet unlock the Anti-Admiral Suit and its four
 * abilities; inside the suit the player may fly through the base mod's flight, and Magma Slam, Frost Beam and Light
 * Blasts land on mobs. Taking the boots off ends the suit and its flight and locks them again.
 */
class KageroSetTest {
    private static final List<RegistryObject<? extends AbilityCore<?>>> ABILITIES = List.of(AntiAdmiralSuitAbility.INSTANCE,
            KageroFlightAbility.INSTANCE, MagmaSlamAbility.INSTANCE, FrostBeamAbility.INSTANCE, LightBlastsAbility.INSTANCE);
    private final Techniques player = new Techniques("mineminenomi:brawler");
    private final ServerPlayer self = player.game.player;

    private void wear(String piece) {
        player.chat("/give @s blitzutility:" + piece);
        player.game.useItem(self, InteractionHand.MAIN_HAND);
    }

    @Test
    void theKageroSetSuitsUpFliesAndFights() {
        wear("kagero_gauntlets");
        assertFalse(AbilityCapability.hasUnlockedAbility(self, AntiAdmiralSuitAbility.INSTANCE.get()));
        wear("kagero_boots");
        assertTrue(ABILITIES.stream().allMatch(ability -> AbilityCapability.hasUnlockedAbility(self, ability.get())));

        // Suited up (bar slot 1), the player may fly: flight as the base mod sees it carries him along his look.
        player.chat("/tp @s 0.5 -50 0.5");
        equip(1, AntiAdmiralSuitAbility.INSTANCE.getId());
        press(1);
        assertTrue(KageroHelper.isSuited(self) && ((IPlayerAbilities) self.m_150110_()).hasCustomFlight());
        player.game.look(self, 0, 0);
        assertEquals(6, self.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        player.game.fly(self, true);
        player.game.tick(60);
        assertTrue(self.m_20189_() > 8, "flew to " + self.m_20182_());

        player.game.fly(self, false);
        // Magma Slam rockets the player up and ahead, and the dive lands beside a mob 16 blocks away.
        assertTrue(player.lands(MagmaSlamAbility.INSTANCE, 16, 0, -1, 30).m_6060_());
        assertTrue(player.lands(FrostBeamAbility.INSTANCE, 8, 0, -1, 100).m_21023_(ModEffects.FROSTBITE.get()));
        // Light Blasts: each swing fires from a fist of the tall suit, so the player aims down at the mob.
        BountyHunterEntity blasted = player.mobInFront(6);
        player.game.look(self, 0, 15);
        float health = blasted.m_21223_();
        player.use(LightBlastsAbility.INSTANCE);
        player.game.tick(12);
        player.game.swing(self);
        player.game.tick(10);
        assertTrue(blasted.m_21223_() < health, "last told: " + last(self).getString());

        player.game.takeOff(self, EquipmentSlot.FEET);
        player.game.tick();
        assertFalse(KageroHelper.isSuited(self) || self.m_150110_().f_35936_);
        assertTrue(ABILITIES.stream().noneMatch(ability -> AbilityCapability.hasUnlockedAbility(self, ability.get())));
        assertEquals(List.of(), player.game.loggedErrors());
    }
}
