/*
 * Implements a drivable, rideable vehicle entity whose concrete subclasses supply speeds, fuel
 * rules, seat layout, storage size and light points through the abstract and overridable hooks.
 * Each update in m_8119_ first classifies the surroundings through getStatus and its water and
 * ground probes. On the server it then burns fuel and refreshes light blocks, and where m_6109_
 * holds it applies the friction, gravity and buoyancy that status selects, adds driver thrust in
 * controlVehicle and moves. Fuel lives in synced entity data, while damage and hurtTime count down
 * by one each update. Light blocks placed in the world are tracked in the lights set and are taken
 * out through removeLight or clearLights, which put water or air back.
 */
package net.lanbetec.blitzutility.entities.vehicles;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.WaterlilyBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Abstract base for Blitz vehicles.
 *
 * <p>Provides the boat-style {@code Entity} skeleton (passenger seats, water/land physics, fuel,
 * damage state), smooth interpolation, vehicle storage and temporary lights. Concrete vehicles
 * supply their stats and seat layout by overriding the abstract methods below.
 */
public abstract class BlitzVehicleEntity extends Entity {
   /**
    * Synced float holding the fuel, 0 to MAX_FUEL; m_8097_ starts it at 0, so a new vehicle must
    * be refuelled before it drives unless runsForFree holds for the driver.
    */
   private static final EntityDataAccessor<Float> FUEL = SynchedEntityData.m_135353_(BlitzVehicleEntity.class, EntityDataSerializers.f_135029_);
   public static final float MAX_FUEL = 100.0F;
   /**
    * Same value as the event byte that m_6469_ broadcasts through m_7605_ and that m_7822_ matches
    * to start the hurt flash.
    */
   private static final byte HURT_EVENT = 100;
   /**
    * Same threshold as the literal 30 in m_6469_: accumulated damage above it breaks the vehicle.
    */
   private static final float BREAK_DAMAGE = 30.0F;
   /**
    * Yaw change applied each update; decays by invFriction, grows by getTurnSpeed while turn input
    * is held, and is also added to each rider's yaw in m_19956_.
    */
   private float deltaRotation;
   /**
    * Remaining interpolation steps toward lerpX through lerpXRot; m_6453_ sets it to 10 and
    * tickLerp counts it down.
    */
   private int lerpSteps;
   private double lerpX;
   private double lerpY;
   private double lerpZ;
   private double lerpYRot;
   private double lerpXRot;
   /**
    * Water surface height: the highest surface under the hull from checkInWater, or the box top
    * when getStatus finds the hull submerged; feeds buoyancy in m_8119_.
    */
   private double waterLevel;
   /**
    * Status of the current and the previous update; comparing the pair detects the moment a
    * falling vehicle lands in water.
    */
   private Status status;
   private Status oldStatus;
   /**
    * Vertical look-ahead used by getWaterLevelAbove; reset to 0 on each water landing.
    */
   private double lastYd;
   /**
    * Multiplier applied each update to horizontal velocity and deltaRotation, picked by status:
    * 0.9 keeps 90% of the speed, 0.45 under water.
    */
   private float invFriction;
   /**
    * Average friction of the blocks under the hull, stored by getStatus when it returns ON_LAND.
    */
   private float landFriction;
   /**
    * Accumulated hit damage, ten times each hit's amount, minus one per update; the vehicle breaks
    * once it exceeds 30.
    */
   private float damage;
   private int hurtTime;
   /**
    * Wheel rotation accumulator; with wheelSpinO it is interpolated by getWheelSpin.
    */
   private float wheelSpin;
   private float wheelSpinO;
   /**
    * Nine slots per storage row, at least one so a vehicle without storage still has a container;
    * with 0 rows it is never saved or spilled.
    */
   private final SimpleContainer storage = new SimpleContainer(Math.max(1, this.getStorageRows() * 9));
   // Blocks currently lit by this vehicle, so they can be torn down again cleanly.
   private final Set<BlockPos> lights = new HashSet<>();
   /**
    * Set on the first updateLights call so removeStrayLights runs once per instance.
    */
   private boolean lightsScanned;

   protected BlitzVehicleEntity(EntityType<?> pEntityType, Level pLevel) {
      super((EntityType<? extends Entity>)pEntityType, pLevel);
      this.f_19850_ = true;
   }

   // --- configuration, supplied by each concrete vehicle -----------------------------------------

   /** Top forward speed. */
   protected abstract float getForwardSpeed();

   /** Top backward speed, used while reverse input is held. */
   protected abstract float getBackwardSpeed();

   /** Horizontal turn rate, degrees per tick. */
   protected abstract float getTurnSpeed();

   /** Divides the drive speed to give the fuel burned per tick (see {@link #consumeFuel}). */
   protected abstract float getFuelDrainDivisor();

   /** Fuel granted by one unit of the given item; 0 if it is not fuel. */
   protected abstract float getFuelValue(ItemStack pStack);

   /** Whether this driver never burns fuel. */
   protected abstract boolean runsForFree(LivingEntity pPlayer);

   protected abstract int getMaxPassengers();

   /** Local seat offset for the given occupant, rotated with the vehicle's yaw when seating. */
   protected abstract Vec3 getSeatOffset(int pSeat, int pSeatCount);

   protected abstract Item getDropItem();

   /** Particle hook, called client-side while a player is driving. */
   protected abstract void spawnDriveParticles(Player pPlayer, float pSpeed);

   /**
    * Chest rows; 0 means no storage menu, no saving and no spilled contents. openStorage caps the
    * menu at 6 rows.
    */
   protected int getStorageRows() {
      return 0;
   }

   // --- lighting configuration, overridden per vehicle --------------------------------------------

   /**
    * Points this vehicle lights up, as offsets from its origin in the vehicle's own coordinates,
    * rotated with its yaw like {@link #getSeatOffset}. Default: nothing.
    */
   protected List<Vec3> getLightOffsets() {
      return List.of();
   }

   /** Whether the lights are on. Default: always. */
   protected boolean shouldEmitLight() {
      return true;
   }

   // --- land traversal, overridden by vehicles that roll on terrain --------------------------------

   /** Land speed, in the same units as {@link #getForwardSpeed}; 0 means no traversal. */
   protected float getLandSpeed() {
      return 0.0F;
   }

   /** Whether this vehicle can drive over land at all. */
   public boolean isAmphibious() {
      return this.getLandSpeed() > 0.0F;
   }

   public boolean isOnLand() {
      return this.status == Status.ON_LAND;
   }

   /**
    * Registers FUEL with a starting value of 0.
    */
   protected void m_8097_() {
      this.f_19804_.m_135372_(FUEL, 0.0F);
   }

   // --- collision / riding -----------------------------------------------------------------------

   public float getEyeHeightForge(Pose pose, EntityDimensions size) {
      return size.f_20378_;
   }

   /**
    * Collides with entities for which m_5829_ or m_6094_ holds, except those for which m_20365_
    * holds.
    */
   public boolean m_7337_(Entity pEntity) {
      return (pEntity.m_5829_() || pEntity.m_6094_()) && !this.m_20365_(pEntity);
   }

   @Override
   public boolean m_5829_() {
      return true;
   }

   @Override
   public boolean m_6094_() {
      return true;
   }

   @Override
   public boolean m_6087_() {
      return this.m_6084_();
   }

   /**
    * Accepts a passenger only while the list is shorter than getMaxPassengers, so with 2 seats a
    * third rider is refused.
    */
   protected boolean m_7310_(Entity pPassenger) {
      return this.m_20197_().size() < this.getMaxPassengers();
   }

   public Direction m_6374_() {
      return this.m_6350_().m_122427_();
   }

   // --- smooth interpolation ---------------------------------------------------------------------

   public void m_6453_(double pX, double pY, double pZ, float pYRot, float pXRot, int pPosRotationIncrements, boolean pTeleport) {
      // Stores the target pose and spreads the approach over 10 steps; the passed step count and
      // teleport flag do not affect it.
      this.lerpX = pX;
      this.lerpY = pY;
      this.lerpZ = pZ;
      this.lerpYRot = (double)pYRot;
      this.lerpXRot = (double)pXRot;
      this.lerpSteps = 10;
   }

   private void tickLerp() {
      // When m_6109_ holds, pending interpolation is dropped and m_217006_ gets the current
      // position, so local physics is not pulled back toward an old target.
      if (this.m_6109_()) {
         this.lerpSteps = 0;
         this.m_217006_(this.m_20185_(), this.m_20186_(), this.m_20189_());
      }

      if (this.lerpSteps > 0) {
         // Moves 1/lerpSteps of the remaining gap each step, so progress is linear: 10 blocks away
         // with 10 steps left moves 1 block, then 9/9 = 1 block, arriving when the count hits 0.
         // Yaw uses the wrapped difference so it turns the short way across 180 degrees.
         double d0 = this.m_20185_() + (this.lerpX - this.m_20185_()) / (double)this.lerpSteps;
         double d1 = this.m_20186_() + (this.lerpY - this.m_20186_()) / (double)this.lerpSteps;
         double d2 = this.m_20189_() + (this.lerpZ - this.m_20189_()) / (double)this.lerpSteps;
         double d3 = Mth.m_14175_(this.lerpYRot - (double)this.m_146908_());
         this.m_146922_((float)((double)this.m_146908_() + d3 / (double)this.lerpSteps));
         this.m_146926_((float)((double)this.m_146909_() + (this.lerpXRot - (double)this.m_146909_()) / (double)this.lerpSteps));
         --this.lerpSteps;
         this.m_6034_(d0, d1, d2);
         this.m_19915_(this.m_146908_(), this.m_146909_());
      }
   }

   /**
    * Each update refreshes status, runs fuel and light upkeep on the server, decays the hurt and
    * damage counters, interpolates and advances wheel spin. Only when m_6109_ holds does it apply
    * status-based physics and driver control before moving; otherwise velocity is zeroed.
    */
   @Override
   public void m_8119_() {
      // oldStatus must be captured before getStatus overwrites status, or the air-to-water landing
      // below could never be seen.
      this.oldStatus = this.status;
      this.status = this.getStatus();
      if (!this.m_9236_().f_46443_) {
         this.consumeFuel();
         this.updateLights();
      }

      if (this.hurtTime > 0) {
         --this.hurtTime;
      }

      if (this.damage > 0.0F) {
         --this.damage;
      }

      super.m_8119_();
      this.tickLerp();
      this.wheelSpinO = this.wheelSpin;
      Vec3 horizontal = this.m_20184_().m_82542_(1.0, 0.0, 1.0);
      Vec3 facing = Vec3.m_82498_(0.0F, this.m_146908_());
      // Spin follows horizontal velocity projected on the unit vector built from the yaw: 0.5
      // blocks per update straight ahead adds 0.8, and reversing adds a negative amount so the
      // wheels turn back.
      this.wheelSpin += (float)(horizontal.m_82526_(facing) * 1.6);
      if (this.m_6109_()) {
         this.invFriction = 0.05F;
         // Gravity of -0.04 per update unless m_20068_ holds; d1 is the buoyancy term that the
         // status branches set.
         double d0 = this.m_20068_() ? 0.0 : -0.04;
         double d1 = 0.0;
         // Landing from the air in water: the box top is placed 0.101 above the surface found by
         // getWaterLevelAbove, vertical speed is dropped and IN_WATER is forced for this update.
         if (this.oldStatus == Status.IN_AIR && this.status != Status.IN_AIR && this.status != Status.ON_LAND) {
            this.waterLevel = this.m_20227_(1.0);
            this.m_6034_(this.m_20185_(), this.getWaterLevelAbove() - (double)this.m_20206_() + 0.101, this.m_20189_());
            this.m_20256_(this.m_20184_().m_82542_(1.0, 0.0, 1.0));
            this.lastYd = 0.0;
            this.status = Status.IN_WATER;
         } else if (this.status == Status.IN_WATER) {
            // Buoyancy scales with depth relative to hull height: with height 0.5 and the surface
            // 0.25 above y, d1 is 0.5, and vertical speed below becomes (vy + 0.5 * 0.0615) *
            // 0.75.
            d1 = (this.waterLevel - this.m_20186_()) / (double)this.m_20206_();
            this.invFriction = 0.9F;
         } else if (this.status == Status.UNDER_FLOWING_WATER) {
            d0 = -7.0E-4;
            this.invFriction = 0.9F;
         } else if (this.status == Status.UNDER_WATER) {
            d1 = 0.01;
            this.invFriction = 0.45F;
         } else if (this.status == Status.IN_AIR) {
            this.invFriction = 0.9F;
         } else if (this.status == Status.ON_LAND) {
            // Amphibious vehicles keep water-like momentum on land; others use the ground's friction.
            if (this.isAmphibious()) {
               this.invFriction = 0.9F;
            } else {
               // A non-amphibious vehicle on land multiplies its horizontal speed by the ground's
               // average friction, for example 0.6, so it stops far sooner than on water.
               this.invFriction = this.landFriction;
               if (this.m_6688_() instanceof Player) {
                  this.landFriction /= 2.0F;
               }
            }
         }

         Vec3 vec3 = this.m_20184_();
         this.m_20334_(vec3.f_82479_ * (double)this.invFriction, vec3.f_82480_ + d0, vec3.f_82481_ * (double)this.invFriction);
         // Turning decays by the same factor: with turn speed 2 held and a factor of 0.9,
         // deltaRotation settles where d = 0.9d - 2, that is -20 degrees per update.
         this.deltaRotation *= this.invFriction;
         if (d1 > 0.0) {
            Vec3 vec31 = this.m_20184_();
            this.m_20334_(vec31.f_82479_, (vec31.f_82480_ + d1 * 0.06153846016296973) * 0.75, vec31.f_82481_);
         }

         LivingEntity driver = this.m_6688_();
         // With no driver or no fuel the vehicle only coasts: friction and gravity still apply,
         // but no thrust or turning is added.
         if (driver != null && this.hasFuel(driver)) {
            this.controlVehicle();
         }

         this.m_6478_(MoverType.SELF, this.m_20184_());
      } else {
         // Not simulated on this side: velocity is cleared and position comes only from tickLerp.
         this.m_20256_(Vec3.f_82478_);
      }
   }

   /**
    * Client reaction to the event byte 100 from m_6469_: starts a 10-update hurt timer read
    * through getHurtTime; other bytes go to the parent.
    */
   @OnlyIn(Dist.CLIENT)
   @Override
   public void m_7822_(byte pId) {
      if (pId == 100) {
         this.hurtTime = 10;
      } else {
         super.m_7822_(pId);
      }
   }

   // --- driving ----------------------------------------------------------------------------------

   /**
    * The speed the pilot's held input encodes: the forward speed (land speed on land for an
    * amphibious vehicle, water speed otherwise), the backward speed for reverse, 0 when no drive
    * input is held.
    */
   private float getDriveSpeed(Player pPlayer) {
      // Only the sign of f_20902_ matters: any positive value gives the full forward or land
      // speed.
      if (pPlayer.f_20902_ > 0.0F) {
         return this.isOnLand() && this.isAmphibious() ? this.getLandSpeed() : this.getForwardSpeed();
      } else {
         return pPlayer.f_20902_ < 0.0F ? this.getBackwardSpeed() : 0.0F;
      }
   }

   /** Burns fuel in proportion to the drive speed, so faster movement burns more fuel. */
   private void consumeFuel() {
      // Runs only on the server with a player driver and burns from held input even when the
      // vehicle cannot move. Example: speed 0.05 and divisor 0.05 burn 1 per update, so a full 100
      // lasts 100 updates; the result is clamped to 0..100.
      if (this.m_6688_() instanceof Player player && !this.runsForFree(player)) {
         float speed = this.getDriveSpeed(player);
         this.setFuel(Mth.m_14036_(this.getFuel() - Math.abs(speed / this.getFuelDrainDivisor()), 0.0F, 100.0F));
      }
   }

   private void controlVehicle() {
      if (this.m_6688_() instanceof Player player) {
         // Turn input only changes deltaRotation; yaw then advances by the whole decaying sum, so
         // steering keeps turning briefly after release.
         if (player.f_20900_ > 0.0F) {
            this.deltaRotation -= this.getTurnSpeed();
         } else if (player.f_20900_ < 0.0F) {
            this.deltaRotation += this.getTurnSpeed();
         }

         this.m_146922_(this.m_146908_() + this.deltaRotation);
         // Thrust is added to the existing velocity along (-sin yaw, cos yaw), so yaw 0 pushes
         // toward +z and yaw 90 toward -x. After friction 0.9, a steady speed s settles where v =
         // 0.9v + s, that is 10s.
         float speed = this.getDriveSpeed(player);
         AbilityHelper.setDeltaMovement(
            this,
            this.m_20184_()
               .m_82520_(
                  (double)(Mth.m_14031_(-this.m_146908_() * (float) (Math.PI / 180.0)) * speed),
                  0.0,
                  (double)(Mth.m_14089_(this.m_146908_() * (float) (Math.PI / 180.0)) * speed)
               )
         );
         if (this.m_9236_().f_46443_) {
            this.spawnDriveParticles(player, speed);
         }
      }
   }

   /**
    * Seats passengers, rotating seat offsets to match the current yaw so a turned vehicle carries its
    * riders around correctly.
    */
   protected void m_19956_(Entity pPassenger, Entity.MoveFunction pCallback) {
      // The seat index is the rider's place in the list and the count is the current total, so
      // seats can shift as riders leave. Rotating by -yaw matches controlVehicle: at yaw 90 an
      // offset (0, 1) becomes (-1, 0), one block in the driving direction. Riders also get
      // deltaRotation added so they turn with the hull.
      if (this.m_20363_(pPassenger)) {
         int seat = this.m_20197_().indexOf(pPassenger);
         Vec3 offset = this.getSeatOffset(seat, this.m_20197_().size());
         // When m_213877_ holds, the seat height is 0.01 instead of the seat's own y offset.
         double bobOffset = this.m_213877_() ? 0.01 : offset.f_82480_;
         double y = this.m_20186_() + (bobOffset + pPassenger.m_6049_());
         Vec3 rotated = new Vec3(offset.f_82479_, 0.0, offset.f_82481_).m_82524_(-this.m_146908_() * (float) (Math.PI / 180.0));
         pCallback.m_20372_(pPassenger, this.m_20185_() + rotated.f_82479_, y, this.m_20189_() + rotated.f_82481_);
         pPassenger.m_146922_(pPassenger.m_146908_() + this.deltaRotation);
         pPassenger.m_5616_(pPassenger.m_6080_() + this.deltaRotation);
         this.clampRotation(pPassenger);
      }
   }

   /**
    * Rider height taken from seat 0's y offset with one occupant.
    */
   public double m_6048_() {
      return this.getSeatOffset(0, 1).f_82480_;
   }

   /** Limits how far off the vehicle's heading a rider's own look-direction may stray (105 degrees). */
   protected void clampRotation(Entity pPassenger) {
      // Example: a rider looking 130 degrees off the heading is clamped to 105, so yaw and
      // f_19859_ both shift by -25 and interpolation between them does not jump.
      pPassenger.m_5618_(this.m_146908_());
      float wrapped = Mth.m_14177_(pPassenger.m_146908_() - this.m_146908_());
      float clamped = Mth.m_14036_(wrapped, -105.0F, 105.0F);
      pPassenger.f_19859_ += clamped - wrapped;
      pPassenger.m_146922_(pPassenger.m_146908_() + clamped - wrapped);
      pPassenger.m_5616_(pPassenger.m_146908_());
   }

   @OnlyIn(Dist.CLIENT)
   public void m_7340_(Entity pPassenger) {
      // Applies the same 105-degree limit on the client.
      this.clampRotation(pPassenger);
   }

   // --- interaction ------------------------------------------------------------------------------

   @Nullable
   public LivingEntity m_6688_() {
      // The driver is what m_146895_ returns, and only if it is a LivingEntity; otherwise there is
      // no driver, so no fuel burns and no control applies.
      return this.m_146895_() instanceof LivingEntity rider ? rider : null;
   }

   /**
    * Off-hand clicks pass. Sneaking shows the fuel and opens storage on the server. Otherwise a
    * fuel item tops up the tank, while any other item or a full tank makes the player try to
    * mount, giving CONSUME or PASS depending on m_20329_.
    */
   public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
      if (pHand == InteractionHand.OFF_HAND) {
         return InteractionResult.PASS;
      } else {
         ItemStack held = pPlayer.m_21205_();
         if (pPlayer.m_6047_()) {
            if (!this.m_9236_().f_46443_) {
               WyHelper.sendMessage(pPlayer, this.getFuelText());
               this.openStorage(pPlayer);
            }
   
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
         } else {
            float fuelValue = held.m_41619_() ? 0.0F : this.getFuelValue(held);
            // A whole item is used even if part of its value does not fit: at 95 fuel an item
            // worth 20 is consumed and the tank stops at 100. No item is taken when f_35937_ is
            // set.
            if (fuelValue > 0.0F && this.getFuel() < 100.0F) {
               if (!this.m_9236_().f_46443_) {
                  if (!pPlayer.m_150110_().f_35937_) {
                     held.m_41774_(1);
                  }
   
                  this.setFuel(Math.min(100.0F, this.getFuel() + fuelValue));
                  WyHelper.sendMessage(pPlayer, this.getFuelText());
               }
   
               return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            } else if (this.m_9236_().f_46443_) {
               // The client reports success without mounting; the server decides the mount.
               return InteractionResult.SUCCESS;
            } else {
               return pPlayer.m_20329_(this) ? InteractionResult.CONSUME : InteractionResult.PASS;
            }
         }
      }
   }

   private Component getFuelText() {
      // Shows two decimals: a fuel of 42.5 reads as Fuel left: 42.50%.
      return Component.m_237113_(String.format("Fuel left: %.2f%%", this.getFuel())).m_130940_(ChatFormatting.GOLD);
   }

   private boolean hasFuel(LivingEntity pDriver) {
      // Free drivers always count as fuelled; otherwise any positive amount, however small, allows
      // full thrust for that update.
      return this.runsForFree(pDriver) || this.getFuel() > 0.0F;
   }

   // --- damage / durability ----------------------------------------------------------------------

   public boolean m_6469_(DamageSource pSource, float pAmount) {
      // Ignored when m_6673_ holds. A single hit of 3 gives 30, which is not above 30, while 3.1
      // gives 31 and breaks; two hits of 2 one update apart give 20, then 19 + 20 = 39, which
      // breaks. A player source with f_35937_ set breaks it at once without a drop; otherwise the
      // drop item spawns only if game rule f_46137_ is on.
      if (this.m_6673_(pSource)) {
         return false;
      } else if (!this.m_9236_().f_46443_ && !this.m_213877_()) {
         this.m_9236_().m_7605_(this, (byte)100);
         this.damage += pAmount * 10.0F;
         this.m_5834_();
         boolean creative = pSource.m_7639_() instanceof Player player && player.m_150110_().f_35937_;
         if (creative || this.damage > 30.0F) {
            if (!creative && this.m_9236_().m_46469_().m_46207_(GameRules.f_46137_)) {
               this.m_19983_(this.getDropItem().m_7968_());
            }

            this.m_146870_();
         }

         return true;
      } else {
         // On the client, or once already removed, the hit still reports as handled but changes
         // nothing.
         return true;
      }
   }

   // --- storage ----------------------------------------------------------------------------------

   private void openStorage(Player pPlayer) {
      // Rows above 6 are capped and map to the largest chest menu; each size from 1 to 6 has its
      // own menu type.
      int rows = Math.min(this.getStorageRows(), 6);
      if (rows <= 0) {
         return;
      }

      MenuType<?> menuType = switch (rows) {
         case 1 -> MenuType.f_39957_;
         case 2 -> MenuType.f_39958_;
         case 3 -> MenuType.f_39959_;
         case 4 -> MenuType.f_39960_;
         case 5 -> MenuType.f_39961_;
         default -> MenuType.f_39962_;
      };
      // The menu works on this vehicle's own storage, so its contents stay with the entity and are
      // saved by m_7380_; the title is m_5446_.
      pPlayer.m_5893_(new SimpleMenuProvider((id, inv, p) -> new ChestMenu(menuType, id, inv, new VehicleContainer(this, this.storage), rows), this.m_5446_()));
   }

   public SimpleContainer getStorage() {
      return this.storage;
   }

   @Override
   public void m_142687_(Entity.RemovalReason pReason) {
      // Server only: light blocks are removed for every removal reason, while storage is spilled
      // at the vehicle's block and emptied only when pReason.m_146965_ holds, so the same stacks
      // are not dropped again.
      if (!this.m_9236_().f_46443_) {
         // Remove the light blocks before the data goes away, so none are left glowing in the air.
         this.clearLights();
         if (pReason.m_146965_() && this.getStorageRows() > 0) {
            Containers.m_19002_(this.m_9236_(), this.m_20183_(), this.storage);
            this.storage.m_6211_();
         }
      }

      super.m_142687_(pReason);
   }

   // --- temporary lights -------------------------------------------------------------------------

   /**
    * Turns each configured {@link #getLightOffsets light point} into a light block (level 14) where
    * the point is air or a water source, waterlogged in water, and removes lights that are no
    * longer wanted.
    */
   private void updateLights() {
      if (!this.lightsScanned) {
         // One-time scan for light blocks left by a previous session (a crash or chunk unload can
         // leave them behind, since their bookkeeping lives only in this instance).
         this.lightsScanned = true;
         this.removeStrayLights();
      }

      // Horizontal offsets are rotated by yaw as seats are, the vertical offset is kept as is, and
      // the result is floored to a block. Nothing is wanted when shouldEmitLight is false or
      // m_6084_ fails, so every light is then removed.
      Set<BlockPos> wanted = new HashSet<>();
      if (this.shouldEmitLight() && this.m_6084_()) {
         for (Vec3 offset : this.getLightOffsets()) {
            Vec3 rotated = new Vec3(offset.f_82479_, 0.0, offset.f_82481_).m_82524_(-this.m_146908_() * (float) (Math.PI / 180.0));
            wanted.add(BlockPos.m_274561_(
               this.m_20185_() + rotated.f_82479_, this.m_20186_() + offset.f_82480_, this.m_20189_() + rotated.f_82481_
            ));
         }
      }

      // Iterates a copy because removeLight changes the lights set.
      for (BlockPos pos : new HashSet<>(this.lights)) {
         if (!wanted.contains(pos)) {
            this.removeLight(pos);
         }
      }

      // Positions already lit are skipped; a wanted position holding any other block is left alone
      // and tried again next update.
      for (BlockPos pos : wanted) {
         if (this.lights.contains(pos)) {
            continue;
         }

         BlockState existing = this.m_9236_().m_8055_(pos);
         // Only a water block holding a source counts, so flowing water is never replaced; the
         // light is waterlogged there so that removeLight can restore the water.
         boolean water = existing.m_60713_(Blocks.f_49990_) && existing.m_60819_().m_76170_();
         if (existing.m_60795_() || water) {
            this.m_9236_()
               .m_7731_(
                  pos,
                  Blocks.f_152480_
                     .m_49966_()
                     .m_61124_(LightBlock.f_153657_, 14)
                     .m_61124_(BlockStateProperties.f_61362_, Boolean.valueOf(water)),
                  3
               );
            this.lights.add(pos);
         }
      }
   }

   private void removeLight(BlockPos pPos) {
      // Tracking is dropped first, so in an unloaded chunk the block stays for removeStrayLights.
      // Only a block that is still a light block is replaced, by water if waterlogged and by air
      // otherwise.
      this.lights.remove(pPos);
      if (!this.m_9236_().m_46749_(pPos)) {
         return;
      }

      BlockState state = this.m_9236_().m_8055_(pPos);
      if (state.m_60713_(Blocks.f_152480_)) {
         this.m_9236_()
            .m_7731_(
               pPos,
               state.m_61143_(BlockStateProperties.f_61362_) ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_(),
               3
            );
      }
   }

   private void clearLights() {
      try {
         for (BlockPos pos : new HashSet<>(this.lights)) {
            this.removeLight(pos);
         }
      } catch (Exception ignored) {
         // Lights that can't be removed now are left to the stray-light scan.
         this.lights.clear();
      }
   }

   private void removeStrayLights() {
      // Vehicles with no light offsets skip the scan. The box is 7 by 5 by 7 blocks, 3 to each
      // side, 1 below and 3 above the vehicle's block; any level-14 light block inside it is
      // replaced, whoever placed it.
      if (this.getLightOffsets().isEmpty()) {
         return;
      }

      BlockPos center = this.m_20183_();
      for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-3, -1, -3), center.m_7918_(3, 3, 3))) {
         BlockState state = this.m_9236_().m_8055_(pos);
         if (state.m_60713_(Blocks.f_152480_) && state.m_61143_(LightBlock.f_153657_) == 14) {
            this.m_9236_()
               .m_7731_(pos, state.m_61143_(BlockStateProperties.f_61362_) ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_(), 3);
         }
      }
   }

   /** Night or little sky light: the vehicle's own lights matter. */
   protected boolean isDark() {
      // Sky light is read one block above the vehicle's block; below 8 counts as dark even in
      // daytime.
      return this.m_9236_().m_46462_() || this.m_9236_().m_45517_(LightLayer.SKY, this.m_20183_().m_7494_()) < 8;
   }

   // --- physics callbacks -------------------------------------------------------------------------

   public void m_6845_(boolean pOnGround) {
   }

   /**
    * Another vehicle pushes this one only while its bottom is below this one's top; any other
    * entity pushes only if its bottom is at or below this one's bottom, so riders on top do not
    * shove it.
    */
   @Override
   public void m_7334_(Entity pEntity) {
      if (pEntity instanceof BlitzVehicleEntity) {
         if (pEntity.m_20191_().f_82289_ < this.m_20191_().f_82292_) {
            super.m_7334_(pEntity);
         }
      } else if (pEntity.m_20191_().f_82289_ <= this.m_20191_().f_82289_) {
         super.m_7334_(pEntity);
      }
   }

   // --- pick result and rendering -----------------------------------------------------------------

   public ItemStack getPickedResult(HitResult target) {
      return this.getDropItem().m_7968_();
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public AABB m_6921_() {
      // Widens the render box by 2 horizontally and 4 vertically on each side.
      return super.m_6921_().m_82377_(2.0, 4.0, 2.0);
   }

   // --- block collision --------------------------------------------------------------------------

   /** Destroys, with drops, any {@code Blocks.f_50196_} block inside the hit-box. */
   protected void m_20101_() {
      AABB aabb = this.m_20191_();
      // Bounds shrink by 0.001 so a face flush with a block line leaves out the next block: minX
      // 10.0 and maxX 12.0 cover blocks 10 and 11 only. Nothing happens if m_46832_ fails for that
      // range.
      BlockPos min = BlockPos.m_274561_(aabb.f_82288_ + 0.001, aabb.f_82289_ + 0.001, aabb.f_82290_ + 0.001);
      BlockPos max = BlockPos.m_274561_(aabb.f_82291_ - 0.001, aabb.f_82292_ - 0.001, aabb.f_82293_ - 0.001);
      if (!this.m_9236_().m_46832_(min, max)) {
         return;
      }

      BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
      for (int x = min.m_123341_(); x <= max.m_123341_(); x++) {
         for (int y = min.m_123342_(); y <= max.m_123342_(); y++) {
            for (int z = min.m_123343_(); z <= max.m_123343_(); z++) {
               cursor.m_122178_(x, y, z);
               if (this.m_9236_().m_8055_(cursor).m_60734_() == Blocks.f_50196_) {
                  this.m_9236_().m_46953_(cursor, true, this);
               }
            }
         }
      }
   }

   // --- water / land detection (boat physics) -----------------------------------------------------

   private Status getStatus() {
      // Priority is submerged first, then floating, then ground, then air; ON_LAND needs a
      // positive average friction.
      Status underStatus = this.isUnderwater();
      if (underStatus != null) {
         // When submerged, waterLevel becomes the box top.
         this.waterLevel = this.m_20191_().f_82292_;
         return underStatus;
      } else if (this.checkInWater()) {
         return Status.IN_WATER;
      } else {
         float groundFriction = this.getGroundFriction();
         if (groundFriction > 0.0F) {
            this.landFriction = groundFriction;
            return Status.ON_LAND;
         } else {
            return Status.IN_AIR;
         }
      }
   }

   private float getGroundFriction() {
      AABB aabb = this.m_20191_();
      // Samples a slab 0.001 thick just below the hull over the blocks it spans plus a one-block
      // margin; margin corners are skipped, edge columns count only middle layers, and lily pads
      // never count. Two blocks at 0.6 and two at 0.98 average to 0.79; none gives 0, which
      // getStatus reads as air.
      AABB sample = new AABB(aabb.f_82288_, aabb.f_82289_ - 0.001, aabb.f_82290_, aabb.f_82291_, aabb.f_82289_, aabb.f_82293_);
      int minX = Mth.m_14107_(sample.f_82288_) - 1;
      int maxX = Mth.m_14165_(sample.f_82291_) + 1;
      int minY = Mth.m_14107_(sample.f_82289_) - 1;
      int maxY = Mth.m_14165_(sample.f_82292_) + 1;
      int minZ = Mth.m_14107_(sample.f_82290_) - 1;
      int maxZ = Mth.m_14165_(sample.f_82293_) + 1;
      VoxelShape vehicleShape = Shapes.m_83064_(sample);
      float friction = 0.0F;
      int blocks = 0;
      BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

      for (int x = minX; x < maxX; x++) {
         for (int z = minZ; z < maxZ; z++) {
            int edges = (x == minX || x == maxX - 1 ? 1 : 0) + (z == minZ || z == maxZ - 1 ? 1 : 0);
            if (edges != 2) {
               for (int y = minY; y < maxY; y++) {
                  if (edges <= 0 || y != minY && y != maxY - 1) {
                     cursor.m_122178_(x, y, z);
                     BlockState state = this.m_9236_().m_8055_(cursor);
                     if (!(state.m_60734_() instanceof WaterlilyBlock)
                        && Shapes.m_83157_(state.m_60812_(this.m_9236_(), cursor).m_83216_((double)x, (double)y, (double)z), vehicleShape, BooleanOp.f_82689_)) {
                        friction += state.getFriction(this.m_9236_(), cursor, this);
                        blocks++;
                     }
                  }
               }
            }
         }
      }

      return blocks == 0 ? 0.0F : friction / (float)blocks;
   }

   /**
    * Scans rows from the block holding the box top up to where lastYd reaches. Each row takes the
    * highest water height among its columns; full rows continue upward, while a row below 1, a dry
    * row at 0 included, returns its y plus that height. If every row is full or there are none,
    * the result is maxY + 1.
    */
   private float getWaterLevelAbove() {
      AABB aabb = this.m_20191_();
      int minX = Mth.m_14107_(aabb.f_82288_);
      int maxX = Mth.m_14165_(aabb.f_82291_);
      int minY = Mth.m_14107_(aabb.f_82292_);
      int maxY = Mth.m_14165_(aabb.f_82292_ - this.lastYd);
      int minZ = Mth.m_14107_(aabb.f_82290_);
      int maxZ = Mth.m_14165_(aabb.f_82293_);
      BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

      for (int y = minY; y < maxY; y++) {
         float level = 0.0F;

         label105:
         for (int x = minX; x < maxX; x++) {
            for (int z = minZ; z < maxZ; z++) {
               cursor.m_122178_(x, y, z);
               FluidState fluid = this.m_9236_().m_6425_(cursor);
               if (fluid.m_192917_(Fluids.f_76193_) || fluid.m_192917_(Fluids.f_76192_)) {
                  level = Math.max(level, (float)fluid.m_76155_(this.m_9236_(), cursor));
               }

               if (level >= 1.0F) {
                  break label105;
               }
            }
         }

         if (level < 1.0F) {
            return cursor.m_123342_() + level;
         }
      }

      return maxY + 1;
   }

   /**
    * Scans the block layer at the hull bottom, resetting waterLevel to the lowest double and
    * raising it to the highest surface, y plus fluid height, found there. Returns true only if the
    * bottom lies below some surface, so a hull exactly at the surface is not in water.
    */
   private boolean checkInWater() {
      AABB aabb = this.m_20191_();
      int minX = Mth.m_14107_(aabb.f_82288_);
      int maxX = Mth.m_14165_(aabb.f_82291_);
      int minY = Mth.m_14107_(aabb.f_82289_);
      int maxY = Mth.m_14165_(aabb.f_82289_ + 0.001);
      int minZ = Mth.m_14107_(aabb.f_82290_);
      int maxZ = Mth.m_14165_(aabb.f_82293_);
      boolean inWater = false;
      this.waterLevel = -Double.MAX_VALUE;
      BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

      for (int x = minX; x < maxX; x++) {
         for (int y = minY; y < maxY; y++) {
            for (int z = minZ; z < maxZ; z++) {
               cursor.m_122178_(x, y, z);
               FluidState fluid = this.m_9236_().m_6425_(cursor);
               if (fluid.m_192917_(Fluids.f_76193_) || fluid.m_192917_(Fluids.f_76192_)) {
                  float surface = (float)y + fluid.m_76155_(this.m_9236_(), cursor);
                  this.waterLevel = Math.max((double)surface, this.waterLevel);
                  inWater |= aabb.f_82289_ < (double)surface;
               }
            }
         }
      }

      return inWater;
   }

   /**
    * Checks the layer holding the box top, nudged up by 0.001, for water whose surface lies above
    * it. Any non-source fluid returns UNDER_FLOWING_WATER at once, even after source water was
    * found; source water alone gives UNDER_WATER and none gives null.
    */
   @Nullable
   private Status isUnderwater() {
      AABB aabb = this.m_20191_();
      double top = aabb.f_82292_ + 0.001;
      int minX = Mth.m_14107_(aabb.f_82288_);
      int maxX = Mth.m_14165_(aabb.f_82291_);
      int minY = Mth.m_14107_(aabb.f_82292_);
      int maxY = Mth.m_14165_(top);
      int minZ = Mth.m_14107_(aabb.f_82290_);
      int maxZ = Mth.m_14165_(aabb.f_82293_);
      boolean under = false;
      BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

      for (int x = minX; x < maxX; x++) {
         for (int y = minY; y < maxY; y++) {
            for (int z = minZ; z < maxZ; z++) {
               cursor.m_122178_(x, y, z);
               FluidState fluid = this.m_9236_().m_6425_(cursor);
               if ((fluid.m_192917_(Fluids.f_76193_) || fluid.m_192917_(Fluids.f_76192_)) && top < (double)((float)cursor.m_123342_() + fluid.m_76155_(this.m_9236_(), cursor))) {
                  if (!fluid.m_76170_()) {
                     return Status.UNDER_FLOWING_WATER;
                  }

                  under = true;
               }
            }
         }
      }

      return under ? Status.UNDER_WATER : null;
   }

   /**
    * A missing fuel key reads as 0; storage is restored only if it was saved.
    */
   protected void m_7378_(CompoundTag pCompound) {
      this.setFuel(pCompound.m_128457_("fuel"));
      if (pCompound.m_128441_("storage")) {
         this.storage.m_7797_(pCompound.m_128437_("storage", 10));
      }
   }

   /**
    * Storage is written only when getStorageRows is positive.
    */
   protected void m_7380_(CompoundTag pCompound) {
      pCompound.m_128350_("fuel", this.getFuel());
      if (this.getStorageRows() > 0) {
         pCompound.m_128365_("storage", this.storage.m_7927_());
      }
   }

   // --- accessors / animation values --------------------------------------------------------------

   public void setFuel(float pAmount) {
      // Writes the synced value unclamped; callers clamp to 0..100 themselves.
      this.f_19804_.m_135381_(FUEL, pAmount);
   }

   public float getFuel() {
      return (Float)this.f_19804_.m_135370_(FUEL);
   }

   public int getHurtTime() {
      return this.hurtTime;
   }

   /**
    * Blends the previous and current spin by the partial tick: 0.5 between 2.0 and 2.8 gives 2.4.
    */
   public float getWheelSpin(float pPartialTicks) {
      return Mth.m_14179_(pPartialTicks, this.wheelSpinO, this.wheelSpin);
   }

   /**
    * Current yaw change per update, negative while turning with positive f_20900_.
    */
   public float getTurnAmount() {
      return this.deltaRotation;
   }

   public Packet<ClientGamePacketListener> m_5654_() {
      return NetworkHooks.getEntitySpawningPacket(this);
   }

   /**
    * Result of getStatus: IN_WATER means floating, the UNDER values mean the box top is submerged,
    * and ON_LAND means ground with friction lies below.
    */
   public static enum Status {
      IN_WATER,
      UNDER_WATER,
      UNDER_FLOWING_WATER,
      ON_LAND,
      IN_AIR;
   }
}
