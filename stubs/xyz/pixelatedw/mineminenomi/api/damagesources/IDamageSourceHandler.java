// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.damagesources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.damagesource.DamageSource;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class IDamageSourceHandler {
    private static final Map<DamageSource, IDamageSourceHandler> HANDLERS = new WeakHashMap<>();

    private final List<NuDamageValue> damageValues = new ArrayList<>();
    private final Map<AbilityCore<?>, Float> abilityPiercing = new HashMap<>();
    private float globalPiercing;
    private boolean unavoidable;
    private boolean bypassLogia;

    public static synchronized IDamageSourceHandler getHandler(DamageSource source) {
        return HANDLERS.computeIfAbsent(source, key -> new IDamageSourceHandler());
    }

    public void setUnavoidable() {
        this.unavoidable = true;
    }

    public boolean isUnavoidable() {
        return this.unavoidable;
    }

    public void bypassLogia() {
        this.bypassLogia = true;
    }

    public boolean isBypassingLogia() {
        return this.bypassLogia;
    }

    public float getGlobalPiercing() {
        return this.globalPiercing;
    }

    public void addGlobalPiercing(float piercing) {
        this.globalPiercing += piercing;
    }

    public void addAbilityPiercing(float piercing, AbilityCore<?> core) {
        this.abilityPiercing.merge(core, piercing, Float::sum);
    }

    public float getAbilityPiercing(AbilityCore<?> core) {
        return this.abilityPiercing.getOrDefault(core, 0F);
    }

    public void addDamage(float damage, NuDamageValue value) {
        this.damageValues.add(value.withDamage(damage));
    }

    public List<NuDamageValue> getDamageValues() {
        return this.damageValues;
    }

    public boolean hasElement(SourceElement element) {
        for (NuDamageValue value : this.damageValues) {
            if (value.element() == element) {
                return true;
            }
        }
        return false;
    }

    public record NuDamageValue(AbilityCore<?> core, SourceElement element, SourceHakiNature nature, SourceType[] types, float damage) {
        public NuDamageValue(AbilityCore<?> core, SourceElement element, SourceHakiNature nature, SourceType... types) {
            this(core, element, nature, types, 0);
        }

        public NuDamageValue withDamage(float damage) {
            return new NuDamageValue(this.core, this.element, this.nature, this.types, damage);
        }
    }
}
