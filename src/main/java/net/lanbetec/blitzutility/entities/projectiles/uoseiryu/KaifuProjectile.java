/*
 * A slash that passes through blocks and turns a horizontal swath of them to air as it flies. On
 * each server tick, onTick records the entity's centre and hands the segment from the previous
 * centre to slice. slice samples points along that segment and sideways across a 4-block width,
 * clearing each loaded, non-air block the protection rule allows. Only Player owners cut blocks,
 * and blocksCut caps the total at 512 over the projectile's life.
 */
package net.lanbetec.blitzutility.entities.projectiles.uoseiryu;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;

public class KaifuProjectile extends NuProjectileEntity {

    public static final float DAMAGE = 18.0F;

    private static final int BLOCK_LIMIT = 512;
    private static final double HALF_WIDTH = 2.0;
    private static final double SLICE_STEP = 0.5;
    private static final BlockProtectionRule SLICE_RULE = new BlockProtectionRule.Builder(
            DefaultProtectionRules.AIR, DefaultProtectionRules.CORE_FOLIAGE_ORE).build();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    /**
     * Centre from the previous tick; it is null until the first tick, when the segment therefore
     * has zero length.
     */
    @Nullable
    private Vec3 lastPos;

    private int blocksCut;

    public KaifuProjectile(EntityType<? extends KaifuProjectile> type, Level world) {
        super(type, world);
    }

    public KaifuProjectile(Level world, LivingEntity thrower, IAbility ability, int life) {
        super(BlitzUtilityProjectiles.KAIFU.get(), world, thrower, ability);

        this.setDamage(DAMAGE);
        SeiryuHelper.ignoreOwnBody(this);

        this.setMaxLife(life);
        this.setPassThroughBlocks();

        this.addTickEvent(100, this::onTick);
    }

    private void onTick() {
        LivingEntity owner = this.getOwner();
        if (this.m_9236_().f_46443_ || owner == null)
            return;

        // Offsetting by half the height samples from the middle of the hitbox rather than its
        // feet.
        Vec3 current = this.m_20182_().m_82520_(0.0, this.m_20206_() / 2.0, 0.0);
        Vec3 from = this.lastPos != null ? this.lastPos : current;
        this.lastPos = current;
        this.slice(owner, from, current);
    }

    private void slice(LivingEntity owner, Vec3 from, Vec3 to) {
        if (!(owner instanceof Player) || this.blocksCut >= BLOCK_LIMIT)
            return;

        Vec3 motion = this.m_20184_();
        // Rotating the motion 90 degrees in the horizontal plane gives the cutting direction;
        // purely vertical or zero motion falls back to the X axis.
        Vec3 side = new Vec3(-motion.f_82481_, 0.0, motion.f_82479_);
        side = side.m_82556_() < 1.0E-6 ? new Vec3(1.0, 0.0, 0.0) : side.m_82541_();

        double length = from.m_82554_(to);
        // Samples every half block: a 1.2-block move gives 3 steps, which is 4 points including
        // both ends.
        int steps = Math.max(1, Mth.m_14165_(length / SLICE_STEP));
        // HALF_WIDTH 2 divided by 0.5 gives 4, so s runs from -4 to 4, nine samples spanning 2
        // blocks on each side.
        int sideSteps = Mth.m_14165_(HALF_WIDTH / SLICE_STEP);

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.m_165921_(to, (double) i / steps);

            for (int s = -sideSteps; s <= sideSteps; s++) {
                Vec3 cut = point.m_82549_(side.m_82490_(s * SLICE_STEP));
                // Setting the position from doubles floors each coordinate to the block that
                // contains it.
                pos.m_122169_(cut.f_82479_, cut.f_82480_, cut.f_82481_);

                // Unloaded positions and air blocks are skipped, so air is never counted toward
                // the limit.
                if (!this.m_9236_().m_46749_(pos) || this.m_9236_().m_8055_(pos).m_60795_())
                    continue;

                // The mutable position is copied because the loop reuses it. Only placements that
                // NuWorld reports as done count toward the limit. Flag 3 updates neighbours and
                // sends the change to clients.
                if (NuWorld.setBlockState(owner, pos.m_7949_(), AIR, 3, SLICE_RULE)) {
                    this.blocksCut++;
                    // The sweep stops mid-loop as soon as the cap is reached.
                    if (this.blocksCut >= BLOCK_LIMIT)
                        return;
                }
            }
        }
    }
}
