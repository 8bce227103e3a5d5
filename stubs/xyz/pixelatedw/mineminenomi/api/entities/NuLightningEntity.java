// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;

public class NuLightningEntity extends Projectile {
    public long seed;

    private final AbilityComponent.Events<Runnable> tickEvents = new AbilityComponent.Events<>();
    private final AbilityComponent.Events<Consumer<EntityHitResult>> entityHitEvents = new AbilityComponent.Events<>();
    private final AbilityComponent.Events<Consumer<BlockHitResult>> blockHitEvents = new AbilityComponent.Events<>();
    private final Map<Entity, Integer> lastHits = new HashMap<>();
    private IAbility parent;
    private float length;
    private float speed;
    private float damage;
    private float armorPiercing;
    private float size = 1;
    private int maxLife = 20;
    private int life;
    private int segments;
    private int branches;
    private int angle;
    private int targetTimeToReset = -1;
    private boolean oneTimeHit;
    private boolean visualOnly;
    private boolean passThroughBlocks;
    private boolean lightningMovement = true;
    private boolean destroysProjectiles;
    private Color color = Color.WHITE;

    public NuLightningEntity(EntityType<? extends NuLightningEntity> type, Level level) {
        super(type, level);
        this.seed = level.f_46441_.m_188505_();
    }

    public NuLightningEntity(EntityType<? extends NuLightningEntity> type, LivingEntity thrower, double x, double y, double z,
            float yaw, float pitch, float length, float speed, IAbility ability) {
        this(type, thrower.m_9236_());
        this.m_5602_(thrower);
        this.parent = ability;
        this.length = length;
        this.speed = speed;
        this.m_7678_(x, y, z, yaw, pitch);
    }

    public LivingEntity getOwner() {
        return this.m_19749_() instanceof LivingEntity owner ? owner : null;
    }

    public Optional<IAbility> getParent() {
        return Optional.ofNullable(this.parent);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setArmorPiercing(float armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getSize() {
        return this.size;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setColor(Color color, int alpha) {
        this.color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    public Color getColor() {
        return this.color;
    }

    public void setMaxLife(int maxLife) {
        this.maxLife = maxLife;
    }

    public int getMaxLife() {
        return this.maxLife;
    }

    public void setSegments(int segments) {
        this.segments = segments;
    }

    public int getSegments() {
        return this.segments;
    }

    public void setBranches(int branches) {
        this.branches = branches;
    }

    public int getBranches() {
        return this.branches;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getAngle() {
        return this.angle;
    }

    public void setVisualOnly() {
        this.visualOnly = true;
    }

    public void setPassThroughBlocks() {
        this.passThroughBlocks = true;
    }

    public void setOneTimeHit() {
        this.oneTimeHit = true;
    }

    public void setTargetTimeToReset(int ticks) {
        this.targetTimeToReset = ticks;
    }

    public void setLightningMovement(boolean movement) {
        this.lightningMovement = movement;
    }

    public void setDestroysProjectiles(boolean destroys) {
        this.destroysProjectiles = destroys;
    }

    public void addTickEvent(int priority, Runnable event) {
        this.tickEvents.add(priority, event);
    }

    public void addEntityHitEvent(int priority, Consumer<EntityHitResult> event) {
        this.entityHitEvents.add(priority, event);
    }

    public void addBlockHitEvent(int priority, Consumer<BlockHitResult> event) {
        this.blockHitEvents.add(priority, event);
    }

    public float getCurrentLength() {
        return this.lightningMovement ? Math.min(this.length, this.speed * this.life) : this.length;
    }

    protected Vec3 getDirection() {
        return Vec3.m_82498_(this.m_146909_(), this.m_146908_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (++this.life > this.maxLife) {
            this.m_146870_();
            return;
        }
        this.tickEvents.forEach(Runnable::run);
        if (this.m_213877_() || this.m_9236_().f_46443_) {
            return;
        }
        Vec3 start = this.m_20182_();
        Vec3 direction = this.getDirection();
        float reach = this.getCurrentLength();
        for (double d = 0; d <= reach; d += 0.5) {
            Vec3 point = start.m_82549_(direction.m_82490_(d));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!this.passThroughBlocks && this.m_9236_().hasCollision(pos)) {
                BlockHitResult hit = new BlockHitResult(point, Direction.UP, pos, false);
                this.blockHitEvents.forEach(event -> event.accept(hit));
                return;
            }
            for (Entity target : this.m_9236_().m_6443_(Entity.class, new AABB(point, point).m_82400_(this.size / 2),
                    target -> target != this && target != this.getOwner() && target.m_6084_())) {
                this.onEntityImpact(target);
            }
        }
    }

    public void onEntityImpact(Entity target) {
        if (this.destroysProjectiles && target instanceof NuProjectileEntity) {
            target.m_146870_();
            return;
        }
        Integer lastHit = this.lastHits.get(target);
        if (lastHit != null && (this.oneTimeHit || this.targetTimeToReset < 0 || this.life - lastHit < this.targetTimeToReset)) {
            return;
        }
        this.lastHits.put(target, this.life);
        if (!this.visualOnly && this.damage > 0 && target instanceof LivingEntity living) {
            AbilityDamageSource source = new AbilityDamageSource(this, this.getOwner(), this.parent);
            IDamageSourceHandler.getHandler(source).addGlobalPiercing(this.armorPiercing);
            living.m_6469_(source, this.damage);
        }
        EntityHitResult hit = new EntityHitResult(target);
        this.entityHitEvents.forEach(event -> event.accept(hit));
    }
}
