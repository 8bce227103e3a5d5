// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public class EntityStatsCapability {
    private static final Map<LivingEntity, IEntityStats> DATA = new WeakHashMap<>();

    public static Optional<IEntityStats> get(LivingEntity entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(DATA.computeIfAbsent(entity, EntityStatsBase::new));
    }

    /** Attached to each living entity, so its stats are saved and loaded with it. */
    public static class Provider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
        private final LivingEntity entity;

        public Provider(LivingEntity entity) {
            this.entity = entity;
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return ((EntityStatsBase) get(entity).get()).save();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            ((EntityStatsBase) get(entity).get()).load(nbt);
        }
    }

    public static boolean canReceiveBounty(LivingEntity entity) {
        return get(entity).flatMap(IEntityStats::getFaction).map(faction -> faction.canReceiveBounty(entity)).orElse(false);
    }

    public static boolean canReceiveLoyalty(LivingEntity entity) {
        return get(entity).map(stats -> stats.isMarine() || stats.isWorldGovernment() || stats.isBountyHunter()).orElse(false);
    }
}
