/*
 * Defines a two-beat Okama technique. begin launches the user with a leap and a swoosh, during
 * draws a trail for the first eight ticks, and strike runs once for each entry in strikeTicks. The
 * first strike only re-lifts the user and plays a whoosh. The second gathers targets in a cone
 * ahead, pushes each one forward and down, and applies DIZZY, then adds particles and a sound. The
 * registered core carries the tooltip damage and cooldown, and createNode places the ability after
 * Grand Gouette.
 */
package net.lanbetec.blitzutility.abilities.okama;

import java.util.List;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuHelper;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Ohikae Na Fouette — a leaping backwards somersault that whips a leg over the
 * top into a crushing kick to the target's head, leaving it dizzy. Chains from
 * Grand Gouette.
 */
public class OhikaeNaFouetteAbility extends OkamaTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/ohikae_na_fouette.png");

    /**
     * 20 * 20f evaluates to 400. The same constant feeds the registered tooltip through
     * CooldownComponent and is returned from cooldown(), so changing it here keeps both in step.
     */
    public static final float COOLDOWN = 20 * 20f;
    /**
     * Read only when building the advanced tooltip through AbilityDamage.of; strike in this class
     * passes no damage value of its own.
     */
    public static final float DAMAGE = 30f;

    public static final RegistryObject<AbilityCore<OhikaeNaFouetteAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("ohikae_na_fouette", "Ohikae Na Fouette",
            (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        Pair.of("The user dashes in and throws themselves into a backwards somersault, whipping a leg over the"
                                + " top into a crushing kick to the target's head.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, OhikaeNaFouetteAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .setNodeFactories(OhikaeNaFouetteAbility::createNode)
                        .build("blitzutility");
            });

    public OhikaeNaFouetteAbility(AbilityCore<OhikaeNaFouetteAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // The last argument, GrandGouetteAbility.INSTANCE, is what links this node to Grand
        // Gouette; the numeric values go to OkamaHelper.node unchanged.
        return OkamaHelper.node(entity, INSTANCE, 1f, 9, OkamaHelper.Points.of(9, 0), OkamaHelper.Points.of(10, 0), GrandGouetteAbility.INSTANCE);
    }

    @Override
    protected AnimationId<OkamaAnimation> animation() {
        return BlitzUtilityAnimations.OKAMA_OHIKAE;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected int[] strikeTicks() {
        // Two entries, so strike receives index 0 and then index 1. Index 0 is the mid-air
        // re-lift, and index 1 is the only one that touches other entities.
        return new int[]{4, 11};
    }

    @Override
    protected void begin(LivingEntity entity, ServerLevel level) {
        // The opening leap uses a large first value and a small second one. The re-lift at index 0
        // reverses that balance with 0.20 and 0.55.
        leap(entity, 1.6, 0.10);
        NitoryuHelper.safeFall(entity, 60);
        level.m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 1.4f, 1.3f);
    }

    @Override
    protected void during(LivingEntity entity, ServerLevel level, int time) {
        // Trail only through the opening leap
        if (time < 8)
            trail(level, entity);
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {
        // Index 0 returns early, so nothing is hit on the re-lift. Any index other than 0,
        // including a third entry added to strikeTicks, falls through to the kick branch.
        if (index == 0) {
            leap(entity, 0.20, 0.55);
            whoosh(entity, 0.6f);
            return;
        }

        // Computed once before the loop, so every target is pushed along the same facing.
        Vec3 dir = OkamaHelper.forward(entity);
        // A short, tight cone in front of the user
        List<LivingEntity> targets = hitCone(entity, entity.m_20182_(), 3.5, 0.30, 30, 0.0f);
        // Only the x and z parts of dir are used, scaled by 0.8, and the vertical part is replaced
        // by a fixed -0.5. For example, dir (0.6, y, 0.8) gives each target (0.48, -0.5, 0.64).
        for (LivingEntity e : targets) {
            // Driven down and forward by the kick
            AbilityHelper.setDeltaMovement(e, dir.f_82479_ * 0.8, -0.5, dir.f_82481_ * 0.8);
            // DIZZY lasts 20 ticks at amplifier 0. An empty target list skips both the push and
            // the effect, but the particles and sound below still play.
            e.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), 20, 0));
        }

        // Spawns 2 particles one dir step ahead of the user and 2.0 above the user's y, with a 0.2
        // spread on each axis and no speed.
        level.m_8767_(ParticleTypes.f_123766_, entity.m_20185_() + dir.f_82479_, entity.m_20186_() + 2.0, entity.m_20189_() + dir.f_82481_,
                2, 0.2, 0.2, 0.2, 0.0);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.2f, 0.7f);
    }
}
