/*
 * Runs a two-strike dual-sword technique in the Nigiri stance. The first strike slashes a cone in
 * front of the user and throws both the user and every target hit upward. The second strike
 * slashes again and drives the user and targets down. The launched list carries the targets from
 * strike 0 to strike 1, so the strikes must run in that order on the same instance.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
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
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class ToroSamonAbility extends NitoryuTechniqueAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/toro_samon.png");

    /**
     * Passed to the cooldown hook and shown in the tooltip; damage below is used for both strikes.
     */
    public static final float COOLDOWN = 600;
    public static final float DAMAGE = 20;
    /**
     * Vertical speed set on the user and on targets by the first strike; DIVE is the downward
     * speed, applied as negative, for the second.
     */
    public static final double LAUNCH = 1.1;
    public static final double DIVE = 2.6;

    /**
     * Targets hit by strike 0, remembered so strike 1 can still reach them if they drifted out of
     * its cone; cleared at the start and end of each cycle.
     */
    private final List<LivingEntity> launched = new ArrayList<>();

    public static final RegistryObject<AbilityCore<ToroSamonAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("toro_samon", "Toro Samon",
            (abilityId, abilityName) ->
    {
        Component[] descLine = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                new Pair[] {
                ImmutablePair.of("From the Nigiri stance, the user leaps up with a rising slice that "
                        + "launches enemies alongside them, then drives straight down at the peak "
                        + "with a diagonal slash that slams them into the ground. The user takes "
                        + "no fall damage.", null),
                ImmutablePair.of("Requires a sword in each hand.", null) });

        return (new AbilityCore.Builder(abilityId, abilityName, AbilityCategory.STYLE, ToroSamonAbility::new))
                .setIcon(ICON)
                .addDescriptionLine(descLine)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                        CooldownComponent.getTooltip(COOLDOWN))
                .setSourceHakiNature(SourceHakiNature.IMBUING)
                .setSourceType(SourceType.SLASH)
                .setNodeFactories(ToroSamonAbility::createNode)
                .build("blitzutility");
    });

    public ToroSamonAbility(AbilityCore<ToroSamonAbility> core)
    {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity)
    {
        // Places this technique in the ability tree with the given numbers and point costs, with
        // SamonAbility.INSTANCE passed as the node it links to.
        return NitoryuHelper.node(entity, INSTANCE, 8, -29, NitoryuHelper.Points.of(5, 3), NitoryuHelper.Points.of(6, 4), SamonAbility.INSTANCE);
    }

    @Override
    protected NitoryuAnimation.Mode mode() { return NitoryuAnimation.Mode.TORO_SAMON; }

    @Override
    protected AnimationId<NitoryuAnimation> animation() { return BlitzUtilityAnimations.NITORYU_TORO_SAMON; }

    @Override
    protected boolean nigiri() { return true; }
    @Override
    protected float cooldown() { return COOLDOWN; }

    @Override
    protected int[] strikeTicks()
    {
        // Strike 0 fires at the tick the TORO_SAMON animation mode reports, and strike 1 fires at
        // tick 16; the array index becomes the strike argument below.
        return new int[] { NitoryuAnimation.Mode.TORO_SAMON.strikeTick(), 16 };
    }

    /**
     * The user must keep moving freely, because both strikes steer the user with velocity.
     */
    @Override
    protected boolean blocksMovement() { return false; }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int strike)
    {
        Vec3 forward = forward(entity);
        if (strike == 0)
        {
            // Clears leftovers from an earlier cast that never reached strike 1, so stale targets
            // are not hit by this dive.
            this.launched.clear();
            for (LivingEntity target : hitCone(entity, 3.5, 0.4, DAMAGE, 0F))
            {
                // Keeps a fifth of the x and z parts of the target's m_20184_ and sets the
                // vertical part to LAUNCH, so targets rise with the user instead of flying
                // sideways.
                AbilityHelper.setDeltaMovement(target,
                        target.m_20184_().f_82479_ * 0.2, LAUNCH, target.m_20184_().f_82481_ * 0.2);
                this.launched.add(target);
            }

            AbilityHelper.setDeltaMovement(entity,
                    entity.m_20184_().f_82479_ * 0.2, LAUNCH, entity.m_20184_().f_82481_ * 0.2);
            // Armed before the dive so the fall that follows does no damage; the dive re-arms it
            // with 80.
            NitoryuHelper.safeFall(entity, 120);

            // Two mirrored particle arcs, one for each blade.
            arcParticles(level, entity, 2.2, 0.1, 3.0, -0.6, -0.6, 8);
            arcParticles(level, entity, 2.2, 0.1, 3.0, 0.6, 0.6, 8);
        }
        else
        {
            // A longer but narrower cone than strike 0 (4 vs 3.5, 0.2 vs 0.4), aimed at the
            // targets now above or beside the user.
            List<LivingEntity> targets = hitCone(entity, 4, 0.2, DAMAGE, 0F);
            // Launched targets that left the cone are still hit while close enough
            for (LivingEntity target : this.launched)
            {
                // A launched target counts only if it is not already in the cone list, is still
                // alive, lies within 6 blocks, and the hurt call reports a hit; this keeps any one
                // target from being damaged twice.
                if (!targets.contains(target) && target.m_6084_() && target.m_20270_(entity) <= 6.0f
                        && NitoryuHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE, 0F))
                    targets.add(target);
            }
            // Every hit target, cone or carried over, gets the same downward shove, plus 0.3 of
            // the forward direction.
            for (LivingEntity target : targets)
                AbilityHelper.setDeltaMovement(target, forward.f_82479_ * 0.3, -DIVE, forward.f_82481_ * 0.3);

            this.launched.clear();
            // The user dives slightly harder forward (0.4) than the targets, at the same vertical
            // speed.
            AbilityHelper.setDeltaMovement(entity, forward.f_82479_ * 0.4, -DIVE, forward.f_82481_ * 0.4);
            NitoryuHelper.safeFall(entity, 80);

            arcParticles(level, entity, 1.8, 3.2, 0.4, -1.2, 1.2, 8);
            level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 20, 0.4, 1.2, 0.4, 0.05);
            level.m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 1.8F, 0.8F);
        }

        // Plays for both strikes.
        slashSound(entity);
    }
}
