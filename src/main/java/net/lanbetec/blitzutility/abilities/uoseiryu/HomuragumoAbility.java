/*
 * Gives dragon-form players a passive propelled flight whose speed, acceleration and fatigue
 * slowdown depend on the current form and sprint state. On each passive tick it also lifts a
 * dragon-form user who is resting at ground level and draws a trail while they are airborne. The
 * speed getters feed the inherited flight logic, and getSpeed raises the speed while the chomp
 * ability is active. The static setFlight looks up the entity's flight ability and turns flight on
 * or off.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class HomuragumoAbility extends PropelledFlightAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/abilities/homuragumo.png");

    public static final RegistryObject<AbilityCore<HomuragumoAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "homuragumo",
            "Homuragumo",
            (id, abiCore) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user rides on clouds of flame that billow from their limbs, allowing them to soar through the sky.", null));

                return new AbilityCore.Builder(id, abiCore, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, HomuragumoAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.SEIRYU_FLY,
                                        BlitzUtilityMorphs.SEIRYU_HEAVY, BlitzUtilityMorphs.KAEN_DAIKO))
                        .build("blitzutility");
            });

    public HomuragumoAbility(AbilityCore<HomuragumoAbility> core) {
        super(core);
        this.addCanUseCheck(SeiryuHelper::requiresAnyForm);
        this.addDuringPassiveEvent(this::onDuringPassive);
    }

    private void onDuringPassive(LivingEntity entity) {
        // Skips when the level's f_46443_ flag is set and for non-players, so mobs with this
        // ability get no lift or trail.
        if (entity.m_9236_().f_46443_ || !(entity instanceof Player)) return;

        if (SeiryuHelper.getDragonForm(entity) != null) {
            int ground = entity.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING,
                    entity.m_146903_(), entity.m_146907_());
            // Applies only when the entity's height is at least the MOTION_BLOCKING column top and
            // less than one block above it. For example, y 64.3 over ground 64 qualifies, while
            // 65.0 does not.
            if (entity.m_20186_() >= ground && entity.m_20186_() - ground < 1D) {
                Vec3 motion = entity.m_20184_();
                // Upward motion is only ever raised to 0.35, never lowered. Existing horizontal
                // motion is kept, and a faster upward velocity passes through unchanged.
                AbilityHelper.setDeltaMovement(entity, new Vec3(motion.f_82479_, Math.max(motion.f_82480_, 0.35D), motion.f_82481_));
            }
        }

        // The trail appears every second tick of the entity's f_19797_ counter, and only while
        // m_20096_ is false.
        if (!entity.m_20096_() && entity.f_19797_ % 2 == 0) {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.HOMURAGUMO_TRAIL.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
    }

    public float getMaxSpeed(LivingEntity entity) {
        float maxSpeed;

        if (SeiryuHelper.isInKaenDaiko(entity)) {
            maxSpeed = entity.m_20142_() ? 0.95F : 0.55F;
        } else if (SeiryuHelper.isInFlyPoint(entity)) {
            maxSpeed = entity.m_20142_() ? 1.05F : 0.70F;
        } else if (SeiryuHelper.isInHeavyPoint(entity)) {
            maxSpeed = entity.m_20142_() ? 0.75F : 0.45F;
        } else {
            // Returns 0 directly for any other form, skipping the fatigue division.
            return 0F;
        }

        MobEffectInstance fatigue = entity.m_21124_(ModEffects.FATIGUE_EFFECT.get());
        if (fatigue != null) {
            // The fatigue value is capped at 3, so the divisor ranges from 1 to 4. For example,
            // fly form while sprinting (1.05) with a value of 2 gives 1.05 / 3 = 0.35, and any
            // value above 3 divides by 4.
            maxSpeed /= 1F + Math.min(fatigue.m_19564_(), 3);
        }

        return maxSpeed;
    }

    /**
     * Uses the same form priority as getMaxSpeed, with Kaen Daiko first, then fly, then heavy, and
     * returns 0 outside these forms. Unlike max speed, fatigue does not scale acceleration.
     */
    protected float getAcceleration(LivingEntity entity) {
        if (SeiryuHelper.isInKaenDaiko(entity)) {
            return entity.m_20142_() ? 0.0065F : 0.0033F;
        }
        if (SeiryuHelper.isInFlyPoint(entity)) {
            return entity.m_20142_() ? 0.0085F : 0.0035F;
        }
        if (SeiryuHelper.isInHeavyPoint(entity)) {
            return entity.m_20142_() ? 0.006F : 0.003F;
        }
        return 0F;
    }

    protected int getHeightDifference(LivingEntity entity) {
        return 75;
    }

    @Override
    public float getSpeed(LivingEntity entity) {
        if (SeiryuHelper.isActive(entity, SeiryuChompAbility.INSTANCE.get())) {
            entity.f_20902_ = 0.85F;
            // Writes the raised value back into the speed field, so the boost persists after this
            // call. For fly form while sprinting, the floor is 1.05 * 0.8 = 0.84.
            speed = Math.max(speed, getMaxSpeed(entity) * 0.8F);
        }
        return speed;
    }

    /**
     * Works only on the side where the level's f_46443_ flag is false and only for players. It
     * does nothing if there is no ability data or this passive ability is absent.
     */
    public static void setFlight(LivingEntity entity, boolean enabled) {
        if (entity.m_9236_().f_46443_ || !(entity instanceof Player player)) return;

        IAbilityData props = AbilityCapability.get(entity).orElse(null);
        if (props == null) return;

        HomuragumoAbility flight = (HomuragumoAbility) props.getPassiveAbility(INSTANCE.get());
        if (flight == null) return;

        // Enabling is refused while the ability is paused, but disabling happens regardless of the
        // pause state.
        if (enabled && !flight.isPaused()) {
            flight.enableFlight(player);
        } else if (!enabled) {
            flight.disableFlight(player);
        }
    }
}
