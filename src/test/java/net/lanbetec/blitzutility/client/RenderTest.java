/*
 * Drives the client renderer in three tests that share one launcher. The first summons, through
 * the console, every blitzutility entity type with a registered renderer, and each must show up in
 * a single frame, along with the nomi head block entity. The second gives, equips and presses each
 * morph ability and looks for its texture in the frame, until every registered morph renderer
 * except the two removed has been seen. The third checks that each blitzutility particle type is
 * built as a SimpleParticle, and then checks an effect's particles and the echo-location reveal on
 * the client.
 */
package net.lanbetec.blitzutility.client;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.blocks.entity.NomiHeadBlockEntity;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.network.BlitzUtilityNetwork;
import net.lanbetec.blitzutility.network.SEchoLocationPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModMorphs;
import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/** Every renderer the mod registers draws a frame, with its models and layers; particles, the echo-location glow. */
class RenderTest {

    /**
     * One launcher is started when the class loads and used by all three tests, so things such as
     * summoned entities, morph state and the joined Alex can carry over between tests, depending
     * on the order they run in.
     */
    private static final StandInLauncher game = StandInLauncher.start();

    @Test
    void everyEntityAndBlockEntityTheModRegistersIsDrawn() {
        // types starts as every blitzutility type that has a renderer. Each drawn entity strikes
        // its type off, so any type left over was summoned but not drawn.
        Set<EntityType<?>> types = new HashSet<>();
        for (EntityType<?> type : StandInLauncher.entityRenderers.keySet()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            // Only the mod's own namespace is taken, so renderers from other mods are never
            // summoned or required.
            if (id.m_135827_().equals("blitzutility")) {
                types.add(type);
                // Summoned by the console, and drawn before the next tick (some go away on their first).
                game.commands.m_230957_(game.console, "summon " + id + " 3 -59 3");
            }
        }
        game.commands.m_230957_(game.console, "setblock 5 -60 5 blitzutility:antenna_processor");
        // The nomi head sits on the block directly above the antenna processor.
        game.commands.m_230957_(game.console, "setblock 5 -59 5 blitzutility:nomi_head");
        List<Object> drawn = game.frame();
        // Anything drawn that is not an entity maps to null, and removing null from the HashSet
        // changes nothing.
        drawn.forEach(thing -> types.remove(thing instanceof Entity entity ? entity.m_6095_() : null));
        assertEquals(Set.of(), types);
        assertTrue(drawn.stream().anyMatch(NomiHeadBlockEntity.class::isInstance));
        assertTrue(drawn.contains(Minecraft.m_91087_().f_91074_));
        assertEquals(List.of(), game.loggedErrors());
    }

    /** The player morphs with the ability in the slot, and the frame draws the morph's model with its texture. */
    private static MorphInfo morph(int slot, String ability) {
        game.chat(game.player, "/ability give blitzutility:" + ability);
        equip(slot, new ResourceLocation("blitzutility", ability));
        press(slot);
        MorphInfo morph = MorphInfo.getActiveMorph(game.player);
        String texture = morph.getTexture(game.player).toString();
        // The morph counts as drawn if any drawn object's text contains its texture id, and the
        // ability name is the failure message.
        assertTrue(game.frame().stream().anyMatch(drawn -> drawn.toString().contains(texture)), ability);
        return morph;
    }

    @Test
    void everyMorphIsDrawnOnThePlayer() {
        Set<MorphInfo> seen = new HashSet<>();
        for (String ability : List.of("nue_fly_point", "nue_assault_point", "cerberus_walk_point", "cerberus_heavy_point", "ratatoskr_brain_point",
                "ratatoskr_heavy_point", "nidhogg_fly_point", "kirin_fly_point", "kirin_heavy_point", "okuchi_walk_point",
                "okuchi_heavy_point", "seiryu_heavy_point")) {
            // seen collects each morph reached, and is later struck off the registered morph
            // renderers.
            seen.add(morph(0, ability));
            press(0);
            // Slot 0 is pressed again, and 40 ticks pass before the next ability is loaded into
            // that same slot.
            game.tick(40);
        }
        // Kaen Daiko is taken from the Seiryu dragon; the Anti-Admiral suit needs the Kagero gauntlets and boots.
        seen.add(morph(0, "seiryu_fly_point"));
        // Kaen Daiko goes in slot 1 while the Seiryu fly morph from slot 0 is still active.
        seen.add(morph(1, "kaen_daiko"));
        press(1);
        press(0);
        game.tick(40);
        for (String piece : List.of("kagero_gauntlets", "kagero_boots")) {
            game.chat(game.player, "/give @s blitzutility:" + piece);
            // Each piece is given and then used from the main hand in turn, before the suit
            // ability is tried.
            game.useItem(game.player, InteractionHand.MAIN_HAND);
        }
        seen.add(morph(2, "anti_admiral_suit"));
        // Full and partial morph renderers are both required. After the two removals and the seen
        // morphs, nothing may remain.
        Set<MorphInfo> registered = new HashSet<>(ModMorphs.Client.MORPH_RENDERERS.keySet());
        registered.addAll(ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.keySet());
        // The bucking Kirin form and the Nidhoggr heavy point are drawn in the dragons' forms test.
        registered.remove(BlitzUtilityMorphs.KIRIN_HEAVY_ALT.get());
        registered.remove(BlitzUtilityMorphs.NIDHOGG_HEAVY.get());
        registered.removeAll(seen);
        assertEquals(Set.of(), registered);
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void particlesComeFromTheirProvidersAndEchoLocationReveals() {
        ForgeRegistry<ParticleType<?>> particles = ForgeRegistry.get(ForgeRegistries.Keys.PARTICLE_TYPES);
        for (ParticleType<?> type : particles.getValues()) {
            if (particles.getKey(type).m_135827_().equals("blitzutility")) {
                // Every particle type in the namespace must yield a SimpleParticle when built from
                // a SimpleParticleData of that type, with all six numeric arguments zero.
                assertInstanceOf(SimpleParticle.class, Minecraft.m_91087_().f_91061_.m_107370_(new SimpleParticleData(type), 0, 0, 0, 0, 0, 0));
            }
        }
        // An effect's particles reach the client through the base mod.
        game.chat(game.player, "/effect give @s blitzutility:flame_blessing 1");
        // After the effect command, the client's particle list must hold a SimpleParticle whose
        // data type is FLAME_BLESSING.
        assertTrue(Minecraft.m_91087_().f_91061_.getParticles().stream()
                .anyMatch(p -> p instanceof SimpleParticle simple && simple.getData().m_6012_() == BlitzUtilityParticles.FLAME_BLESSING.get()));

        game.chat(game.player, "/summon blitzutility:bounty_hunter 2 -59 2");
        // The hunter is found on the server side by entity class, and the first match is taken.
        Entity hunter = game.server.m_129783_().m_143280_(EntityTypeTest.m_156916_(BountyHunterEntity.class), e -> true).get(0);
        ServerPlayer alex = game.join("Alex");
        // The packet names both entity ids with the value 5 and goes to the default player only.
        BlitzUtilityNetwork.sendTo(new SEchoLocationPacket(List.of(hunter.m_19879_(), alex.m_19879_()), 5), game.player);
        game.tick();
        // One tick after the packet, both entities report the flag checked here, and the entry
        // found under Alex's name carries the colour red.
        assertTrue(hunter.m_142038_() && alex.m_142038_());
        assertEquals(ChatFormatting.RED, Minecraft.m_91087_().f_91073_.m_6188_().m_83500_("Alex").m_7414_());
        // One tick plus these five makes six, past the 5 sent in the packet. By then both flags
        // are clear and nothing is found under Alex's name.
        game.tick(5);
        assertFalse(hunter.m_142038_() || alex.m_142038_());
        assertNull(Minecraft.m_91087_().f_91073_.m_6188_().m_83500_("Alex"));
        assertEquals(List.of(), game.loggedErrors());
    }
}
