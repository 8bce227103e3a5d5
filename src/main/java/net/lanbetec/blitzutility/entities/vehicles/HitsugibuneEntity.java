/*
 * Configures BlitzVehicleEntity for a single-seat boat with three storage rows, the same fuel
 * table as the Billow Bike and two light offsets. runsForFree always returns false, so every
 * driver depends on getFuelValue. Unlike the bikes, it overrides no getLandSpeed and sets no step
 * height. Its spawnDriveParticles returns at once unless the speed is above 0.
 */
package net.lanbetec.blitzutility.entities.vehicles;

import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;

// Single-seat boat that burns coal or coal blocks and carries a candle light on each side.
public class HitsugibuneEntity extends BlitzVehicleEntity {

    /**
     * SPEED is returned by getForwardSpeed; BACKWARDS_SPEED is one fifth of it with the sign
     * flipped, -0.0126.
     */
    private static final float SPEED = 0.063F;
    private static final float BACKWARDS_SPEED = -0.0126F;
    private static final float TURN_SPEED = 0.45f;

    private static final float COAL_FUEL = 10F;
    private static final float COAL_BLOCK_FUEL = 90F;

    // Candle lights on either side of the hull.
    private static final double SEAT_HEIGHT = 0.69D;
    /**
     * A mirrored pair at x 1.125 and -1.125, both at height 1.62 and z 0.47, returned by
     * getLightOffsets.
     */
    private static final List<Vec3> CANDLES = List.of(
            new Vec3(1.125D, 1.62D, 0.47D),
            new Vec3(-1.125D, 1.62D, 0.47D));

    public HitsugibuneEntity(EntityType<? extends HitsugibuneEntity> type, Level level) {
        super(type, level);
    }

    public HitsugibuneEntity(Level level) {
        this(BlitzUtilityVehicles.HITSUGIBUNE.get(), level);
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
        return 10F;
    }

    @Override
    protected float getFuelValue(ItemStack stack) {
        if (stack.m_150930_(Items.f_42200_)) {
            return COAL_BLOCK_FUEL;
        }
        return stack.m_204117_(ItemTags.f_13160_) ? COAL_FUEL : 0F;
    }

    @Override
    protected boolean runsForFree(LivingEntity driver) {
        return false;
    }

    @Override
    protected int getMaxPassengers() {
        return 1;
    }

    @Override
    protected Vec3 getSeatOffset(int passengerIndex, int passengerCount) {
        return new Vec3(0D, SEAT_HEIGHT, 0D);
    }

    @Override
    protected int getStorageRows() {
        return 3;
    }

    @Override
    protected List<Vec3> getLightOffsets() {
        return CANDLES;
    }

    @Override
    protected Item getDropItem() {
        return BlitzUtilityVehicles.HITSUGIBUNE_ITEM.get();
    }

    @Override
    protected void spawnDriveParticles(Player driver, float speed) {
        if (speed <= 0F) {
            return;
        }

        // back takes its x and z from the yaw through m_82498_ and m_82490_ with -2.4, further out
        // than the bike's -1.9; each of the 3 trailing particles is then jittered by
        // randomDouble() times 0.6 on x and z.
        Vec3 back = Vec3.m_82498_(0F, this.m_146908_()).m_82490_(-2.4D);
        for (int i = 0; i < 3; i++) {
            this.m_9236_().m_7106_(ParticleTypes.f_123769_,
                    this.m_20185_() + back.f_82479_ + WyHelper.randomDouble() * 0.6D,
                    this.m_20186_() + 0.5D,
                    this.m_20189_() + back.f_82481_ + WyHelper.randomDouble() * 0.6D,
                    0, 0.05D, 0);
        }

        // Only on ticks where f_19797_ is divisible by 3, such as 0, 3 and 6, is one f_175834_
        // particle added. It appears 1.7 up and 1.1 out on a side picked by f_19796_.m_188499_(),
        // placed with Mth.m_14089_ and Mth.m_14031_ of the yaw in radians.
        if (this.f_19797_ % 3 == 0) {
            float yaw = this.m_146908_() * ((float) Math.PI / 180F);
            double side = this.f_19796_.m_188499_() ? 1.1D : -1.1D;
            this.m_9236_().m_7106_(ParticleTypes.f_175834_,
                    this.m_20185_() - Mth.m_14089_(yaw) * side,
                    this.m_20186_() + 1.7D,
                    this.m_20189_() - Mth.m_14031_(yaw) * side,
                    0, 0.01D, 0);
        }
    }
}
