// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;

public abstract class DorikiEvent extends Event {
    private final LivingEntity entity;
    private final StatChangeSource source;
    private double doriki;

    protected DorikiEvent(LivingEntity entity, double doriki, StatChangeSource source) {
        this.entity = entity;
        this.doriki = doriki;
        this.source = source;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public double getDoriki() {
        return this.doriki;
    }

    public void setDoriki(double doriki) {
        this.doriki = doriki;
    }

    public StatChangeSource getSource() {
        return this.source;
    }

    @Cancelable
    public static class Pre extends DorikiEvent {
        public Pre(LivingEntity entity, double doriki, StatChangeSource source) {
            super(entity, doriki, source);
        }
    }
}
