// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BonusManager {
    private final Map<UUID, Bonus> bonuses = new LinkedHashMap<>();

    public void addBonus(UUID id, String name, BonusOperation operation, float value) {
        this.bonuses.put(id, new Bonus(name, operation, value));
    }

    public void removeBonus(UUID id) {
        this.bonuses.remove(id);
    }

    public float applyBonus(float base) {
        float result = base;
        for (Bonus bonus : this.bonuses.values()) {
            if (bonus.operation() == BonusOperation.MUL) {
                result *= bonus.value();
            }
        }
        return result;
    }

    private record Bonus(String name, BonusOperation operation, float value) {
    }
}
