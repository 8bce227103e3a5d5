/*
 * Walks one brawler through both haki unlocks and then uses each unlocked ability. Every threshold
 * change is followed by 40 ticks before the result is read, and the Kenbunshoku level is stepped
 * from 19 to 20 so the exact boundary for Effect Nullification is pinned. The second half brings
 * in a rival player whose Kenbunshoku aura is switched on from the rival's own client, so
 * Observation Killer has a live ability to act on.
 */
package net.lanbetec.blitzutility.advanced;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.haki.EffectNullificationAbility;
import net.lanbetec.blitzutility.abilities.haki.ObservationKillerAbility;
import net.lanbetec.blitzutility.techniques.Techniques;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;

import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiAuraAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;

/** The 40-tick check teaches the haki abilities to who has the haki and doriki; Effect Nullification denies effects, Observation Killer shuts down Kenbunshoku. */
class HakiTest {

    @Test
    void hakiAbilitiesUnlockAndDoTheirPart() {
        Techniques player = new Techniques("mineminenomi:brawler");
        ServerPlayer me = player.game.player;
        player.chat("/doriki set 6000");
        player.chat("/haki busoshoku set 100");
        player.chat("/haki kenbunshoku set 19");
        player.game.tick(40);
        // At Kenbunshoku 19, with doriki 6000 and Busoshoku 100, the check must not unlock the
        // ability.
        assertFalse(AbilityCapability.hasUnlockedAbility(me, EffectNullificationAbility.INSTANCE.get()));
        player.chat("/haki kenbunshoku set 20");
        player.game.tick(40);
        assertEquals("You have unlocked Effect Nullification!", last(me).getString());
        // The unlock is checked on the client's local player too, so it must have reached the
        // client and not only the server data.
        assertTrue(AbilityCapability.hasUnlockedAbility(Minecraft.m_91087_().f_91074_, EffectNullificationAbility.INSTANCE.get()));

        // While nullifying, harmful effects are purged and denied, good ones pass, and haki overuse grows.
        player.chat("/effect give @s minecraft:poison");
        assertTrue(me.m_21023_(MobEffects.f_19614_));
        // Poison is already present when nullifying starts and must be gone right after, so the
        // use purges existing effects, not only new ones.
        player.use(EffectNullificationAbility.INSTANCE);
        assertFalse(me.m_21023_(MobEffects.f_19614_));
        player.chat("/effect give @s minecraft:poison");
        // Speed is given during nullifying to show that a beneficial effect still applies while
        // poison is denied.
        player.chat("/effect give @s minecraft:speed");
        assertFalse(me.m_21023_(MobEffects.f_19614_));
        assertTrue(me.m_21023_(MobEffects.f_19596_));
        player.game.tick(20);
        // 20 ticks of nullifying must add at least 200 overuse, an average of at least 10 per
        // tick.
        assertTrue(HakiCapability.get(me).orElseThrow().getHakiOveruse() >= 200);
        press(0);

        // Observation Killer overwhelms an enemy's active Kenbunshoku.
        player.chat("/ability give mineminenomi:haoshoku_haki");
        player.chat("/ability give mineminenomi:kenbunshoku_haki_future_sight");
        player.chat("/doriki set 9000");
        // Doriki 9000 and Kenbunshoku 80, together with the two given abilities, meet the
        // Observation Killer unlock.
        player.chat("/haki kenbunshoku set 80");
        player.game.tick(40);
        assertEquals("You have unlocked Haoshoku Haki: Observation Killer!", last(me).getString());
        ServerPlayer rival = player.game.join("Rival");
        player.chat("/ability give mineminenomi:kenbunshoku_haki_aura Rival");
        // Inside onClientOf the static equip and press act for Rival, so the aura goes in Rival's
        // slot 0 and is switched on there.
        player.game.onClientOf(rival, () -> {
            equip(0, KenbunshokuHakiAuraAbility.INSTANCE.getId());
            press(0);
        });
        KenbunshokuHakiAuraAbility aura = AbilityCapability.getEquippedAbility(rival, KenbunshokuHakiAuraAbility.INSTANCE.get());
        assertTrue(aura.isContinuous());
        equip(1, ObservationKillerAbility.INSTANCE.getId());
        press(1);
        // One press of Observation Killer must both end the aura's continuous state and disable
        // it, and the last message Rival gets must say so.
        assertFalse(aura.isContinuous());
        assertTrue(aura.isDisabled());
        assertEquals("Your Kenbunshoku Haki has been overwhelmed!", last(rival).getString());
        assertEquals(List.of(), player.game.loggedErrors());
    }
}
