package net.lanbetec.blitzutility.fruits;

import static net.lanbetec.blitzutility.Play.onCooldown;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Comparator;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** What the fruit tests do as the player: eat a fruit, put abilities on the bar and press their keys, face a mob. */
final class Fruits {
    final StandInLauncher game;
    final ServerPlayer player;
    /** Each scene is set on fresh ground further east, away from what the last one left. */
    private int x;

    Fruits() {
        this(StandInLauncher.start());
    }

    Fruits(StandInLauncher game) {
        this(game, game.player);
    }

    /** Another player of the game (an operator, to set scenes), playing on their own client. */
    Fruits(StandInLauncher game, ServerPlayer player) {
        this.game = game;
        this.player = player;
    }

    void chat(String line) {
        game.chat(player, line);
    }

    /** The fruit is given and eaten from the main hand. */
    void eat(String fruit) {
        Play.eat(game, player, "blitzutility:" + fruit);
    }

    /** Puts the ability on the bar (in the next free slot, if not there yet) and presses its key; gives what was pressed. */
    Ability press(RegistryObject<? extends AbilityCore<?>> ability) {
        return Play.press(game, player, ability);
    }

    /** On fresh ground, the player faces a new bounty hunter {@code distance} blocks to the south, looking at its middle. */
    BountyHunterEntity mobInFront(double distance) {
        x += 100;
        chat("/tp @s " + x + ".5 -60 0.5");
        // Set up already, it rolls no fighting style nor techniques of its own: a plain 40-health hunter.
        chat("/summon blitzutility:bounty_hunter " + x + ".5 -60 " + (0.5 + distance) + " {HunterInitialized:1b}");
        BountyHunterEntity mob = player.m_9236_().m_6443_(BountyHunterEntity.class, new AABB(x - 5, -70, -5, x + 5, 0, distance + 5), hunter -> true)
                .stream().max(Comparator.comparingInt(hunter -> hunter.m_19879_())).orElseThrow();
        double below = player.m_20188_() - mob.m_20186_() - mob.m_20206_() / 2;
        game.look(player, 0, (float) Math.toDegrees(Math.atan2(below, distance)));
        return mob;
    }

    /**
     * Facing a fresh bounty hunter {@code distance} ahead, the player presses the ability (and strikes the mob, for a
     * punch) and lets {@code ticks} pass: the mob was hurt and the ability went on cooldown. Gives the mob.
     */
    BountyHunterEntity lands(RegistryObject<? extends AbilityCore<?>> ability, double distance, boolean strike, int ticks) {
        BountyHunterEntity mob = mobInFront(distance);
        float health = mob.m_21223_();
        Ability pressed = press(ability);
        if (strike) {
            game.attack(player, mob);
        }
        game.tick(ticks);
        assertTrue(mob.m_21223_() < health, ability.getId() + " hurt the mob");
        assertTrue(onCooldown(pressed), ability.getId() + " is on cooldown");
        return mob;
    }
}
