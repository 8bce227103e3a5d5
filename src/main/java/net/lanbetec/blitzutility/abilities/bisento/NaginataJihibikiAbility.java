/*
 * Runs a short committed ground strike for spear users. onUse samples the imbue and starts a
 * 12-unit continuity only when none is running. onStart resets the struck flag and starts the
 * animation and sound. Each tick blocks movement and, once the continue time reaches 7, fires
 * quake a single time, guarded by struck. onEnd stops the animation and starts the cooldown. quake
 * is public and static, taking the ability and damage component as arguments, so it holds no state
 * of its own.
 */
package net.lanbetec.blitzutility.abilities.bisento;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoQuakeParticleEffect;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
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
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * The user raises their weapon and drives the butt into the ground, sending a shockwave
 * that launches everyone standing nearby into the air. When imbued, the quake is wider,
 * stronger and pierces.
 */
public class NaginataJihibikiAbility extends Ability {

    /**
     * Texture path handed to the builder as the ability icon.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/naginata_jihiniki.png");

    /**
     * The cooldown, base damage and area radius shown in the tooltip; DAMAGE and RANGE are the
     * non-imbued quake values.
     */
    public static final float COOLDOWN = 300F;
    public static final float DAMAGE = 25F;
    public static final float RANGE = 7F;
    /** Upward launch velocity of the shockwave. */
    public static final double LAUNCH = 0.75D;

    /**
     * Costs handed to BisentoStyleHelper.node: the first pair is the style cost, the second the
     * non-style cost.
     */
    public static final float WEAPON_POINTS = 5F;
    public static final float MARTIAL_POINTS = 2F;
    public static final float NON_STYLE_WEAPON_POINTS = 8F;
    public static final float NON_STYLE_MARTIAL_POINTS = 4F;

    /**
     * Registers the core with its description, tooltips, hardening haki nature, blunt and indirect
     * source types, shockwave element and node factory.
     */
    public static final RegistryObject<AbilityCore<NaginataJihibikiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "naginata_jihibiki", "Naginata Jihibiki", (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        new Pair[]{
                                ImmutablePair.of("The user raises their pole-arm and drives its butt into the ground, sending a tremor through the earth that throws everyone standing nearby off their feet.", null),
                                ImmutablePair.of("Requires a spear or pole-arm.", null)
                        });
                return new AbilityCore.Builder(abilityId, abilityName, AbilityCategory.STYLE, NaginataJihibikiAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.BLUNT, SourceType.INDIRECT)
                        .setSourceElement(SourceElement.SHOCKWAVE)
                        .setNodeFactories(NaginataJihibikiAbility::createNode)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Makes the quake land once per swing; onStart resets it to false.
     */
    private boolean struck;
    /** Imbue state sampled at cast - a wider, stronger, piercing quake. */
    private boolean imbued;

    public NaginataJihibikiAbility(AbilityCore<NaginataJihibikiAbility> core) {
        super(core);

        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
        // Only a can-use check is registered here, with no continue check.
        this.addCanUseCheck(BisentoStyleHelper::requiresSpear);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Places the node at -10, -17 in the style tree, linked to KoinRyusuiAbility.INSTANCE.
        return BisentoStyleHelper.node(entity, INSTANCE, -10F, -17F,
                BisentoStyleHelper.Points.of(WEAPON_POINTS, MARTIAL_POINTS, 0),
                BisentoStyleHelper.Points.of(NON_STYLE_WEAPON_POINTS, NON_STYLE_MARTIAL_POINTS, 0),
                KoinRyusuiAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // A use during a running swing does nothing: no restart and no second imbue sample.
            if (!this.continuousComponent.isContinuous()) {
                // The swing commits - sampled once, carried through to the quake.
                this.imbued = BisentoStyleHelper.takeImbue(entity);
                // 12 is the full swing length; the strike lands partway through, in onTick.
                this.continuousComponent.startContinuity(entity, 12F);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Naginata Jihibiki failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        this.struck = false;
        if (!entity.m_9236_().f_46443_) {
            // Animation and wind-up sound start only when this level flag is not set; struck is
            // reset before that check.
            this.animationComponent.start(entity, BlitzUtilityAnimations.BISENTO_JIHIBIKI, 14);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11679_,
                    SoundSource.PLAYERS, 1F, 0.6F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Keeps the user rooted with a 3-tick effect renewed each tick.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 0, false, false));

        // Lands the moment the weapon hits the ground.
        if (!this.struck && entity.m_9236_() instanceof ServerLevel level
                && !(this.continuousComponent.getContinueTime() < 7F)) {
            this.struck = true;
            try {
                // Imbued quake: range 14, damage 40, launch 1.5, piercing 1. The normal quake is
                // 7, 25, 0.75 and piercing 0.
                if (this.imbued)
                    quake(this, this.dealDamageComponent, entity, level, RANGE * 2F, 40F, LAUNCH * 2F, 1F);
                else
                    quake(this, this.dealDamageComponent, entity, level, RANGE, DAMAGE, LAUNCH, 0F);
                // Inside the try after the quake, so the spear is not worn if the quake throws.
                BisentoStyleHelper.wearSpear(entity);
            } catch (Exception e) {
                BlitzUtilityModMain.LOGGER.error("Naginata Jihibiki quake failed", e);
            }
        }
    }

    /**
     * The shared quake payload: damages and launches everyone standing on the ground near
     * the user, with the quake visuals and sounds.
     */
    public static void quake(IAbility ability, DealDamageComponent component, LivingEntity entity,
                             ServerLevel level, float range, float damage, double launch, float piercing) {
        // Targets within range horizontally and 3 vertically, as handed to targetsAround.
        for (LivingEntity target : BisentoStyleHelper.targetsAround(entity, entity.m_20182_(), range, 3D)) {
            // Only things actually on the ground feel the quake.
            if (!target.m_20096_() && AbilityHelper.getDifferenceToFloor(target) > 1.5D)
                continue;
            // Launch applies only when hurt reports a hit and launch is positive. It sets X and Z
            // velocity to 0, so the target goes straight up.
            if (BisentoStyleHelper.hurt(ability, component, entity, target, damage, piercing) && launch > 0D) {
                AbilityHelper.setDeltaMovement(target, 0, launch, 0);
            }
        }

        WyHelper.spawnParticleEffect(BlitzUtilityParticles.BISENTO_QUAKE.get(), entity,
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new BisentoQuakeParticleEffect.Details(range));
        BisentoStyleHelper.guraVisuals(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), range);

        // Pitch rises with range: 7 gives 1.04, 14 gives 1.18.
        level.m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 1F, 0.9F + range * 0.02F);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11668_,
                SoundSource.PLAYERS, 0.7F, 0.6F);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.5F, 1.4F);
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        // The cooldown starts when the continuity ends, not at use.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
