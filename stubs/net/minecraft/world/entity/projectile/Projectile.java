// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Remembers its owner both by reference and by UUID, and looks the UUID up again in a server level
 * once the cached owner is removed.
 */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        }
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel server) {
            this.cachedOwner = server.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_()
                .m_82520_(this.gaussian() * 0.0075D * inaccuracy, this.gaussian() * 0.0075D * inaccuracy, this.gaussian() * 0.0075D * inaccuracy)
                .m_82490_(velocity);
        this.m_20256_(motion);
        double horizontal = Math.sqrt(motion.m_165925_());
        this.m_146922_((float) (Math.atan2(motion.x, motion.z) * 180.0D / Math.PI));
        this.m_146926_((float) (Math.atan2(motion.y, horizontal) * 180.0D / Math.PI));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    private double gaussian() {
        double u = Math.max(1.0E-12D, this.m_217043_().m_188500_());
        return Math.sqrt(-2.0D * Math.log(u)) * Math.cos(2.0D * Math.PI * this.m_217043_().m_188500_());
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float rad = 0.017453292F;
        float x = (float) (-Math.sin(yRot * rad) * Math.cos(xRot * rad));
        float y = (float) -Math.sin((xRot + roll) * rad);
        float z = (float) (Math.cos(yRot * rad) * Math.cos(xRot * rad));
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.x, shooter.m_20096_() ? 0.0D : shooterMotion.y, shooterMotion.z));
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        this.m_37251_(shooter, xRot, yRot, roll, velocity, inaccuracy);
    }

    /**
     * Only the owner is saved; the game's also saves whether the projectile has left its owner and
     * been shot.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
        }
    }
}
