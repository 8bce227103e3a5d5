package net.lanbetec.blitzutility.nomi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.nomi.InventiveAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.items.BlueprintItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CChangeAbilityModePacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CEquipAbilityPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUseAbilityPacket;

/** Job 3: Inventive drafts a blueprint onto a held blank, and copies a held blueprint onto a blank from the inventory. */
class InventiveTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    private int count(Item item) {
        int count = 0;
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            count += player.m_150109_().m_8020_(slot).m_150930_(item) ? player.m_150109_().m_8020_(slot).m_41613_() : 0;
        }
        return count;
    }

    private String lastMessage() {
        return player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString();
    }

    @Test
    void aBlueprintIsDraftedThenCopied() {
        game.chat(player, "/give @s blitzutility:nomi_nomi_no_mi");
        game.useItem(player, InteractionHand.MAIN_HAND);
        game.tick(32);
        ModNetwork.sendToServer(new CEquipAbilityPacket(0, InventiveAbility.INSTANCE.getId()));
        game.chat(player, "/give @s blitzutility:blueprint_blank");
        game.hold(player, BlitzUtilityItems.BLANK_BLUEPRINT.get());

        ModNetwork.sendToServer(new CUseAbilityPacket(0));
        game.tick((int) InventiveAbility.DRAFT_TIME);
        // The blank in hand became a Nomi blueprint.
        Item drafted = player.m_21205_().m_41720_();
        assertTrue(drafted instanceof BlueprintItem blueprint && blueprint.isNomiExclusive(), String.valueOf(drafted));
        assertTrue(lastMessage().startsWith("You drafted the "));
        assertEquals(0, count(BlitzUtilityItems.BLANK_BLUEPRINT.get()));

        // In COPY mode, the held blueprint needs a blank in the inventory.
        game.tick((int) InventiveAbility.DRAFT_COOLDOWN);
        ModNetwork.sendToServer(new CChangeAbilityModePacket(0));
        ModNetwork.sendToServer(new CUseAbilityPacket(0));
        game.tick((int) InventiveAbility.COPY_TIME);
        assertEquals("You need a Blank Blueprint in your inventory to copy onto!", lastMessage());
        assertEquals(1, count(drafted));

        game.chat(player, "/give @s blitzutility:blueprint_blank");
        ModNetwork.sendToServer(new CUseAbilityPacket(0));
        game.tick((int) InventiveAbility.COPY_TIME);
        assertEquals(2, count(drafted));
        assertEquals(0, count(BlitzUtilityItems.BLANK_BLUEPRINT.get()));
        assertEquals(List.of(), game.loggedErrors());
    }
}
