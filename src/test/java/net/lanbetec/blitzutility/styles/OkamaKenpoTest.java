package net.lanbetec.blitzutility.styles;

import static net.lanbetec.blitzutility.Play.choose;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.okama.BombardierAbility;
import net.lanbetec.blitzutility.abilities.okama.DozoOkamaiKnuckleAbility;
import net.lanbetec.blitzutility.abilities.okama.GrandGouetteAbility;
import net.lanbetec.blitzutility.abilities.okama.HakuchoArabesqueAbility;
import net.lanbetec.blitzutility.abilities.okama.KeriPointeAbility;
import net.lanbetec.blitzutility.abilities.okama.MascaraBoomerangAbility;
import net.lanbetec.blitzutility.abilities.okama.OhikaeNaFouetteAbility;
import net.lanbetec.blitzutility.abilities.okama.OkamaChopAbility;
import net.lanbetec.blitzutility.abilities.okama.OkamaDashAbility;
import net.lanbetec.blitzutility.abilities.okama.UrabureSwanButokaiAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityFightingStyles;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** Okama Kenpo's wall run, its style bonuses, Grand Gouette's empowered blow and the other techniques. */
class OkamaKenpoTest {
    private final Fighter fighter = new Fighter("okama_kenpo");

    /** Punches: the technique readies the fist, the next blow on a mob in front lands it. */
    private LivingEntity punch(RegistryObject<? extends AbilityCore<?>> technique) {
        LivingEntity mob = fighter.moves.mobInFront(1.5);
        float health = mob.m_21223_();
        fighter.moves.use(technique);
        fighter.game.attack(fighter.player, mob);
        assertTrue(mob.m_21223_() < health && fighter.onCooldown(technique), technique.getId().toString());
        return mob;
    }

    @Test
    void theStyleBonusesComeEveryTwentyTicksAndTheWallRunClimbsAHundred() {
        fighter.game.tick(20);
        assertEquals(4, fighter.player.m_21133_(ModAttributes.PUNCH_DAMAGE.get()));
        assertEquals(3, fighter.player.m_21133_(ModAttributes.JUMP_HEIGHT.get()));
        assertEquals(20, fighter.player.m_21133_(ModAttributes.FALL_RESISTANCE.get()));
        assertEquals(4.15, fighter.player.m_21133_(Attributes.f_22283_), 1e-6);
        assertEquals(0.125, fighter.player.m_21133_(Attributes.f_22279_), 1e-6);
        choose("mineminenomi:human", "mineminenomi:pirate", BlitzUtilityFightingStyles.AXE_STYLE.getId().toString());
        fighter.game.tick(20);
        assertEquals(0, fighter.player.m_21133_(ModAttributes.PUNCH_DAMAGE.get()));
        choose("mineminenomi:human", "mineminenomi:pirate", BlitzUtilityFightingStyles.OKAMA_STYLE.getId().toString());

        // Up against a wall in the air, the player pushing into it climbs for 100 ticks, then cools down for 20.
        for (int y = -60; y <= -20; y++) {
            fighter.moves.chat("/setblock 0 " + y + " 1 minecraft:stone");
        }
        fighter.moves.chat("/tp @s 0.5 -58 0.5");
        for (int tick = 0; tick < 100; tick++) {
            fighter.game.move(fighter.player, 0, 0, 0.5);
        }
        assertEquals(-30, fighter.player.m_20186_(), 0.01);
        // The climb's last push carries on (there is no gravity), but no more than a climb of 20 ticks would.
        for (int tick = 0; tick < 20; tick++) {
            fighter.game.move(fighter.player, 0, 0, 0.5);
        }
        double cooled = fighter.player.m_20186_();
        assertTrue(cooled < -27);
        fighter.game.move(fighter.player, 0, 0, 0.5);
        assertTrue(fighter.player.m_20186_() - cooled > 0.28);
        assertEquals(List.of(), fighter.game.loggedErrors());
    }

    @Test
    void grandGouetteEmpowersTheNextBlowAndEachTechniqueLands() {
        fighter.moves.chat("/trainingpoints martial_arts set 100");
        fighter.moves.chat("/trainingpoints accuracy set 100");
        fighter.moves.learnAll("okama_kenpo", List.of(GrandGouetteAbility.INSTANCE, UrabureSwanButokaiAbility.INSTANCE,
                OkamaDashAbility.INSTANCE, KeriPointeAbility.INSTANCE));

        // After the spin, the next blow lands at least 30 and knocks the mob away a tick later.
        LivingEntity mob = fighter.moves.mobInFront(1.5);
        fighter.moves.use(GrandGouetteAbility.INSTANCE);
        fighter.game.tick(70);
        float health = mob.m_21223_();
        fighter.game.attack(fighter.player, mob);
        fighter.game.tick(2);
        assertTrue(health <= 30 ? mob.m_21224_() : health - mob.m_21223_() >= 30 && mob.m_20189_() > 2.5);

        assertTrue(punch(OkamaChopAbility.INSTANCE).m_21023_(MobEffects.f_19610_));
        assertTrue(punch(DozoOkamaiKnuckleAbility.INSTANCE).m_21023_(ModEffects.DIZZY.get()));
        assertTrue(punch(HakuchoArabesqueAbility.INSTANCE).m_20184_().f_82480_ > 0);
        for (RegistryObject<? extends AbilityCore<?>> technique : List.of(MascaraBoomerangAbility.INSTANCE, KeriPointeAbility.INSTANCE,
                BombardierAbility.INSTANCE, UrabureSwanButokaiAbility.INSTANCE)) {
            fighter.lands(technique, 3, 60);
        }
        // Ohikae na Fouette leaps some seven blocks ahead and up, then kicks: with no gravity to bring the user down, the mob
        // kicked stands where the user comes to.
        assertTrue(fighter.lands(OhikaeNaFouetteAbility.INSTANCE, 0, 20, List.of(fighter.mobAloft(9, 3))).get(0).m_21023_(ModEffects.DIZZY.get()));

        // Okama Dash: 60 ticks of speed, then its cooldown.
        double speed = fighter.player.m_21133_(Attributes.f_22279_);
        fighter.moves.use(OkamaDashAbility.INSTANCE);
        fighter.game.tick(30);
        assertTrue(fighter.player.m_21133_(Attributes.f_22279_) > speed);
        fighter.game.tick(31);
        assertTrue(fighter.player.m_21133_(Attributes.f_22279_) == speed && fighter.onCooldown(OkamaDashAbility.INSTANCE));
        assertEquals(List.of(), fighter.game.loggedErrors());
    }
}
