/*
 * Runs a two-phase leap-and-dive sword attack as a continuous ability that lasts TOTAL_TIME. onUse
 * starts continuity. onStart launches the user upward and plays the leap animation. onTick waits
 * for the rise to end, then calls dive, which moves the user to where a ray cast along the dive
 * direction stops and damages living entities in a box around that path. The dove flag is shared
 * by onStart, onTick and onEnd, so on the server dive runs at most once per continuity, and onEnd
 * forces it if it has not happened before the cooldown starts.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Bond en Avant: The user leaps into the air and then dives down, cutting
 * through everything along the path of the dive.
 */
public class SwallowBondEnAvantAbility extends Ability {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/swallow_bond_en_avant.png");

    /**
     * COOLDOWN and DAMAGE feed both the tooltip lines in the registration below and the runtime
     * calls, so changing them keeps the two in step.
     */
    private static final float COOLDOWN = 240F;
    private static final float DAMAGE = 30F;
    private static final float TOTAL_TIME = 22F;
    /**
     * APEX_TICK caps the rise: once the continue time reaches 9, onTick dives even if the user is
     * still moving upward.
     */
    private static final int APEX_TICK = 9;
    /**
     * LEAP_SPEED is the middle component of the launch set in onStart; DIVE_RANGE scales the dive
     * direction to find the far end of the ray cast in dive.
     */
    private static final double LEAP_SPEED = 1.35D;
    private static final double DIVE_RANGE = 30D;

    /**
     * The core is registered as a STYLE ability with IMBUING haki nature and SLASH source type,
     * and createNode supplies its node.
     */
    public static final RegistryObject<AbilityCore<SwallowBondEnAvantAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("swallow_bond_en_avant", "Swallow Bond en Avant",
                    (abilityId, registryName) -> {
                        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                                ImmutablePair.of(
                                        "The user leaps high into the air, then dives straight down in a single " +
                                                "drawing cut, slicing through everything below.", null));
                        return new AbilityCore.Builder<SwallowBondEnAvantAbility>(abilityId, registryName,
                                AbilityCategory.STYLE, SwallowBondEnAvantAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(description)
                                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(DAMAGE),
                                        CooldownComponent.getTooltip(COOLDOWN))
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(SwallowBondEnAvantAbility::createNode)
                                .build("blitzutility");
                    });

    private final ContinuousComponent continuousComponent;
    private final DealDamageComponent dealDamageComponent;
    private final AnimationComponent animationComponent;

    /**
     * Reset to false in onStart and set just before each dive call, so a second dive in one use is
     * skipped.
     */
    private boolean dove;

    public SwallowBondEnAvantAbility(AbilityCore<SwallowBondEnAvantAbility> core) {
        super(core);
        // Continuity drives the whole move: onStart fires on start, onTick each tick while
        // continuous, and onEnd when it stops.
        this.continuousComponent = new ContinuousComponent(this).addStartEvent(this::onStart)
                .addTickEvent(this::onTick).addEndEvent(this::onEnd);
        this.dealDamageComponent = new DealDamageComponent(this);
        this.animationComponent = new AnimationComponent(this);
        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
        // Both checks must pass before onUse runs: the user needs a sword and must be allowed
        // momentum abilities.
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    /**
     * The four numbers and the linked GavotteBondEnAvantAbility core are passed unchanged to
     * HummingSwordHelper.node.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        return HummingSwordHelper.node(entity, INSTANCE, 0F, -17F, 8F, 2F,
                GavotteBondEnAvantAbility.INSTANCE);
    }

    /**
     * Starts continuity only when none is running, so pressing again mid-move does not restart the
     * leap. Any exception is logged rather than rethrown.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            if (!this.continuousComponent.isContinuous())
                this.continuousComponent.startContinuity(entity, TOTAL_TIME);
        } catch (Exception ex) {
            BlitzUtilityModMain.LOGGER.error("Swallow Bond en Avant failed", ex);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // The flag is reset before the client-side return, so both sides begin each use with dove
        // false.
        this.dove = false;
        Level world = entity.m_9236_();
        if (world.f_46443_)
            return;

        this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_LEAP);
        Vec3 facing = Vec3.m_82498_(0F, entity.m_146908_());
        // Only 0.3 of facing's first and third components is applied, against an upward 1.35, so
        // the launch is mostly vertical with a small push along the user's yaw.
        AbilityHelper.setDeltaMovement(entity, facing.f_82479_ * 0.3D, LEAP_SPEED, facing.f_82481_ * 0.3D);

        world.m_5594_(null, entity.m_20183_(), ModSounds.GEPPO_SFX.get(), SoundSource.PLAYERS, 1.5F, 1.1F);
        HummingSwordHelper.hum(entity, 1.0F);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // f_19789_ is zeroed on every tick on both sides, before the early return, and again after
        // the dive and at the end.
        entity.f_19789_ = 0F;
        Level world = entity.m_9236_();
        if (world.f_46443_ || this.dove)
            return;

        // keep rising until the apex tick or until upward momentum runs out
        int tick = (int) this.continuousComponent.getContinueTime();
        boolean rising = tick < APEX_TICK && entity.m_20184_().f_82480_ > 0.05D;
        if (rising)
            return;

        // The flag is set before dive so that no later tick or onEnd can trigger a second dive.
        this.dove = true;
        this.dive(entity);
    }

    private void dive(LivingEntity entity) {
        this.animationComponent.stop(entity);
        this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_DIVE);

        Vec3 look = entity.m_20154_();
        Vec3 direction;
        // A look already steeper than -0.5 downward is used as is. Otherwise a mostly downward
        // vector is built from a quarter of the look's outer components; a level look of (1, 0, 0)
        // becomes (0.25, -1, 0) before m_82541_.
        if (look.f_82480_ < -0.5D)
            direction = look.m_82541_();
        else
            direction = new Vec3(look.f_82479_ * 0.25D, -1D, look.f_82481_ * 0.25D).m_82541_();

        // The ray starts 0.1 above the user's position and ignores fluids, so the dive passes
        // through water and stops only on block colliders.
        Vec3 start = entity.m_20182_().m_82520_(0D, 0.1D, 0D);
        Vec3 end = start.m_82549_(direction.m_82490_(DIVE_RANGE));
        BlockHitResult clip = entity.m_9236_().m_45547_(
                new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        // On a miss the user lands at the full-range end point; on a hit the landing is pulled
        // back 0.3 along the direction from the hit location.
        Vec3 landing = clip.m_6662_() == HitResult.Type.MISS ? end : clip.m_82450_().m_82546_(direction.m_82490_(0.3D));
        // When the hit block face's m_122430_() is positive, the pull-back is dropped and the
        // exact hit location is used instead.
        if (clip.m_6662_() == HitResult.Type.BLOCK && clip.m_82434_().m_122430_() > 0)
            landing = new Vec3(clip.m_82450_().f_82479_, clip.m_82450_().f_82480_, clip.m_82450_().f_82481_);

        // The box spans start to landing, grown by 1.2 on each side, and collects every living
        // entity except the user that passes m_6084_.
        AABB sweep = new AABB(start, landing).m_82400_(1.2D);
        List<LivingEntity> hit = entity.m_9236_().m_6443_(LivingEntity.class, sweep,
                e -> e != entity && e.m_6084_());

        // Targets are gathered before the user is moved, and the user's downward velocity is reset
        // afterwards.
        entity.m_6021_(landing.f_82479_, landing.f_82480_, landing.f_82481_);
        AbilityHelper.setDeltaMovement(entity, 0D, -0.2D, 0D);
        entity.f_19789_ = 0F;
        entity.m_21205_().m_41622_(1, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        entity.m_21011_(InteractionHand.MAIN_HAND, true);

        // Each entity collected in the sweep takes DAMAGE (30) through HummingSwordHelper.hurt
        // with this ability's damage component.
        for (LivingEntity target : hit)
            HummingSwordHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE);

        // Particles are sent only on a ServerLevel, and block particles are skipped when the block
        // under the landing spot reports m_60795_.
        if (entity.m_9236_() instanceof ServerLevel level) {
            BlockState ground = level.m_8055_(entity.m_20183_().m_7495_());
            if (!ground.m_60795_())
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, ground), entity.m_20185_(),
                        entity.m_20186_() + 0.1D, entity.m_20189_(), 40, 1.0D, 0.1D, 1.0D, 0.2D);
            level.m_8767_(ParticleTypes.f_123766_, entity.m_20185_(), entity.m_20186_() + 0.5D, entity.m_20189_(), 3,
                    0.6D, 0.2D, 0.6D, 0.0D);
            level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.2D, entity.m_20189_(), 15,
                    0.8D, 0.1D, 0.8D, 0.05D);
        }
        // The sounds play at the landing position because the user has already been moved.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 2.0F, 0.9F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11916_, SoundSource.PLAYERS, 1.5F, 0.6F);
        HummingSwordHelper.slashSound(entity);
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // If continuity ends before onTick dived, the server dives now, so a cut-short use still
        // lands the attack.
        if (!entity.m_9236_().f_46443_ && !this.dove) {
            this.dove = true;
            this.dive(entity);
        }
        this.animationComponent.stop(entity);
        entity.f_19789_ = 0F;
        // The cooldown starts only when continuity ends, using cooldownComponent inherited from
        // Ability.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
