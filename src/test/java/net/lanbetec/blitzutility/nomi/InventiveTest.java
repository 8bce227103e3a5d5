/*
 * Checks the Inventive ability's two modes, drafting and copying blueprints. Each step presses
 * ability slot 0 and then waits out the matching time constant, cast to int for ticking. The last
 * chat message and the item counts show each outcome. The draft must finish and its cooldown pass
 * before the mode switch, and the failed copy must come before a blank is given.
 */
package net.lanbetec.blitzutility.nomi;

import static net.lanbetec.blitzutility.Play.count;
import static net.lanbetec.blitzutility.Play.eat;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static net.lanbetec.blitzutility.Play.switchMode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.nomi.InventiveAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.items.BlueprintItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.loading.StandInLauncher;

/** Inventive drafts a blueprint onto a held blank, and copies a held blueprint onto a blank from the inventory. */
class InventiveTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    @Test
    void aBlueprintIsDraftedThenCopied() {
        eat(game, player, "blitzutility:nomi_nomi_no_mi");
        equip(0, InventiveAbility.INSTANCE.getId());
        game.chat(player, "/give @s blitzutility:blueprint_blank");
        game.hold(player, BlitzUtilityItems.BLANK_BLUEPRINT.get());

        // Pressing starts the draft, and waiting DRAFT_TIME ticks lets it finish.
        press(0);
        game.tick((int) InventiveAbility.DRAFT_TIME);
        // The blank in hand became a Nomi blueprint.
        Item drafted = player.m_21205_().m_41720_();
        // The held item must be a BlueprintItem marked Nomi-exclusive. Its text is the failure
        // message.
        assertTrue(drafted instanceof BlueprintItem blueprint && blueprint.isNomiExclusive(), String.valueOf(drafted));
        assertTrue(last(player).getString().startsWith("You drafted the "));
        // Drafting used up the only blank.
        assertEquals(0, count(player, BlitzUtilityItems.BLANK_BLUEPRINT.get()));

        // In COPY mode, the held blueprint needs a blank in the inventory.
        game.tick((int) InventiveAbility.DRAFT_COOLDOWN);
        // This runs only after DRAFT_COOLDOWN has passed. The switch moves slot 0 into copy mode.
        switchMode(0);
        press(0);
        game.tick((int) InventiveAbility.COPY_TIME);
        // With no blank anywhere, the copy fails with this message, and the drafted blueprint
        // stays at one.
        assertEquals("You need a Blank Blueprint in your inventory to copy onto!", last(player).getString());
        assertEquals(1, count(player, drafted));

        // Once a blank is given, the same press copies it, leaving two drafted blueprints and no
        // blank.
        game.chat(player, "/give @s blitzutility:blueprint_blank");
        press(0);
        game.tick((int) InventiveAbility.COPY_TIME);
        assertEquals(2, count(player, drafted));
        assertEquals(0, count(player, BlitzUtilityItems.BLANK_BLUEPRINT.get()));
        assertEquals(List.of(), game.loggedErrors());
    }
}
