// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.commands;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> values, SuggestionsBuilder builder) {
        String remaining = builder.getRemainingLowerCase();
        // Only prefixes of the whole value match here; the game also matches text typed after an
        // underscore.
        for (String value : values)
            if (value.toLowerCase().startsWith(remaining))
                builder.suggest(value);
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> m_82981_(Stream<String> values, SuggestionsBuilder builder) {
        return m_82970_(values::iterator, builder);
    }

    static CompletableFuture<Suggestions> m_82967_(String[] values, SuggestionsBuilder builder) {
        return m_82970_(Arrays.asList(values), builder);
    }
}
