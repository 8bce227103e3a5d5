/*
 * Defines a one-rider vehicle by overriding the tuning hooks of BlitzVehicleEntity with constants
 * for speeds, turn rate, step height, seating, storage rows and drop item. runsForFree always
 * returns true and getFuelValue returns 0 for every stack, so no item counts as fuel.
 */
package net.lanbetec.blitzutility.entities.vehicles;

import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Pedal bicycle: runs for free, takes no fuel and spawns no drive particles.
public class BicycleEntity extends BlitzVehicleEntity {

    /**
     * Returned by getForwardSpeed, so that hook yields 0, while LAND_SPEED is reported separately
     * through getLandSpeed.
     */
    private static final float WATER_SPEED = 0.0F;
    private static final float LAND_SPEED = 0.065F;
    private static final float BACKWARDS_SPEED = -0.010F;
    private static final float TURN_SPEED = 0.5f;
    private static final float STEP_HEIGHT = 1.0f;

    /**
     * m_274367_ receives STEP_HEIGHT, 1.0, right after super; the Level-only constructor delegates
     * here, so both construction paths apply it.
     */
    public BicycleEntity(EntityType<? extends BicycleEntity> type, Level level) {
        super(type, level);
        this.m_274367_(STEP_HEIGHT);
    }

    public BicycleEntity(Level level) {
        this(BlitzUtilityVehicles.BICYCLE.get(), level);
    }

    @Override
    protected float getForwardSpeed() {
        return WATER_SPEED;
    }

    @Override
    protected float getLandSpeed() {
        return LAND_SPEED;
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
        return 1F;
    }

    @Override
    protected float getFuelValue(ItemStack stack) {
        return 0;
    }

    @Override
    protected boolean runsForFree(LivingEntity driver) {
        return true;
    }

    @Override
    protected int getMaxPassengers() {
        return 1;
    }

    @Override
    protected Vec3 getSeatOffset(int passengerIndex, int passengerCount) {
        // Same offset for every index and count, 0.47 up and 0.45 toward negative z, which is
        // enough because getMaxPassengers is 1.
        return new Vec3(0D, 0.47D, -0.45D);
    }

    @Override
    protected int getStorageRows() {
        return 1;
    }

    @Override
    protected Item getDropItem() {
        return BlitzUtilityVehicles.BICYCLE_ITEM.get();
    }

    // No drive particles.
    @Override
    protected void spawnDriveParticles(Player driver, float speed) {
    }
}
