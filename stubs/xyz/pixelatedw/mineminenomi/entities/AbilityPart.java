// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.entity.PartEntity;
import xyz.pixelatedw.mineminenomi.api.entities.PartEntityType;

public abstract class AbilityPart extends PartEntity<LivingEntity> {
    private final float size;
    private final float length;

    public AbilityPart(LivingEntity parent) {
        this(parent, 1.0F, 1.0F);
    }

    public AbilityPart(LivingEntity parent, float size, float length) {
        super(parent);
        this.size = size;
        this.length = length;
        this.m_6210_();
        this.m_6034_(parent.m_20185_(), parent.m_20186_(), parent.m_20189_());
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return EntityDimensions.m_20395_(this.size, this.length);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    /** A blow on the part lands on the body it belongs to. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return !this.m_6673_(source) && this.getParent().m_6469_(source, amount);
    }

    public abstract PartEntityType<? extends PartEntity<?>, ? extends Entity> getPartType();
}
