/*
 * Checks that held weapons change the player's attack value by tier and that their client item
 * properties react to haki and to being put away. It also checks that a gun shoots, damages and
 * cools down, and that worn armour and a dyed cape reach the drawn frame. Each test starts its own
 * game and drives its player. The property helper reads client-side item properties of whatever
 * the player holds, so the order of hold calls decides which item each check sees.
 */
package net.lanbetec.blitzutility.items;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityWeapons;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;

/** Weapons hit by their tiers and show their haki and sheathed looks, guns shoot, armour and capes are drawn with their models and dyes. */
class WeaponsAndArmourTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    /**
     * Looks up the named property registered for the held item and evaluates it for this player on
     * the client level, passing 0 as the last argument. The result depends on which stack is in
     * the main hand at the time of the call.
     */
    private float property(String name) {
        ItemStack held = player.m_21205_();
        return ItemProperties.m_117829_(held.m_41720_(), new ResourceLocation(name)).m_142187_(held, Minecraft.m_91087_().f_91073_, player, 0);
    }

    @Test
    void weaponsHitByTheirTiersShowTheirLooksAndGunsShoot() {
        game.chat(player, "/tp @s 0.5 -60 0.5");
        game.chat(player, "/give @s blitzutility:ragnir");
        // The tick lets the newly given item take effect before the attribute is read.
        game.tick();
        // The expected value is written as a sum, 1 + 13 + 3 = 17. Sukesan below gives 1 + 8 + 3 =
        // 12, so the two swords differ by 5.
        assertEquals(1 + 13 + 3, player.m_21133_(Attributes.f_22281_));
        assertEquals(2000, player.m_21205_().m_41720_().m_41462_());
        game.chat(player, "/give @s blitzutility:sukesan");
        game.hold(player, BlitzUtilityWeapons.SUKESAN.get());
        assertEquals(1 + 8 + 3, player.m_21133_(Attributes.f_22281_));
        // While sukesan is held and no haki is active, both properties read 0.
        assertEquals(0.0F, property("sheathed"));
        assertEquals(0.0F, property("haki"));
        // The imbuing haki is granted, put into bar slot 0 and pressed. Only after that does the
        // held sword's haki property read 1.
        game.chat(player, "/ability give mineminenomi:busoshoku_haki_imbuing");
        equip(0, new ResourceLocation("mineminenomi:busoshoku_haki_imbuing"));
        press(0);
        assertEquals(1.0F, property("haki"));
        game.hold(player, BlitzUtilityWeapons.RAGNIR.get());
        // With ragnir now in hand, a fresh sukesan stack evaluated for this player reads sheathed
        // as 1. The held sukesan read 0 above.
        assertEquals(1.0F, ItemProperties.m_117829_(BlitzUtilityWeapons.SUKESAN.get(), new ResourceLocation("sheathed"))
                .m_142187_(new ItemStack(BlitzUtilityWeapons.SUKESAN.get()), Minecraft.m_91087_().f_91073_, player, 0));

        // The cow stands 5 blocks along z from the player, the direction the flintlock is aimed
        // with look(player, 0, 0).
        game.chat(player, "/summon minecraft:cow 0.5 -60 5.5");
        Cow cow = player.m_9236_().m_6443_(Cow.class, player.m_20191_().m_82400_(10), Entity::m_6084_).get(0);
        game.chat(player, "/give @s blitzutility:reinforced_flintlock");
        game.hold(player, BlitzUtilityWeapons.REINFORCED_FLINTLOCK.get());
        game.look(player, 0, 0);
        // Using and then releasing fires the gun, and the cooldown must start at once.
        game.useItem(player, InteractionHand.MAIN_HAND);
        game.release(player);
        assertTrue(player.m_36335_().m_41519_(BlitzUtilityWeapons.REINFORCED_FLINTLOCK.get()));
        game.tick(5);
        // Five ticks later the cow, expected at 10 health, has lost 4 * 1.4 = 5.6. That leaves
        // 4.4, checked within 0.001.
        assertEquals(10.0F - 4 * 1.4F, cow.m_21223_(), 0.001F);
        // After 12 more ticks, 17 after the shot, the cooldown must be over.
        game.tick(12);
        assertFalse(player.m_36335_().m_41519_(BlitzUtilityWeapons.REINFORCED_FLINTLOCK.get()));
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void armourAndBackItemsAreDrawnWithTheirModelsAndDyes() {
        // Each Roger piece is given and used from the hand, which the texture check below relies
        // on.
        for (String piece : List.of("roger_hat", "roger_chestplate", "roger_leggings", "roger_boots")) {
            game.chat(player, "/give @s blitzutility:" + piece);
            game.useItem(player, InteractionHand.MAIN_HAND);
        }
        game.chat(player, "/give @s blitzutility:roger_hat");
        // A second Roger hat is refused by the back curio slot.
        assertFalse(game.wearCurio(player, "back"));
        // The display colour 16711680 is 0xFF0000, checked again below.
        game.chat(player, "/give @s blitzutility:drippy_cape{display:{color:16711680}}");
        game.hold(player, BlitzUtilityItems.DRIPPY_CAPE.get());
        // The copy is taken while the cape is still held, so the colour checks below have a stack
        // to read.
        ItemStack cape = player.m_21205_().m_41777_();
        assertTrue(game.wearCurio(player, "back"));

        // The frame's draw list as text must name the Roger texture and both cape layers. The
        // whole list is the failure message.
        String drawn = game.frame().toString();
        assertTrue(drawn.contains("blitzutility:textures/models/armor/roger_armor.png"), drawn);
        assertTrue(drawn.contains("blitzutility:textures/models/armor/drippy_cape_layer_1.png"), drawn);
        assertTrue(drawn.contains("blitzutility:textures/models/armor/drippy_cape_layer_1_overlay.png"), drawn);
        // Layer 0 returns the dyed colour 0xFF0000, while layer 1 stays at 0xFFFFFFFF whatever the
        // dye.
        assertEquals(0xFF0000, Minecraft.m_91087_().getItemColors().m_92676_(cape, 0));
        assertEquals(0xFFFFFFFF, Minecraft.m_91087_().getItemColors().m_92676_(cape, 1));
        assertEquals(List.of(), game.loggedErrors());
    }
}
