/*
 * Defines a single-use punch ability, gated to the cerberus heavy point both when starting and
 * while continuing. On its first server-side swing tick it fires a HellHoundCrossProjectile and
 * then ends itself. Targets struck through onHitEffect are set alight, given bleeding and passed
 * to CerberusHelper.applyHellFlame. The projectile is built by createProjectile, which the
 * ProjectileComponent calls when shoot runs.
 */
package net.lanbetec.blitzutility.abilities.inucerberus;

import net.lanbetec.blitzutility.entities.projectiles.inucerberus.HellHoundCrossProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class HellHoundCrossAbility extends PunchAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/hellhound_cross.png");
    /**
     * COOLDOWN feeds getPunchCooldown; HELL_FLAME_TICKS is the duration handed to
     * CerberusHelper.applyHellFlame in onHitEffect.
     */
    private static final float COOLDOWN = 300.0F;
    private static final int HELL_FLAME_TICKS = 60;

    public static final RegistryObject<AbilityCore<HellHoundCrossAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("hellhound_cross", "Hell Hound Cross",
                    (id, name) -> {

                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility",
                                id,
                                ImmutablePair.of("The user scratches their foe with a flaming cross slash, leaving them bleeding and burning in hell flames.", null)
                        );

                        // Source haki nature, type and element are metadata attached to the core.
                        // The tooltip lists only the heavy morph, matching the requiresHeavyPoint
                        // checks in the constructor.
                        return new AbilityCore.Builder<>(id, name,
                                AbilityCategory.DEVIL_FRUITS,
                                HellHoundCrossAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.CERBERUS_HEAVY)
                                )
                                .addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
                                .setSourceHakiNature(SourceHakiNature.HARDENING)
                                .setSourceType(SourceType.FIST)
                                .setSourceElement(SourceElement.FIRE)
                                .build("blitzutility");
                    });

    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);

    public HellHoundCrossAbility(AbilityCore<HellHoundCrossAbility> core) {
        super(core);
        // The tick event and the two heavy-point checks are added on top of what PunchAbility sets
        // up. requiresHeavyPoint is used for both the can-use and the continue-use check, so the
        // heavy point is required both to start and to keep going.
        this.continuousComponent.addTickEvent(this::onSwingTick);
        this.addComponents(this.projectileComponent);
        this.addCanUseCheck(CerberusHelper::requiresHeavyPoint);
        this.addContinueUseCheck(CerberusHelper::requiresHeavyPoint);
    }

    private void onSwingTick(LivingEntity entity, IAbility ability) {
        // Does nothing on the client or while entity.f_20911_ is false. Otherwise the projectile
        // is shot with 2.0F and 0.0F, and consumeUseAndStop spends the single use from getUseLimit
        // and ends the ability, so one tick fires and then the ability stops.
        if (entity.m_9236_().f_46443_ || !entity.f_20911_) {
            return;
        }
        this.projectileComponent.shoot(entity, 2.0F, 0.0F);
        this.consumeUseAndStop();
    }

    @Override
    public boolean onHitEffect(LivingEntity attacker, LivingEntity target, DamageSource source) {
        // Applies m_20254_ with 5, a 100-tick bleeding effect at amplifier 0, and HELL_FLAME_TICKS
        // of hell flame, then returns true for every hit.
        target.m_20254_(5);
        target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 100, 0));
        CerberusHelper.applyHellFlame(target, HELL_FLAME_TICKS);
        return true;
    }

    @Override
    public float getPunchCooldown() {
        return COOLDOWN;
    }

    @Override
    public int getUseLimit() {
        return 1;
    }

    private HellHoundCrossProjectile createProjectile(LivingEntity entity) {
        // Each call builds a fresh projectile in the entity's level, passing the entity and this
        // ability.
        return new HellHoundCrossProjectile(entity.m_9236_(), entity, this);
    }
}
