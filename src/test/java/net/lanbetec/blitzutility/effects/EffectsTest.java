package net.lanbetec.blitzutility.effects;

import static net.lanbetec.blitzutility.Play.all;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.data.entity.animation.AnimationCapability;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/** Each effect, applied to a mob, adds its modifiers, does its ticks, and takes them away when it ends. */
class EffectsTest {

    private static final StandInLauncher game = StandInLauncher.start();

    private static void chat(String line) {
        game.chat(game.player, line);
    }

    private static double value(LivingEntity entity, Attribute attribute) {
        return entity.m_21051_(attribute).m_22135_();
    }

    /** Gives the effect for one second, checks it while it lasts, and that all its modifiers are gone once it ran out. */
    private static void lasts(LivingEntity target, String effect, int amplifier, Attribute attribute, double during) {
        double before = value(target, attribute);
        chat("/effect give " + target.m_20148_() + " blitzutility:" + effect + " 1 " + amplifier);
        assertEquals(during, value(target, attribute), 1e-6, effect);
        game.tick(20);
        assertTrue(target.m_21220_().isEmpty(), effect + " ended");
        assertEquals(before, value(target, attribute), 1e-6, effect + " ended");
    }

    @Test
    void eachEffectDoesItsPartAndEnds() {
        chat("/summon blitzutility:bounty_hunter 4 -60 4");
        LivingEntity mob = all(game.player, BountyHunterEntity.class).get(0);
        double speed = value(mob, Attributes.f_22279_);
        lasts(mob, "flame_blessing", 0, Attributes.f_22279_, speed + 0.06);
        lasts(mob, "flame_blessing", 0, ModAttributes.PUNCH_DAMAGE.get(), 3);
        lasts(mob, "flash_freeze", 0, Attributes.f_22278_, 1);
        lasts(mob, "ice_skating", 0, Attributes.f_22279_, speed + 0.2);
        lasts(mob, "fishman_steroid", 2, ModAttributes.TOUGHNESS.get(), 4);
        lasts(mob, "fishman_steroid", 2, Attributes.f_22283_, 2 * value(mob, Attributes.f_22283_));
        lasts(mob, "rumble_ball", 0, ModAttributes.PUNCH_DAMAGE.get(), 0);
        lasts(mob, "stolen_life", 0, Attributes.f_22279_, speed - 0.01);
        lasts(mob, "stolen_youth", 0, ModAttributes.PUNCH_DAMAGE.get(), 4);
        lasts(mob, "quake_imbue", 0, Attributes.f_22279_, speed);

        // Sleep Paralysis holds the mob still and plays the unconscious animation until it ends.
        chat("/effect give @e[type=blitzutility:bounty_hunter] blitzutility:sleep_paralysis 1");
        assertEquals(0, value(mob, Attributes.f_22279_));
        assertTrue(AnimationCapability.get(mob).get().isAnimationPlaying(ModAnimations.UNCONSCIOUS_YAMCHA));
        game.tick(21);
        assertFalse(AnimationCapability.get(mob).get().isAnimationPlaying(ModAnimations.UNCONSCIOUS_YAMCHA));

        // Disarmed: the mob's motion is cleared, and a disarmed player's attack does nothing.
        mob.m_20256_(new Vec3(1, 0.5, 1));
        chat("/effect give @e[type=blitzutility:bounty_hunter] blitzutility:disarmed 1");
        assertEquals(Vec3.f_82478_, mob.m_20184_());
        chat("/effect give @s blitzutility:disarmed 1");
        float health = mob.m_21223_();
        game.attack(game.player, mob);
        assertEquals(health, mob.m_21223_());
        game.tick(20);

        // Hell Flame burns half a heart every 25 ticks.
        chat("/effect give @e[type=blitzutility:bounty_hunter] blitzutility:hell_flame 3");
        List<Integer> burns = new ArrayList<>();
        for (int t = 0; t < 60; t++) {
            float before = mob.m_21223_();
            game.tick();
            if (mob.m_21223_() < before) burns.add(t);
            if (mob.m_21223_() < before) assertEquals(0.5F, before - mob.m_21223_(), 1e-4);
        }
        assertEquals(2, burns.size());
        assertEquals(25, burns.get(1) - burns.get(0));

        // Hebi Venom passes to the player who touches the mob.
        chat("/effect give @e[type=blitzutility:bounty_hunter] blitzutility:hebi_venom 3");
        game.tick(10);
        game.attack(game.player, mob);
        assertTrue(game.player.m_21023_(BlitzUtilityEffects.HEBI_VENOM.get()));

        // SIQ raises the maximum health two and a half times and heals the burnt, poisoned mob to it.
        double maxHealth = mob.m_21233_();
        assertTrue(mob.m_21223_() < maxHealth);
        chat("/effect give @e[type=blitzutility:bounty_hunter] blitzutility:siq 1");
        assertEquals(maxHealth * 2.5, mob.m_21233_(), 1e-3);
        assertEquals(mob.m_21233_(), mob.m_21223_(), 1e-3);
        game.tick(20);
        assertEquals(maxHealth, mob.m_21233_(), 1e-3);

        // Rumble Ball takes hold on a Zoan user only (the mob above got nothing).
        chat("/give @s blitzutility:inu_inu_no_mi_model_cerberus");
        game.useItem(game.player, InteractionHand.MAIN_HAND);
        game.tick(40);
        lasts(game.player, "rumble_ball", 0, ModAttributes.PUNCH_DAMAGE.get(), 2);
        assertEquals(List.of(), game.loggedErrors());
    }
}
