// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class DashComponent extends AbilityComponent<IAbility> {
    public DashComponent(IAbility ability) {
        super(ability);
    }

    public void dashXYZ(LivingEntity entity, float speed) {
        Vec3 look = entity.m_20154_().m_82490_(speed);
        entity.m_20256_(look);
    }
}
