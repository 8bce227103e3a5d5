/*
 * Follows one black leg player through a whole Ifrit Jambe cycle, reading the same equipped
 * ability objects throughout so their names, icon and mode can be compared in place. Grill Shot
 * and Extra Hachis are fetched once after equipping and kept, so the assertions expect Ifrit Jambe
 * to change those instances and not replace them. The stages depend on one another and run in
 * order: the refusal without Diable Jambe, the boosted state, frostbite ending it, and then Ifrit
 * Jambe with Diable Jambe on the bar.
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

import net.lanbetec.blitzutility.abilities.blackleg.IfritJambeAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.projectiles.blackleg.IfritPoeleAFrireProjectile;
import net.lanbetec.blitzutility.techniques.Techniques;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.BienCuitGrillShotAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.DiableJambeAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ExtraHachisAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.blackleg.ExtraHachisProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/** Ifrit Jambe's toggle runs Diable Jambe, stands in for it for Grill Shot, turns Extra Hachis into Poele a Frire, and ends in frost. */
class IfritJambeTest {

    @Test
    void ifritJambeTakesOverTheBlackLegTechniquesUntilFrostEndsIt() {
        Techniques player = new Techniques("mineminenomi:black_leg");
        ServerPlayer me = player.game.player;
        player.chat("/trainingpoints martial_arts set 100");
        // Each name in the loop is given under the mineminenomi namespace, so the list holds bare
        // ids only.
        for (String ability : List.of("busoshoku_haki_internal_destruction", "diable_jambe", "bien_cuit_grill_shot", "extra_hachis")) {
            player.chat("/ability give mineminenomi:" + ability);
        }
        player.learnAll("advanced_black_leg", List.of(IfritJambeAbility.INSTANCE));
        equip(1, BusoshokuHakiInternalDestructionAbility.INSTANCE.getId());
        // Internal Destruction is pressed as soon as it is equipped, before any technique is used.
        press(1);
        equip(2, BienCuitGrillShotAbility.INSTANCE.getId());
        equip(3, ExtraHachisAbility.INSTANCE.getId());
        BienCuitGrillShotAbility grill = AbilityCapability.getEquippedAbility(me, BienCuitGrillShotAbility.INSTANCE.get());
        ExtraHachisAbility hachis = AbilityCapability.getEquippedAbility(me, ExtraHachisAbility.INSTANCE.get());

        // Without Diable Jambe or Ifrit Jambe, Grill Shot is refused.
        BountyHunterEntity mob = player.mobInFront(2);
        press(2);
        // The refusal is the last message the player received, and the mob set up ahead is still
        // the target for the later Grill Shot.
        assertEquals("Requires Diable Jambe to be active.", last(me).getString());
        // The attribute before Ifrit Jambe is kept as the baseline: it must be 3 higher while
        // active and exactly this value again after frostbite.
        double punch = me.m_21133_(ModAttributes.PUNCH_DAMAGE.get());

        player.use(IfritJambeAbility.INSTANCE);
        player.game.tick();
        // The attribute is read one tick after use, and the same Grill Shot instance now reports
        // the Ifrit name.
        assertEquals(punch + 3, me.m_21133_(ModAttributes.PUNCH_DAMAGE.get()));
        assertEquals("Ifrit Bien Cuit: Grill Shot", grill.getDisplayName().getString());
        press(2);
        // The same press that was refused now goes through: the mob must lose health below its
        // m_21233_ and pass m_6060_.
        assertTrue(mob.m_21223_() < mob.m_21233_() && mob.m_6060_());

        assertEquals("Ifrit: Po\u00eale \u00e0 Frire", hachis.getDisplayName().getString());
        // Every bounty hunter is killed before Extra Hachis is pressed, so the projectile checks
        // run with no hunter in the area.
        player.chat("/kill @e[type=blitzutility:bounty_hunter]");
        press(3);
        player.game.tick(4);
        AABB around = new AABB(-20, -70, -20, 20, 0, 20);
        // After 4 ticks both IfritPoeleAFrireProjectile and ExtraHachisProjectile must exist in
        // the 40 by 40 box, so the Ifrit form spawns its own projectile alongside the base one.
        assertFalse(me.m_9236_().m_6443_(IfritPoeleAFrireProjectile.class, around, shot -> true).isEmpty());
        assertFalse(me.m_9236_().m_6443_(ExtraHachisProjectile.class, around, shot -> true).isEmpty());
        player.game.tick(20);
        // Twenty ticks later the Extra Hachis cooldown must be above 300.
        assertTrue(hachis.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().getCooldown() > 300);

        // Frostbite ends it: the stats, Grill Shot and Extra Hachis come back.
        player.chat("/effect give @s mineminenomi:frostbite 10");
        // No tick passes between giving frostbite for 10 and these reads, so the attribute, names,
        // icon and mode must already be restored when the effect command returns.
        assertEquals(punch, me.m_21133_(ModAttributes.PUNCH_DAMAGE.get()));
        assertEquals("Bien Cuit Grill Shot", grill.getDisplayName().getString());
        assertEquals("Extra Hachis", hachis.getDisplayName().getString());
        assertEquals(ExtraHachisAbility.INSTANCE.get().getIcon(), hachis.getDisplayIcon());
        assertEquals(ExtraHachisAbility.Mode.NORMAL, hachis.getComponent(ModAbilityComponents.ALT_MODE.get()).orElseThrow().getCurrentMode());

        // With Diable Jambe equipped, Ifrit Jambe starts it and stops it with itself.
        equip(4, DiableJambeAbility.INSTANCE.getId());
        DiableJambeAbility diable = AbilityCapability.getEquippedAbility(me, DiableJambeAbility.INSTANCE.get());
        // 200 ticks pass between the end of the Ifrit state and the next press of slot 0.
        player.game.tick(200);
        press(0);
        // Two presses of slot 0 form a toggle: the first must leave Diable Jambe continuous and
        // the second must end it, so Diable Jambe follows Ifrit Jambe on and off.
        assertTrue(diable.isContinuous());
        press(0);
        assertFalse(diable.isContinuous());
        assertEquals(List.of(), player.game.loggedErrors());
    }
}
