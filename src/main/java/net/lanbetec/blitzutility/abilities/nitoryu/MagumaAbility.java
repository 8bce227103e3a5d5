/*
 * Implements a crossing downward cleave on NitoryuTechniqueAbility. Registration and the node come
 * first, the overrides pick the animation, mode and cooldown, and strike does all the work. strike
 * takes the targets hitCone returns ahead of the user and gives each one Dizzy for DIZZY_TICKS
 * plus a push along the user's facing. It then draws two mirrored particle arcs, a small particle
 * burst in front, and plays two sounds.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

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

/**
 * Maguma: a downward crossed cleave that knocks targets ahead back and leaves them Dizzy.
 */
public class MagumaAbility extends NitoryuTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/maguma.png");

    public static final float COOLDOWN = 540.0F;
    public static final float DAMAGE = 35.0F;
    /**
     * Dizzy duration for every struck target; 20 game ticks is one second.
     */
    public static final int DIZZY_TICKS = 20;

    /**
     * Registers maguma; the tooltip shows DAMAGE and COOLDOWN but not the Dizzy effect.
     */
    public static final RegistryObject<AbilityCore<MagumaAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("maguma", "Maguma",
                    (id, name) -> {
                        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id,
                                // -- main description line
                                ImmutablePair.of("The user raises both swords high and brings them crashing down"
                                        + " in a crossed cleave that blasts enemies away and leaves them reeling.", null),
                                // -- requirements line
                                ImmutablePair.of("Requires a sword in each hand.", null));

                        return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, MagumaAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(description)
                                .addAdvancedDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                        CooldownComponent.getTooltip(COOLDOWN))
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(MagumaAbility::createNode)
                                .build("blitzutility");
                    });

    public MagumaAbility(AbilityCore<MagumaAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Builds the node through NitoryuHelper.node with INSTANCE, the numbers 6 and -17,
        // Points.of(4, 0) and Points.of(6, 0), linked to NitoryuIaiRashomonAbility.
        return NitoryuHelper.node(entity, INSTANCE, 6, -17,
                NitoryuHelper.Points.of(4, 0), NitoryuHelper.Points.of(6, 0),
                NitoryuIaiRashomonAbility.INSTANCE);
    }

    // -- =====================================================================
    //    Technique configuration
    // -- =====================================================================

    @Override
    protected NitoryuAnimation.Mode mode() {
        return NitoryuAnimation.Mode.MAGUMA;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_MAGUMA;
    }

    @Override
    protected boolean nigiri() {
        // Returns false for nigiri like Hirameki and Nanahyakuniju Pound Ho, but unlike Hirameki
        // it keeps the parent's blocksMovement.
        return false;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int phase) {
        Vec3 forward = forward(entity);
        // -- the crossing line ahead, a downward smash.
        for (LivingEntity target : hitCone(entity, 3.5, 0.45, DAMAGE, 0F)) {
            // Applies a new Dizzy instance on each hit, lasting DIZZY_TICKS at amplifier 0, which
            // is the effect's base level.
            target.m_7292_(new MobEffectInstance((MobEffect) ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
            // The push is the forward vector scaled by 1.6 with 0.45 in the middle slot, slightly
            // weaker than Hirameki's 1.8.
            AbilityHelper.setDeltaMovement(target, forward.f_82479_ * 1.6D, 0.45D, forward.f_82481_ * 1.6D);
        }
        // The pair differs only in the sign of the 1.20 values, which mirrors one arc into the
        // other to make the cross.
        arcParticles(level, entity, 2.6, 2.8, 0.20D, -1.20D, 1.20D, 8);
        arcParticles(level, entity, 2.6, 2.8, 0.20D, 1.20D, -1.20D, 8);
        // impact combines the user's position with forward and the factor 2.0. The burst below
        // takes impact's f_82479_ and f_82481_, but its middle coordinate comes from the user plus
        // 0.3 rather than from impact.
        Vec3 impact = entity.m_20182_().m_82549_(forward.m_82490_(2.0D));
        // Sends two particles with spreads of 0.4, 0.1 and 0.4 and a speed of 0.
        level.m_8767_(ParticleTypes.f_123813_, impact.f_82479_, entity.m_20186_() + 0.3D, impact.f_82481_,
                2, 0.4D, 0.1D, 0.4D, 0D);
        // A vanilla sound at volume 0.7 and pitch 1.3 plays before the shared slashSound.
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.7F, 1.3F);
        slashSound(entity);
    }
}
