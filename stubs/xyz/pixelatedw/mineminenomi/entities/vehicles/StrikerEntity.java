// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.vehicles;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.init.ModItems;

/** The base mod's one-man boat: a hit breaks it, dropping its item. */
public class StrikerEntity extends Entity {
    private float fuel;

    public StrikerEntity(EntityType<? extends StrikerEntity> type, Level level) {
        super(type, level);
    }

    public float getFuel() {
        return this.fuel;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source) || this.m_9236_().f_46443_) {
            return false;
        }
        this.m_19983_(new ItemStack(ModItems.STRIKER.get()));
        this.m_142687_(RemovalReason.KILLED);
        return true;
    }
}
