/*
 * Follows the same flow as the flaming serpent: using it shoots an ImperialVenomSerpentProjectile
 * built by createProjectile and then starts a cooldown, with use gated by
 * NueHelper.requiresEitherPoint. It differs in its projectile type, the POISON source element, a
 * longer cooldown of 380 and having no ExplosionComponent.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import net.lanbetec.blitzutility.entities.projectiles.torinue.ImperialVenomSerpentProjectile;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class ImperialVenomSerpentAbility extends Ability {

	/**
	 * This is longer than the flaming serpent's 280, and it feeds both the tooltip and
	 * startCooldown.
	 */
	private static final float COOLDOWN = 380F;

	public static final RegistryObject<AbilityCore<ImperialVenomSerpentAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("imperial_venom_serpent", "Imperial Venom Serpent",
			(id, name) -> {
				Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
						ImmutablePair.of("The user's snake tail fires off a venomous dragon at their opponents.", null));
				return new AbilityCore.Builder<ImperialVenomSerpentAbility>(id, name, AbilityCategory.DEVIL_FRUITS,
						ImperialVenomSerpentAbility::new)
						.addDescriptionLine(desc)
						.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
						.addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
						.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.NUE_FLY, BlitzUtilityMorphs.NUE_ASSAULT))
						.setSourceElement(SourceElement.POISON)
						.setSourceHakiNature(SourceHakiNature.SPECIAL)
						.build("blitzutility");
			});

	private final ProjectileComponent projectileComponent;

	public ImperialVenomSerpentAbility(AbilityCore<ImperialVenomSerpentAbility> core) {
		super(core);

		this.projectileComponent = new ProjectileComponent(this, this::createProjectile);

		// Only the projectile component is added here, unlike the flaming serpent, which also adds
		// an ExplosionComponent.
		this.addComponents(this.projectileComponent);

		// This is the same use check as the flaming serpent; the tooltip names the NUE_FLY and
		// NUE_ASSAULT morphs.
		this.addCanUseCheck(NueHelper::requiresEitherPoint);

		this.addUseEvent(this::useEvent);
	}

	private void useEvent(LivingEntity entity, IAbility ability) {
		// The shoot arguments match the flaming serpent's, so the two abilities differ in
		// projectile and cooldown, not in launch values.
		this.projectileComponent.shoot(entity, 4.5F, 1.2F);

		entity.m_21011_(InteractionHand.MAIN_HAND, true);

		// The cooldown starts right after the shot, within the same use call.
		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}

	private ImperialVenomSerpentProjectile createProjectile(LivingEntity entity) {
		// The factory called through projectileComponent; it passes the user's level, the user and
		// this ability.
		return new ImperialVenomSerpentProjectile(entity.m_9236_(), entity, this);
	}
}
