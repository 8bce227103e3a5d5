/*
 * A jumping double kick that damages everything in a forward cone, marks each target as fragile
 * and knocks it straight back. OkamaTechniqueAbility runs the sequence using the animation,
 * cooldown and a single strike at tick 6 supplied here. begin() first leaps the user and calls
 * NitoryuHelper.safeFall. strike() then takes the user's forward direction once from OkamaHelper
 * and uses it for every target's knockback and for the particle position. Hit detection and damage
 * are left to hitCone.
 */
package net.lanbetec.blitzutility.abilities.okama;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuHelper;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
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

public class KeriPointeAbility extends OkamaTechniqueAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/keri_pointe.png");
    public static final float COOLDOWN = 300.0F;
    public static final float DAMAGE = 25.0F;
    /**
     * Length of the FRAGILE effect: 200 ticks, or ten seconds at 20 ticks per second.
     */
    public static final int FRAGILE_TICKS = 200;
    /**
     * Horizontal speed multiplier applied to the forward vector. It is set as velocity, not added
     * to it.
     */
    public static final double KNOCKBACK = 2.2D;

    public static final RegistryObject<AbilityCore<KeriPointeAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("keri_pointe", "Keri Pointe", (id, name) -> {
        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id, new Pair[]{ImmutablePair.of("The user hops up and drives both pointed feet into the target, blasting them straight back and leaving them fragile.", null)});

        return (new AbilityCore.Builder(id, name, AbilityCategory.STYLE, KeriPointeAbility::new)).setIcon(ICON).addDescriptionLine(description).addAdvancedDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)), CooldownComponent.getTooltip(COOLDOWN)}).setSourceHakiNature(SourceHakiNature.HARDENING).setSourceType(new SourceType[]{SourceType.FIST}).setNodeFactories(new AbilityCore.INodeFactory[]{KeriPointeAbility::createNode}).build("blitzutility");
    });

    public KeriPointeAbility(AbilityCore<KeriPointeAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Builds this ability's node through OkamaHelper and passes OkamaDashAbility's core as the
        // linked ability.
        return OkamaHelper.node(entity, INSTANCE, 3.0F, 13.0F, OkamaHelper.Points.of(6.0F, 0.0F), OkamaHelper.Points.of(7.0F, 0.0F), OkamaDashAbility.INSTANCE);
    }

    @Override
    protected AnimationId<OkamaAnimation> animation() {
        return BlitzUtilityAnimations.OKAMA_KERI_POINTE;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected int[] strikeTicks() {
        // The hit lands at tick 6, after begin() has already launched the user into the hop.
        return new int[] { 6 };
    }

    @Override
    protected void begin(LivingEntity entity, ServerLevel level) {
        // The leap comes first, then safeFall with 40. Both run once at the start, before the
        // strike tick.
        leap(entity, 0.35D, 0.45D);
        NitoryuHelper.safeFall(entity, 40);
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {
        // The direction is read once, so all targets are knocked the same way even if several are
        // hit.
        Vec3 dir = OkamaHelper.forward(entity);
        // Uses a 3.5 reach from the user's position, with DAMAGE passed in. If the cone returns no
        // one, only the particles and the sound follow.
        for (LivingEntity target : hitCone(entity, entity.m_20182_(), 3.5D, 0.4D, DAMAGE, 0.0F)) {
            // Amplifier 0 is the lowest level of the effect. Reapplying it to an entity that
            // already has FRAGILE goes through the usual effect-merging rules.
            target.m_7292_(new MobEffectInstance((MobEffect) ModEffects.FRAGILE.get(), FRAGILE_TICKS, 0));
            // Only the x and z of the direction are used, so a user looking down still sends
            // targets level. For example, a forward vector of (1, 0, 0) gives a velocity of (2.2,
            // 0.2, 0), replacing the target's current motion.
            AbilityHelper.setDeltaMovement(target, dir.f_82479_ * KNOCKBACK, 0.2D, dir.f_82481_ * KNOCKBACK);
        }
        // Places the burst 1.5 blocks ahead along the same direction, at 0.8 height, where the
        // feet meet the target.
        level.m_8767_(ParticleTypes.f_123766_, entity.m_20185_() + dir.f_82479_ * 1.5D, entity.m_20186_() + 0.8D, entity.m_20189_() + dir.f_82481_ * 1.5D, 2, 0.2D, 0.2D, 0.2D, 0.0D);
        whoosh(entity, 0.7F);
    }
}
