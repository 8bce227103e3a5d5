/*
 * Implements a stack-limited, suit-gated ranged attack. Using the ability hands control to the
 * continuous component. Starting arms SHOTS stacks, and each swing while active spends one stack
 * to fire an AmaterasuProjectile from alternating fists. The projectile explodes wherever it hits
 * an entity or block. The server-side tick ends the ability once the stacks run out or the suit
 * check fails. Ending it resets the stacks and starts the cooldown. The stack count and the
 * rightFist flag are shared between the start, swing and end handlers.
 */
package net.lanbetec.blitzutility.abilities.kagero;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.StackComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SwingTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.pika.AmaterasuProjectile;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Anti-Admiral Suit (Equipment) — Light Blasts
 *
 * Tap to charge both gauntlets with blinding light (4 stacks). Each swing fires
 * a heavy, piercing blast of light from alternating fists that explodes on
 * impact.
 */
public class LightBlastsAbility extends Ability
{
	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/light_blasts.png");

	/**
	 * COOLDOWN is applied in onEnd, and SHOTS sets both the stack count and the tooltip. DAMAGE,
	 * ARMOR_PIERCING and MAX_LIFE configure each projectile, while EXPLOSION_SIZE and
	 * EXPLOSION_DAMAGE configure each impact.
	 */
	private static final float COOLDOWN = 300F;
	private static final int SHOTS = 4;
	private static final float DAMAGE = 30F;
	private static final float ARMOR_PIERCING = 0.5F;
	private static final int MAX_LIFE = 30;
	private static final float EXPLOSION_SIZE = 2.5F;
	private static final float EXPLOSION_DAMAGE = 8F;

	/**
	 * The description text is built by concatenating SHOTS, so with SHOTS = 4 it reads "up to 4
	 * blasts". The tooltip lines read the same constants, which keeps the displayed numbers in
	 * step with the behaviour.
	 */
	public static final RegistryObject<AbilityCore<LightBlastsAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("light_blasts",
			"Light Blasts",
			(entry, identifier) ->
			{
				Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", entry,
						ImmutablePair.of("The suit's light core charges both gauntlets with blinding light. Each swing fires a piercing blast of light from alternating fists that explodes on impact, up to " + SHOTS + " blasts.", null),
						ImmutablePair.of("Requires the Anti-Admiral Suit.", null));
				return new AbilityCore.Builder<LightBlastsAbility>(entry, identifier, AbilityCategory.EQUIPMENT, LightBlastsAbility::new)
						.setIcon(ICON)
						.addDescriptionLine(desc)
						.addAdvancedDescriptionLine(
								AbilityDescriptionLine.NEW_LINE,
								DealDamageComponent.getTooltip(DAMAGE),
								StackComponent.getTooltip(SHOTS),
								CooldownComponent.getTooltip(COOLDOWN))
						.setSourceHakiNature(SourceHakiNature.SPECIAL)
						.setSourceElement(SourceElement.LIGHT)
						.setUnlockCheck(KageroHelper::canUnlock)
						.build("blitzutility");
			}
	);

	private final ContinuousComponent continuousComponent;
	private final SwingTriggerComponent swingTriggerComponent;
	private final StackComponent stackComponent;
	private final AnimationComponent animationComponent;
	private final ExplosionComponent explosionComponent;

	/**
	 * Decides which fist fires next; it is flipped on every shot and reset to true on each start.
	 */
	private boolean rightFist = true;

	public LightBlastsAbility(AbilityCore<LightBlastsAbility> core)
	{
		super(core);

		this.continuousComponent = new ContinuousComponent(this, true)
				.addStartEvent(this::onStart)
				.addTickEvent(this::onTick)
				.addEndEvent(this::onEnd);

		this.swingTriggerComponent = new SwingTriggerComponent(this)
				.addSwingEvent(this::onSwing);

		this.stackComponent = new StackComponent(this, SHOTS);
		this.animationComponent = new AnimationComponent(this);
		this.explosionComponent = new ExplosionComponent(this);

		this.addComponents(this.continuousComponent, this.swingTriggerComponent,
				this.stackComponent, this.animationComponent, this.explosionComponent);

		// Gates use on wearing the suit; onTick repeats the same check every tick so taking the
		// suit off mid-use ends the ability.
		this.addCanUseCheck(KageroHelper::requiresSuit);
		this.addUseEvent(this::onUse);
	}

	/**
	 * Exceptions from starting or stopping continuity are logged rather than propagated to the
	 * caller.
	 */
	private void onUse(LivingEntity entity, IAbility ability)
	{
		try
		{
			this.continuousComponent.triggerContinuity(entity);
		}
		catch (Exception excpt)
		{
			BlitzUtilityModMain.LOGGER.error("Light Blasts failed to start", excpt);
		}
	}

	private void onStart(LivingEntity entity, IAbility ability)
	{
		// Stacks are refilled before the client-side return, so both sides begin with SHOTS blasts
		// and the right fist first.
		this.stackComponent.setStacks(entity, this, SHOTS);
		this.rightFist = true;

		// Animation and sounds are played only on the server side.
		if (entity.m_9236_().f_46443_)
			return;

		this.animationComponent.start(entity, BlitzUtilityAnimations.LIGHT_BLASTS_CHARGE, 12);

		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.PIKA_CHARGE_SFX.get(), SoundSource.PLAYERS, 1.5F, 1.2F);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.6F);
	}

	private void onTick(LivingEntity entity, IAbility ability)
	{
		if (entity.m_9236_().f_46443_)
			return;

		// Ends once all blasts are spent or the suit is no longer worn
		if (this.stackComponent.getStacks() <= 0 || KageroHelper.requiresSuit(entity, this).isFail())
		{
			this.continuousComponent.stopContinuity(entity);
			return;
		}

		// Spawns charge particles on every other tick, e.g. at tick counts 10 and 12 but not 11.
		if (entity.f_19797_ % 2 == 0)
		{
			WyHelper.spawnParticleEffect(BlitzUtilityParticles.LIGHT_BLASTS_CHARGE.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		}
	}

	private void onSwing(LivingEntity entity, IAbility ability)
	{
		if (entity.m_9236_().f_46443_)
			return;

		// Swings outside an active charge, or with no stacks left, do nothing.
		if (!this.continuousComponent.isContinuous() || this.stackComponent.getStacks() <= 0)
			return;

		try
		{
			// The current fist is captured before flipping, so shots alternate right, left, right,
			// left across the four stacks.
			boolean right = this.rightFist;
			this.rightFist = !this.rightFist;

			// The stack is spent before the projectile is built, so the count drops even if a
			// later step throws and is logged.
			this.stackComponent.addStacks(entity, this, -1);

			Vec3 fist = KageroHelper.fist(entity, right);

			AmaterasuProjectile projectile = new AmaterasuProjectile(entity.m_9236_(), entity, this);
			projectile.setDamage(DAMAGE);
			projectile.setArmorPiercing(ARMOR_PIERCING);
			projectile.setMaxLife(MAX_LIFE);
			// Entity and block hits both route to blast at the hit location, so every impact
			// explodes the same way.
			projectile.addEntityHitEvent(100, hit -> blast(entity, projectile, hit.m_82450_()));
			projectile.addBlockHitEvent(100, hit -> blast(entity, projectile, hit.m_82450_()));
			// The sideways offset is half the entity's width, negated for the right fist; with a
			// width of 0.6 the right shot uses -0.3 and the left +0.3. The vertical offset is the
			// fist height minus the eye height.
			projectile.offset(entity, new Vec3(right ? -1.0D * entity.m_20205_() * 0.5D : 1.0D * entity.m_20205_() * 0.5D, fist.f_82480_ - entity.m_20188_(), 0.0D));

			entity.m_9236_().m_7967_(projectile);

			// Stopping first lets each shot replace the charge or previous blast animation instead
			// of overlapping it.
			this.animationComponent.stop(entity);
			this.animationComponent.start(entity, right ? BlitzUtilityAnimations.LIGHT_BLAST_RIGHT : BlitzUtilityAnimations.LIGHT_BLAST_LEFT, 8);

			WyHelper.spawnParticleEffect(BlitzUtilityParticles.LIGHT_BLAST_MUZZLE.get(), entity, fist.f_82479_, fist.f_82480_, fist.f_82481_);

			// The pitch is 1 plus a random float divided by 4, which gives a value in the range
			// [1, 1.25).
			entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.PIKA_SFX.get(), SoundSource.PLAYERS, 2F, 1F + entity.m_217043_().m_188501_() / 4F);
		}
		catch (Exception excpt)
		{
			BlitzUtilityModMain.LOGGER.error("Light Blasts failed to fire", excpt);
		}
	}

	/**
	 * Builds an explosion at pos with the projectile as its source and the shooter as its owner.
	 * It sets a static damage value and smoke particles before triggering the explosion, and any
	 * failure is logged.
	 */
	private void blast(LivingEntity entity, AmaterasuProjectile projectile, Vec3 pos)
	{
		try
		{
			ExplosionComponent.createExplosion(this, explosion ->
			{
				AbilityExplosion abilityExplosion = explosion.createExplosion(projectile, entity,
						pos.f_82479_, pos.f_82480_, pos.f_82481_, EXPLOSION_SIZE);
				abilityExplosion.setStaticDamage(EXPLOSION_DAMAGE);
				abilityExplosion.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get());
				abilityExplosion.m_46061_();
			});
		}
		catch (Exception excpt)
		{
			BlitzUtilityModMain.LOGGER.error("Light Blasts explosion failed", excpt);
		}
	}

	private void onEnd(LivingEntity entity, IAbility ability)
	{
		// Resets the animation, the stacks and the cooldown, so the next start begins from a full
		// charge.
		this.animationComponent.stop(entity);
		this.stackComponent.revertStacksToDefault(entity, this);
		// cooldownComponent is inherited from Ability.
		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}
}
