/*
 * When used, fires a fire-element projectile from the user and then starts a fixed cooldown. The
 * constructor gives a ProjectileComponent the createProjectile factory, which builds an
 * ImperialFlamingSerpentProjectile bound to this ability. It also registers an ExplosionComponent
 * and gates use behind NueHelper.requiresEitherPoint. The registered description adds the
 * cooldown, projectile stats and a required-morph line naming NUE_FLY and NUE_ASSAULT.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import net.lanbetec.blitzutility.entities.projectiles.torinue.ImperialFlamingSerpentProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class ImperialFlamingSerpentAbility extends Ability {

    /**
     * The tooltip and startCooldown both read this constant, so changing it updates both.
     */
    private static final float COOLDOWN = 280F;

    public static final RegistryObject<AbilityCore<ImperialFlamingSerpentAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("imperial_flaming_serpent", "Imperial Flaming Serpent",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user's snake tail fires off a flaming dragon at their opponents.", null));
                return new AbilityCore.Builder<ImperialFlamingSerpentAbility>(id, name, AbilityCategory.DEVIL_FRUITS,
                        ImperialFlamingSerpentAbility::new)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
                        .addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.NUE_FLY, BlitzUtilityMorphs.NUE_ASSAULT))
                        .setSourceElement(SourceElement.FIRE)
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .build("blitzutility");
            });

    private final ProjectileComponent projectileComponent;

    public ImperialFlamingSerpentAbility(AbilityCore<ImperialFlamingSerpentAbility> core) {
        super(core);

        // createProjectile is handed over as the factory; this class never calls it directly.
        this.projectileComponent = new ProjectileComponent(this, this::createProjectile);

        // Nothing in this class's own code triggers the ExplosionComponent. The venom variant does
        // not register one.
        this.addComponents(this.projectileComponent, new ExplosionComponent(this));

        // This check must pass before useEvent can run; the same check guards the venom serpent.
        this.addCanUseCheck(NueHelper::requiresEitherPoint);

        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        // Both floats are passed straight to ProjectileComponent.shoot, and the venom variant
        // passes the same pair.
        this.projectileComponent.shoot(entity, 4.5F, 1.2F);

        entity.m_21011_(InteractionHand.MAIN_HAND, true);

        // The cooldown starts in the same call as the shot, so every use that gets this far costs
        // one full COOLDOWN.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private ImperialFlamingSerpentProjectile createProjectile(LivingEntity entity) {
        // A new projectile is built for each shot in the user's level, with the user and this
        // ability passed to its constructor.
        return new ImperialFlamingSerpentProjectile(entity.m_9236_(), entity, this);
    }
}
