// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.client.ability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

/** Sent by the abilities screen when the player puts one of their unlocked abilities in a bar slot. */
public class CEquipAbilityPacket {
    private final int slot;
    private final ResourceLocation ability;

    public CEquipAbilityPacket(int slot, ResourceLocation ability) {
        this.slot = slot;
        this.ability = ability;
    }

    public static void encode(CEquipAbilityPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.slot);
        buf.m_130085_(msg.ability);
    }

    public static CEquipAbilityPacket decode(FriendlyByteBuf buf) {
        return new CEquipAbilityPacket(buf.readInt(), buf.m_130281_());
    }

    public static void handle(CEquipAbilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> AbilityCapability.get(player).ifPresent(data -> {
            AbilityCore<?> core = ForgeRegistry.get(ModRegistries.Keys.ABILITIES).getValue(msg.ability);
            if (core != null && data.hasUnlockedAbility(core)) {
                IAbility equipped = data.getEquippedAbility(core);
                data.setEquippedAbility(msg.slot, equipped != null ? equipped : core.createAbility());
            }
        }));
    }
}
