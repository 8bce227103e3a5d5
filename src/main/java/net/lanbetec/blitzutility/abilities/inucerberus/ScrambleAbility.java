/*
 * Fires one projectile per use and at once starts a 240 cooldown. ProjectileComponent builds each
 * projectile through createProjectile and launches it when shoot is called, so the use event only
 * calls shoot, plays a sound and starts the cooldown, with no charge or continuous phase.
 */
package net.lanbetec.blitzutility.abilities.inucerberus;

import net.lanbetec.blitzutility.entities.projectiles.inucerberus.ScrambleProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

/**
 * Inucerberus - Scramble.
 *
 * Either point. Fires a Scramble projectile of flaming hell-hound heads.
 */
public class ScrambleAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/scramble.png");

    /**
     * 20 * 12 = 240, started in the same use event as the shot.
     */
    private static final float COOLDOWN = 20.0F * 12F;

    public static final RegistryObject<AbilityCore<ScrambleAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("scramble", "Scramble",
            (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, ScrambleAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("The user sends out three flaming hell hound heads that hunt down a target, breaking their guard and setting them ablaze with hell flames.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.CERBERUS_WALK, BlitzUtilityMorphs.CERBERUS_HEAVY))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            CooldownComponent.getTooltip(COOLDOWN))
                    .addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
                    .setSourceHakiNature(SourceHakiNature.SPECIAL)
                    .setSourceElement(SourceElement.FIRE)
                    .build("blitzutility"));

    /**
     * createProjectile is passed in as the factory the component uses to build each projectile.
     */
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);

    public ScrambleAbility(AbilityCore<ScrambleAbility> core) {
        super(core);
        this.addComponents(this.projectileComponent);
        // Either Cerberus form is accepted; this ability adds no momentum check and no continue
        // check.
        this.addCanUseCheck(CerberusHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        this.projectileComponent.shoot(entity, 2.0f, 0f);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12619_, SoundSource.PLAYERS, 2f, 0.5f);
        // The cooldown starts right after the shot whether or not the projectile later hits
        // anything.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private ScrambleProjectile createProjectile(LivingEntity entity) {
        // Passes the ability itself in, so the projectile holds a reference to the ability that
        // fired it.
        return new ScrambleProjectile(entity.m_9236_(), entity, this);
    }
}
