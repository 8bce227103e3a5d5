// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.config.GeneralConfig;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;

public class AbilityHelper {
    @SafeVarargs
    public static Component[] registerDescriptionText(String modId, String abilityId, Pair<String, ?>... lines) {
        Component[] description = new Component[lines.length];
        for (int i = 0; i < lines.length; i++) {
            description[i] = Component.m_237113_(lines[i].getLeft());
        }
        return description;
    }

    public static void setDeltaMovement(Entity entity, double x, double y, double z) {
        setDeltaMovement(entity, new Vec3(x, y, z));
    }

    public static void setDeltaMovement(Entity entity, Vec3 motion) {
        entity.m_20256_(motion);
        entity.f_19864_ = true;
    }

    public static void setDeltaMovement(Entity entity, Vec3 motion, boolean resetFallDistance) {
        setDeltaMovement(entity, motion);
        if (resetFallDistance) {
            entity.f_19789_ = 0;
        }
    }

    public static void slowEntityFall(LivingEntity entity) {
        Vec3 motion = entity.m_20184_();
        if (!entity.m_20096_() && motion.f_82480_ < 0) {
            setDeltaMovement(entity, motion.f_82479_, motion.f_82480_ * 0.5, motion.f_82481_);
            entity.f_19789_ = 0;
        }
    }

    public static double getDifferenceToFloor(LivingEntity entity) {
        BlockPos pos = entity.m_20183_();
        int depth = 0;
        // The floor is the first block with a collision shape, as where a fall lands.
        while (pos.m_123342_() - depth > entity.m_9236_().m_141937_() && !entity.m_9236_().hasCollision(pos.m_7918_(0, -depth - 1, 0))) {
            depth++;
        }
        return entity.m_20186_() - (pos.m_123342_() - depth);
    }

    public static void setSecondsOnFireBy(LivingEntity target, int seconds, LivingEntity attacker) {
        target.m_20254_(seconds);
    }

    public static void reduceEffect(MobEffectInstance instance, double divider) {
        if (instance == null || divider <= 0) {
            return;
        }
        try {
            Field duration = MobEffectInstance.class.getDeclaredField("duration");
            duration.setAccessible(true);
            duration.setInt(instance, (int) (instance.m_19557_() / divider));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void disableAbilities(LivingEntity entity, int ticks, Predicate<IAbility> filter) {
        AbilityCapability.get(entity).ifPresent(data -> {
            for (IAbility ability : data.getEquippedAbilities(filter)) {
                if (ability instanceof Ability disabled) {
                    disabled.setDisabled(entity, ticks);
                }
            }
        });
    }

    public static int getTrainingPointsLimit(LivingEntity entity) {
        return GeneralConfig.TRAINING_POINT_LIMIT.get();
    }

    public static boolean checkAndUnlockAbility(Player player, AbilityCore<?> core) {
        if (!core.canUnlock(player)) {
            return false;
        }
        IAbilityData data = AbilityCapability.get(player).orElse(null);
        return data != null && data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
    }
}
