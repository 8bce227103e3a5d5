/*
 * Tunes BlitzVehicleEntity for a two-seat bike that takes fuel items, lights a headlight when dark
 * and trails smoke. getFuelValue maps stacks to fuel amounts, and runsForFree exempts riders who
 * have MOKU_MOKU_NO_MI. spawnDriveParticles calls runsForFree again, so those riders also get
 * denser, paler smoke even when not moving. shouldEmitLight defers to the inherited isDark, with
 * the single offset in HEADLIGHT as the light position.
 */
package net.lanbetec.blitzutility.entities.vehicles;

import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

// Coal-burning bike with a headlight; Moku Moku no Mi users ride it without fuel.
public class BillowBikeEntity extends BlitzVehicleEntity {

    private static final float WATER_SPEED = 0.055F;
    private static final float LAND_SPEED = 0.0775F;
    private static final float BACKWARDS_SPEED = -0.012F;
    private static final float TURN_SPEED = 0.45F;
    private static final float STEP_HEIGHT = 2.0f;

    /**
     * Fuel values returned by getFuelValue: a stack matching Items.f_42200_ is worth 90, nine
     * times a tagged item at 10.
     */
    private static final float COAL_FUEL = 10F;
    private static final float COAL_BLOCK_FUEL = 90F;

    /**
     * A single light point 0.75 up and 1 toward positive z, returned from getLightOffsets.
     */
    private static final List<Vec3> HEADLIGHT = List.of(
            new Vec3(0, 0.75f, 1f));

    public BillowBikeEntity(EntityType<? extends BillowBikeEntity> type, Level level) {
        super(type, level);
        this.m_274367_(STEP_HEIGHT);
    }

    public BillowBikeEntity(Level level) {
        this(BlitzUtilityVehicles.BILLOW_BIKE.get(), level);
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
        return 4F;
    }

    @Override
    protected float getFuelValue(ItemStack stack) {
        // The item check runs before the tag check, so a stack matching Items.f_42200_ gets 90
        // even if it were also in ItemTags.f_13160_; any stack matching neither gets 0.
        if (stack.m_150930_(Items.f_42200_)) {
            return COAL_BLOCK_FUEL;
        }
        return stack.m_204117_(ItemTags.f_13160_) ? COAL_FUEL : 0F;
    }

    @Override
    protected boolean runsForFree(LivingEntity driver) {
        return DevilFruitCapability.hasDevilFruit(driver, ModFruits.MOKU_MOKU_NO_MI);
    }

    @Override
    protected int getMaxPassengers() {
        return 2;
    }

    @Override
    protected Vec3 getSeatOffset(int passengerIndex, int passengerCount) {
        // Index 0 is the front seat at 0.60 up and -1.05 z; the second rider sits higher and
        // further back, at 0.75 up and -1.55 z.
        return passengerIndex == 0 ? new Vec3(0D, 0.60D, -1.05D) : new Vec3(0D, 0.75D, -1.55D);
    }

    @Override
    protected int getStorageRows() {
        return 2;
    }

    @Override
    protected List<Vec3> getLightOffsets() {
        return HEADLIGHT;
    }

    @Override
    protected boolean shouldEmitLight() {
        return isDark();
    }

    @Override
    protected Item getDropItem() {
        return BlitzUtilityVehicles.BILLOW_BIKE_ITEM.get();
    }

    @Override
    protected void spawnDriveParticles(Player driver, float speed) {
        boolean moku = runsForFree(driver);
        // Riders who pay for fuel get no smoke when stopped or reversing, while MOKU riders keep
        // smoking at a speed of 0 or below.
        if (speed <= 0F && !moku) {
            return;
        }

        Vec3 back = Vec3.m_82498_(0F, this.m_146908_()).m_82490_(-1.9D);
        // Example: a fuel rider gets 3 puffs in grey from colorTolerance(0.6), with life 8 and
        // size 2.0; a MOKU rider gets 6 puffs at 0.95 grey, with life 12 and size 3.5.
        int amount = moku ? 6 : 3;
        for (int i = 0; i < amount; i++) {
            var smoke = new SimpleParticleData(ModParticleTypes.MOKU.get());
            float c = moku ? 0.95F : WyHelper.colorTolerance(0.6F);
            smoke.setColor(c, c, c, 0.5F);
            smoke.setLife(moku ? 12 : 8);
            smoke.setSize(moku ? 3.5F : 2.0F);
            // Each puff starts with minus half of the x and z parts of m_20184_(), plus a small
            // upward drift of 0.02.
            smoke.setMotion(-this.m_20184_().f_82479_ * 0.5, 0.02D, -this.m_20184_().f_82481_ * 0.5);

            this.m_9236_().m_7106_(smoke,
                    this.m_20185_() + back.f_82479_ + WyHelper.randomDouble() * 0.3D,
                    this.m_20186_() + 0.9D + WyHelper.randomDouble() * 0.2D,
                    this.m_20189_() + back.f_82481_ + WyHelper.randomDouble() * 0.3D,
                    0, 0, 0);
        }

        // Only when off land and moving at a positive speed is a single ParticleTypes.f_123769_
        // added at the back offset, 0.2 above the entity.
        if (!this.isOnLand() && speed > 0F) {
            this.m_9236_().m_7106_(ParticleTypes.f_123769_,
                    this.m_20185_() + back.f_82479_,
                    this.m_20186_() + 0.2D,
                    this.m_20189_() + back.f_82481_,
                    0, 0.05D, 0);
        }
    }
}
