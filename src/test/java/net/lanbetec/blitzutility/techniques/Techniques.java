package net.lanbetec.blitzutility.techniques;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Comparator;
import java.util.List;

import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.ui.screens.AbilityTreeScreen;

/** What the player does in these tests: the host's actions and the base mod's client requests. */
public final class Techniques {
    public final StandInLauncher game;

    /** A new player picks a fighting style in the character creator. */
    public Techniques(String style) {
        this(StandInLauncher.start(), style);
    }

    /** The same, in a game started on a world the test made (one whose server config the owner wrote). */
    public Techniques(StandInLauncher game, String style) {
        this.game = game;
        choose("mineminenomi:human", "mineminenomi:pirate", style);
    }

    public void chat(String line) {
        game.chat(game.player, line);
    }

    /** Opens the technique's tree and clicks its node. */
    public void learn(String tree, RegistryObject<? extends AbilityCore<?>> technique) {
        new AbilityTreeScreen(new ResourceLocation("blitzutility", tree)).clickNode(technique.get());
    }

    /** Learns the techniques from their tree in order, each one's prerequisites first. */
    public void learnAll(String tree, List<RegistryObject<? extends AbilityCore<?>>> techniques) {
        for (RegistryObject<? extends AbilityCore<?>> technique : techniques) {
            learn(tree, technique);
            assertTrue(AbilityCapability.hasUnlockedAbility(game.player, technique.get()), technique.getId().toString());
        }
    }

    /**
     * Looking down by {@code pitch}, uses the technique on a fresh mob in front, presses it again at tick
     * {@code again}, and checks that the mob took damage within {@code ticks}.
     */
    public BountyHunterEntity lands(RegistryObject<? extends AbilityCore<?>> technique, double distance, float pitch, int again, int ticks) {
        BountyHunterEntity mob = mobInFront(distance);
        game.look(game.player, 0, pitch);
        float health = mob.m_21223_();
        use(technique);
        for (int tick = 0; tick < ticks; tick++) {
            if (tick == again) {
                press(0);
            }
            game.tick();
        }
        assertTrue(mob.m_21223_() < health, technique.getId() + ", last told: " + last(game.player).getString());
        return mob;
    }

    /** Puts an unlocked ability in bar slot 0 and presses its key. */
    public void use(RegistryObject<? extends AbilityCore<?>> ability) {
        equip(0, ability.getId());
        press(0);
    }

    /** The player stands on the ground facing south, with a fresh bounty hunter {@code distance} blocks in front. */
    public BountyHunterEntity mobInFront(double distance) {
        chat("/kill @e[type=blitzutility:bounty_hunter]");
        chat("/tp @s 0.5 -60 0.5");
        game.look(game.player, 0, 0);
        chat("/summon blitzutility:bounty_hunter 0.5 -60 " + (0.5 + distance));
        return game.player.m_9236_().m_6443_(BountyHunterEntity.class, new AABB(-20, -70, -20, 20, 0, 20), hunter -> true).stream()
                .max(Comparator.comparingInt(hunter -> hunter.m_19879_())).orElseThrow();
    }
}
