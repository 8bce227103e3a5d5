/*
 * Starts the mod once for the whole class and checks what that start leaves behind: entries in the
 * blitzutility namespace of each registry kind, event subscribers, setup work, and the network
 * channel. Every test reads the same started game, so state one test changes, such as the client
 * screen opened by the guild OPEN action, is still there for any test that runs after it. The
 * tests therefore must not depend on one another or on the order JUnit picks.
 */
package net.lanbetec.blitzutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.client.ClientEchoLocation;
import net.lanbetec.blitzutility.client.screens.guild.GuildScreen;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.handlers.GuildHandler;
import net.lanbetec.blitzutility.handlers.HummingSwordHandler;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.lanbetec.blitzutility.init.BlitzUtilityMobs;
import net.lanbetec.blitzutility.network.BlitzUtilityNetwork;
import net.lanbetec.blitzutility.network.SEchoLocationPacket;
import net.lanbetec.blitzutility.network.SNomiHeadPacket;
import net.lanbetec.blitzutility.network.guild.CGuildActionPacket;
import net.lanbetec.blitzutility.network.guild.SGuildScreenPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import xyz.pixelatedw.mineminenomi.init.ModRegistries;

/**
 * Starts the mod through the stand-in launcher, as the loader does, and looks for what the start
 * must leave in place.
 */
class StartTest {

    private static StandInLauncher game;

    @BeforeAll
    static void start() {
        // If starting throws, every test in the class fails, because they all read this one game.
        game = StandInLauncher.start();
    }

    private static boolean registered(ResourceKey<?> registry, String id) {
        // The raw cast lets one helper take a registry key of any entry type; each id is looked up
        // in the blitzutility namespace, so an entry registered under another namespace does not
        // count.
        return ForgeRegistry.get((ResourceKey) registry).containsKey(ResourceLocation.fromNamespaceAndPath("blitzutility", id));
    }

    @Test
    void everyKindOfEntryIsRegisteredUnderTheModsNamespace() {
        // One known entry per registry is enough to show that this registry received the mod's
        // entries during the start.
        assertTrue(registered(ModRegistries.Keys.ABILITIES, "divine_departure"));
        // The Nitoryu and Okama abilities, the guild's and the Nidhoggr heavy point are loaded by init.
        assertTrue(registered(ModRegistries.Keys.ABILITIES, "nitoryu_iai_rashomon"));
        assertTrue(registered(ModRegistries.Keys.ABILITIES, "grand_gouette_ano_natsu_no_hi_no_memoir"));
        assertTrue(registered(ModRegistries.Keys.ABILITIES, "call_companions"));
        assertTrue(registered(ModRegistries.Keys.ABILITIES, "nidhogg_heavy_point"));
        assertTrue(registered(ModRegistries.Keys.FIGHTING_STYLES, "okama_kenpo"));
        // nidhogg_heavy_point is checked in both ABILITIES and MORPHS, so the same id has to be
        // present in two separate registries.
        assertTrue(registered(ModRegistries.Keys.MORPHS, "nidhogg_heavy_point"));
        assertTrue(registered(ModRegistries.Keys.PART_ENTITY_TYPES, "seiryu_part"));
        assertTrue(registered(ModRegistries.Keys.PARTICLE_EFFECTS, "batto_darkness_effect"));
        assertTrue(registered(ForgeRegistries.Keys.ITEMS, "tori_tori_no_mi_model_nue"));
        assertTrue(registered(ForgeRegistries.Keys.ITEMS, "uo_uo_no_mi_model_artificial_seiryu"));
        assertTrue(registered(ForgeRegistries.Keys.BLOCKS, "iq_plant"));
        assertTrue(registered(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, "nomi_head"));
        assertTrue(registered(ForgeRegistries.Keys.MENU_TYPES, "dna_splicing_machine"));
        assertTrue(registered(ForgeRegistries.Keys.ENTITY_TYPES, "notorious_bounty_hunter"));
        assertTrue(registered(ForgeRegistries.Keys.MOB_EFFECTS, "stolen_youth"));
        assertTrue(registered(ForgeRegistries.Keys.PARTICLE_TYPES, "ifrit_flame_2"));
        assertTrue(registered(ForgeRegistries.Keys.FEATURES, "iq_plant_grass"));
        assertTrue(registered(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "mod_loaded_features"));
        assertTrue(registered(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "remove_items"));
        assertTrue(registered(ForgeRegistries.Keys.RECIPE_SERIALIZERS, "blueprint_shapeless"));
        // Registries.f_279569_ is used by its field name as it stands; the entry checked in it is
        // blitz_utility_armor.
        assertTrue(registered(Registries.f_279569_, "blitz_utility_armor"));
    }

    @Test
    void handlersAreOnTheirBusesAndSetupRan() {
        List<Class<?>> subscribers = game.getSubscribers();
        // containsAll ignores order and any other subscribers, so this proves only that these
        // three classes are among those the launcher registered.
        assertTrue(subscribers.containsAll(List.of(GuildHandler.class, HummingSwordHandler.class, ClientEchoLocation.class)));
        // The commands handler ran on the Forge bus, the attribute and renderer handlers on the mod bus.
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The command runs with console output going to the given stream instead of coming from a
        // player, so the expected refusal shows the guild command was registered and reached its
        // player check.
        game.runCommand("guild info", new PrintStream(console));
        // trim removes surrounding whitespace, such as the line break printed after the message,
        // before the comparison.
        assertEquals("A player is required to run this command here", console.toString().trim());
        assertNotNull(DefaultAttributes.m_22297_(BlitzUtilityMobs.BOUNTY_HUNTER.get()));
        // entityRenderers is a map held by the launcher, and a key for the notorious hunter type
        // shows a renderer was registered for it.
        assertTrue(game.entityRenderers.containsKey(BlitzUtilityMobs.NOTORIOUS_BOUNTY_HUNTER.get()));
        // Work queued in client setup ran, and the server config was loaded at server start.
        assertNotNull(MenuScreens.getConstructor(BlitzUtilityBlocks.DNA_SPLICING_MACHINE_MENU.get()));
        // isLoaded turns true only once the server config has been read, so this also proves the
        // server start took place inside start().
        assertTrue(BlitzUtilityServerConfig.SPEC.isLoaded());
    }

    @Test
    void everyPacketTheModSendsIsRegisteredAndArrives() {
        // Set equality means the channel must carry exactly these four message types: a new packet
        // added to the channel but not here, or listed here but not registered, fails.
        assertEquals(Set.of(SNomiHeadPacket.class, SEchoLocationPacket.class, SGuildScreenPacket.class, CGuildActionPacket.class),
                BlitzUtilityNetwork.CHANNEL.getMessageTypes());

        // The packet carries the ids 41 and 42 and the value 20; the assertion right after the
        // send expects the client-side handling to be finished by the time sendTo returns.
        BlitzUtilityNetwork.sendTo(new SEchoLocationPacket(List.of(41, 42), 20), game.player);
        assertTrue(ClientEchoLocation.isRevealed(42));

        // The guild button asks the server to open the screen; the server answers with the snapshot.
        BlitzUtilityNetwork.sendToServer(new CGuildActionPacket(CGuildActionPacket.Action.OPEN));
        // f_91080_ is read straight after the send, so the whole round trip, the request to the
        // server and the SGuildScreenPacket back, must finish within that one call.
        assertInstanceOf(GuildScreen.class, Minecraft.m_91087_().f_91080_);
    }
}
