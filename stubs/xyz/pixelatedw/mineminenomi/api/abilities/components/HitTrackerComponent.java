// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class HitTrackerComponent extends AbilityComponent<IAbility> {
    private final Set<UUID> hits = new HashSet<>();

    public HitTrackerComponent(IAbility ability) {
        super(ability);
    }

    public boolean canHit(LivingEntity target) {
        return this.hits.add(target.m_20148_());
    }

    public void clearHits() {
        this.hits.clear();
    }
}
