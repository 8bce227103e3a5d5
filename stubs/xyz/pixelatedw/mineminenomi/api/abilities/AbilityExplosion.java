// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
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

    /**
     * This stub plays no sound and spawns no smoke particles, since it never reads the
     * explosionSound, smokeParticles or smokeDetails fields set above; in the base mod, the
     * explosion plays its sound unless setExplosionSound(false) is called, and it spawns the smoke
     * effect given to setSmokeParticles.
     */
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
            // Rays from the centre, each as strong as the size (give or take a third), worn down by the air and by
            // each block's blast resistance as the engine's explosions are; what a ray still has the strength to pass breaks.
            Set<BlockPos> broken = new LinkedHashSet<>();
            for (int i = 0; i < 16; i++) {
                for (int j = 0; j < 16; j++) {
                    for (int k = 0; k < 16; k++) {
                        if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                            continue;
                        }
                        Vec3 step = new Vec3(i / 15.0 * 2 - 1, j / 15.0 * 2 - 1, k / 15.0 * 2 - 1).m_82541_().m_82490_(0.3);
                        Vec3 at = new Vec3(this.x, this.y, this.z);
                        for (float left = this.size * (0.7F + level.f_46441_.m_188501_() * 0.6F); left > 0; left -= 0.225F) {
                            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
                            BlockState state = level.m_8055_(pos);
                            if (!state.m_60795_()) {
                                left -= (state.m_60734_().m_49967_().explosionResistance + 0.3F) * 0.3F;
                                if (left > 0) {
                                    broken.add(pos);
                                }
                            }
                            at = at.m_82549_(step);
                        }
                    }
                }
            }
            broken.stream().limit(this.maxBlocks).forEach(pos -> level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3));
        }
    }
}
