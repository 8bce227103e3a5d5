// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/** The server tells the client which devil fruit an entity has eaten, which the client keeps on its copy of the entity. */
public class SSyncDevilFruitPacket {
    private final int entityId;
    private final String fruit;

    public SSyncDevilFruitPacket(LivingEntity entity) {
        this(entity.m_19879_(), DevilFruitCapability.get(entity).flatMap(data -> data.getDevilFruit()).map(ResourceLocation::toString).orElse(""));
    }

    private SSyncDevilFruitPacket(int entityId, String fruit) {
        this.entityId = entityId;
        this.fruit = fruit;
    }

    public static void encode(SSyncDevilFruitPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.m_130070_(msg.fruit);
    }

    public static SSyncDevilFruitPacket decode(FriendlyByteBuf buf) {
        return new SSyncDevilFruitPacket(buf.m_130242_(), buf.m_130277_());
    }

    public static void handle(SSyncDevilFruitPacket msg, Supplier<NetworkEvent.Context> ctx) {
        Minecraft mc = Minecraft.m_91087_();
        Entity entity = mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(msg.entityId);
        if (entity instanceof LivingEntity living) {
            DevilFruitCapability.get(living).ifPresent(data -> data.setDevilFruit(DevilFruitCapability.fruit(msg.fruit)));
        }
    }
}
