package net.lanbetec.blitzutility.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.fml.loading.StandInLauncher;

/** Job 4: the server config's fruitless abilities and Protection against the base mod's damage. */
class ServerRulesTest {

    /** A new world whose server config the admin wrote before its first start. */
    private static StandInLauncher world(String config) throws IOException {
        Path folder = Files.createTempDirectory("rules").resolve("serverconfig");
        Files.createDirectories(folder);
        Files.writeString(folder.resolve("blitzutility-server.toml"), "[blitzutility]\n" + config);
        return StandInLauncher.start(folder.getParent());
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
    void protectionLowersTheBaseModsMeleeWithTheOptionOn() throws IOException {
        float[] on = punches(world("protectionVsMmnmDamage = true\n"));
        assertEquals(on[0] * 0.84F, on[1], 1e-4);
        float[] off = punches(world(""));
        assertEquals(off[0], off[1], 1e-4);
    }
}
