/*
 * Defines a short-range blink ability. It moves the caster along its look direction and stops
 * short of the first solid block. distanceFor picks the range from the caster's current point, and
 * destination casts a ray over that range to pick the landing spot. onUse then moves the entity
 * there with particles and sounds at both ends. destination and distanceFor are public static, so
 * other code can compute the same target without using the ability. The cooldown always starts
 * after a use.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.batto.BattoDarknessParticleEffect;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class BloodStepAbility extends Ability {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/blood_step.png");
    public static final float COOLDOWN = 400.0F;
    /**
     * FLY_DISTANCE and ASSAULT_DISTANCE match the 5 and 10 blocks stated in the description text.
     * That text is a literal, so it does not update if these constants change.
     */
    public static final double FLY_DISTANCE = 5.0D;
    public static final double ASSAULT_DISTANCE = 10.0D;

    public static final RegistryObject<AbilityCore<BloodStepAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("blood_step", "Blood Step",
            (abilityId, abilityName) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user melts into darkness and reappears a short distance ahead. Travels 5 blocks in Fly Point and 10 blocks in Assault Point.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, BloodStepAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.VAMPIRE_FLY, BlitzUtilityMorphs.VAMPIRE_ASSAULT))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN))
                        .build("blitzutility");
            });

    public BloodStepAbility(AbilityCore<BloodStepAbility> core) {
        super(core);
        this.addCanUseCheck(BattoHelper::requiresVampirePoint);
        // Both checks must pass before use. No continue-use check is added because the ability
        // finishes in a single call.
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    public static double distanceFor(LivingEntity entity) {
        // Any state other than assault falls back to FLY_DISTANCE.
        return BattoHelper.isVampireAssault(entity) ? ASSAULT_DISTANCE : FLY_DISTANCE;
    }

    public static Vec3 destination(LivingEntity entity) {
        double distance = distanceFor(entity);
        Vec3 look = entity.m_20154_();
        // The ray starts at half of m_20206_ above the entity position. A second ray from the
        // entity position below also limits travel, so the step stops short of low blocks too.
        Vec3 start = entity.m_20182_().m_82520_(0.0D, entity.m_20206_() * 0.5D, 0.0D);
        Vec3 end = start.m_82549_(look.m_82490_(distance));
        // The ray is traced against block colliders only, with fluids ignored, so water and lava
        // never shorten the step.
        BlockHitResult hit = entity.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        // Stop one body width short of any block in the way
        double travel = hit.m_6662_() == HitResult.Type.MISS ? distance : Math.max(0.0D, hit.m_82450_().m_82554_(start) - entity.m_20205_());
        Vec3 feet = entity.m_20182_();
        BlockHitResult feetHit = entity.m_9236_().m_45547_(new ClipContext(feet, feet.m_82549_(look.m_82490_(distance)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        if (feetHit.m_6662_() != HitResult.Type.MISS) {
            travel = Math.min(travel, Math.max(0.0D, feetHit.m_82450_().m_82554_(feet) - entity.m_20205_()));
        }
        // The travel distance is measured from the raised start point but applied from m_20182_.
        // The result therefore keeps the original height offset and follows the full look vector,
        // including any pitch. Example: distance is 10, a wall is hit 6.0 from start, and m_20205_
        // is 0.6, so travel is 5.4. If the hit is closer than 0.6, Math.max clamps travel to 0 and
        // the entity stays in place.
        return entity.m_20182_().m_82549_(look.m_82490_(travel));
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            if (!entity.m_9236_().f_46443_) {
                // The destination is computed before the entity moves, so it is based on the
                // current position and look.
                Vec3 to = destination(entity);
                // The first burst is spawned at the old position, before the move.
                WyHelper.spawnParticleEffect(BlitzUtilityParticles.BATTO_DARKNESS_EFFECT.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        new BattoDarknessParticleEffect.Details(0, 1.0F));
                entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.TELEPORT_SFX.get(), SoundSource.PLAYERS, 1.6F, 0.8F);
                entity.m_8127_();
                entity.m_6021_(to.f_82479_, to.f_82480_, to.f_82481_);
                // f_19789_ is cleared and safeFall is applied for 60 right after the move, so a
                // step that ends in mid-air does not carry over the state from before it.
                entity.f_19789_ = 0.0F;
                NitoryuHelper.safeFall(entity, 60);
                WyHelper.spawnParticleEffect(BlitzUtilityParticles.BATTO_DARKNESS_EFFECT.get(), entity, to.f_82479_, to.f_82480_, to.f_82481_,
                        new BattoDarknessParticleEffect.Details(0, 1.2F));
                // m_20183_ is read after the move, so this second sound plays at the destination,
                // with a higher pitch than the departure sound.
                entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.TELEPORT_SFX.get(), SoundSource.PLAYERS, 1.6F, 1.1F);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Blood Step failed", e);
        }

        // Outside both the f_46443_ branch and the try, so the cooldown starts on every use,
        // including failed ones.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
