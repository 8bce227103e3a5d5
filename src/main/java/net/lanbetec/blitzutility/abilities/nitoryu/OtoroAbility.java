/*
 * Defines the Otoro technique: a single downward cut with no Nigiri opener that leaves the user
 * free to move, damaging enemies in a narrow forward cone and driving those hit toward the ground.
 * Registration builds its description, tooltips from DAMAGE and COOLDOWN, slash source type and
 * skill-tree node. The strike runs once, at the OTORO mode's strike tick, within the base class's
 * hold.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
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

/** A two-sword downward cut that slams enemies into the ground. */
public class OtoroAbility extends NitoryuTechniqueAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/otoro.png");

    /**
     * Feeds both cooldown() and the tooltip, so the shown value and the real cooldown stay in
     * step.
     */
    public static final float COOLDOWN = 300;
    /**
     * Feeds both the tooltip and the cone hit in strike, so changing it updates both.
     */
    public static final float DAMAGE = 37.5f;

    public static final RegistryObject<AbilityCore<OtoroAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("otoro", "Otoro",
            (abilityId, abilityName) -> {
                // Two description lines: the effect, and the two-sword requirement enforced by the
                // base class's use check.
                var desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user brings both swords down in a crushing downward cut that slams enemies into the ground.", null),
                        ImmutablePair.of("Requires a sword in each hand.", null));

                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, OtoroAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(OtoroAbility::createNode)
                        .build("blitzutility");
            });

    private static AbilityNode createNode(LivingEntity entity) {
        // Builds the skill-tree node through NitoryuHelper, passing ToroAbility.INSTANCE alongside
        // the position and point values.
        return NitoryuHelper.node(entity, INSTANCE, 8, -23, NitoryuHelper.Points.of(2, 1), NitoryuHelper.Points.of(4, 2), ToroAbility.INSTANCE);
    }

    public OtoroAbility(AbilityCore<OtoroAbility> core) {
        super(core);
    }

    @Override
    protected NitoryuAnimation.Mode mode() {
        return NitoryuAnimation.Mode.OTORO;
    }

    @Override
    protected AnimationId<NitoryuAnimation> animation() {
        return BlitzUtilityAnimations.NITORYU_OTORO;
    }

    @Override
    protected boolean nigiri() {
        // With no opener, holdTime is the OTORO strike tick plus 6, and the strike happens without
        // the 20-tick stance.
        return false;
    }

    // the user can keep moving during this technique
    @Override
    protected boolean blocksMovement() {
        // Since nigiri() is also false, techniqueStarted is true from the start, so the root in
        // onTick is never applied.
        return false;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int strike) {
        // damage enemies in front and slam them downward
        var forward = this.forward(entity);
        // The cone is 5 long with half-width 0.4 and no armor penetration; only enemies that took
        // damage come back, so the push below skips the rest.
        for (var target : this.hitCone(entity, 5, 0.4, DAMAGE, 0)) {
            // Sets each target's motion to a strong downward -1.6, plus a slight nudge of 0.3
            // times the flat look direction.
            AbilityHelper.setDeltaMovement(target, forward.f_82479_ * 0.3, -1.6, forward.f_82481_ * 0.3);
        }
        // one descending arc per blade, on either side
        this.arcParticles(level, entity, 2.2, 3.0, 0.1, -0.6, -0.6, 8);
        // fromSide equals toSide, so each arc keeps a fixed lateral offset of 0.6 and only drops
        // from 3.0 to 0.1 in height while bowing forward.
        this.arcParticles(level, entity, 2.2, 3.0, 0.1, 0.6, 0.6, 8);
        // The impact point is 2 blocks ahead along the flat look, at the user's y plus 0.2.
        var point = entity.m_20182_().m_82549_(forward.m_82490_(2.0));
        level.m_8767_(ParticleTypes.f_123813_, point.f_82479_, entity.m_20186_() + 0.2, point.f_82481_, 1, 0.2, 0.0, 0.2, 0.0);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.6f, 0.8f);
        this.slashSound(entity);
    }
}
