package net.lanbetec.blitzutility;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.CFinishCharacterCreatorPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CChangeAbilityModePacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CEquipAbilityPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUseAbilityPacket;

/**
 * What the tests do as a server admin and as players: the host's actions and the base mod's client requests. A request
 * given no player goes from the client in hand: the local player's, or another player's inside {@code game.onClientOf}.
 */
public final class Play {
    private Play() {
    }

    /** A new world whose server configs the admin wrote before the first start: each mod id, then its TOML. */
    public static Path world(String... modThenConfig) {
        try {
            Path world = Files.createTempDirectory("blitzutility-world");
            Files.createDirectories(world.resolve("serverconfig"));
            for (int i = 0; i < modThenConfig.length; i += 2) {
                Files.writeString(world.resolve("serverconfig/" + modThenConfig[i] + "-server.toml"), modThenConfig[i + 1]);
            }
            return world;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The player finishes the character creator with a race, a faction and a fighting style, each by its id. */
    public static void choose(String race, String faction, String style) {
        ModNetwork.sendToServer(new CFinishCharacterCreatorPacket(new ResourceLocation(race), new ResourceLocation(faction), new ResourceLocation(style)));
    }

    /** The same, on the player's own client. */
    public static void choose(StandInLauncher game, ServerPlayer player, String race, String faction, String style) {
        game.onClientOf(player, () -> choose(race, faction, style));
    }

    /** The player becomes a bounty hunter in the character creator and forms a guild. */
    public static void formGuild(StandInLauncher game, ServerPlayer player, String name) {
        choose(game, player, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");
        game.chat(player, "/guild create " + name);
    }

    /** The player gives themself the fruit (by its id) with a command and eats it from the main hand. */
    public static void eat(StandInLauncher game, ServerPlayer player, String fruit) {
        game.chat(player, "/give @s " + fruit);
        game.useItem(player, InteractionHand.MAIN_HAND);
        game.tick(32);
    }

    /** The player types the line and gets back what they were told for it. */
    public static List<String> say(StandInLauncher game, ServerPlayer player, String line) {
        int seen = player.getReceivedMessages().size();
        game.chat(player, line);
        return told(player, seen);
    }

    /** What the player was told since the line numbered {@code from}. */
    public static List<String> told(ServerPlayer player, int from) {
        return player.getReceivedMessages().stream().skip(from).map(Component::getString).toList();
    }

    /** The last line the player was told. */
    public static Component last(ServerPlayer player) {
        List<Component> messages = player.getReceivedMessages();
        return messages.get(messages.size() - 1);
    }

    /** The player right-clicks the entity with what the main hand holds, and gets back what they were told. */
    public static List<String> rightClick(StandInLauncher game, ServerPlayer player, Entity target) {
        int seen = player.getReceivedMessages().size();
        game.interact(player, target, InteractionHand.MAIN_HAND);
        return told(player, seen);
    }

    /** The player strikes the target every 10 ticks until it dies. */
    public static void kill(StandInLauncher game, ServerPlayer killer, LivingEntity target) {
        while (target.m_6084_()) {
            game.attack(killer, target);
            game.tick(10);
        }
    }

    /** The living entities of this kind in the player's level, the last summoned last. */
    public static <T extends Entity> List<? extends T> all(ServerPlayer player, Class<T> kind) {
        return player.m_284548_().m_143280_(EntityTypeTest.m_156916_(kind), Entity::m_6084_);
    }

    /** The player puts the ability in a bar slot on the abilities screen. */
    public static void equip(int slot, ResourceLocation ability) {
        ModNetwork.sendToServer(new CEquipAbilityPacket(slot, ability));
    }

    /** The same, on the player's own client. */
    public static void equip(StandInLauncher game, ServerPlayer player, int slot, ResourceLocation ability) {
        game.onClientOf(player, () -> equip(slot, ability));
    }

    /** The player presses the key of a bar slot. */
    public static void press(int slot) {
        ModNetwork.sendToServer(new CUseAbilityPacket(slot));
    }

    /** The same, on the player's own client, and gets back what they were told. */
    public static List<String> press(StandInLauncher game, ServerPlayer player, int slot) {
        int seen = player.getReceivedMessages().size();
        game.onClientOf(player, () -> press(slot));
        return told(player, seen);
    }

    /** The player presses the mode key of a bar slot. */
    public static void switchMode(int slot) {
        ModNetwork.sendToServer(new CChangeAbilityModePacket(slot));
    }

    /** The bar slot the ability is in, or else the first free one. */
    public static int slot(ServerPlayer player, RegistryObject<? extends AbilityCore<?>> ability) {
        IAbilityData data = AbilityCapability.get(player).orElseThrow();
        int slot = 0;
        while (data.getEquippedAbility(slot) != null && data.getEquippedAbility(slot).getCore() != ability.get()) {
            slot++;
        }
        return slot;
    }

    /** On the player's own client, puts the ability on the bar (in the first free slot, if not there yet) and presses its key; gives what was pressed. */
    public static Ability press(StandInLauncher game, ServerPlayer player, RegistryObject<? extends AbilityCore<?>> ability) {
        IAbilityData data = AbilityCapability.get(player).orElseThrow();
        int slot = slot(player, ability);
        game.onClientOf(player, () -> {
            if (data.getEquippedAbility(slot) == null) {
                equip(slot, ability.getId());
            }
            press(slot);
        });
        return (Ability) data.getEquippedAbility(slot);
    }

    public static boolean onCooldown(Ability ability) {
        return ability.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().isOnCooldown();
    }

    public static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** How many of the item the player has, in all the slots of their inventory. */
    public static int count(ServerPlayer player, Item item) {
        int count = 0;
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            count += player.m_150109_().m_8020_(slot).m_150930_(item) ? player.m_150109_().m_8020_(slot).m_41613_() : 0;
        }
        return count;
    }
}
