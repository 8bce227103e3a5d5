// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.packets.client.CFinishCharacterCreatorPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CChangeAbilityModePacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CEquipAbilityPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUnlockNodePacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUseAbilityPacket;
import xyz.pixelatedw.mineminenomi.packets.client.crew.CUpdateJollyRogerPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ui.COpenCrewScreenPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncDevilFruitPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ability.SUpdateAbilityNBTPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenJollyRogerCreatorScreenPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenWantedPosterScreenPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SToggleAnimationPacket;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(ModMain.PROJECT_ID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /** The client's requests: an ability key and its mode key, the ability screen, the skill tree screen and the character creator. */
    public static void init() {
        int id = 0;
        CHANNEL.messageBuilder(CUseAbilityPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CUseAbilityPacket::encode).decoder(CUseAbilityPacket::decode).consumerMainThread(CUseAbilityPacket::handle).add();
        CHANNEL.messageBuilder(CEquipAbilityPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CEquipAbilityPacket::encode).decoder(CEquipAbilityPacket::decode).consumerMainThread(CEquipAbilityPacket::handle).add();
        CHANNEL.messageBuilder(CChangeAbilityModePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CChangeAbilityModePacket::encode).decoder(CChangeAbilityModePacket::decode).consumerMainThread(CChangeAbilityModePacket::handle).add();
        CHANNEL.messageBuilder(CUnlockNodePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CUnlockNodePacket::encode).decoder(CUnlockNodePacket::decode).consumerMainThread(CUnlockNodePacket::handle).add();
        CHANNEL.messageBuilder(CFinishCharacterCreatorPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CFinishCharacterCreatorPacket::encode).decoder(CFinishCharacterCreatorPacket::decode)
                .consumerMainThread(CFinishCharacterCreatorPacket::handle).add();
        CHANNEL.messageBuilder(COpenCrewScreenPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(COpenCrewScreenPacket::encode).decoder(COpenCrewScreenPacket::decode).consumerMainThread(COpenCrewScreenPacket::handle).add();
        CHANNEL.messageBuilder(CUpdateJollyRogerPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CUpdateJollyRogerPacket::encode).decoder(CUpdateJollyRogerPacket::decode).consumerMainThread(CUpdateJollyRogerPacket::handle).add();
        CHANNEL.messageBuilder(SOpenJollyRogerCreatorScreenPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SOpenJollyRogerCreatorScreenPacket::encode).decoder(SOpenJollyRogerCreatorScreenPacket::decode)
                .consumerMainThread(SOpenJollyRogerCreatorScreenPacket::handle).add();
        CHANNEL.messageBuilder(SOpenWantedPosterScreenPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SOpenWantedPosterScreenPacket::encode).decoder(SOpenWantedPosterScreenPacket::decode)
                .consumerMainThread(SOpenWantedPosterScreenPacket::handle).add();
        CHANNEL.messageBuilder(SSyncEntityStatsPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SSyncEntityStatsPacket::encode).decoder(SSyncEntityStatsPacket::decode)
                .consumerMainThread(SSyncEntityStatsPacket::handle).add();
        CHANNEL.messageBuilder(SSyncAbilityDataPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SSyncAbilityDataPacket::encode).decoder(SSyncAbilityDataPacket::decode)
                .consumerMainThread(SSyncAbilityDataPacket::handle).add();
        CHANNEL.messageBuilder(SUpdateAbilityNBTPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SUpdateAbilityNBTPacket::encode).decoder(SUpdateAbilityNBTPacket::decode)
                .consumerMainThread(SUpdateAbilityNBTPacket::handle).add();
        CHANNEL.messageBuilder(SSyncDevilFruitPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SSyncDevilFruitPacket::encode).decoder(SSyncDevilFruitPacket::decode)
                .consumerMainThread(SSyncDevilFruitPacket::handle).add();
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }

    /**
     * Sends over the channel only when the message's class was registered in init and the player
     * is a ServerPlayer; otherwise it falls back to deliver, which runs an SToggleAnimationPacket
     * at once on the calling side and drops any other message, unlike the base mod, which sends
     * the message to that player.
     */
    public static void sendTo(Object message, Player player) {
        if (CHANNEL.getMessageTypes().contains(message.getClass()) && player instanceof ServerPlayer target) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), message);
            return;
        }
        deliver(message);
    }

    /**
     * The entity is ignored and nothing goes over the channel in this stub: only an
     * SToggleAnimationPacket is handled, locally, unlike the base mod, which sends the message to
     * the entity and every player tracking it.
     */
    public static void sendToAllTrackingAndSelf(Object message, Entity entity) {
        deliver(message);
    }

    private static void deliver(Object message) {
        if (message instanceof SToggleAnimationPacket packet) {
            packet.handle();
        }
    }
}
