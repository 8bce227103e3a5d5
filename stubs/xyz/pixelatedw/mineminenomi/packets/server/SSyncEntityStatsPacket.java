// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

/** The server sends an entity's stats to the client, which keeps them on its copy of the entity. */
public class SSyncEntityStatsPacket {
    private final int entityId;
    private final CompoundTag stats;

    public SSyncEntityStatsPacket(LivingEntity entity) {
        this(entity.m_19879_(), EntityStatsCapability.save(entity));
    }

    private SSyncEntityStatsPacket(int entityId, CompoundTag stats) {
        this.entityId = entityId;
        this.stats = stats;
    }

    public static void encode(SSyncEntityStatsPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.m_130079_(msg.stats);
    }

    public static SSyncEntityStatsPacket decode(FriendlyByteBuf buf) {
        return new SSyncEntityStatsPacket(buf.m_130242_(), buf.m_130260_());
    }

    public static void handle(SSyncEntityStatsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        Minecraft mc = Minecraft.m_91087_();
        Entity entity = mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(msg.entityId);
        if (entity instanceof LivingEntity living) {
            EntityStatsCapability.load(living, msg.stats);
        }
    }
}
