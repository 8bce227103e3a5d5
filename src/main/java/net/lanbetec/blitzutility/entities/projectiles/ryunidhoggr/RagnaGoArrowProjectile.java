/*
 * An arrow with a plain and a frozen variant, told apart by the entity type chosen at
 * construction. Damage is fixed at DAMAGE, with armor piercing 1.0 and a 40-tick life. The frozen
 * variant adds one frostbite stack to each living entity it hits. Both variants leave a particle
 * trail every other tick, denser and longer-lived when frozen.
 */
package net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class RagnaGoArrowProjectile extends NuProjectileEntity {

    public static final float DAMAGE = 18.0F;

    private boolean frozen;

    public RagnaGoArrowProjectile(EntityType<? extends RagnaGoArrowProjectile> type, Level world) {
        super((EntityType) type, world);
        // No flag is passed here, so frozen is read from the type. Only the trail handler is
        // registered, so frostbite comes only from arrows built with the other constructor.
        this.frozen = type == BlitzUtilityProjectiles.RAGNA_GO_ARROW_FROZEN.get();
        this.addTickEvent(100, this::onTick);
    }

    public RagnaGoArrowProjectile(Level world, LivingEntity thrower, IAbility ability, boolean frozen) {
        // The flag picks the entity type as well as setting the field, so this constructor keeps
        // type and field in agreement.
        super(frozen ? (EntityType) BlitzUtilityProjectiles.RAGNA_GO_ARROW_FROZEN.get() : (EntityType) BlitzUtilityProjectiles.RAGNA_GO_ARROW.get(), world, thrower, ability);
        this.frozen = frozen;
        this.setDamage(DAMAGE);
        this.setArmorPiercing(1.0F);
        this.setMaxLife(40);
        this.addEntityHitEvent(100, this::onEntityImpact);
        this.addTickEvent(100, this::onTick);
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    private void onEntityImpact(EntityHitResult result) {
        // Plain arrows and non-living targets return without adding frostbite.
        if (!this.frozen || !(result.m_82443_() instanceof LivingEntity hit)) return;
        FrostbiteEffect.addFrostbiteStacks(hit, 1);
    }

    private void onTick() {
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        // The trail runs on even ticks only.
        if (this.f_19797_ % 2 != 0) return;
        SimpleParticleData data = new SimpleParticleData(this.frozen ? (ParticleType) ModParticleTypes.HIE.get() : (ParticleType) ModParticleTypes.GORO.get());
        data.setLife(this.frozen ? 7 : 4);
        data.setSize(this.frozen ? 9.0F : 6.0F);
        // Frozen gives 3 HIE particles per burst with life 7 and size 9; plain gives 1 GORO
        // particle with life 4 and size 6.
        for (int i = 0; i < (this.frozen ? 3 : 1); i++) {
            // Each axis gets its own randomDouble scaled by 1.2, so particles scatter around the
            // arrow's position.
            double offsetX = WyHelper.randomDouble() * 1.2;
            double offsetY = WyHelper.randomDouble() * 1.2;
            double offsetZ = WyHelper.randomDouble() * 1.2;
            WyHelper.spawnParticles(data, level, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ);
        }
    }
}
