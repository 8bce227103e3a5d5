/*
 * Runs a charged style ability in three stages: a charge that launches the user upward and then
 * holds them hovering under a halo entity, a release that fires a downward projectile, and a
 * continuous stage that ticks a blast until the cooldown starts. onUseEvent starts the charge, and
 * onChargeTick switches from rising to hovering through startHover, then stops the charge after a
 * fixed number of hover ticks. onChargeEnd spawns the projectile and starts continuity; the
 * projectile's landing callback onLand hits, dazes and knocks back enemies, creates the blast and
 * extends continuity by the blast length. The stages share state through the instance fields
 * hoverTicks, halo, discharge, blast and a flag that cancels the next fall damage, and most world
 * changes are made on the server only.
 */
package net.lanbetec.blitzutility.abilities.advanced;

import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.abilities.advanced.util.GalaxyImpactBlast;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHelper;
import net.lanbetec.blitzutility.entities.projectiles.advanced.GalaxyImpactHaloEntity;
import net.lanbetec.blitzutility.entities.projectiles.advanced.GalaxyImpactProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Charged style ability: the user rises, hovers beneath a halo, then slams a projectile down
 * that explodes on landing, damaging, dazing and knocking back nearby enemies.
 */
public class GalaxyImpactAbility extends Ability {

	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
			"textures/abilities/galaxy_impact.png");

	/**
	 * Evaluates to 1800; the same value feeds the tooltip and startCooldown in onBlastEnd.
	 */
	private static final float COOLDOWN = 30 * 60F;
	/**
	 * Charge time at which a player stops rising even while still moving upward; non-players use
	 * the longer limit below.
	 */
	private static final float PLAYER_CHARGE = 33F; // ticks
	private static final float NPC_CHARGE = 47F; // ticks
	/**
	 * Haki threshold checked before charging starts; it is also shown in the tooltip.
	 */
	private static final int OVERUSE = 1500;
	/**
	 * Sixty ticks, used both as the blast's length and as the extra continuity time added after
	 * landing.
	 */
	private static final int BLAST_DURATION = 3 * 20;
	private static final double DAMAGE_RADIUS = 55.0;
	/**
	 * Twice the damage radius, so 110; enemies between 55 and 110 are pushed but not hurt.
	 */
	private static final double KNOCKBACK_RADIUS = 2 * DAMAGE_RADIUS;
	private static final int DIZZY_TICKS = 100;
	private static final int GUARD_DISABLE_TICKS = 100;
	/**
	 * Radius handed to GalaxyImpactBlast, separate from the damage and knockback radii.
	 */
	private static final float BLAST_RADIUS = 27.5F;
	/**
	 * Gap between the top of the user's hitbox and the halo.
	 */
	private static final double HALO_HEIGHT = 2.5;
	private static final int HOVER_TICKS = 40;
	/**
	 * Serves as both the charge length and the initial continuity length; the tooltip shows it
	 * divided by five, so 40.
	 */
	private static final float MAX_CHARGE = 200F;

	public static final RegistryObject<AbilityCore<GalaxyImpactAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("galaxy_impact",
			"Galaxy Impact", (id, name) -> {
				Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id, 
						ImmutablePair.of("The user leaps into the air and drives a condensed ball of Conqueror's Haki into the ground, causing a massive explosion that leaves everyone caught in it dizzy.", null), 
						ImmutablePair.of("Requires Haoshoku Infusion and an empty hand. Drains the user's haki.", null));
				return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, GalaxyImpactAbility::new).setIcon(ICON)
						.addDescriptionLine(desc)
						.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
								DealDamageComponent.getTooltip(60.0F),
								ChargeComponent.getTooltip(MAX_CHARGE / 5.0f),
								CooldownComponent.getTooltip(COOLDOWN),
								AdvancedAbilityHelper.hakiCostTooltip(OVERUSE))
						.setSourceHakiNature(SourceHakiNature.HARDENING).setSourceType(SourceType.INTERNAL)
						.setNodeFactories(GalaxyImpactAbility::createNode)
						.build("blitzutility");
			});

	private final ChargeComponent chargeComponent = new ChargeComponent(this)
			.addStartEvent(this::onChargeStart)
			.addTickEvent(this::onChargeTick)
			.addEndEvent(this::onChargeEnd);
	private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
			.addTickEvent(this::onBlastTick)
			.addEndEvent(this::onBlastEnd);
	private final AnimationComponent animationComponent = new AnimationComponent(this);
	private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
	private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this).addOnHurtEvent(this::onDamageTaken);
	private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

	/**
	 * Set when the charge starts and cleared by the first fall damage that onDamageTaken cancels.
	 */
	private boolean ignoreNextFall;
	@Nullable
	private LightningDischargeEntity discharge;
	@Nullable
	private GalaxyImpactBlast blast;
	@Nullable
	private GalaxyImpactHaloEntity halo;
	/**
	 * -1 means the user is still rising; zero or more counts ticks spent hovering.
	 */
	private int hoverTicks = -1;

	public GalaxyImpactAbility(AbilityCore<GalaxyImpactAbility> core) {
		super(core);
		addComponents(chargeComponent, continuousComponent, animationComponent, dealDamageComponent,
				damageTakenComponent, poolComponent);
		addCanUseCheck(AdvancedAbilityHelper::requiresInfusion);
		addCanUseCheck(AbilityUseConditions::requiresEmptyHand);
		addUseEvent(this::onUseEvent);
	}

	/**
	 * Places the node at (0, 7) after Galaxy Divide; unlocking needs 15 martial arts points,
	 * infusion, 5 accuracy points and the Brawler style, and spends those points before unlocking.
	 */
	private static AbilityNode createNode(LivingEntity entity) {
		AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
				new AbilityNode.NodePos(0, 7));
		node.addPrerequisites(GalaxyDivideAbility.INSTANCE.get().getNode(entity));
		node.setUnlockRule(
				TrainingPointsUnlockCondition.martialArts(15)
				.and(AdvancedNodes.hasInfusion())
				.and(TrainingPointsUnlockCondition.accuracy(5))
				.and(RequiredStyleUnlockCondition.requires(ModFightingStyles.BRAWLER.get())), SubtractPointsAction.martialArts(
				15).andThen(SubtractPointsAction.accuracy(5)).andThen(UnlockAbilityAction.unlock(INSTANCE)));
		return node;
	}

	private void onUseEvent(LivingEntity entity, IAbility ability) {
		// Ignores repeated use while a charge or blast is already running.
		if (this.chargeComponent.isCharging() || this.continuousComponent.isContinuous()) {
			return;
		}
		if (AdvancedAbilityHelper.isOverusingHaki(entity, OVERUSE)) {
			return;
		}
		// The charge is normally ended early by onChargeTick after hovering, not by reaching
		// MAX_CHARGE.
		this.chargeComponent.startCharging(entity, MAX_CHARGE);
	}

	private void onChargeStart(LivingEntity entity, IAbility ability) {
		// Landing after the launch and hover would otherwise deal fall damage.
		this.ignoreNextFall = true;

		// go up
		AbilityHelper.setDeltaMovement(entity, entity.getDeltaMovement().x, 4.0, entity.getDeltaMovement().z);
		// Resets to the rising phase so a previous use's hover count does not carry over.
		this.hoverTicks = -1;

		// Aim animation lasts 200 ticks and is replaced by the strike animation on release.
		this.animationComponent.start(entity, BlitzUtilityAnimations.DOWNWARD_PUNCH_AIM, 10 * 20);
		entity.addEffect(new MobEffectInstance(ModEffects.DIZZY.get(), 30, 0));
		entity.level().playSound(null, entity.blockPosition(), ModSounds.HAKI_RELEASE_SFX.get(),
				SoundSource.PLAYERS, 3.0F, 0.5F + entity.getRandom().nextFloat());

		// Only players on the server get a discharge entity, so the later code checks it for null.
		if (!entity.level().isClientSide && entity instanceof Player) {
			this.discharge = AdvancedAbilityHelper.createHakiDischarge(entity, entity);
			this.discharge.setAliveTicks(6 * 20);
			entity.level().addFreshEntity(this.discharge);
		}
	}

	private void onChargeTick(LivingEntity entity, IAbility ability) {
		// Charge time is also used below to space out discharge moves and sounds.
		float charge = this.chargeComponent.getChargeTime();

		// Phase 1: rise until upward motion stops or the rise limit is reached
		if (this.hoverTicks < 0) {
			float riseLimit = entity instanceof Player ? PLAYER_CHARGE : NPC_CHARGE;
			// Example: a player still moving up at charge 33 starts hovering because 33 reaches
			// the limit; a user whose upward speed drops to zero first starts hovering earlier.
			if (!entity.level().isClientSide && (entity.getDeltaMovement().y <= 0 || charge >= riseLimit)) {
				startHover(entity);
			}
			return;
		}

		// Phase 2: hover in place while the halo rests above
		AbilityHelper.setDeltaMovement(entity, 0.0, 0.0, 0.0);
		entity.fallDistance = 0.0F;
		if (this.halo != null) {
			placeHalo(entity);
		}

		if (entity.level().isClientSide) {
			return;
		}

		// Example: once hoverTicks reaches 40, stopCharging ends the charge, which triggers
		// onChargeEnd.
		this.hoverTicks++;
		if (this.hoverTicks >= HOVER_TICKS) {
			this.chargeComponent.stopCharging(entity);
			return;
		}

		// impact flash starts mid-hover
		if (this.hoverTicks > HOVER_TICKS / 2.0F) {
			HitResult mop = WyHelper.rayTraceBlocksAndEntities(entity, -0.5);
			WyHelper.spawnParticleEffect(BlitzUtilityParticles.GALAXY_IMPACT_FLASH.get(), entity,
					mop.getLocation().x, mop.getLocation().y, mop.getLocation().z);
		}
		// Every fifth charge tick the discharge is moved to one block above the user.
		if (this.discharge != null && (int) charge % 5 == 0) {
			this.discharge.setPos(entity.getX(), entity.getY() + 1, entity.getZ());
		}
		if ((int) charge % 10 == 0) {
			entity.level().playSound(null, entity.blockPosition(), ModSounds.HAKI_RELEASE_SFX.get(),
					SoundSource.PLAYERS, 3.0F, 0.5F + entity.getRandom().nextFloat());
		}
	}

	private void onChargeEnd(LivingEntity entity, IAbility ability) {
		if (entity.level().isClientSide) {
			return;
		}

		// The halo goes away before the strike so none is left behind.
		removeHalo();

		// release: play the strike and slam the ball down
		this.animationComponent.stop(entity);
		this.animationComponent.start(entity, BlitzUtilityAnimations.DOWNWARD_PUNCH_STRIKE, 8);

		if (this.discharge != null) {
			// Shortens the discharge's remaining life to 30 ticks and drops the reference so later
			// ticks stop moving it.
			this.discharge.setAliveTicks(30);
			this.discharge = null;
		}

		// The landing callback ties the projectile's impact back to this ability's onLand.
		GalaxyImpactProjectile projectile = new GalaxyImpactProjectile(entity.level(), entity, this,
				pos -> onLand(entity, pos));
		// Starts at the user's mid-height and moves straight down at 3 per tick.
		projectile.setPos(entity.getX(), entity.getY() + entity.getBbHeight() * 0.5, entity.getZ());
		projectile.setDeltaMovement(0, -3.0, 0);
		entity.level().addFreshEntity(projectile);

		((ServerLevel) entity.level()).getChunkSource().broadcast(entity,
				new ClientboundAnimatePacket(entity, ClientboundAnimatePacket.SWING_MAIN_HAND));

		// Cleared so onBlastTick does nothing until onLand creates the new blast.
		this.blast = null;
		// Continuity keeps the ability active while the projectile falls; onLand extends it to
		// cover the blast.
		this.continuousComponent.startContinuity(entity, MAX_CHARGE);
	}

	private void onLand(LivingEntity entity, Vec3 pos) {
		// A landing after continuity has already ended does nothing.
		if (!(entity.level() instanceof ServerLevel level) || !this.continuousComponent.isContinuous()) {
			return;
		}

		level.playSound(null, BlockPos.containing(pos), ModSounds.GENERIC_EXPLOSION.get(), SoundSource.PLAYERS,
				10.0F, 0.25F);

		// disable guards, then damage and daze everything in the impact radius
		List<LivingEntity> targets = WyHelper.getNearbyLiving(pos, level, DAMAGE_RADIUS,
				ModEntityPredicates.getEnemyFactions(entity));
		for (LivingEntity target : targets) {
			if (target == entity) continue;
			// Abilities whose pool includes guard abilities are disabled for 100 ticks before the
			// guard is broken.
			AbilityHelper.disableAbilities(target, GUARD_DISABLE_TICKS, abl -> abl.getComponent(ModAbilityComponents.POOL.get())
					.map(pool -> pool.containsPool(ModAbilityPools.GUARD_ABILITY))
					.orElse(false));
			CerberusHelper.breakGuard(target);

			// Each target gets its own unavoidable source, and its hurt and invulnerability timers
			// are zeroed so recent hits cannot absorb this one.
			AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
			IDamageSourceHandler.getHandler(source).setUnavoidable();
			target.hurtTime = 0;
			target.invulnerableTime = 0;

			this.dealDamageComponent.hurtTarget(entity, target, 60.0F, source);
			target.addEffect(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
		}

		// knockback sweep over twice the damage radius, falling off linearly
		List<LivingEntity> affected = WyHelper.getNearbyLiving(pos, level, KNOCKBACK_RADIUS,
				ModEntityPredicates.getEnemyFactions(entity));
		for (LivingEntity target : affected) {
			if (target == entity) continue;
			// Only horizontal offset counts, so height difference does not change the push.
			Vec3 away = target.position().subtract(pos).multiply(1.0, 0.0, 1.0);
			double distance = away.length();
			// Example: at distance 55, closeness is 0.5, giving horizontal strength 2.5 and
			// vertical 0.8; at the center these are 4 and 1.2; at 110 or beyond they are 1 and
			// 0.4.
			float closeness = (float) Math.max(0.0, 1.0 - distance / KNOCKBACK_RADIUS);
			// A target exactly at the impact point cannot be normalized, so it is pushed along +X.
			Vec3 dir = distance > 0.01 ? away.normalize() : new Vec3(1.0, 0.0, 0.0);
			// horizontal push goes from 4 at the center down to 1 at the edge
			double strength = 1.0 + 3.0 * closeness;
			AbilityHelper.setDeltaMovement(target, dir.x * strength, 0.4 + 0.8 * closeness, dir.z * strength);
			// Marks the velocity change so it is applied to the target.
			target.hasImpulse = true;
		}

		// The last flag passes whether the user is a player.
		this.blast = new GalaxyImpactBlast(level, entity, pos, BLAST_RADIUS, BLAST_DURATION,
				entity instanceof Player);
		this.blast.start();

		// Example: landing at continue time 12 moves the threshold to 72, so the blast ticks for
		// 60 more ticks.
		this.continuousComponent.setThresholdTime(entity,
				this.continuousComponent.getContinueTime() + BLAST_DURATION);
	}

	private void onBlastTick(LivingEntity entity, IAbility ability) {
		// Blast logic runs only on the server and only after landing has created it.
		if (!entity.level().isClientSide && this.blast != null) {
			this.blast.tick();
		}
	}

	private void onBlastEnd(LivingEntity entity, IAbility ability) {
		if (!(entity.level() instanceof ServerLevel)) {
			return;
		}

		if (this.blast != null) {
			// The blast is finished before the cooldown starts; if the projectile never landed,
			// only the cooldown runs.
			this.blast.finish();
			this.blast = null;
		}

		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}

	private void startHover(LivingEntity entity) {
		this.hoverTicks = 0;
		AbilityHelper.setDeltaMovement(entity, 0.0, 0.0, 0.0);

		// Removing any existing halo first keeps at most one halo per use.
		removeHalo();
		this.halo = new GalaxyImpactHaloEntity(entity.level(), entity);
		placeHalo(entity);
		entity.level().addFreshEntity(this.halo);
	}

	/**
	 * Requires halo to be non-null; both callers check or set it first.
	 */
	private void placeHalo(LivingEntity entity) {
		// Keeps the halo level and centered above the user's head.
		this.halo.setPos(entity.getX(), entity.getY() + entity.getBbHeight() + HALO_HEIGHT, entity.getZ());
		this.halo.setYRot(0.0F);
		this.halo.setXRot(0.0F);
	}

	private void removeHalo() {
		if (this.halo != null) {
			this.halo.discard();
			this.halo = null;
		}
	}

	private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float amount) {
		// Only the first fall damage after a charge start is cancelled; all other damage passes
		// unchanged.
		if (this.ignoreNextFall && source.is(DamageTypeTags.IS_FALL)) {
			this.ignoreNextFall = false;
			return 0.0F;
		}
		return amount;
	}

}
