// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class AbilityExplosion {
    private final Entity source;
    private final Entity owner;
    private final double x;
    private final double y;
    private final double z;
    private final float size;
    private boolean damageOwner = true;
    private boolean destroyBlocks = true;
    private boolean damageEntities = true;
    private boolean fireAfterExplosion;
    private boolean explosionSound = true;
    private boolean knockback = true;
    private float staticDamage = -1;
    private int maxBlocks = Integer.MAX_VALUE;
    private ParticleEffect<?> smokeParticles;
    private ParticleEffect.Details smokeDetails;

    public AbilityExplosion(Entity source, Entity owner, double x, double y, double z, float size) {
        this.source = source;
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
    }

    public void setDamageOwner(boolean damageOwner) {
        this.damageOwner = damageOwner;
    }

    public void setDestroyBlocks(boolean destroyBlocks) {
        this.destroyBlocks = destroyBlocks;
    }

    public void setDamageEntities(boolean damageEntities) {
        this.damageEntities = damageEntities;
    }

    public void setFireAfterExplosion(boolean fire) {
        this.fireAfterExplosion = fire;
    }

    public void setExplosionSound(boolean sound) {
        this.explosionSound = sound;
    }

    public void disableExplosionKnockback() {
        this.knockback = false;
    }

    public void setStaticDamage(float damage) {
        this.staticDamage = damage;
    }

    public void setMaxBlocks(int maxBlocks) {
        this.maxBlocks = maxBlocks;
    }

    public void setSmokeParticles(ParticleEffect<?> effect) {
        this.setSmokeParticles(effect, null);
    }

    public void setSmokeParticles(ParticleEffect<?> effect, ParticleEffect.Details details) {
        this.smokeParticles = effect;
        this.smokeDetails = details;
    }

    public void m_46061_() {
        if (this.source == null || this.source.m_9236_().f_46443_) {
            return;
        }
        Level level = this.source.m_9236_();
        Vec3 center = new Vec3(this.x, this.y, this.z);
        if (this.damageEntities) {
            Entity attacker = this.owner != null ? this.owner : this.source;
            DamageSource damageSource = attacker.m_269291_().m_269104_(this.source, attacker);
            AABB area = new AABB(BlockPos.m_274561_(this.x, this.y, this.z)).m_82400_(this.size);
            for (LivingEntity target : level.m_6443_(LivingEntity.class, area, LivingEntity::m_6084_)) {
                double distance = target.m_20182_().m_82554_(center) / this.size;
                if (distance > 1 || (!this.damageOwner && target == this.owner)) {
                    continue;
                }
                double impact = 1 - distance;
                float damage = this.staticDamage >= 0 ? this.staticDamage : (float) ((impact * impact + impact) / 2 * 7 * this.size * 2 + 1);
                target.m_6469_(damageSource, damage);
                if (this.knockback) {
                    target.m_20256_(target.m_20184_().m_82549_(target.m_20182_().m_82546_(center).m_82541_().m_82490_(impact)));
                }
                if (this.fireAfterExplosion) {
                    target.m_20254_(4);
                }
            }
        }
        if (this.destroyBlocks) {
            int radius = (int) Math.ceil(this.size);
            int broken = 0;
            for (int dx = -radius; dx <= radius && broken < this.maxBlocks; dx++) {
                for (int dy = -radius; dy <= radius && broken < this.maxBlocks; dy++) {
                    for (int dz = -radius; dz <= radius && broken < this.maxBlocks; dz++) {
                        if (dx * dx + dy * dy + dz * dz > this.size * this.size) {
                            continue;
                        }
                        BlockPos pos = BlockPos.m_274561_(this.x + dx, this.y + dy, this.z + dz);
                        if (!level.m_8055_(pos).m_60795_()) {
                            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                            broken++;
                        }
                    }
                }
            }
        }
    }
}
