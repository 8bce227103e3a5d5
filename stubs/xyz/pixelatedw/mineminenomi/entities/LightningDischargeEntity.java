// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities;

import java.awt.Color;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

/**
 * Only the lifetime acts here: tick removes the entity once its tick count reaches a non-negative
 * aliveTicks; the other settings are stored unread, whereas the base mod draws its lightning from
 * them.
 */
public class LightningDischargeEntity extends Entity {
    private LivingEntity owner;
    private int aliveTicks = -1;
    private int updateRate = 1;
    private float lightningLength;
    private Color color = Color.WHITE;
    private Color outlineColor = Color.WHITE;
    private int details;
    private int density;
    private float size = 1;
    private int skipSegments;
    private boolean split;

    public LightningDischargeEntity(EntityType<? extends LightningDischargeEntity> type, Level level) {
        super(type, level);
    }

    public LightningDischargeEntity(LivingEntity owner, double posX, double posY, double posZ, float yaw, float pitch) {
        this(ModEntities.LIGHTNING_DISCHARGE.get(), owner.m_9236_());
        this.owner = owner;
        this.m_7678_(posX, posY, posZ, yaw, pitch);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.aliveTicks >= 0 && this.f_19797_ >= this.aliveTicks) {
            this.m_146870_();
        }
    }

    public void setAliveTicks(int aliveTicks) {
        this.aliveTicks = aliveTicks;
    }

    public void setUpdateRate(int updateRate) {
        this.updateRate = updateRate;
    }

    public void setLightningLength(float lightningLength) {
        this.lightningLength = lightningLength;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setOutlineColor(Color outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setDetails(int details) {
        this.details = details;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setSkipSegments(int skipSegments) {
        this.skipSegments = skipSegments;
    }

    public void setSplit() {
        this.split = true;
    }
}
