package net.lanbetec.blitzutility.abilities.torinue;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.entities.projectiles.torinue.FlameRingVisualProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Continuous fire area ability: for DURATION ticks the user sends out a ring of imperial flames
 * every WAVE_INTERVAL ticks, each wave wider than the last up to MAX_RADIUS. Every wave burns and
 * damages each target inside its radius.
 */
public class ImperialFlameRingCommandmentAbility extends Ability {

    /**
     * Times are in ticks. DURATION 60 with WAVE_INTERVAL 15 gives four waves, at 0, 15, 30 and 45.
     */
    private static final float COOLDOWN = 600F;
    private static final float DURATION = 60F;
    private static final int WAVE_INTERVAL = 15;
    private static final int WAVES = (int) DURATION / WAVE_INTERVAL;
    private static final float MAX_RADIUS = 12F;
    private static final float DAMAGE = 15F;
    private static final int BURN_SECONDS = 5;

    public static final RegistryObject<AbilityCore<ImperialFlameRingCommandmentAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("imperial_flame_ring_commandment", "Imperial Flame Ring Commandment",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user commands rings of imperial flames to spread out from their body, each wider than the last, burning everyone they pass over.", null));
                return new AbilityCore.Builder<ImperialFlameRingCommandmentAbility>(id, name, AbilityCategory.DEVIL_FRUITS,
                        ImperialFlameRingCommandmentAbility::new)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN),
                                ContinuousComponent.getTooltip(DURATION),
                                DealDamageComponent.getTooltip(DAMAGE),
                                RangeComponent.getTooltip(MAX_RADIUS, RangeComponent.RangeType.AOE))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.NUE_FLY, BlitzUtilityMorphs.NUE_ASSAULT))
                        .setSourceElement(SourceElement.FIRE)
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    public ImperialFlameRingCommandmentAbility(AbilityCore<ImperialFlameRingCommandmentAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.rangeComponent, this.dealDamageComponent);

        // The same check guards both starting and continuing, so leaving the morph ends the rings
        // early.
        this.addCanUseCheck(NueHelper::requiresEitherPoint);
        this.addContinueUseCheck(NueHelper::requiresEitherPoint);

        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        // A second press while the rings are spreading is ignored.
        if (this.continuousComponent.isContinuous())
            return;

        this.continuousComponent.startContinuity(entity, DURATION);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_)
            return;

        int time = (int) this.continuousComponent.getContinueTime();
        // The flames keep circling the user on every tick, between the waves too.
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.NUE_FLAMES_RING.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

        if (time % WAVE_INTERVAL != 0)
            return;

        // Wave 0 reaches a quarter of MAX_RADIUS (3), the last wave the full 12.
        int wave = Math.min(time / WAVE_INTERVAL, WAVES - 1);
        float radius = MAX_RADIUS * (wave + 1) / WAVES;

        FlameRingVisualProjectile ring = new FlameRingVisualProjectile(entity.m_9236_(), entity, this, radius);
        ring.m_6034_(entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_());
        entity.m_9236_().m_7967_(ring);

        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.MERA_SFX.get(), SoundSource.PLAYERS, 2.0F, 0.5F + wave * 0.15F);

        // Copied into a new list so removing the user does not alter the component's result. The
        // user is never burnt by their own flames.
        List<LivingEntity> targets = new ArrayList<>(this.rangeComponent.getTargetsInArea(entity, radius));
        targets.remove(entity);
        for (LivingEntity target : targets) {
            // Fire only follows damage that landed.
            if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                target.m_20254_(BURN_SECONDS);
            }
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // The cooldown starts only when the last ring has gone out.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
