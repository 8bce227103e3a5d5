/*
 * Keeps a visual entity tied to an owner that does not move on its own and ignores gravity,
 * entities and blocks. It fades in over its first ticks through getGrowth, and the server discards
 * it once it outlives MAX_AGE or its owner is gone or dead.
 */
package net.lanbetec.blitzutility.entities.projectiles.ryusoken;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class MeraRyusokenVisualEntity extends NuProjectileEntity {

    public static final int FADE_IN_TICKS = 5;
    private static final int MAX_AGE = 80;

    public MeraRyusokenVisualEntity(EntityType<? extends MeraRyusokenVisualEntity> type, Level world) {
        super(type, world);
    }

    public MeraRyusokenVisualEntity(Level world, LivingEntity owner) {
        super(BlitzUtilityProjectiles.MERA_RYUSOKEN_VISUAL.get(), world, owner);
        setPassThroughEntities();
        setPassThroughBlocks();
        this.m_20242_(true);
    }

    @Override
    public void m_8119_() {
        // Visual only: the base tick is skipped, so the projectile neither moves nor collides on its own.
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        // Removal is decided only on the server: past tick 80, or when the owner is null or not
        // alive, the entity is discarded.
        if (!this.m_9236_().m_5776_() && (this.f_19797_ > MAX_AGE || this.getOwner() == null || !this.getOwner().m_6084_())) {
            this.m_146870_();
        }
    }

    /**
     * Example: tickCount 2 plus partialTicks 0.5, divided by 5, gives 0.5; from tick 5 on, the
     * clamp holds the value at 1.
     */
    public float getGrowth(float partialTicks) {
        return Mth.m_14036_((this.f_19797_ + partialTicks) / FADE_IN_TICKS, 0.0F, 1.0F);
    }

    /**
     * The argument is a squared distance, so this allows rendering out to 128 blocks.
     */
    public boolean m_6783_(double distance) {
        return distance < 128.0 * 128.0;
    }

    public boolean m_142391_() {
        return false;
    }
}
