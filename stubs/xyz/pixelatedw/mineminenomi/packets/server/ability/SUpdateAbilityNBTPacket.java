// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server.ability;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/** The server sends what an ability of a player saves; the client's copy of that ability loads it. */
public class SUpdateAbilityNBTPacket {
    private final int entityId;
    private final ResourceLocation ability;
    private final CompoundTag nbt;

    public SUpdateAbilityNBTPacket(LivingEntity entity, IAbility ability) {
        this.entityId = entity.m_19879_();
        this.ability = ability.getCore().getRegistryKey();
        this.nbt = new CompoundTag();
        ((Ability) ability).saveAdditional(this.nbt);
    }

    private SUpdateAbilityNBTPacket(int entityId, ResourceLocation ability, CompoundTag nbt) {
        this.entityId = entityId;
        this.ability = ability;
        this.nbt = nbt;
    }

    public static void encode(SUpdateAbilityNBTPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.m_130085_(msg.ability);
        buf.m_130079_(msg.nbt);
    }

    public static SUpdateAbilityNBTPacket decode(FriendlyByteBuf buf) {
        return new SUpdateAbilityNBTPacket(buf.m_130242_(), buf.m_130281_(), buf.m_130260_());
    }

    public static void handle(SUpdateAbilityNBTPacket msg, Supplier<NetworkEvent.Context> ctx) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_19879_() == msg.entityId) {
            AbilityCapability.get(mc.f_91074_).ifPresent(data -> data.getPassiveAbilities().stream()
                    .filter(ability -> ability.getCore().getRegistryKey().equals(msg.ability))
                    .forEach(ability -> ((Ability) ability).loadAdditional(msg.nbt)));
        }
    }
}
