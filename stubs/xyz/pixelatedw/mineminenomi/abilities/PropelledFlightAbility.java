// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;

public abstract class PropelledFlightAbility extends PassiveAbility {
    protected float speed;

    public PropelledFlightAbility(AbilityCore<? extends PropelledFlightAbility> core) {
        super(core);
        this.addDuringPassiveEvent(this::propel);
    }

    public abstract float getMaxSpeed(LivingEntity entity);

    protected abstract float getAcceleration(LivingEntity entity);

    protected abstract int getHeightDifference(LivingEntity entity);

    public float getSpeed(LivingEntity entity) {
        return this.speed;
    }

    public void enableFlight(Player player) {
        player.m_150110_().f_35936_ = true;
        player.m_6885_();
    }

    public void disableFlight(Player player) {
        if (!player.m_150110_().f_35937_) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
        }
        this.speed = 0;
        player.m_6885_();
    }

    private void propel(LivingEntity entity) {
        if (!(entity instanceof Player player) || !player.m_150110_().f_35935_) {
            this.speed = 0;
            return;
        }
        this.speed = Math.min(this.getMaxSpeed(entity), this.speed + this.getAcceleration(entity));
        entity.m_20256_(entity.m_20154_().m_82490_(this.getSpeed(entity)));
    }
}
