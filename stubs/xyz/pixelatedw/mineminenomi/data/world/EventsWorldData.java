// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;
import xyz.pixelatedw.mineminenomi.api.poi.NTEventTarget;
import xyz.pixelatedw.mineminenomi.api.poi.TrackedNPC;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;

public class EventsWorldData extends SavedData {
    private static final String NAME = "mineminenomi-events";

    private final List<NTEventTarget> notoriousTargets = new ArrayList<>();

    public static EventsWorldData get() {
        return ServerLifecycleHooks.getCurrentServer().m_129783_().m_8895_().m_164861_(nbt -> new EventsWorldData(), EventsWorldData::new, NAME);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        return nbt;
    }

    public List<NTEventTarget> getNotoriousTargets() {
        return new ArrayList<>(this.notoriousTargets);
    }

    public Optional<Vec3> findEventPositionAround(ServerLevel level, Vec3 center, int minDistance, int maxDistance, boolean onWater) {
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        double distance = minDistance + level.f_46441_.m_188500_() * (maxDistance - minDistance);
        return Optional.of(new Vec3(center.f_82479_ + Math.cos(angle) * distance, center.f_82480_, center.f_82481_ + Math.sin(angle) * distance));
    }

    public boolean hasNTEventFor(TrackedNPC npc) {
        for (NTEventTarget target : this.notoriousTargets) {
            if (target.getTrackedNPC() == npc) {
                return true;
            }
        }
        return false;
    }

    /** A target's mob comes out at its spot once a player is within 64 blocks of it; a target nobody reached in time expires. */
    public void tick(ServerLevel level) {
        for (NTEventTarget target : new ArrayList<>(this.notoriousTargets)) {
            Vec3 pos = target.getPosition();
            boolean reached = level.m_6907_().stream().anyMatch(player -> player.m_20275_(pos.f_82479_, player.m_20186_(), pos.f_82481_) < 64 * 64);
            if (reached) {
                NotoriousEntity mob = target.getTrackedNPC().createTrackedMob(level);
                if (mob != null) {
                    BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274446_(pos));
                    mob.m_7678_(ground.m_123341_() + 0.5D, ground.m_123342_(), ground.m_123343_() + 0.5D, 0.0F, 0.0F);
                    level.m_7967_(mob);
                }
            }
            if (reached || level.m_46467_() > target.getExpiresAt()) {
                this.notoriousTargets.remove(target);
                this.m_77762_();
            }
        }
    }

    public void addNotoriousTarget(ServerLevel level, Vec3 pos, int duration, TrackedNPC npc) {
        this.notoriousTargets.add(new NTEventTarget(npc, pos, level.m_46467_() + duration));
        this.m_77762_();
    }
}
