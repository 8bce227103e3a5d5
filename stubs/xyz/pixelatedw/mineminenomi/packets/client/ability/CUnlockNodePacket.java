// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.client.ability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

/**
 * Sent by the skill tree screen when the player clicks a node: the server builds the ability's node for that
 * player, refuses with the unlock condition's text when it fails, and otherwise runs the node's actions.
 */
public class CUnlockNodePacket {
    private final ResourceLocation ability;

    public CUnlockNodePacket(ResourceLocation ability) {
        this.ability = ability;
    }

    public static void encode(CUnlockNodePacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.ability);
    }

    public static CUnlockNodePacket decode(FriendlyByteBuf buf) {
        return new CUnlockNodePacket(buf.m_130281_());
    }

    public static void handle(CUnlockNodePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            AbilityCore<?> core = ForgeRegistry.get(ModRegistries.Keys.ABILITIES).getValue(msg.ability);
            AbilityNode node = core == null ? null : core.getNode(player);
            if (node == null || AbilityCapability.hasUnlockedAbility(player, core)) {
                return;
            }
            if (!node.unlock(player)) {
                WyHelper.sendMessage(player, node.getUnlockCondition().getTooltip());
            }
        });
    }
}
