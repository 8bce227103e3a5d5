/*
 * Implements a pole-arm sweep ability. Registration builds its core with tooltips, haki nature,
 * slash type and a skill-tree node. The constructor wires continuity, damage and animation
 * components behind a spear check. Using the ability, when it is not already running, records
 * whether an imbue was taken and starts a continuity of 12. Each tick then roots the user, and
 * once continue time reaches 6 a single sweep is dealt on the server, with the imbued flag
 * choosing range, damage and knockback. The end event stops the animation and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.bisento;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoSweepParticleEffect;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * The user plants their feet and carves a huge sweep in front of them with
 * their pole-arm: cut everything in a wide forward arc at armor-cutting
 * (piercing) damage and hurl it all away. Requires a spear.
 */
public class NaginataMusoAbility extends Ability
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/naginata_muso.png");

    public static final float COOLDOWN = 300;
    public static final float DAMAGE = 25;
    public static final float PIERCING = 1.0F;
    public static final float RANGE = 5.0F;
    /**
     * Full sweep width in degrees; the tick code compares against half of it on either side of the
     * facing direction, so 160 gives an 80 degree limit.
     */
    private static final float ARC = 160.0F;
    private static final double KNOCKBACK = 1.6;

    /**
     * The two point values are passed to the node helper through Points.of, the first for users of
     * the style and the second for others.
     */
    public static final float WEAPON_POINTS = 5.0F;
    public static final float NON_STYLE_WEAPON_POINTS = 7.0F;

    /**
     * The factory lambda builds two description lines, each paired with null, and puts the DAMAGE,
     * COOLDOWN and RANGE constants into the advanced tooltip, so editing a constant also updates
     * the tooltip.
     */
    public static final RegistryObject<AbilityCore<NaginataMusoAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("naginata_muso", "Naginata Muso",
                    (abilityId, abilityName) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                                new Pair[] {
                                        ImmutablePair.of("The user plants their feet and carves a huge sweep in front of them with their pole-arm, cutting through armor and hurling everyone it catches away.", null),
                                        ImmutablePair.of("Requires a spear or pole-arm.", null) });
                        return new AbilityCore.Builder<>(abilityId, abilityName,
                                        AbilityCategory.STYLE, NaginataMusoAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE)
                                .addAdvancedDescriptionLine(DealDamageComponent.getTooltip(DAMAGE))
                                .addAdvancedDescriptionLine(CooldownComponent.getTooltip(COOLDOWN))
                                .addAdvancedDescriptionLine(RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(NaginataMusoAbility::createNode)
                                .build("blitzutility");
                    });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart).addTickEvent(this::onTick).addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    /**
     * Limits damage to one sweep per continuity; onStart clears it and onTick sets it before
     * striking.
     */
    private boolean struck;
    /**
     * Filled in onUse before continuity starts, so the later tick events read the value chosen at
     * use time.
     */
    private boolean imbued;

    public NaginataMusoAbility(AbilityCore<NaginataMusoAbility> core)
    {
        super(core);
        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
        this.addCanUseCheck(BisentoStyleHelper::requiresSpear);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity)
    {
        // Passes the grid coordinates -9, -21, both point sets and the Vaulting and
        // PinPointBarrage cores to the shared style helper.
        return BisentoStyleHelper.node(entity, INSTANCE, -9F, -21F,
                BisentoStyleHelper.Points.of(WEAPON_POINTS, 0F, 0F),
                BisentoStyleHelper.Points.of(NON_STYLE_WEAPON_POINTS, 0F, 0F),
                VaultingAbility.INSTANCE, PinPointBarrageAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability)
    {
        try
        {
            // A use while the sweep is running does nothing, so an imbue is not taken a second
            // time and the windup does not restart.
            if (!this.continuousComponent.isContinuous())
            {
                // This must run before startContinuity, because onStart and onTick rely on imbued
                // already being set.
                this.imbued = BisentoStyleHelper.takeImbue(entity);
                this.continuousComponent.startContinuity(entity, 12);
            }
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Naginata Muso failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability)
    {
        this.struck = false;
        // The struck reset runs on both sides, but the animation and sound run only when this flag
        // is false.
        if (!entity.m_9236_().f_46443_)
        {
            this.animationComponent.start(entity, BlitzUtilityAnimations.BISENTO_MUSO, 14);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11677_, SoundSource.PLAYERS,
                    1.0F, 0.7F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability)
    {
        // Rooted feet for the sweep
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 0, false, false));
        // Anything other than a server level returns here, so damage, particles and sounds come
        // only from the server.
        if (this.struck || !(entity.m_9236_() instanceof ServerLevel level))
            return;
        // Strike once, after six ticks of windup
        if (this.continuousComponent.getContinueTime() < 6)
            return;
        // Set before the try block, so a sweep that throws is logged once and not retried on every
        // later tick.
        this.struck = true;
        try
        {
            Vec3 look = entity.m_20154_();
            Vec3 dir = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
            // With ARC at 160 this is cos(80°), about 0.174.
            double halfCos = Math.cos(Math.toRadians(ARC / 2.0));
            // An imbued sweep reaches further, hits harder and throws further
            float range = this.imbued ? 10.0F : RANGE;
            double knockback = this.imbued ? KNOCKBACK * 2.0 : KNOCKBACK;
            // Imbued values are range 10, damage 40 and knockback 3.2; plain values are 5, 25 and
            // 1.6.
            float damage = this.imbued ? 40.0F : DAMAGE;
            // The helper receives the user's position, the chosen range and 2.5, so the search
            // radius grows with an imbue.
            for (LivingEntity target : BisentoStyleHelper.targetsAround(entity, entity.m_20182_(), range, 2.5))
            {
                Vec3 toTarget = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1, 0, 1);
                // A target is skipped only when the first value is above 0.25 and the second is
                // below halfCos; targets under that 0.25 threshold are hit whatever their bearing.
                if (toTarget.m_82556_() > 0.25 && toTarget.m_82541_().m_82526_(dir) < halfCos)
                    continue;
                // Full sweep damage at armor-piercing, knockback away
                if (BisentoStyleHelper.hurt(this, this.dealDamageComponent, entity, target, damage, PIERCING))
                {
                    // A target almost on top of the user has no usable offset, so it is pushed
                    // along the facing direction instead.
                    Vec3 push = toTarget.m_82556_() > 0.01 ? toTarget.m_82541_() : dir;
                    // The upward part is fixed at 0.45, while the horizontal part is scaled. For
                    // example, an imbued hit with a unit push of (1, 0, 0) gives (3.2, 0.45, 0).
                    AbilityHelper.setDeltaMovement(target, push.f_82479_ * knockback, 0.45, push.f_82481_ * knockback);
                }
            }
            // The effect details get the same range and ARC as the hit test, so the drawn arc
            // matches the imbued or plain reach.
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BISENTO_SWEEP.get(), entity,
                    entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(),
                    new BisentoSweepParticleEffect.Details(entity.m_146908_(), range, ARC));
            // Gura blue-white overlay across the carved arc
            BisentoStyleHelper.guraVisuals(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), range);
            // The swing and the spear wear below run once per sweep, even when no target was
            // caught.
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            BisentoStyleHelper.wearSpear(entity);
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS,
                    1.6F, 0.6F);
            level.m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS,
                    1.4F, 0.7F);
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Naginata Muso sweep failed", e);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability)
    {
        this.animationComponent.stop(entity);
        // The cooldown of 300 starts only when continuity ends, not when the strike lands.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
