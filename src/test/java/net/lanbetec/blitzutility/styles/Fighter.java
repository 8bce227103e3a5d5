package net.lanbetec.blitzutility.styles;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.CFinishCharacterCreatorPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CEquipAbilityPacket;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUseAbilityPacket;
import xyz.pixelatedw.mineminenomi.ui.screens.AbilityTreeScreen;

/** A player of one fighting style, and what they do: the host's actions and the base mod's client requests. */
final class Fighter {
    final StandInLauncher game = StandInLauncher.start();
    final ServerPlayer player = game.player;

    /** A new player picks the style in the character creator. */
    Fighter(String style) {
        choose(new ResourceLocation("blitzutility", style));
    }

    /** The character creator's finish button, as a human pirate of the style. */
    static void choose(ResourceLocation style) {
        ModNetwork.sendToServer(new CFinishCharacterCreatorPacket(new ResourceLocation("mineminenomi:human"),
                new ResourceLocation("mineminenomi:pirate"), style));
    }

    void chat(String line) {
        game.chat(player, line);
    }

    /** The player holds {@code main} and, in the off hand, {@code off} (null for an empty hand). */
    void arm(Item main, Item off) {
        player.m_150109_().f_35974_.clear();
        player.m_150109_().f_35976_.clear();
        if (off != null) {
            give(off);
            game.swapHands(player);
        }
        if (main != null) {
            give(main);
        }
        game.tick(20);
    }

    private void give(Item item) {
        chat("/give @s " + ForgeRegistries.ITEMS.getKey(item));
        game.hold(player, item);
    }

    /** Opens the style's skill tree and clicks the technique's node. */
    void learn(String tree, RegistryObject<? extends AbilityCore<?>> technique) {
        new AbilityTreeScreen(new ResourceLocation("blitzutility", tree)).clickNode(technique.get());
    }

    /** Puts the technique in bar slot 0 and presses its key. */
    void use(RegistryObject<? extends AbilityCore<?>> technique) {
        ModNetwork.sendToServer(new CEquipAbilityPacket(0, technique.getId()));
        ModNetwork.sendToServer(new CUseAbilityPacket(0));
    }

    /** Uses the technique on a fresh bounty hunter {@code distance} blocks in front and lets {@code ticks} pass: its damage lands and its cooldown runs. */
    LivingEntity lands(RegistryObject<? extends AbilityCore<?>> technique, double distance, int ticks) {
        return lands(technique, 0, ticks, mobsInFront(distance, 0)).get(0);
    }

    /** The same on the given mobs, the player looking down by {@code pitch}: answers those it hurt. */
    List<LivingEntity> lands(RegistryObject<? extends AbilityCore<?>> technique, float pitch, int ticks, List<LivingEntity> mobs) {
        game.look(player, 0, pitch);
        List<Float> health = mobs.stream().map(LivingEntity::m_21223_).toList();
        use(technique);
        game.tick(ticks);
        List<LivingEntity> hurt = mobs.stream().filter(mob -> mob.m_21223_() < health.get(mobs.indexOf(mob))).toList();
        assertFalse(hurt.isEmpty(), technique.getId() + " lands");
        assertTrue(onCooldown(technique), technique.getId() + " cools down");
        return hurt;
    }

    boolean onCooldown(RegistryObject<? extends AbilityCore<?>> technique) {
        Ability ability = (Ability) AbilityCapability.get(player).orElseThrow().getEquippedAbility(technique.get());
        return ability.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().isOnCooldown();
    }

    /**
     * The player stands on the ground facing south; fresh bounty hunters stand in a row across the way {@code distance}
     * blocks in front, {@code halfRow} on each side of the one straight ahead.
     */
    List<LivingEntity> mobsInFront(double distance, int halfRow) {
        chat("/kill @e[type=blitzutility:bounty_hunter]");
        chat("/tp @s 0.5 -60 0.5");
        game.look(player, 0, 0);
        for (int x = -halfRow; x <= halfRow; x++) {
            chat("/summon blitzutility:bounty_hunter " + (x + 0.5) + " -60 " + (0.5 + distance));
        }
        return List.copyOf(player.m_9236_().m_6443_(BountyHunterEntity.class, new AABB(-20, -70, -20, 20, 0, 20), hunter -> true));
    }

    String lastMessage() {
        return player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString();
    }
}
