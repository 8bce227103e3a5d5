// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;

/** A package of wanted posters: broken open, it drops a poster of each player here who has a bounty. */
public class WantedPosterPackageEntity extends Entity {
    public WantedPosterPackageEntity(EntityType<? extends WantedPosterPackageEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_ || this.m_213877_()) {
            return false;
        }
        for (ServerPlayer player : this.m_9236_().m_7654_().m_6846_().m_11314_()) {
            long bounty = EntityStatsCapability.get(player).map(IEntityStats::getBounty).orElse(0L);
            if (bounty > 0 && player.m_9236_() == this.m_9236_()) {
                ItemStack poster = new ItemStack(ModBlocks.WANTED_POSTER.get());
                poster.m_41784_().m_128365_("WPData", new WantedPosterData(player, bounty).write());
                this.m_19983_(poster);
            }
        }
        this.m_142687_(RemovalReason.KILLED);
        return true;
    }
}
