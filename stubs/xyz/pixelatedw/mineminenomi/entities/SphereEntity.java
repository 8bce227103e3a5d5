// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities;

import java.awt.Color;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class SphereEntity extends Entity {
    private LivingEntity owner;
    private Color color = Color.WHITE;
    private float radius = 1;
    private int detailLevel = 16;
    private int animationSpeed;

    public SphereEntity(EntityType<? extends SphereEntity> type, Level level) {
        super(type, level);
    }

    public SphereEntity(Level level, LivingEntity owner) {
        this(ModEntities.SPHERE.get(), level);
        this.owner = owner;
        this.m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return this.radius;
    }

    public void setDetailLevel(int detailLevel) {
        this.detailLevel = detailLevel;
    }

    public void setAnimationSpeed(int animationSpeed) {
        this.animationSpeed = animationSpeed;
    }
}
