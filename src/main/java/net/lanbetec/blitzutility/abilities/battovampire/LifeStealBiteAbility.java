/*
 * Builds on BatBiteAbility to make a draining bite. It supplies its own damage, piercing and
 * cooldown through overrides, and adds extra effects through the onBite hook. onBite weakens the
 * target, makes it bleed and marks it with STOLEN_LIFE. It also heals the biter and gives it
 * STOLEN_YOUTH, both marks lasting STOLEN_TICKS. On a ServerLevel it also draws a particle trail
 * from target to biter. The constructor adds vampire-point checks on top of whatever the parent
 * sets up.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.batto.BatBiteAbility;
import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class LifeStealBiteAbility extends BatBiteAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/life_steal_bite.png");
    /**
     * These are returned by the overrides below rather than passed to the parent, so the parent's
     * logic picks them up through getDamage, getPiercing and getCooldown.
     */
    public static final float DAMAGE = 35.0F;
    public static final float PIERCING = 0.5F;
    public static final float COOLDOWN = 700.0F;
    public static final float HEAL = 20.0F;
    /**
     * All three durations are given as MobEffectInstance ticks. STOLEN_TICKS is shared by the
     * target's STOLEN_LIFE and the biter's STOLEN_YOUTH, so the two last equally long.
     */
    public static final int WEAKNESS_TICKS = 100;
    public static final int BLEED_TICKS = 60;
    public static final int STOLEN_TICKS = 600;

    /**
     * DAMAGE and COOLDOWN feed the tooltip directly, so the tooltip stays in step with the
     * overrides.
     */
    public static final RegistryObject<AbilityCore<LifeStealBiteAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("life_steal_bite", "Life Steal Bite",
            (abilityId, abilityName) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user grabs a target and drains their life through a bite, draining the colour and strength from them while restoring their own health and youth.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, LifeStealBiteAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.VAMPIRE_FLY, BlitzUtilityMorphs.VAMPIRE_ASSAULT))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .build("blitzutility");
            });

    public LifeStealBiteAbility(AbilityCore<LifeStealBiteAbility> core) {
        super(core);
        // Needed both to start and to continue, so leaving the vampire point interrupts the bite.
        this.addCanUseCheck(BattoHelper::requiresVampirePoint);
        this.addContinueUseCheck(BattoHelper::requiresVampirePoint);
    }

    @Override
    public float getDamage() {
        return DAMAGE;
    }

    @Override
    public float getPiercing() {
        return PIERCING;
    }

    @Override
    public float getCooldown() {
        return COOLDOWN;
    }

    @Override
    protected void onBite(LivingEntity entity, LivingEntity target) {
        // Every effect uses amplifier 0, the base level.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, WEAKNESS_TICKS, 0));
        target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), BLEED_TICKS, 0));
        target.m_7292_(new MobEffectInstance(BlitzUtilityEffects.STOLEN_LIFE.get(), STOLEN_TICKS, 0));
        // Healing the biter by HEAL and its STOLEN_YOUTH mark are applied on every bite, whether
        // or not the particle block below runs.
        entity.m_5634_(HEAL);
        entity.m_7292_(new MobEffectInstance(BlitzUtilityEffects.STOLEN_YOUTH.get(), STOLEN_TICKS, 0));

        // Effects above are applied on any level. Particles and the sound are produced only when
        // the level is a ServerLevel.
        if (entity.m_9236_() instanceof ServerLevel level) {
            // Both ends sit at 0.6 of each entity's own m_20206_, so the trail links their torsos
            // even when the two differ in size.
            Vec3 from = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.6D, 0.0D);
            Vec3 to = entity.m_20182_().m_82520_(0.0D, entity.m_20206_() * 0.6D, 0.0D);

            // Trail of blood drawn from the target to the user
            for (int i = 0; i <= 12; i++) {
                // i runs 0 to 12 inclusive, so 13 points are spaced 1/12 apart along the line and
                // include both endpoints. At i = 6 the point is the midpoint.
                Vec3 point = from.m_165921_(to, i / 12.0D);
                // A new particle data object is built for each point, with life 14, size 0.9 and
                // RGBA 0.65, 0.0, 0.05, 0.95.
                SimpleParticleData blood = new SimpleParticleData(ModParticleTypes.SIMPLE_CIRCLE.get());
                blood.setLife(14);
                blood.setSize(0.9F);
                blood.setColor(0.65F, 0.0F, 0.05F, 0.95F);
                // One particle per point, spread by 0.05 on each axis and with 0 speed, so the
                // line stays tight.
                level.m_8767_(blood, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.05D, 0.05D, 0.05D, 0.0D);
            }

            // Three extra particles are spawned at the top of the biter's m_20206_, spread 0.3,
            // 0.2 and 0.3.
            level.m_8767_(ParticleTypes.f_123750_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_(), entity.m_20189_(), 3, 0.3D, 0.2D, 0.3D, 0.0D);
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12551_, SoundSource.PLAYERS, 1.0F, 0.6F);
        }
    }
}
