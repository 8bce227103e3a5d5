/*
 * Launches a gravity-free projectile that flies through blocks and, each server tick, steers at a
 * target chosen among its owner's enemies, trailing flame particles. Each living entity it hits
 * gets its guard broken and hell flame for 100 ticks, along with a particle burst and a sound. A
 * static map shared by all instances links an owner's id to its latest projectile, so areHeadsOut
 * can report whether that projectile is still out.
 */
package net.lanbetec.blitzutility.entities.projectiles.inucerberus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class ScrambleProjectile extends NuProjectileEntity
{
    private static final float DAMAGE = 65.0f;
    private static final int HELL_FLAME_TICKS = 100;
    private static final double SEARCH_RADIUS = 25.0;

    /**
     * Shared by all instances and keyed by owner id, so a newer projectile from the same owner
     * replaces the older entry. Entries are removed only inside areHeadsOut.
     */
    private static final Map<Integer, ScrambleProjectile> CLIENT_ACTIVE = new HashMap<>();

    @Nullable
    private LivingEntity target;

    public ScrambleProjectile(EntityType<? extends ScrambleProjectile> type, Level world)
    {
        super(type, world);
    }

    public ScrambleProjectile(Level world, LivingEntity thrower, IAbility ability)
    {
        super(BlitzUtilityProjectiles.SCRAMBLE.get(), world, thrower, ability);
        this.setDamage(DAMAGE);
        this.setMaxLife(100);
        this.setGravity(0.0f);
        this.setPassThroughBlocks();

        this.addEntityHitEvent(100, this::onEntityImpact);
        this.addTickEvent(100, this::onTick);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // Runs after the base tick, so the entry is refreshed every tick while this projectile
        // passes the check and has an owner.
        if (this.m_9236_().f_46443_ && !this.m_213877_() && this.getOwner() != null)
            CLIENT_ACTIVE.put(this.getOwner().m_19879_(), this);
    }

    /** Client-side check whether the owner's projectile is still alive in the owner's level. */
    public static boolean areHeadsOut(Entity owner)
    {
        ScrambleProjectile proj = CLIENT_ACTIVE.get(owner.m_19879_());
        if (proj == null) return false;
        // A stale entry fails this check when the projectile is gone or sits in a different level
        // from the owner.
        if (!proj.m_213877_() && proj.m_9236_() == owner.m_9236_()) return true;
        // The stale entry is dropped so the next lookup returns false at once.
        CLIENT_ACTIVE.remove(owner.m_19879_());
        return false;
    }

    private void onTick()
    {
        if (!(this.m_9236_() instanceof ServerLevel level)) return;

        LivingEntity owner = this.getOwner();
        // Without an owner there is no faction to search against, so the projectile keeps its
        // current velocity.
        if (owner != null) home(owner);

        // Hellfire trail
        for (int i = 0; i < 4; i++)
        {
            SimpleParticleData flame = new SimpleParticleData(ModParticleTypes.MERA.get());
            flame.setLife(12);
            flame.setSize(2.5f);
            flame.setAnimationSpeed(2);
            flame.setRotation(new Vector3f(0, 0, 1.0f));
            WyHelper.spawnParticles(flame, level,
                this.m_20185_() + WyHelper.randomDouble(),
                this.m_20186_() + WyHelper.randomDouble(),
                this.m_20189_() + WyHelper.randomDouble());
        }
    }

    private void home(LivingEntity owner)
    {
        // Once a target is set, the projectile keeps steering at it only while the target passes
        // the alive-and-survival predicate; otherwise it searches again.
        if (this.target != null && ModEntityPredicates.IS_ALIVE_AND_SURVIVAL.test(this.target))
        {
            // Aims at the target's mid-height. For a projectile at (0,0,0) and a target at (3,0,4)
            // with height 0: self minus target is (-3,0,-4), normalised to (-0.6,0,-0.8), scaled
            // to (-0.36,0,-0.48), then negated below to (0.36,0,0.48), a speed of 0.6 toward the
            // target.
            Vec3 dist = this.m_20182_()
                .m_82546_(this.target.m_20182_().m_82520_(0, this.target.m_20206_() * 0.5, 0))
                .m_82541_().m_82542_(0.6, 0.6, 0.6);
            AbilityHelper.setDeltaMovement(this, -dist.f_82479_, -dist.f_82480_, -dist.f_82481_);
        }
        else
        {
            List<LivingEntity> list = WyHelper.getNearbyLiving(this.m_20182_(), this.m_9236_(), SEARCH_RADIUS,
                ModEntityPredicates.getEnemyFactions(owner));
            // The owner is removed in case the enemy-faction search returned them.
            list.remove(owner);
            list.sort(MobsHelper.ENTITY_THREAT);
            // After sorting, the first entry is the pick. A new target is only chosen here, so
            // steering toward it starts on the next tick. If the list is empty, the old invalid
            // target is kept and the search repeats next tick.
            if (!list.isEmpty()) this.target = list.get(0);
        }
    }

    private void onEntityImpact(EntityHitResult result)
    {
        if (!(result.m_82443_() instanceof LivingEntity hit)) return;

        // Guard is broken before hell flame is applied.
        CerberusHelper.breakGuard(hit);
        CerberusHelper.applyHellFlame(hit, HELL_FLAME_TICKS);

        // The burst and sound are centred on the hit entity at half its height and sent only from
        // a server level.
        if (this.m_9236_() instanceof ServerLevel level)
        {
            // Hellfire burst at the hit entity
            level.m_8767_(ParticleTypes.f_123744_,
                hit.m_20185_(), hit.m_20186_() + hit.m_20206_() * 0.5, hit.m_20189_(),
                40, 0.6, 0.8, 0.6, 0.15);
            // Ten extra particles are spread 0.5 in each axis with speed 0.
            level.m_8767_(ParticleTypes.f_123756_,
                hit.m_20185_(), hit.m_20186_() + hit.m_20206_() * 0.5, hit.m_20189_(),
                10, 0.5, 0.5, 0.5, 0.0);
            // Played at volume 2.0 and pitch 0.6.
            level.m_5594_(null, hit.m_20183_(),
                net.minecraft.sounds.SoundEvents.f_12619_,
                net.minecraft.sounds.SoundSource.PLAYERS, 2.0f, 0.6f);
        }
    }
}
