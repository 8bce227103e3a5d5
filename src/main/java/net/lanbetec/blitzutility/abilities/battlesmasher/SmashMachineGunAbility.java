/*
 * Fires a burst of projectiles from the Battle Smasher's fist. Use triggers continuity, whose
 * start plays a sound, starts the gun animation and starts a repeater for SHOTS shots, one every
 * SHOT_INTERVAL ticks. Each repeater trigger shoots through the projectile component. Its factory,
 * createProjectile, records the new bullet in lastShot so the trigger can re-launch it from the
 * fist and then clear it. While continuity runs, each tick blocks movement and slows falling.
 * Using the ability again while firing stops the repeater, whose stop event ends continuity, stops
 * the animation and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.battlesmasher;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.entities.projectiles.battlesmasher.SmashBulletProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RepeaterComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * SMASH MACHINE GUN <br>
 * Fires a rapid stream of shots from the Battle Smasher's fist until all shots are spent or the ability is used again.
 */
public class SmashMachineGunAbility extends Ability
{
	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/smash_machine_gun.png");

	/**
	 * The cooldown starts only in onRepeaterStop, after the barrage ends.
	 */
	private static final float COOLDOWN = 280.0F;
	/**
	 * 25 shots at one per 3 ticks give a barrage of roughly 75 ticks.
	 */
	private static final int SHOTS = 25;
	private static final int SHOT_INTERVAL = 3;     // ticks between shots
	/**
	 * SPEED and INACCURACY go both to shoot and to launchFromFist, so the re-launch keeps the same
	 * speed and spread.
	 */
	private static final float SPEED = 6.0F;
	private static final float INACCURACY = 0.75F;

	/**
	 * Registers the core; the tooltip shows the cooldown and the projectile component's tooltips.
	 */
	public static final RegistryObject<AbilityCore<SmashMachineGunAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("smash_machine_gun", "Smash Machine Gun", (id, name) ->
	{
		Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id,
				ImmutablePair.of("The Battle Smasher's arm unloads a tight, high-velocity stream of red energy shots "
						+ "that tear through armor.", null),
				ImmutablePair.of("Requires the Battle Smasher.", null));

		return new AbilityCore.Builder<>(id, name, AbilityCategory.EQUIPMENT, SmashMachineGunAbility::new)
				.setIcon(ICON)
				.addDescriptionLine(description)
				.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
						CooldownComponent.getTooltip(COOLDOWN))
				.addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
				.setSourceHakiNature(SourceHakiNature.SPECIAL)
				.setSourceType(SourceType.PROJECTILE, SourceType.TECHNOLOGY)
				.setSourceElement(SourceElement.EXPLOSION)
				.setUnlockCheck(BattleSmasherHelper::canUnlock)
				.build("blitzutility");
	});

	private final ContinuousComponent continuousComponent;
	private final RepeaterComponent repeaterComponent;
	private final ProjectileComponent projectileComponent;
	private final AnimationComponent animationComponent;

	public SmashMachineGunAbility(AbilityCore<SmashMachineGunAbility> core)
	{
		super(core);

		// No continuity end event is registered; cleanup happens in the repeater's stop event
		// instead.
		this.continuousComponent = new ContinuousComponent(this, true)
				.addStartEvent(this::onContinuityStart)
				.addTickEvent(this::onContinuityTick);
		this.repeaterComponent = new RepeaterComponent(this).addTriggerEvent(this::onRepeaterTrigger)
				.addStopEvent(this::onRepeaterStop);
		// The projectile component builds each shot through createProjectile, which also records
		// it in lastShot.
		this.projectileComponent = new ProjectileComponent(this, this::createProjectile);
		this.animationComponent = new AnimationComponent(this);

		this.addComponents(this.continuousComponent, this.repeaterComponent, this.projectileComponent,
				this.animationComponent);

		// The same requirement is checked again before every shot in onRepeaterTrigger.
		this.addCanUseCheck(BattleSmasherHelper::requiresBattleSmasher);
		this.addUseEvent(this::onUseEvent);
	}

	private void onUseEvent(LivingEntity entity, IAbility ability)
	{
		try
		{
			// using the ability again while firing stops the barrage
			if (this.continuousComponent.isContinuous())
				this.repeaterComponent.stop(entity);
			else
				this.continuousComponent.triggerContinuity(entity);
		}
		catch (Exception e)
		{
			BlitzUtilityModMain.LOGGER.error("Smash Machine Gun failed to start", e);
		}
	}

	private void onContinuityStart(LivingEntity entity, IAbility ability)
	{
		// The repeater is started only when the f_46443_ check is false.
		if(!entity.m_9236_().f_46443_)
		{
			entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.CHARGE_CYBORG_BEAM_SFX.get(),
					SoundSource.PLAYERS, 1.0F, 1.6F);

			this.animationComponent.start(entity, BlitzUtilityAnimations.SMASH_GUN);
			this.repeaterComponent.start(entity, SHOTS, SHOT_INTERVAL);
		}
	}

	/** Blocks movement and slows falling while firing. */
	private void onContinuityTick(LivingEntity entity, IAbility ability)
	{
		// Renewed every tick with a 5-tick duration, so movement stays blocked for the whole
		// barrage and is freed shortly after it ends.
		entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));
		AbilityHelper.slowEntityFall(entity);
	}

	private void onRepeaterTrigger(LivingEntity entity, IAbility ability)
	{
		// stop firing once the ability can no longer be used
		if (super.canUse(entity).isFail())
		{
			this.repeaterComponent.stop(entity);
			return;
		}

		this.projectileComponent.shoot(entity, SPEED, INACCURACY);

		// re-launch the new shot from the fist position
		if (this.lastShot != null)
		{
			BattleSmasherHelper.launchFromFist(entity, this.lastShot, 1.0, SPEED, INACCURACY);
			this.lastShot = null;
		}
		
		// The particle spawns at the same fist offset of 1.0 that is used for the re-launch.
		Vec3 fist = BattleSmasherHelper.fistPosition(entity, 1.0);
		WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_GRIP.get(), entity,
				fist.f_82479_, fist.f_82480_, fist.f_82481_);

		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.PIKA_SFX.get(),
				SoundSource.PLAYERS, 1.0F, 1.3F + entity.m_217043_().m_188501_() * 0.2F);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.SHORT_DISCHARGE_SFX.get(),
				SoundSource.PLAYERS, 0.8F, 1.1F + entity.m_217043_().m_188501_() * 0.3F);
	}

	private void onRepeaterStop(LivingEntity entity, IAbility ability)
	{
		this.continuousComponent.stopContinuity(entity);
		this.animationComponent.stop(entity);
		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}

	/** The most recently created shot, so {@link #onRepeaterTrigger} can launch it from the fist. */
	private SmashBulletProjectile lastShot;

	/** Creates a shot and remembers it for launching. */
	private SmashBulletProjectile createProjectile(LivingEntity entity)
	{
		this.lastShot = new SmashBulletProjectile(entity.m_9236_(), entity, this);
		return this.lastShot;
	}
}
