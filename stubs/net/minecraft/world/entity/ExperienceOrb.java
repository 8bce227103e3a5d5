// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Experience dropped in the world: it drifts to the nearest player within 8 blocks, who takes it on touch. */
public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.f_20570_, level);
        this.m_6034_(x, y, z);
        this.value = value;
    }

    /** A dying mob's experience drops as one orb. */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, amount));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Player nearest = null;
        for (Player player : this.m_9236_().m_6907_()) {
            if (!player.m_5833_() && this.m_20280_(player) < 64.0D && (nearest == null || this.m_20280_(player) < this.m_20280_(nearest))) {
                nearest = player;
            }
        }
        if (nearest != null) {
            Vec3 way = new Vec3(nearest.m_20185_() - this.m_20185_(), nearest.m_20188_() / 2.0D + nearest.m_20186_() / 2.0D - this.m_20186_(), nearest.m_20189_() - this.m_20189_());
            this.m_6034_(this.m_20185_() + way.f_82479_ * 0.25D, this.m_20186_() + way.f_82480_ * 0.25D, this.m_20189_() + way.f_82481_ * 0.25D);
        }
    }

    /** A player touches the orb: its experience is theirs. */
    @Override
    public void m_6123_(Player player) {
        if (!this.m_213877_()) {
            player.m_6756_(this.value);
            this.m_146870_();
        }
    }
}
