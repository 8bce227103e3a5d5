// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;

public class NuProjectileEntity extends Projectile {
    public final TargetsCheck targetsCheck = new TargetsCheck();

    private final AbilityComponent.Events<Runnable> tickEvents = new AbilityComponent.Events<>();
    private final AbilityComponent.Events<Consumer<EntityHitResult>> entityHitEvents = new AbilityComponent.Events<>();
    private final AbilityComponent.Events<Consumer<BlockHitResult>> blockHitEvents = new AbilityComponent.Events<>();
    private final Set<Entity> struck = new HashSet<>();
    private IAbility parent;
    private SourceElement element;
    private SourceHakiNature hakiNature;
    private SourceType[] sourceTypes;
    private float damage;
    private float armorPiercing;
    private int maxLife = 64;
    private int life;
    private float gravity = 0.03F;
    private double knockback = 1;
    private double entityCollisionX = 1;
    private double entityCollisionY = 1;
    private double entityCollisionZ = 1;
    private double blockCollisionSize = 0.5;
    private boolean passThroughEntities;
    private boolean passThroughBlocks;
    private boolean unavoidable;
    private boolean fist;

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level level) {
        super(type, level);
    }

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level level, LivingEntity thrower) {
        this(type, level);
        this.m_5602_(thrower);
        this.m_7678_(thrower.m_20185_(), thrower.m_20188_() - 0.1, thrower.m_20189_(), thrower.m_146908_(), thrower.m_146909_());
    }

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level level, LivingEntity thrower, IAbility ability) {
        this(type, level, thrower);
        this.parent = ability;
    }

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level level, LivingEntity thrower, IAbility ability,
            SourceElement element, SourceHakiNature hakiNature, SourceType[] sourceTypes) {
        this(type, level, thrower, ability);
        this.element = element;
        this.hakiNature = hakiNature;
        this.sourceTypes = sourceTypes;
    }

    public LivingEntity getOwner() {
        return this.m_19749_() instanceof LivingEntity owner ? owner : null;
    }

    public Optional<IAbility> getParent() {
        return Optional.ofNullable(this.parent);
    }

    public AbilityCore<?> getCore() {
        return this.parent == null ? null : this.parent.getCore();
    }

    public SourceElement getSourceElement() {
        return this.element != null || this.parent == null ? this.element : this.parent.getCore().getSourceElement();
    }

    public SourceHakiNature getSourceHakiNature() {
        return this.hakiNature != null || this.parent == null ? this.hakiNature : this.parent.getCore().getSourceHakiNature();
    }

    public SourceType[] getSourceTypes() {
        return this.sourceTypes != null || this.parent == null ? this.sourceTypes : this.parent.getCore().getSourceTypesArray();
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return this.damage;
    }

    public void setArmorPiercing(float armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

    public void setMaxLife(int maxLife) {
        this.maxLife = maxLife;
    }

    public int getMaxLife() {
        return this.maxLife;
    }

    public int getLife() {
        return this.life;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public void setKnockback(double knockback) {
        this.knockback = knockback;
    }

    public void setEntityCollisionSize(double size) {
        this.setEntityCollisionSize(size, size, size);
    }

    public void setEntityCollisionSize(double x, double y, double z) {
        this.entityCollisionX = x;
        this.entityCollisionY = y;
        this.entityCollisionZ = z;
    }

    public void setBlockCollisionSize(double size) {
        this.blockCollisionSize = size;
    }

    public void setPassThroughEntities() {
        this.passThroughEntities = true;
    }

    public void setPassThroughBlocks() {
        this.passThroughBlocks = true;
    }

    public void setUnavoidable() {
        this.unavoidable = true;
    }

    public void setFist() {
        this.fist = true;
    }

    public boolean isFist() {
        return this.fist;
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

    public DamageSource getDamageSource() {
        AbilityDamageSource source = new AbilityDamageSource(this, this.getOwner(), this.parent);
        IDamageSourceHandler handler = IDamageSourceHandler.getHandler(source);
        handler.addGlobalPiercing(this.armorPiercing);
        if (this.unavoidable) {
            handler.setUnavoidable();
        }
        return source;
    }

    public boolean hasLineOfSight(Entity target) {
        Vec3 start = this.m_20182_();
        Vec3 step = target.m_20182_().m_82546_(start);
        double length = step.m_82553_();
        for (double d = 0; d < length; d += 0.5) {
            Vec3 point = start.m_82549_(step.m_82541_().m_82490_(d));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (this.m_9236_().hasCollision(pos)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (++this.life > this.maxLife) {
            this.m_146870_();
            return;
        }
        this.tickEvents.forEach(Runnable::run);
        if (this.m_213877_()) {
            return;
        }
        Vec3 start = this.m_20182_();
        Vec3 motion = this.m_20184_();
        double length = motion.m_82553_();
        Level level = this.m_9236_();
        for (double d = 0; d <= length; d += 0.25) {
            Vec3 point = length == 0 ? start : start.m_82549_(motion.m_82541_().m_82490_(d));
            if (!level.f_46443_ && this.hitEntities(point)) {
                return;
            }
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            // Only a block with a collision shape stops it: a plant or a fluid is flown through.
            if (!this.passThroughBlocks && level.hasCollision(pos) && this.blockCollisionSize > 0) {
                if (!level.f_46443_) {
                    BlockHitResult hit = new BlockHitResult(point, Direction.UP, pos, false);
                    this.blockHitEvents.forEach(event -> event.accept(hit));
                    this.m_146870_();
                }
                return;
            }
        }
        Vec3 end = start.m_82549_(motion);
        this.m_6034_(end.f_82479_, end.f_82480_, end.f_82481_);
        this.m_20334_(motion.f_82479_, motion.f_82480_ - this.gravity, motion.f_82481_);
    }

    private boolean hitEntities(Vec3 point) {
        // The projectile's own body at that point, grown by its entity collision size.
        double width = this.m_20205_() / 2;
        AABB body = new AABB(point.f_82479_ - width, point.f_82480_, point.f_82481_ - width, point.f_82479_ + width, point.f_82480_ + this.m_20206_(), point.f_82481_ + width)
                .m_82377_(this.entityCollisionX / 2, this.entityCollisionY / 2, this.entityCollisionZ / 2);
        for (Entity target : this.m_9236_().m_6443_(Entity.class, body,
                target -> target != this && target != this.getOwner() && !(target instanceof Projectile) && target.m_6084_() && this.targetsCheck.test(target))) {
            if (!this.struck.add(target)) {
                continue;
            }
            if (this.damage > 0 && target instanceof LivingEntity living) {
                living.m_6469_(this.getDamageSource(), this.damage);
                Vec3 push = this.m_20184_().m_82541_().m_82490_(0.4 * this.knockback);
                living.m_20256_(living.m_20184_().m_82549_(push));
            }
            EntityHitResult hit = new EntityHitResult(target);
            this.entityHitEvents.forEach(event -> event.accept(hit));
            if (!this.passThroughEntities) {
                this.m_146870_();
                return true;
            }
        }
        return false;
    }

    public void writeSpawnData(FriendlyByteBuf buffer) {
        buffer.writeInt(Float.floatToIntBits(this.damage));
        buffer.writeInt(this.maxLife);
        buffer.writeInt(this.life);
    }

    public void readSpawnData(FriendlyByteBuf buffer) {
        this.damage = Float.intBitsToFloat(buffer.readInt());
        this.maxLife = buffer.readInt();
        this.life = buffer.readInt();
    }

    public static class TargetsCheck {
        private Predicate<Entity> selector = entity -> true;

        public void selector(Predicate<Entity> selector) {
            this.selector = selector;
        }

        public boolean test(Entity entity) {
            return this.selector.test(entity);
        }
    }
}
