package net.lanbetec.blitzutility.equipment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashBlasterAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashBusterAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashMachineGunAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashTornadoAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmasherArmAbility;
import net.lanbetec.blitzutility.techniques.Techniques;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * The Battle Smasher worn on the chest unlocks Smasher Arm and the four Smash techniques for a player without a
 * fruit; each lands on a mob, bare melee passes a Logia body, and taking it off takes the arm's bonuses and the
 * abilities away. A fruit user who puts it on unlocks nothing.
 */
class BattleSmasherTest {
    private static final List<RegistryObject<? extends AbilityCore<?>>> ABILITIES = List.of(SmasherArmAbility.INSTANCE,
            SmashMachineGunAbility.INSTANCE, SmashBlasterAbility.INSTANCE, SmashBusterAbility.INSTANCE, SmashTornadoAbility.INSTANCE);
    private Techniques player;

    private void wear(ServerPlayer wearer) {
        player.chat("/give " + wearer.m_6302_() + " blitzutility:battle_smasher");
        player.game.useItem(wearer, InteractionHand.MAIN_HAND);
    }

    @Test
    void theBattleSmasherArmsAPlayerWithoutAFruit() {
        // The owner's config makes every hunter Experienced, whose health outlasts the Buster's crush.
        Path world = Play.world("blitzutility", "[bountyHunters]\nexperiencedChance = 1.0\n");
        player = new Techniques(StandInLauncher.start(world), "mineminenomi:brawler");
        ServerPlayer self = player.game.player;
        wear(self);
        assertTrue(ABILITIES.stream().allMatch(ability -> AbilityCapability.hasUnlockedAbility(self, ability.get())));
        player.game.tick();
        assertEquals(3, self.m_21133_(ModAttributes.PUNCH_DAMAGE.get()), 1e-6);
        assertEquals(4, self.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        assertEquals(3.8, self.m_21133_(Attributes.f_22283_), 1e-6);

        player.lands(SmashMachineGunAbility.INSTANCE, 6, 0, -1, 40);
        player.lands(SmashBlasterAbility.INSTANCE, 6, 0, -1, 70);
        // The crushed mob is blown up into the air.
        assertTrue(player.lands(SmashBusterAbility.INSTANCE, 4, 0, -1, 100).m_20186_() > -58);
        assertTrue(player.lands(SmashTornadoAbility.INSTANCE, 4, 0, 40, 45).m_21023_(ModEffects.DIZZY.get()));

        ServerPlayer logia = player.game.join("Ace");
        player.chat("/give Ace mineminenomi:mera_mera_no_mi");
        player.game.useItem(logia, InteractionHand.MAIN_HAND);
        player.game.tick(40);
        player.chat("/tp Ace 0.5 -60 2.5");
        player.chat("/tp @s 0.5 -60 0.5");
        // A bare Battle Smasher punch passes the Logia body.
        player.game.attack(self, logia);
        assertEquals(19, logia.m_21223_());

        player.game.takeOff(self, EquipmentSlot.CHEST);
        player.game.tick();
        assertTrue(ABILITIES.stream().noneMatch(ability -> AbilityCapability.hasUnlockedAbility(self, ability.get())));
        assertEquals(0, self.m_21133_(ModAttributes.PUNCH_DAMAGE.get()), 1e-6);
        assertNull(AbilityCapability.get(self).orElseThrow().getEquippedAbility(0));
        player.game.tick(20);
        // Without it, the blow passes through him.
        player.game.attack(self, logia);
        assertEquals(19, logia.m_21223_());

        // A fruit user who puts it on unlocks nothing.
        wear(logia);
        assertFalse(ABILITIES.stream().anyMatch(ability -> AbilityCapability.hasUnlockedAbility(logia, ability.get())));
        assertEquals(List.of(), player.game.loggedErrors());
    }
}
