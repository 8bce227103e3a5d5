package net.lanbetec.blitzutility.dragons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.uoseiryu.BoloBreathAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.KaenDaikoAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.KaifuAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuChompAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuFlyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.ShoryuKaenHakkeAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.TatsumakiAbility;
import net.lanbetec.blitzutility.entities.SeiryuPart;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/** The Seiryu fruit eaten, its forms and the dragon's body, each attack landing, Kaen Daiko and a rider. */
class SeiryuTest {
    private final Dragons play = new Dragons();
    private final ServerPlayer player = play.player;

    /** A mob in the air before the dragon, at its height, which the dragon faces. */
    private BountyHunterEntity ahead(double distance) {
        BountyHunterEntity mob = play.mob(player.m_20185_(), player.m_20186_(), player.m_20189_() + distance);
        play.face(mob);
        return mob;
    }

    @Test
    void eatTransformLandEachAttackBurnAndCarry() {
        play.chat("/tp @s 0.5 -60 0.5");
        play.eat(player, "uo_uo_no_mi_model_seiryu");
        assertTrue(DevilFruitCapability.hasDevilFruit(player, BlitzUtilityFruits.UO_UO_NO_MI_MODEL_SEIRYU));
        play.press(SeiryuHeavyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.SEIRYU_HEAVY.get().isActive(player) && player.m_150110_().f_35936_);

        // Under a roof, Homuragumo's lift off the surface leaves the dragon on the floor.
        play.chat("/setblock 0 -50 0 minecraft:stone");
        // The fly point is the dragon: 51 hitboxes that follow its pose, deaf to its own blows but not to others'.
        play.press(SeiryuFlyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.SEIRYU_FLY.get().isActive(player) && player.m_150110_().f_35936_);
        assertFalse(BlitzUtilityMorphs.SEIRYU_HEAVY.get().isActive(player));
        play.game.tick(20);
        assertEquals(-60, player.m_20186_(), 0.01);
        play.chat("/setblock 0 -50 0 minecraft:air");
        List<Entity> parts = player.m_9236_().m_6249_(player, player.m_20191_().m_82400_(200), part -> part instanceof SeiryuPart);
        assertEquals(51, parts.size());
        Vec3 tail = parts.get(50).m_20182_();
        play.game.look(player, 90, 0);
        play.game.tick(5);
        assertNotEquals(tail, parts.get(50).m_20182_());
        float health = player.m_21223_();
        play.game.attack(player, parts.get(20));
        assertEquals(health, player.m_21223_());
        ServerPlayer foe = play.game.join("Foe");
        play.game.attack(foe, parts.get(20));
        assertTrue(player.m_21223_() < health);

        // Each attack lands on a mob: Bolo Breath's breath, then its fireballs, Kaifu, Seiryu Chomp and Tatsumaki.
        play.game.tick(20);
        play.lands(BoloBreathAbility.INSTANCE, ahead(12), 150);
        play.game.tick(400);
        play.switchMode(BoloBreathAbility.INSTANCE);
        play.lands(BoloBreathAbility.INSTANCE, ahead(12), 80);
        play.lands(KaifuAbility.INSTANCE, ahead(10), 60);
        play.lands(SeiryuChompAbility.INSTANCE, play.mob(player.m_20185_(), -60, player.m_20189_() + 5), 65);
        play.lands(TatsumakiAbility.INSTANCE, ahead(10), 105);

        // Kaen Daiko wreathes the dragon in flame: it burns the enemies near its body, and returns a bare blow with fire.
        play.press(KaenDaikoAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.KAEN_DAIKO.get().isActive(player));
        play.game.tick();
        Vec3 body = player.getParts()[2].m_20182_();
        BountyHunterEntity near = play.mob(body.f_82479_, body.f_82480_, body.f_82481_);
        play.game.tick(10);
        assertTrue(near.m_6060_());
        health = player.m_21223_();
        play.chat("/tp Foe " + player.m_20185_() + " " + player.m_20186_() + " " + (player.m_20189_() - 2));
        play.game.attack(foe, player);
        assertTrue(player.m_21223_() == health && foe.m_21223_() < foe.m_21233_() && foe.m_6060_());
        // Shoryu Kaen Hakke charges into the mob, then Kaen Daiko ends and the fly point comes back.
        play.lands(ShoryuKaenHakkeAbility.INSTANCE, ahead(20), 60);
        play.press(KaenDaikoAbility.INSTANCE);
        play.game.tick();
        assertTrue(BlitzUtilityMorphs.SEIRYU_FLY.get().isActive(player) && !BlitzUtilityMorphs.KAEN_DAIKO.get().isActive(player));

        // A second player rides the dragon.
        ServerPlayer rider = play.game.join("Rider");
        play.game.interact(rider, player, InteractionHand.MAIN_HAND);
        assertEquals(List.of(rider), player.m_20197_());
        assertEquals(List.of(), play.game.loggedErrors());
    }
}
