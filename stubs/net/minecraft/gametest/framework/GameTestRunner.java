// Stand-in for the game engine (Minecraft) and the mod loader (Forge): the game-test server, written from the mod's callers.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Collects the {@code @GameTest} methods of each {@code @GameTestHolder} class under the holder's namespace, their
 * template prefixed with the class name unless {@code @PrefixGameTestTemplate(false)}, and runs them as the
 * game-test server does: each gets a helper whose mock player stands in the level, then the server ticks until the
 * test succeeds, throws, or runs out of time.
 */
public class GameTestRunner {
    private static final int TIMEOUT_TICKS = 100;
    private static final Map<String, TestFunction> TESTS = new LinkedHashMap<>();

    public record TestFunction(String name, String template, Method method) {
    }

    public static void register(Class<?> holder) {
        String namespace = holder.getAnnotation(GameTestHolder.class).value();
        PrefixGameTestTemplate prefix = holder.getAnnotation(PrefixGameTestTemplate.class);
        String className = holder.getSimpleName().toLowerCase();
        for (Method method : holder.getDeclaredMethods()) {
            GameTest test = method.getAnnotation(GameTest.class);
            if (test != null) {
                String template = test.m_177046_().isEmpty() ? method.getName().toLowerCase() : test.m_177046_();
                String name = namespace + ":" + className + "." + method.getName().toLowerCase();
                TESTS.put(name, new TestFunction(name, namespace + ":" + (prefix == null || prefix.value() ? className + "." : "") + template, method));
            }
        }
    }

    /** Runs every registered test; answers each test's name with its failure, or empty when it passed. */
    public static Map<String, Optional<Throwable>> runAll(ServerLevel level, Runnable tick) {
        Map<String, Optional<Throwable>> results = new LinkedHashMap<>();
        for (TestFunction test : TESTS.values()) {
            GameTestHelper helper = new GameTestHelper(() -> new Player(level, BlockPos.f_121853_, 0.0F, new GameProfile(UUID.randomUUID(), "test-mock-player")) {
            });
            Throwable failure = null;
            try {
                test.method().invoke(null, helper);
                for (int ticks = 0; !helper.hasSucceeded() && ticks < TIMEOUT_TICKS; ticks++) {
                    tick.run();
                }
                if (!helper.hasSucceeded()) {
                    failure = new GameTestAssertException("Timed out: " + test.name() + " in " + test.template());
                }
            } catch (InvocationTargetException e) {
                failure = e.getCause();
            } catch (IllegalAccessException e) {
                failure = e;
            }
            results.put(test.name(), Optional.ofNullable(failure));
        }
        return results;
    }
}
