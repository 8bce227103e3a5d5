// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

/** The server sends a player's unlocked abilities to the client, which keeps them on its copy of the player. */
public class SSyncAbilityDataPacket {
    private final int entityId;
    private final List<ResourceLocation> unlocked;

    public SSyncAbilityDataPacket(Player entity) {
        this(entity.m_19879_(), AbilityCapability.get(entity).orElseThrow().getUnlockedAbilities(core -> true).stream()
                .map(ability -> ability.getAbilityCore().getRegistryKey()).toList());
    }

    private SSyncAbilityDataPacket(int entityId, List<ResourceLocation> unlocked) {
        this.entityId = entityId;
        this.unlocked = unlocked;
    }

    public static void encode(SSyncAbilityDataPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.m_130130_(msg.unlocked.size());
        msg.unlocked.forEach(buf::m_130085_);
    }

    public static SSyncAbilityDataPacket decode(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        List<ResourceLocation> unlocked = new ArrayList<>();
        for (int i = buf.m_130242_(); i > 0; i--) {
            unlocked.add(buf.m_130281_());
        }
        return new SSyncAbilityDataPacket(entityId, unlocked);
    }

    public static void handle(SSyncAbilityDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        Minecraft mc = Minecraft.m_91087_();
        Entity entity = mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(msg.entityId);
        if (entity instanceof LivingEntity living) {
            IAbilityData data = AbilityCapability.get(living).orElseThrow();
            data.getUnlockedAbilities(core -> !msg.unlocked.contains(core.getRegistryKey()))
                    .forEach(ability -> data.removeUnlockedAbility(ability.getAbilityCore()));
            for (ResourceLocation id : msg.unlocked) {
                AbilityCore<?> core = ForgeRegistry.get(ModRegistries.Keys.ABILITIES).getValue(id);
                data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
            }
        }
    }
}
