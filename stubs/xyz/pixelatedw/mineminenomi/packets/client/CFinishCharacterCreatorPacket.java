// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.CharacterCreatorSelectionInfo;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;

/**
 * Sent by the character creator's finish button with the chosen race, faction and fighting style: the server
 * sets them and unlocks the abilities the chosen style's and race's selection info list.
 */
public class CFinishCharacterCreatorPacket {
    private final ResourceLocation race;
    private final ResourceLocation faction;
    private final ResourceLocation style;

    public CFinishCharacterCreatorPacket(ResourceLocation race, ResourceLocation faction, ResourceLocation style) {
        this.race = race;
        this.faction = faction;
        this.style = style;
    }

    public static void encode(CFinishCharacterCreatorPacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.race);
        buf.m_130085_(msg.faction);
        buf.m_130085_(msg.style);
    }

    public static CFinishCharacterCreatorPacket decode(FriendlyByteBuf buf) {
        return new CFinishCharacterCreatorPacket(buf.m_130281_(), buf.m_130281_(), buf.m_130281_());
    }

    public static void handle(CFinishCharacterCreatorPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            Race race = ForgeRegistry.get(ModRegistries.Keys.RACES).getValue(msg.race);
            Faction faction = ForgeRegistry.get(ModRegistries.Keys.FACTIONS).getValue(msg.faction);
            FightingStyle style = ForgeRegistry.get(ModRegistries.Keys.FIGHTING_STYLES).getValue(msg.style);
            if (race == null || faction == null || style == null) {
                return;
            }
            EntityStatsCapability.get(player).ifPresent(stats -> {
                stats.setRace(race);
                stats.setFaction(faction);
                stats.setFightingStyle(style);
            });
            ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
            List<Supplier<?>> granted = new ArrayList<>();
            for (CharacterCreatorSelectionInfo info : new CharacterCreatorSelectionInfo[] {style.getBookDetails(), race.getBookDetails()}) {
                if (info != null) {
                    granted.addAll(info.getTopAbilities());
                    granted.addAll(info.getBottomAbilities());
                }
            }
            AbilityCapability.get(player).ifPresent(data -> {
                for (Supplier<?> ability : granted) {
                    if (ability.get() instanceof AbilityCore<?> core) {
                        data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
                    }
                }
            });
        });
    }
}
