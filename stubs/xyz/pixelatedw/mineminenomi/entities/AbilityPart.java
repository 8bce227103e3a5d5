// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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
    }

    public abstract PartEntityType<? extends PartEntity<?>, ? extends Entity> getPartType();
}
