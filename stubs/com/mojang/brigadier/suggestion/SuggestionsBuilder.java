// Stand-in for the command library (Brigadier), a small working replacement written from the mod's callers.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    /**
     * Brigadier lowercases with Locale.ROOT; this stub uses the default locale.
     */
    public String getRemainingLowerCase() {
        return remaining.toLowerCase();
    }

    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(remaining))
            result.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }
}
