// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.TargetHelper;

public class TeleportComponent extends AbilityComponent<IAbility> {
    private boolean stopIfHit;
    private boolean blockYGain;
    private Vec3 destination;
    private float teleportDistance;

    public TeleportComponent(IAbility ability) {
        super(ability);
    }

    public void setStopIfHit(boolean stopIfHit) {
        this.stopIfHit = stopIfHit;
    }

    public void setBlockYGain(boolean blockYGain) {
        this.blockYGain = blockYGain;
    }

    public void calculateDestination(LivingEntity entity, float distance, float maxDistance) {
        Vec3 start = entity.m_20182_();
        Vec3 look = entity.m_20154_();
        if (this.blockYGain) {
            look = new Vec3(look.f_82479_, Math.min(0, look.f_82480_), look.f_82481_).m_82541_();
        }
        float limit = Math.min(distance, maxDistance);
        float travelled = 0;
        while (travelled + 0.5F <= limit) {
            Vec3 next = start.m_82549_(look.m_82490_(travelled + 0.5F));
            BlockPos feet = BlockPos.m_274561_(next.f_82479_, next.f_82480_, next.f_82481_);
            // Only a block with a collision shape stands in the way: a plant or a fluid is passed through.
            if (entity.m_9236_().hasCollision(feet) || entity.m_9236_().hasCollision(feet.m_7494_())) {
                break;
            }
            if (this.stopIfHit && !TargetHelper.getEntitiesInLine(entity, travelled + 0.5F, 0.5F, null, LivingEntity.class).isEmpty()) {
                break;
            }
            travelled += 0.5F;
        }
        this.teleportDistance = travelled;
        this.destination = start.m_82549_(look.m_82490_(travelled));
    }

    public float getTeleportDistance() {
        return this.teleportDistance;
    }

    public boolean teleport(LivingEntity entity) {
        if (this.destination == null || this.teleportDistance <= 0) {
            return false;
        }
        entity.m_6021_(this.destination.f_82479_, this.destination.f_82480_, this.destination.f_82481_);
        this.destination = null;
        return true;
    }
}
