// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.client.ability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

/** Sent when the player presses the key that switches the mode of the ability in a bar slot: it goes to the next mode. */
public class CChangeAbilityModePacket {
    private final int slot;

    public CChangeAbilityModePacket(int slot) {
        this.slot = slot;
    }

    public static void encode(CChangeAbilityModePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.slot);
    }

    public static CChangeAbilityModePacket decode(FriendlyByteBuf buf) {
        return new CChangeAbilityModePacket(buf.readInt());
    }

    public static void handle(CChangeAbilityModePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> AbilityCapability.get(player).ifPresent(data -> {
            IAbility ability = data.getEquippedAbility(msg.slot);
            if (ability != null) {
                ability.getComponent(ModAbilityComponents.ALT_MODE.get()).ifPresent(mode -> mode.nextMode(player));
            }
        }));
    }
}
