// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class WyHelper {
    private static final Random RANDOM = new Random();

    public static double randomDouble() {
        return RANDOM.nextDouble() * 2 - 1;
    }

    public static int randomWithRange(int min, int max) {
        return min + RANDOM.nextInt(Math.max(1, max - min + 1));
    }

    public static double randomWithRange(double min, double max) {
        return min + RANDOM.nextDouble() * (max - min);
    }

    public static float colorTolerance(float tolerance) {
        return tolerance + RANDOM.nextFloat() * (1 - tolerance);
    }

    public static double percentage(double percent, double total) {
        return percent / 100 * total;
    }

    public static Color hexToRGB(String hex) {
        return new Color(Integer.parseInt(hex.replace("#", "").substring(0, 6), 16));
    }

    @SafeVarargs
    public static <T> T[] concatAllArrays(T[] first, T[]... rest) {
        int length = first.length;
        for (T[] array : rest) {
            length += array.length;
        }
        T[] result = Arrays.copyOf(first, length);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    public static void sendMessage(LivingEntity entity, Component message) {
        if (entity instanceof Player player) {
            player.m_213846_(message);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object getPrivateValue(Class<?> clazz, Object instance, String name) {
        return ObfuscationReflectionHelper.getPrivateValue((Class) clazz, instance, name);
    }

    /**
     * In this stub these three overloads are empty and spawn nothing, whereas the mod's methods
     * spawn the given particle effect at the position.
     */
    public static <T extends ParticleEffect.Details> void spawnParticleEffect(ParticleEffect<T> effect, Entity entity, double x, double y, double z) {
    }

    public static <T extends ParticleEffect.Details> void spawnParticleEffect(ParticleEffect<T> effect, Entity entity, double x, double y, double z, T details) {
    }

    public static <T extends ParticleEffect.Details> void spawnParticleEffectForOwner(ParticleEffect<T> effect, Player owner, double x, double y, double z, T details) {
    }

    /** Sent to the players around; in single player the client makes it at once. */
    public static void spawnParticles(ParticleOptions particle, ServerLevel level, double x, double y, double z) {
        // This stub ignores the level and draws one particle with no motion on the local client's
        // particle engine, so it needs a running client.
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, 0.0D, 0.0D, 0.0D);
    }

    public static List<LivingEntity> getNearbyLiving(Vec3 center, Level level, double radius, Predicate<? super LivingEntity> filter) {
        return getNearbyLiving(center, level, radius, radius, radius, filter);
    }

    public static List<LivingEntity> getNearbyLiving(Vec3 center, Level level, double x, double y, double z, Predicate<? super LivingEntity> filter) {
        AABB area = new AABB(center, center).m_82377_(x, y, z);
        return level.m_6443_(LivingEntity.class, area, target -> filter == null || filter.test(target));
    }

    public static BlockHitResult rayTraceBlocks(Entity entity, double distance) {
        Vec3 start = entity.m_146892_();
        Vec3 end = start.m_82549_(entity.m_20154_().m_82490_(distance));
        return entity.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
    }

    public static BlockPos rayTraceBlockSafe(LivingEntity entity, float distance) {
        BlockHitResult hit = rayTraceBlocks(entity, distance);
        return hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82425_().m_121945_(hit.m_82434_()) : BlockPos.m_274561_(hit.m_82450_().f_82479_, hit.m_82450_().f_82480_, hit.m_82450_().f_82481_);
    }

    public static HitResult rayTraceBlocksAndEntities(Entity entity) {
        return rayTraceBlocksAndEntities(entity, 1024);
    }

    public static HitResult rayTraceBlocksAndEntities(Entity entity, double distance) {
        return rayTraceBlocksAndEntities(entity, distance, 0);
    }

    public static HitResult rayTraceBlocksAndEntities(Entity entity, double distance, float size) {
        BlockHitResult blockHit = rayTraceBlocks(entity, distance);
        Vec3 start = entity.m_146892_();
        Vec3 look = entity.m_20154_();
        double limit = start.m_82554_(blockHit.m_82450_());
        for (double d = 0; d <= limit; d += 0.5) {
            Vec3 point = start.m_82549_(look.m_82490_(d));
            List<Entity> found = entity.m_9236_().m_6443_(Entity.class, new AABB(point, point).m_82400_(0.5 + size),
                    target -> target != entity && target.m_6084_());
            if (!found.isEmpty()) {
                return new EntityHitResult(found.get(0), point);
            }
        }
        return blockHit;
    }

    public static BlockPos findOnGroundSpawnLocation(ServerLevel level, EntityType<?> type, BlockPos origin, int radius, int tries) {
        for (int i = 0; i < tries; i++) {
            BlockPos column = origin.m_7918_(randomWithRange(-radius, radius), 0, randomWithRange(-radius, radius));
            for (int dy = radius; dy >= -radius; dy--) {
                BlockPos pos = column.m_7918_(0, dy, 0);
                if (!level.m_8055_(pos.m_7495_()).m_60795_() && level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_()) {
                    return pos;
                }
            }
        }
        return null;
    }
}
