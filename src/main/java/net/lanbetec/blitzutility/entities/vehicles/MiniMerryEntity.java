/*
 * Sets up a four-seat vehicle with six storage rows that burns cola items, or runs free for
 * drivers whose EntityStatsCapability reports isCyborg. getFuelValue, runsForFree and
 * spawnDriveParticles work together: the particle method calls runsForFree again, so a
 * free-running driver sees smoke even while the vehicle is idle.
 */
package net.lanbetec.blitzutility.entities.vehicles;

import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

// Cyborgs drive it for free; everyone else burns cola.
public class MiniMerryEntity extends BlitzVehicleEntity {

	private static final float SPEED = 0.08F;
	private static final float BACKWARDS_SPEED = -0.015F;
	private static final float TURN_SPEED = 0.2F;

	/**
	 * Fuel per item: COLA gives 5, ULTRA_COLA 20, and SUPER_ULTRA_COLA twice the ultra value, 40.
	 */
	private static final float COLA_FUEL = 5F;
	private static final float ULTRA_COLA_FUEL = 20F;

	private static final double SEAT_HEIGHT = 0.3D;

	public MiniMerryEntity(EntityType<? extends MiniMerryEntity> type, Level level) {
		super(type, level);
	}
	
	public MiniMerryEntity(Level level) {
		this(BlitzUtilityVehicles.MINI_MERRY.get(), level);
	}

	@Override
	protected float getForwardSpeed() {
		return SPEED;
	}

	@Override
	protected float getBackwardSpeed() {
		return BACKWARDS_SPEED;
	}

	@Override
	protected float getTurnSpeed() {
		return TURN_SPEED;
	}

	@Override
	protected float getFuelDrainDivisor() {
		return 6F;
	}
	
	@Override
	protected float getFuelValue(ItemStack stack) {
		if (stack.m_150930_(ModItems.COLA.get())) {
			return COLA_FUEL;
		}
		if (stack.m_150930_(ModItems.ULTRA_COLA.get())) {
			return ULTRA_COLA_FUEL;
		}
		if (stack.m_150930_(BlitzUtilityItems.SUPER_ULTRA_COLA.get())) {
			return ULTRA_COLA_FUEL * 2;
		}
		return 0F;
	}

	@Override
	protected boolean runsForFree(LivingEntity driver) {
		// A driver with no stats capability is treated as paying, because an empty result falls
		// back to false.
		return EntityStatsCapability.get(driver)
				.map(props -> props.isCyborg())
				.orElse(false);
	}

	@Override
	protected int getMaxPassengers() {
		return 4;
	}

	@Override
	protected Vec3 getSeatOffset(int passengerIndex, int passengerCount) {
		// Two seats per row, front row first; a lone rider sits centred
		double side = (passengerIndex % 2 == 0) ? -0.6D : 0.6D;
		// Example with four riders: index 0 at (-0.6, 0.3, 0.8), 1 at (0.6, 0.3, 0.8), 2 at (-0.6,
		// 0.3, -0.325) and 3 at (0.6, 0.3, -0.325); with a single rider, index 0 moves to x 0.
		double forward = (passengerIndex < 2) ? 0.8D : -0.325D;
		return new Vec3(passengerCount > 1 ? side : 0.0D, SEAT_HEIGHT, forward);
	}

	@Override
	protected int getStorageRows() {
		return 6;
	}

	@Override
	protected Item getDropItem() {
        return BlitzUtilityVehicles.MINI_MERRY_ITEM.get();
	}
	
	@Override
	protected void spawnDriveParticles(Player driver, float speed) {
		boolean mokuMoku = runsForFree(driver);
		if (speed <= 0F && !mokuMoku) return;
		
		double actualRotation = Mth.m_14177_(this.m_146908_() * ((float) Math.PI / 180F));
		double smokeAngle = actualRotation + 0.8;
		double distance = 1.5;
				
		// nx and nz place the smoke at distance 1.5 from a point turned 0.8 radians past the yaw.
		// With actualRotation 0, cos 0.8 is about 0.697 and sin 0.8 about 0.717, giving nx about
		// -0.03 and nz about 2.12. Both values are subtracted from the entity position.
		double nx = distance * Math.cos(smokeAngle) - distance * Math.sin(smokeAngle);
		double nz = distance * Math.cos(smokeAngle) + distance * Math.sin(smokeAngle);

		// Moku smoke, heavier while moving
		int particleCount = speed > 0F ? 20 : 5;
		// Moving gives 20 puffs with life 10 and size 4; idle free-running gives 5 puffs with life
		// 5 and size 3. All spawn 2.8 above the entity, with motion opposite to m_20184_().
		for (int i = 0; i < particleCount; i++)
		{
			SimpleParticleData particle = new SimpleParticleData(ModParticleTypes.MOKU.get());
			float color = WyHelper.colorTolerance(0.75F);
			particle.setColor(color, color, color, 0.5F);
			particle.setLife(speed > 0F ? 10 : 5);
			particle.setSize(speed > 0F ? 4 : 3);
			particle.setMotion(-this.m_20184_().f_82479_, -this.m_20184_().f_82480_, -this.m_20184_().f_82481_);
			this.m_9236_().m_7106_(particle, 
					this.m_20185_() + WyHelper.randomDouble() / 2.5 - nx,
					this.m_20186_() + 2.8 + WyHelper.randomDouble() / 2.5,
					this.m_20189_() + WyHelper.randomDouble() / 2.5 - nz, 0, 0, 0);
		}
	}
}
