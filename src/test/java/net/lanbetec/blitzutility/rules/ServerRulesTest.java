package net.lanbetec.blitzutility.rules;

import static net.lanbetec.blitzutility.Play.eat;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoKaitenRanbuAbility;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/** The server config's fruitless abilities and Protection against the base mod's damage. */
class ServerRulesTest {

    /** A new world whose server config the admin wrote before its first start. */
    private static StandInLauncher world(String config) {
        return StandInLauncher.start(Play.world("blitzutility", "[blitzutility]\n" + config));
    }

    @Test
    void fruitlessAbilitiesAreRefusedToFruitUsersUnlessRunning() {
        StandInLauncher game = world("fruitlessAbilities = true\nfruitlessAbilityList = [\"blitzutility:buto_kaiten_ranbu\"]\n");
        game.chat(game.player, "/ability give blitzutility:buto_kaiten_ranbu");
        equip(0, new ResourceLocation("blitzutility:buto_kaiten_ranbu"));
        Ability spin = (Ability) AbilityCapability.get(game.player).get().getEquippedAbility(0);
        // Without a fruit the spin starts; eating one while it runs still lets the player stop it, not start it again.
        press(0);
        assertTrue(spin.getCore() == ButoKaitenRanbuAbility.INSTANCE.get() && spin.isContinuous());
        eat(game, game.player, "blitzutility:nomi_nomi_no_mi");
        press(0);
        assertFalse(spin.isContinuous());
        game.tick(300);
        press(0);
        assertFalse(spin.isContinuous());
        assertEquals("Devil fruit users can't use this ability!", last(game.player).getString());
        assertEquals(List.of(), game.loggedErrors());
        game.stop();
    }

    /** The player punches a second player twice, the second time through Protection IV armour: what each punch took. */
    private static float[] punches(StandInLauncher game) {
        ServerPlayer target = game.join("Alex");
        game.chat(game.player, "/give Alex blitzutility:roger_chestplate{Enchantments:[{id:\"minecraft:protection\",lvl:4s}]}");
        float[] taken = new float[2];
        for (int i = 0; i < 2; i++) {
            float health = target.m_21223_();
            game.attack(game.player, target);
            taken[i] = health - target.m_21223_();
            game.useItem(target, InteractionHand.MAIN_HAND);
            game.tick(20);
        }
        game.stop();
        return taken;
    }

    @Test
    void protectionLowersTheBaseModsMeleeWithTheOptionOn() {
        float[] on = punches(world("protectionVsMmnmDamage = true\n"));
        assertEquals(on[0] * 0.84F, on[1], 1e-4);
        float[] off = punches(world(""));
        assertEquals(off[0], off[1], 1e-4);
    }
}
