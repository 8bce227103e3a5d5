/*
 * Defines an instant ranged ability that fires a BloodBurstProjectile as soon as it is used, with
 * no charge step. onUse shoots through the ProjectileComponent, which asks createProjectile for
 * the entity. It then plays two layered sounds and starts the cooldown. The registered core marks
 * the damage as water-element with imbuing haki nature, and its tooltip shows 30 damage and
 * COOLDOWN.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.entities.projectiles.batto.BloodBurstProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class BloodBurstAbility extends Ability {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/blood_burst.png");
    /**
     * COOLDOWN is used both in startCooldown and in the tooltip. SPEED is only passed to shoot.
     */
    public static final float COOLDOWN = 280.0F;
    public static final float SPEED = 4.0F;

    /**
     * The tooltip damage of 30 is a literal here, not a constant of this class.
     */
    public static final RegistryObject<AbilityCore<BloodBurstAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("blood_burst", "Blood Burst",
            (abilityId, abilityName) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user fires a pulsing burst of dark blood that splashes on impact and leaves its target bleeding.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, BloodBurstAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(30.0F)),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceElement(SourceElement.WATER)
                        .build("blitzutility");
            });

    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    /**
     * No extra can-use or continue-use checks are added here, so only whatever Ability applies by
     * default gates this ability.
     */
    public BloodBurstAbility(AbilityCore<BloodBurstAbility> core) {
        super(core);
        this.addComponents(this.projectileComponent, this.explosionComponent);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // Fires with SPEED 4.0 and a second argument of 1.2.
            this.projectileComponent.shoot(entity, SPEED, 1.2F);
            // Two different sounds are played back to back at the caster's position so they are
            // heard together.
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11970_, SoundSource.PLAYERS, 1.4F, 0.5F);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12230_, SoundSource.PLAYERS, 1.2F, 0.8F);
        } catch (Exception e) {
            // An exception from shooting or from sound playback is logged rather than propagated.
            BlitzUtilityModMain.LOGGER.error("Blood Burst failed", e);
        }

        // Outside the try, so the cooldown still starts when the shot throws.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * The ProjectileComponent calls this factory for every shot. Each call builds a new projectile
     * bound to this ability.
     */
    private BloodBurstProjectile createProjectile(LivingEntity entity) {
        return new BloodBurstProjectile(entity.m_9236_(), entity, this);
    }
}
