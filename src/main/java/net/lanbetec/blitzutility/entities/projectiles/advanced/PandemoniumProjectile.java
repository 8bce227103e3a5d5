/*
 * Defines a zero-gravity projectile that flies through blocks. On each server tick it sweeps the
 * segment covered since the previous tick, clearing blocks in a column four high at sampled
 * points. Clearing goes through NuWorld.setBlockState with SLICE_RULE and is tried only for player
 * owners. A base-height block that was not cleared and has a collision shape makes the projectile
 * explode and discard itself. Entity hits and any server-side discard also explode it, and the
 * exploded flag keeps this to one explosion. A discharge entity follows the projectile and is
 * discarded with it.
 */
package net.lanbetec.blitzutility.entities.projectiles.advanced;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

/**
 * Pandemonium: passes through blocks, cutting a 1-wide, 4-tall path along its
 * flight (only for player owners, within the protection rule), and explodes on
 * entity contact or when it hits a solid block it cannot cut.
 */
public class PandemoniumProjectile extends NuProjectileEntity {

    public static final float DAMAGE = 70;

    private static final float EXPLOSION_SIZE = 3;
    private static final float EXPLOSION_DAMAGE = 20;

    private static final int SLICE_HEIGHT = 4;

    /**
     * Spacing between sampled points along one tick's path, so fast movement is still checked
     * every half block.
     */
    private static final double SLICE_STEP = 0.5;

    private static final BlockProtectionRule SLICE_RULE = new BlockProtectionRule.Builder(DefaultProtectionRules.AIR, DefaultProtectionRules.CORE_FOLIAGE_ORE).build();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    @Nullable
    private LightningDischargeEntity discharge;
    /**
     * Position from the previous server tick; null before the first tick, when the segment
     * collapses to a single point.
     */
    @Nullable
    private Vec3 lastPos;
    /**
     * Once true, onTick returns at once, so slicing and discharge tracking stop, and explode does
     * nothing more.
     */
    private boolean exploded;

    public PandemoniumProjectile(EntityType<? extends PandemoniumProjectile> type, Level world) {
        super(type, world);
    }

    public PandemoniumProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.PANDEMONIUM.get(), world, thrower, ability);
        this.setDamage(DAMAGE);
        this.setArmorPiercing(1);
        this.setMaxLife(40);
        this.setGravity(0);
        this.setPassThroughBlocks();

        this.addEntityHitEvent(100, this::onEntityImpact);
        this.addTickEvent(100, this::onTick);
    }

    private void onTick() {
        LivingEntity owner = this.getOwner();
        if (this.m_9236_().f_46443_ || owner == null || this.exploded) {
            return;
        }

        if (this.discharge == null) {
            this.discharge = AdvancedAbilityHelper.createHakiDischarge(owner, this);
            this.discharge.setAliveTicks(this.getMaxLife() + 5);
            this.m_9236_().m_7967_(this.discharge);
        }
        this.discharge.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());

        Vec3 current = this.m_20182_();
        Vec3 from = this.lastPos != null ? this.lastPos : current;
        this.lastPos = current;

        this.slice(owner, from, current);
    }

    private void slice(LivingEntity owner, Vec3 from, Vec3 to) {
        double length = from.m_82554_(to);
        // Moving 1.3 blocks gives ceil(2.6) = 3 steps, so 4 sample points at fractions 0, 1/3, 2/3
        // and 1. A zero-length segment still gets 1 step and samples the same point twice.
        int steps = Math.max(1, Mth.m_14165_(length / SLICE_STEP));

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int step = 0; step <= steps; step++) {
            Vec3 point = from.m_165921_(to, (double) step / steps);

            for (int h = 0; h < SLICE_HEIGHT; h++) {
                // Each point is floored to a block position, so neighbouring samples can repeat a
                // block. A repeat is already air after the first cut and is skipped.
                pos.m_122169_(point.f_82479_, point.f_82480_ + h, point.f_82481_);
                BlockState state = this.m_9236_().m_8055_(pos);
                // Air and unloaded positions are skipped, so they never get cut and never stop the
                // projectile.
                if (state.m_60795_() || !this.m_9236_().m_46749_(pos)) {
                    continue;
                }

                // Flag 3 updates neighbours and notifies clients. The immutable copy matters
                // because pos is reused every iteration. Non-player owners never cut, so for them
                // any collidable base block stops the shot.
                boolean cut = owner instanceof Player && NuWorld.setBlockState(owner, pos.m_7949_(), AIR, 3, SLICE_RULE);
                // An uncut block with collision at the base height stops the projectile.
                if (!cut && h == 0 && !state.m_60812_(this.m_9236_(), pos).m_83281_()) {
                    this.explode(point);
                    // Discarding re-enters the removal override, whose explode call then does
                    // nothing because of the flag. The return stops further sampling.
                    this.m_146870_();
                    return;
                }
            }
        }
    }

    private void onEntityImpact(EntityHitResult result) {
        // Explodes at the contact point; after this the flag stops all slicing.
        this.explode(result.m_82450_());
    }

    private void explode(Vec3 pos) {
        if (this.exploded) {
            return;
        }
        this.exploded = true;

        ExplosionComponent.createExplosion(this.getParent().orElse(null), comp -> {
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), pos.f_82479_, pos.f_82480_, pos.f_82481_, EXPLOSION_SIZE);
            explosion.setStaticDamage(EXPLOSION_DAMAGE);
            explosion.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get());
            explosion.m_46061_();
        });
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Being discarded on the server detonates the projectile as well.
        if (!this.m_9236_().f_46443_ && reason == Entity.RemovalReason.DISCARDED) {
            this.explode(this.m_20182_());
        }
        // Runs for every removal reason, so the discharge never outlives the projectile.
        if (this.discharge != null) {
            this.discharge.m_146870_();
            this.discharge = null;
        }
        super.m_142687_(reason);
    }
}
