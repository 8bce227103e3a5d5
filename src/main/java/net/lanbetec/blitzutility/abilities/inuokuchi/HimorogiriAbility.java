/*
 * This is a drop-hit attack. At start, the user is launched upward along their horizontal facing.
 * From DIVE_TICK onward, each continuous tick forces a steep dive and slashes nearby targets with
 * some piercing. On landing, the user slashes once more without piercing and shows effects. slash
 * is shared by the dive and the landing: it damages each visible living entity within RANGE that
 * the hit tracker allows, and adds frostbite stacks on each successful hit. The hit tracker is
 * cleared at leap start, and the cooldown begins from the continuous component's end event.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.DropHitAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;

public class HimorogiriAbility extends DropHitAbility {
	/**
	 * 15 * 20 = 300 ticks, started in onLeapEnd.
	 */
	private static final float COOLDOWN = 15 * 20;
	private static final float RANGE = 4.5F;
	private static final float DAMAGE = 20F;
	/**
	 * Added only to dive slashes. The landing slash passes 0, which skips the addAbilityPiercing
	 * call.
	 */
	private static final float DIVE_PIERCING = 0.25F;
	/**
	 * onLeapTick returns early while getContinueTime() is below 15, so for those ticks the leap
	 * follows the launch velocity before the dive takes over.
	 */
	private static final int DIVE_TICK = 15;
	private static final int FROSTBITE_STACKS = 5;
	private static final double LEAP_UP = 1.5;
	private static final double DIVE_DOWN = -3.0;
	private static final double DIVE_FORWARD = 1.25;

	public static final RegistryObject<AbilityCore<HimorogiriAbility>> INSTANCE = BlitzUtilityModRegistry
			.registerAbility("himorogiri", "Himorogiri", (abilityId, registryName) -> {
				Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
						ImmutablePair.of("The user leaps into the air and crashes down in a whirling slash, cutting everyone around them and leaving them frostbitten.", null));
				return new AbilityCore.Builder<HimorogiriAbility>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS,
						HimorogiriAbility::new)
						.addDescriptionLine(desc)
						.addDescriptionLine(
								AbilityDescriptionLine.NEW_LINE,
								AbilityTooltipsHelper.getRequiredMorphTooltip(
										BlitzUtilityMorphs.OKUCHI_HEAVY,
										BlitzUtilityMorphs.OKUCHI_WALK))
						.addAdvancedDescriptionLine(
								AbilityDescriptionLine.NEW_LINE,
								DealDamageComponent.getTooltip(DAMAGE),
								CooldownComponent.getTooltip(COOLDOWN),
								RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
						.setSourceHakiNature(SourceHakiNature.IMBUING)
						.setSourceType(SourceType.SLASH)
						.setSourceElement(SourceElement.ICE)
						.build("blitzutility");
			});

	private final DealDamageComponent dealDamageComponent;
	private final RangeComponent rangeComponent;

	public HimorogiriAbility(AbilityCore<HimorogiriAbility> core) {
		super(core);

		this.dealDamageComponent = new DealDamageComponent(this);
		this.rangeComponent = new RangeComponent(this);

		this.addComponents(this.dealDamageComponent, this.rangeComponent);

		// continuousComponent comes from DropHitAbility. Its start, tick and end events drive the
		// leap, the dive and the cooldown.
		this.continuousComponent.addStartEvent(this::onLeapStart);
		this.continuousComponent.addTickEvent(this::onLeapTick);
		this.continuousComponent.addEndEvent(this::onLeapEnd);

		this.addCanUseCheck(OkuchiHelper::requiresEitherPoint);
	}

	private void onLeapStart(LivingEntity entity, IAbility ability) {
		this.hitTrackerComponent.clearHits();
		// Scaling by (1, 0, 1) removes the vertical part of the look vector, so the upward speed
		// is always 1.5. The result is not rescaled: looking 45 degrees down still gives a
		// horizontal push of about 0.71.
		Vec3 look = entity.m_20154_().m_82542_(1D, 0D, 1D);
		AbilityHelper.setDeltaMovement(entity, look.f_82479_, LEAP_UP, look.f_82481_);
	}

	private void onLeapTick(LivingEntity entity, IAbility ability) {
		if (this.continuousComponent.getContinueTime() < DIVE_TICK)
			return;

		// Unlike at leap start, the full look vector is used here, and its x and z are multiplied
		// by 1.25. The vertical speed stays at -3.0 whatever the pitch.
		Vec3 look = entity.m_20154_();
		AbilityHelper.setDeltaMovement(entity, look.f_82479_ * DIVE_FORWARD, DIVE_DOWN, look.f_82481_ * DIVE_FORWARD);
		// Slashing on every dive tick lets targets be hit on the way down as well as at landing.
		this.slash(entity, DIVE_PIERCING);
	}

	@Override
	public void onLanding(LivingEntity entity) {
		// The landing slash uses no piercing. Its result decides whether the animate packet is
		// sent.
		boolean hit = this.slash(entity, 0F);

		if (entity.m_9236_() instanceof ServerLevel level) {
			if (hit)
				level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

			WyHelper.spawnParticleEffect(BlitzUtilityParticles.HIMOROGIRI.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		}
	}

	private boolean slash(LivingEntity entity, float piercing) {
		// Returns false without hitting anything when the level's f_46443_ flag is set.
		if (entity.m_9236_().f_46443_)
			return false;

		// Copied into a new list so that removing the user changes only this copy.
		List<LivingEntity> targets = new ArrayList<LivingEntity>(this.rangeComponent.getTargetsInArea(entity, RANGE));
		targets.remove(entity);

		boolean hitAny = false;
		for (LivingEntity target : targets) {
			// Targets are skipped when the hit tracker refuses them or when
			// entity.m_142582_(target) is false.
			if (!this.hitTrackerComponent.canHit(target) || !entity.m_142582_(target))
				continue;

			// Fetched inside the loop, once per target, before any piercing is added.
			AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
			if (piercing > 0F)
				IDamageSourceHandler.getHandler(source).addAbilityPiercing(piercing, this.getCore());

			// The frostbite stacks (5) and hitAny both depend on hurtTarget reporting success. A
			// target that is checked but not damaged gets neither.
			if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE, source)) {
				FrostbiteEffect.addFrostbiteStacks(target, FROSTBITE_STACKS);
				hitAny = true;
			}
		}
		return hitAny;
	}

	private void onLeapEnd(LivingEntity entity, IAbility ability) {
		// Starts the 300-tick cooldown when the continuous component ends.
		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}
}
