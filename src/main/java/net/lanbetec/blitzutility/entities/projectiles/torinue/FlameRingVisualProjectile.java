/*
 * Carries a synced ring size for a stationary, harmless visual. The constructor sets zero damage,
 * a 20-tick life, no gravity and pass-through. It stores the size in synched entity data so
 * clients can read it through getSize. The tick only discards the entity on the server once its
 * life runs out.
 */
package net.lanbetec.blitzutility.entities.projectiles.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.IFlexibleSizeProjectile;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class FlameRingVisualProjectile extends NuProjectileEntity implements IFlexibleSizeProjectile {

    /**
     * Float data parameter registered to this class; its default is defined in m_8097_, which must
     * have run before setSize or getSize touch it.
     */
    private static final EntityDataAccessor<Float> SIZE =
        SynchedEntityData.m_135353_(FlameRingVisualProjectile.class, EntityDataSerializers.f_135029_);

    public FlameRingVisualProjectile(EntityType<? extends FlameRingVisualProjectile> type, Level world) {
        super(type, world);
    }

    public FlameRingVisualProjectile(Level world, LivingEntity thrower, IAbility ability, float size) {
        super(BlitzUtilityProjectiles.FLAME_RING_VISUAL.get(), world, thrower, ability);
        this.setMaxLife(20);
        this.setDamage(0.0F);
        this.setPassThroughEntities();
        this.setPassThroughBlocks();
        this.m_20242_(true);
        this.setSize(size);
    }

    @Override
    public void m_8119_() {
        // The base tick is not called, so there is no motion or collision; only this age check
        // remains.
        if (!this.m_9236_().f_46443_ && this.f_19797_ > this.getMaxLife()) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        // Calling super first keeps the base projectile's own synced values defined alongside
        // SIZE.
        super.m_8097_();
        this.f_19804_.m_135372_(SIZE, 1.0F);
    }

    public void setSize(float size) {
        // Values are clamped to 1..50, so 0.3 is stored as 1 and 80 as 50.
        this.f_19804_.m_135381_(SIZE, Mth.m_14036_(size, 1.0F, 50.0F));
    }

    public float getSize() {
        return this.f_19804_.m_135370_(SIZE);
    }
}
