/*
 * Implements a dash-and-slash strike. It measures how far the user can travel before blocks stop
 * them, collects enemies along that straight path and moves the user past them. It then damages
 * each enemy front to back and fires a pass-through slash from each side. Subclasses give damage,
 * piercing, slash type and cut size, and may enable empowered mode or react through onDashHit and
 * onSlashFired. Enemies damaged by the latest dash stay in lastHits, which strike clears at its
 * start and getLastHits exposes.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.entities.projectiles.nitoryu.NitoryuSlashProjectile;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * A Nitoryu technique that dashes straight forward through enemies, damaging
 * each one crossed, then releases a passing slash from each side.
 */
public abstract class RashomonTechniqueAbility extends NitoryuTechniqueAbility {

    /**
     * Upper bound on the dash in blocks; clearDistance returns it when the ray meets no block.
     */
    public static final float DASH_DISTANCE = 30;

    // half-width of the dash path used to find targets
    public static final float DASH_WIDTH = 2.0f;

    // enemies damaged by the most recent dash
    private final java.util.List<LivingEntity> lastHits = new ArrayList<>();
    protected final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    protected RashomonTechniqueAbility(AbilityCore<? extends RashomonTechniqueAbility> core) {
        super(core);

        this.addComponents(this.explosionComponent);
    }

    /** Per-enemy damage when a dash crosses them */
    protected abstract float dashDamage();

    protected abstract float dashPiercing();

    /** Damage of each released slash */
    protected abstract float slashDamage();

    protected abstract float slashPiercing();

    /**
     * Entity type passed to shoot for both slashes.
     */
    protected abstract EntityType<NitoryuSlashProjectile> slashType();

    /** Block-cutting size of each slash */
    protected abstract float cutSize();

    /** Whether the dash breaks guards and the slashes carry Haoshoku and break guards */
    protected boolean empowered() {
        // When true, every dash target has its guard broken before damage is tried, even if that
        // damage then fails.
        return false;
    }

    /** Called for each enemy the dash damages */
    protected void onDashHit(LivingEntity entity, ServerLevel level, LivingEntity target) {
    }

    /** Called for each slash after it is spawned */
    protected void onSlashFired(LivingEntity entity, ServerLevel level, NitoryuSlashProjectile slash) {
    }

    /** Enemies damaged by the most recent dash */
    public List<LivingEntity> getLastHits() {
        // Returns the field itself, which the next strike clears and refills.
        return this.lastHits;
    }

    /**
     * Casts a block-collider ray along forward at the given height, ignoring fluids. On a hit it
     * returns the distance minus the user's width, floored at 0, so the user stops short of the
     * wall; e.g. a hit 10 away with width 0.6 gives 9.4.
     */
    private double clearDistance(ServerLevel level, LivingEntity entity, Vec3 forward, double height) {
        var start = entity.m_20182_().m_82520_(0, height, 0);
        var end = start.m_82549_(forward.m_82490_(DASH_DISTANCE));
        var result = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        if (result.m_6662_() == HitResult.Type.MISS)
            return DASH_DISTANCE;

        return Math.max(0, result.m_82450_().m_82554_(start) - entity.m_20205_());
    }

    /** Enemies along a straight path of the given distance, sorted by how far along it they are */
    public List<LivingEntity> findTargets(LivingEntity entity, Vec3 forward, double distance) {
        var origin = entity.m_20182_();
        // The search box covers the path plus 1.5 blocks, grown by 3 on each axis; the predicate
        // then trims it to the real corridor.
        var box = new AABB(origin, origin.m_82549_(forward.m_82490_(distance + 1.5))).m_82377_(3.0, 3.0, 3.0);
        var enemies = ModEntityPredicates.getEnemyFactions(entity);

        var targets = entity.m_9236_().m_6443_(LivingEntity.class, box, target -> {
            // Skips the user, entities that aren't alive, the user's allies and anything outside
            // the enemy factions.
            if (target == entity || !target.m_6084_() || entity.m_20365_(target) || !enemies.test(target))
                return false;

            var offset = target.m_20182_().m_82546_(origin);
            var ahead = offset.m_82526_(forward);
            // Keeps targets from 0.5 behind the start to 1.5 past the end along forward and within
            // 3 blocks vertically; forward is flat, so the raw offset y is the height difference.
            if (ahead < -0.5 || ahead > distance + 1.5 || Math.abs(offset.f_82480_) > 3.0)
                return false;

            var lateral = offset.m_82546_(forward.m_82490_(ahead));
            // The horizontal distance from the path line must be at most DASH_WIDTH plus half the
            // target's width; e.g. a target of width 1.0 is caught up to 2.5 away.
            return new Vec3(lateral.f_82479_, 0, lateral.f_82481_).m_82553_() <= DASH_WIDTH + target.m_20205_() * 0.5;
        });

        // Sorting by distance along forward makes the last entry the farthest and applies damage
        // front to back.
        targets.sort(Comparator.comparingDouble(target -> target.m_20182_().m_82546_(origin).m_82526_(forward)));
        return targets;
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int strike) {
        this.lastHits.clear();

        // dash up to the nearest obstacle, stopping just past the farthest target
        var origin = entity.m_20182_();
        var forward = this.forward(entity);
        // Takes the shorter of two rays, one at 0.5 above the feet and one at the m_20192_ height,
        // so a block at either height stops the dash.
        var distance = Math.min(this.clearDistance(level, entity, forward, 0.5), this.clearDistance(level, entity, forward, entity.m_20192_()));
        var targets = this.findTargets(entity, forward, distance);

        if (!targets.isEmpty()) {
            var far = targets.get(targets.size() - 1);
            // Shortens the dash to just past the farthest target, never beyond the clear distance;
            // e.g. a target 6 ahead, both widths 0.6, gives 6 + 0.3 + 0.6 + 0.5 = 7.4.
            distance = Math.min(distance, far.m_20182_().m_82546_(origin).m_82526_(forward) + far.m_20205_() * 0.5 + entity.m_20205_() + 0.5);
        }

        var destination = origin.m_82549_(forward.m_82490_(distance));
        // The user is dismounted before being moved to the destination.
        entity.m_8127_();
        entity.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);

        for (var target : targets) {
            if (this.empowered())
                GuardBreakHelper.breakGuard(target);

            // Only targets that took damage enter lastHits and get particles and onDashHit.
            if (NitoryuHelper.hurt(this, this.dealDamageComponent, entity, target, this.dashDamage(), this.dashPiercing())) {
                this.lastHits.add(target);
                level.m_8767_(ParticleTypes.f_123766_, target.m_20185_(), target.m_20186_() + target.m_20192_(), target.m_20189_(), 2, 0.3, 0.3, 0.3, 0);
                level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + target.m_20192_(), target.m_20189_(), 12, 0.4, 0.4, 0.4, 0.3);
                this.onDashHit(entity, level, target);
            }
        }

        // particle trail along the dash
        var step = destination.m_82546_(origin);
        // About 1.5 trail points per block travelled, with at least one segment, so even a
        // zero-length dash places two points.
        int segments = (int) Math.max(1, step.m_82553_() * 1.5);
        for (int i = 0; i <= segments; i++) {
            var point = origin.m_82549_(step.m_82490_((double) i / segments));
            level.m_8767_(ParticleTypes.f_123796_, point.f_82479_, point.f_82480_ + 1, point.f_82481_, 1, 0.1, 0.2, 0.1, 0);
        }

        // one passing slash from each side
        for (int side = -1; side <= 1; side += 2) {
            // side is -1 and then 1: each slash starts 0.9 to that side and turns 3 degrees of yaw
            // the same way, with speed 2.2 and life 30.
            var slash = this.shoot(entity, this.slashType(), this.slashDamage(), this.slashPiercing(), 2.2f, side * 3f, side * 0.9, 0.0, 30).passThrough().cutsBlocks(this.cutSize());
            if (this.empowered())
                slash.haoshoku().breaksGuard();
            this.spawn(entity, slash);
            this.onSlashFired(entity, level, slash);
        }
        // Broadcasts the main-hand swing animation, action 0, for the user.
        level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

        level.m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
        this.slashSound(entity);
    }
}
