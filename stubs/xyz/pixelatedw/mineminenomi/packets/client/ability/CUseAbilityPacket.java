// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.client.ability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/** Sent when the player presses an ability key: the server uses the ability equipped in that bar slot. */
public class CUseAbilityPacket {
    private final int slot;

    public CUseAbilityPacket(int slot) {
        this.slot = slot;
    }

    public static void encode(CUseAbilityPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.slot);
    }

    public static CUseAbilityPacket decode(FriendlyByteBuf buf) {
        return new CUseAbilityPacket(buf.readInt());
    }

    public static void handle(CUseAbilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> AbilityCapability.get(player).ifPresent(data -> {
            if (data.getEquippedAbility(msg.slot) instanceof Ability ability) {
                ability.use(player);
            }
        }));
    }
}
