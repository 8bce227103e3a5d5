// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.pika;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class AmaterasuProjectile extends NuProjectileEntity {
    private static final float SPEED = 3.0F;

    public AmaterasuProjectile(EntityType<? extends AmaterasuProjectile> type, Level level) {
        super(type, level);
    }

    public AmaterasuProjectile(Level level, LivingEntity thrower, IAbility ability) {
        super(ModEntities.AMATERASU.get(), level, thrower, ability);
        // A blast of light: it flies straight along the thrower's look without falling.
        this.setGravity(0);
        this.m_20256_(thrower.m_20154_().m_82490_(SPEED));
    }

    public void offset(LivingEntity entity, Vec3 offset) {
        Vec3 rotated = offset.m_82524_((float) Math.toRadians(-entity.m_146908_()));
        this.m_6034_(entity.m_20185_() + rotated.f_82479_, entity.m_20188_() + rotated.f_82480_, entity.m_20189_() + rotated.f_82481_);
    }
}
