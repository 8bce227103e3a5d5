// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Walks the mob straight toward a spot or an entity by its motion, each tick of its AI (nothing is pathed). */
public class PathNavigation {
    protected final Mob f_26494_;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speed;

    public PathNavigation(Mob mob) {
        this.f_26494_ = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean m_5624_(Entity target, double speed) {
        this.targetEntity = target;
        this.targetPos = null;
        this.speed = speed;
        return target != null;
    }

    public boolean m_26571_() {
        return this.targetEntity == null && this.targetPos == null;
    }

    public void m_26573_() {
        this.targetEntity = null;
        this.targetPos = null;
    }

    /** One step: the mob's horizontal motion points at the goal, at its movement speed; a reached spot ends the walk. */
    public void m_7638_() {
        if (this.targetEntity != null && !this.targetEntity.m_6084_()) {
            this.m_26573_();
        }
        Vec3 goal = this.targetEntity != null ? this.targetEntity.m_20182_() : this.targetPos;
        if (goal == null) {
            return;
        }
        Vec3 way = goal.m_82546_(this.f_26494_.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
        if (way.m_82556_() < 1.0D) {
            this.targetPos = null;
            return;
        }
        double step = Math.min(Math.sqrt(way.m_82556_()) - 0.5D, this.speed * this.f_26494_.m_21133_(Attributes.f_22279_));
        this.f_26494_.m_20256_(way.m_82541_().m_82490_(step));
    }
}
