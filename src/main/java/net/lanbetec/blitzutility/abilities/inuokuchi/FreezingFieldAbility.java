/*
 * Once charged, the user turns the ground around them into BLUE_ICE in a wave that moves outward,
 * and living entities the wave reaches are frozen. Charge start records every queued block
 * position in an 8-high, 72-by-72 box centred on the user. Positions near the box edge get a
 * random offset, and the list is sorted by distance from the user. Each charge tick converts the
 * next perTick entries and widens frozenRadius, which sets how far away entities are caught. The
 * pending, cursor, perTick and frozenRadius fields carry state between these callbacks and are
 * reset at each charge start. Charge end clears the list and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class FreezingFieldAbility extends Ability {

	/**
	 * 30 * 20 = 600 ticks. It is used by the tooltip and by startCooldown at charge end.
	 */
	private static final float COOLDOWN = 30 * 20;
	/**
	 * 3 * 20 = 60 ticks. The wave is split into SPREAD_TICKS (50) batches, which is fewer than
	 * this.
	 */
	private static final float CHARGE_TIME = 3 * 20;
	/**
	 * The loops use strict upper bounds, so x and z run from -36 to 35 and y runs from -4 to 3,
	 * giving 72, 72 and 8 positions per axis.
	 */
	private static final int RADIUS_XZ = 36;
	private static final int RADIUS_Y = 4;
	private static final float ENTITY_FREEZE_RANGE = 1.75F;
	private static final int FREEZE_TICKS = 5 * 20;
	private static final int SPREAD_TICKS = 50;
	/**
	 * Only states whose SnowLayerBlock.f_56581_ value is above 5, meaning 6 or more, are turned
	 * into BLUE_ICE by the replace rule.
	 */
	private static final int SNOW_LAYERS_TO_FREEZE = 5;
	private static final BlockState BLUE_ICE = Blocks.f_50568_.m_49966_();

	private static final BlockProtectionRule PROTECTION_RULE = new BlockProtectionRule.Builder(
			DefaultProtectionRules.CORE_FOLIAGE_ORE_LIQUID)
			.addReplaceRules((level, pos, state) -> {
				// On a match, the rule writes BLUE_ICE itself with flag 3 and returns true. Every
				// other state returns false from this rule.
				if (state.m_60713_(Blocks.f_50125_) && state.m_61143_(SnowLayerBlock.f_56581_) > SNOW_LAYERS_TO_FREEZE) {
					level.m_7731_(pos, BLUE_ICE, 3);
					return true;
				}
				return false;
			})
			.build();

	public static final RegistryObject<AbilityCore<FreezingFieldAbility>> INSTANCE = BlitzUtilityModRegistry
			.registerAbility("freezing_field", "Freezing Field", (abilityId, registryName) -> {
				Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
						ImmutablePair.of("Freezes a large area around the user and everyone inside of it.", null));
				return new AbilityCore.Builder<FreezingFieldAbility>(abilityId, registryName,
						AbilityCategory.DEVIL_FRUITS, FreezingFieldAbility::new)
						.addDescriptionLine(desc)
						.addDescriptionLine(
								AbilityDescriptionLine.NEW_LINE,
								AbilityTooltipsHelper.getRequiredMorphTooltip(
										BlitzUtilityMorphs.OKUCHI_HEAVY,
										BlitzUtilityMorphs.OKUCHI_WALK))
						.addAdvancedDescriptionLine(
								AbilityDescriptionLine.NEW_LINE,
								ChargeComponent.getTooltip(CHARGE_TIME),
								RangeComponent.getTooltip((float) RADIUS_XZ, RangeComponent.RangeType.AOE),
								CooldownComponent.getTooltip(COOLDOWN))
						.setSourceElement(SourceElement.ICE)
						.build("blitzutility");
			});

	private final ChargeComponent chargeComponent;
	private final RangeComponent rangeComponent;
	private final HitTrackerComponent hitTrackerComponent;

	// Freeze-and-spread state; only used while charging
	private final List<BlockPos> pending = new ArrayList<>();
	/**
	 * Set to Mth.m_14167_ of the pending size divided by SPREAD_TICKS, with a floor of 1. For
	 * example, 4,000 queued positions give a quotient of 80 per tick.
	 */
	private int perTick;
	/**
	 * Index of the next pending position to freeze. It only moves forward, and once it reaches
	 * pending's size, charge ticks stop freezing blocks and stop checking entities.
	 */
	private int cursor;
	private double frozenRadius; // furthest distance frozen so far, drives entity freeze range

	public FreezingFieldAbility(AbilityCore<FreezingFieldAbility> core) {
		super(core);

		this.chargeComponent = new ChargeComponent(this, (comp) -> comp.getChargePercentage() > 0.5F)
				.addStartEvent(this::onChargeStart)
				.addTickEvent(this::onChargeTick)
				.addEndEvent(this::onChargeEnd);
		this.rangeComponent = new RangeComponent(this);
		this.hitTrackerComponent = new HitTrackerComponent(this);

		this.addComponents(this.chargeComponent, this.rangeComponent, this.hitTrackerComponent);

		this.addCanUseCheck(OkuchiHelper::requiresEitherPoint);
		this.addCanUseCheck(AbilityUseConditions::requiresOnGround);

		this.addUseEvent(this::onUseEvent);
	}

	/**
	 * Using the ability a second time while it is charging calls stopCharging. Otherwise a new
	 * 60-tick charge starts.
	 */
	private void onUseEvent(LivingEntity entity, IAbility ability) {
		if (this.chargeComponent.isCharging()) {
			this.chargeComponent.stopCharging(entity);
		} else {
			this.chargeComponent.startCharging(entity, CHARGE_TIME);
		}
	}

	private void onChargeStart(LivingEntity entity, IAbility ability) {
		// The snapshot is built only on a ServerLevel. Elsewhere, the reset, sound, particles and
		// scan are all skipped.
		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;

		// Resets the state so that each charge starts again from the centre, with no recorded hits
		// and frozenRadius at zero.
		this.hitTrackerComponent.clearHits();
		this.pending.clear();
		this.cursor = 0;
		this.frozenRadius = 0D;

		level.m_5594_(null, entity.m_20183_(), ModSounds.ICE_AGE_SFX.get(), SoundSource.PLAYERS, 1.0F, 0.7F);
		WyHelper.spawnParticleEffect(ModParticleEffects.ICE_AGE.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

		BlockPos center = entity.m_20183_();

		// Beyond a random edge between these bounds positions get jittered, so the field's border is ragged.
		int shellInner = 18;
		int shellOuter = 27;

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		for (int y = -RADIUS_Y; y < RADIUS_Y; y++) {
			for (int x = -RADIUS_XZ; x < RADIUS_XZ; x++) {
				for (int z = -RADIUS_XZ; z < RADIUS_XZ; z++) {
					// A new ring radius is drawn for each position, so the ragged edge varies from
					// cell to cell. For example, x = 20 is offset only when the draw, cast to int,
					// is 18 or 19.
					int ringRadius = (int) WyHelper.randomWithRange(shellInner, shellOuter);

					// Each axis is tested on its own, with an offset of up to ±5, so near a corner
					// both axes can shift. Offset positions can fall outside the box or repeat one
					// already queued, and repeats stay in pending.
					int cellX = Math.abs(x) > ringRadius ? (int) WyHelper.randomWithRange(-5, 5) : 0;
					int cellZ = Math.abs(z) > ringRadius ? (int) WyHelper.randomWithRange(-5, 5) : 0;
					mutablePos.m_122178_(center.m_123341_() + x + cellX, center.m_123342_() + y, center.m_123343_() + z + cellZ);

					BlockState state = level.m_8055_(mutablePos);
					// States for which m_60795_ is true, and states that are already BLUE_ICE, are
					// not queued.
					if (state.m_60795_() || state.m_60713_(Blocks.f_50568_))
						continue;

					this.pending.add(mutablePos.m_7949_());
				}
			}
		}

		// Sorting by each position's m_123331_ value against center puts nearer entries first, so
		// freezing in list order moves outward. frozenRadius later takes the square root of this
		// same value.
		this.pending.sort(Comparator.comparingDouble(p -> p.m_123331_(center)));
		this.perTick = Math.max(1, Mth.m_14167_(this.pending.size() / (float) SPREAD_TICKS));
	}

	private void onChargeTick(LivingEntity entity, IAbility ability) {
		// Applied on every charge tick, including ticks that return early below. With a 2-tick
		// duration, MOVEMENT_BLOCKED wears off shortly after charge ticks stop.
		entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 1, false, false));

		// Once cursor reaches the end, later charge ticks still apply MOVEMENT_BLOCKED but no
		// longer freeze blocks or check entities.
		if (entity.m_9236_().f_46443_ || this.cursor >= this.pending.size())
			return;

		// center is read again on every tick, while pending was sorted around the position at
		// charge start.
		BlockPos center = entity.m_20183_();

		// Spread wave: freeze the next batch of blocks this tick, pushing outward from the center.
		int end = Math.min(this.pending.size(), this.cursor + this.perTick);
		for (int i = this.cursor; i < end; i++) {
			BlockPos pos = this.pending.get(i);
			// Each block goes through NuWorld.setBlockState with PROTECTION_RULE, which decides
			// which states may be replaced, including the snow-to-BLUE_ICE rule.
			NuWorld.setBlockState(entity, pos, BLUE_ICE, 3, PROTECTION_RULE);
			// frozenRadius never shrinks. For example, a block 12 away raises it to 12, and a
			// later block 10 away leaves it at 12.
			this.frozenRadius = Math.max(this.frozenRadius, Math.sqrt(pos.m_123331_(center)));
		}
		this.cursor = end;

		// Entities within reach of the frozen area get frozen in place.
		for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, (float) this.frozenRadius + ENTITY_FREEZE_RANGE)) {
			// The user is skipped, and targets are filtered by hitTrackerComponent.canHit. Its
			// hits are cleared only at charge start. With frozenRadius at 12, the search radius is
			// 13.75.
			if (target == entity || !this.hitTrackerComponent.canHit(target))
				continue;

			// FROZEN lasts FREEZE_TICKS (100 ticks) at amplifier 0.
			target.m_7292_(new MobEffectInstance(ModEffects.FROZEN.get(), FREEZE_TICKS, 0));
		}
	}

	private void onChargeEnd(LivingEntity entity, IAbility ability) {
		// Only pending is emptied here. cursor, perTick and frozenRadius keep their values until
		// the next onChargeStart resets them.
		this.pending.clear();
		// Starts the 600-tick cooldown.
		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}

}
