package net.lanbetec.blitzutility.styles;

import static net.lanbetec.blitzutility.Play.last;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.techniques.Techniques;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/** A new player of one of the mod's fighting styles: the shared technique moves, the weapons in hand, and the cooldown. */
final class Fighter {
    final Techniques moves;
    final StandInLauncher game;
    final ServerPlayer player;

    Fighter(String style) {
        this.moves = new Techniques("blitzutility:" + style);
        this.game = this.moves.game;
        this.player = this.game.player;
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
        moves.chat("/give @s " + ForgeRegistries.ITEMS.getKey(item));
        game.hold(player, item);
    }

    /** Uses the technique on a fresh mob {@code distance} blocks in front; within {@code ticks} its damage lands and its cooldown starts. */
    LivingEntity lands(RegistryObject<? extends AbilityCore<?>> technique, double distance, int ticks) {
        return lands(technique, 0, ticks, List.of(moves.mobInFront(distance))).get(0);
    }

    /** The same on the given mobs, looking down by {@code pitch}: answers those it hurt. */
    List<LivingEntity> lands(RegistryObject<? extends AbilityCore<?>> technique, float pitch, int ticks, List<? extends LivingEntity> mobs) {
        game.look(player, 0, pitch);
        List<Float> health = mobs.stream().map(LivingEntity::m_21223_).toList();
        moves.use(technique);
        game.tick(ticks);
        List<LivingEntity> hurt = new ArrayList<>();
        for (int i = 0; i < mobs.size(); i++) {
            if (mobs.get(i).m_21223_() < health.get(i)) {
                hurt.add(mobs.get(i));
            }
        }
        assertFalse(hurt.isEmpty(), technique.getId() + " lands, last told: " + last(player).getString());
        assertTrue(onCooldown(technique), technique.getId() + " cools down");
        return hurt;
    }

    /** A fresh mob {@code distance} blocks in front, with {@code halfRow} more on each side of it across the way. */
    List<LivingEntity> rowInFront(double distance, int halfRow) {
        List<LivingEntity> row = new ArrayList<>(List.of(moves.mobInFront(distance)));
        for (int x = 1; x <= halfRow; x++) {
            row.add(summon(x + 0.5, -60, distance));
            row.add(summon(0.5 - x, -60, distance));
        }
        return row;
    }

    /** A fresh mob alone {@code distance} blocks in front, {@code height} blocks up (nothing brings it down). */
    LivingEntity mobAloft(double distance, double height) {
        moves.mobInFront(1);
        moves.chat("/kill @e[type=blitzutility:bounty_hunter]");
        return summon(0.5, -60 + height, distance);
    }

    private LivingEntity summon(double x, double y, double distance) {
        moves.chat("/summon blitzutility:bounty_hunter " + x + " " + y + " " + (0.5 + distance));
        return (LivingEntity) player.m_9236_().m_6815_(player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(20), mob -> mob != player)
                .stream().mapToInt(mob -> mob.m_19879_()).max().orElseThrow());
    }

    /** Whether a main-hand attribute query of the stack gives a modifier of that name. */
    static boolean modifies(ItemStack stack, String modifier) {
        return stack.m_41638_(EquipmentSlot.MAINHAND).values().stream().anyMatch(each -> each.m_22214_().equals(modifier));
    }

    /** Whether the stack's tooltip, as the player sees it, has the line of that key. */
    boolean reads(ItemStack stack, String line) {
        return game.tooltip(stack).stream().anyMatch(each -> each.getString().equals(line));
    }

    /** Whether the style's bonus shows on the stack in hand: its modifier and its tooltip line. */
    boolean showsBonus(String modifier, String line) {
        return modifies(player.m_21205_(), modifier) && reads(player.m_21205_(), line);
    }

    /** Whether neither shows. */
    boolean showsNoBonus(String modifier, String line) {
        return !modifies(player.m_21205_(), modifier) && !reads(player.m_21205_(), line);
    }

    boolean onCooldown(RegistryObject<? extends AbilityCore<?>> technique) {
        return Play.onCooldown((Ability) AbilityCapability.get(player).orElseThrow().getEquippedAbility(technique.get()));
    }
}
