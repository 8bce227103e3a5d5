package net.lanbetec.blitzutility.nomi;

import static net.lanbetec.blitzutility.Play.eat;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.item;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static net.lanbetec.blitzutility.Play.switchMode;

import net.lanbetec.blitzutility.abilities.nomi.SatellitesAbility;
import net.lanbetec.blitzutility.data.SatelliteRegistryData;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteEntity;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteKind;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.fml.loading.StandInLauncher;

/** What a Nomi user does with satellites in these tests: the host's actions and the base mod's client requests. */
final class Satellites {
    /** A stone superflat world: no plant grows where the satellites' homes go or in their way. */
    final StandInLauncher game = StandInLauncher.start("minecraft:bedrock,3*minecraft:stone;minecraft:plains");
    final ServerPlayer player = game.player;
    private SatelliteKind mode = SatelliteKind.EVIL;

    /** The player stands on the ground facing south, eats the fruit and puts Satellites in bar slot 0. */
    Satellites() {
        chat("/tp @s 0.5 -60 0.5");
        game.look(player, 0, 0);
        eat(game, player, "blitzutility:nomi_nomi_no_mi");
        equip(0, SatellitesAbility.INSTANCE.getId());
    }

    void chat(String line) {
        game.chat(player, line);
    }

    /** Switches the ability to the kind with its mode key and presses it. */
    void use(SatelliteKind kind) {
        while (mode != kind) {
            switchMode(0);
            mode = SatelliteKind.values()[(mode.ordinal() + 1) % SatelliteKind.values().length];
        }
        press(0);
        game.tick();
    }

    /** Builds a satellite of the kind, and waits out the cooldown. */
    void build(SatelliteKind kind) {
        use(kind);
        game.tick((int) SatellitesAbility.BUILD_COOLDOWN);
    }

    SatelliteEntity satellite(SatelliteKind kind) {
        return (SatelliteEntity) player.m_284548_().m_8791_(SatelliteRegistryData.get().get(player.m_20148_(), kind));
    }

    /** Places a block from the inventory on the ground at x, z. */
    void place(String block, int x, int z) {
        chat("/give @s " + block);
        game.hold(player, item(block));
        game.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(x, -61, z), Direction.UP);
    }

    /** Opens the chest and shift-clicks each of the given items into it. */
    void fill(BlockPos chest, String... items) {
        for (String item : items) {
            chat("/give @s " + item);
        }
        game.useItemOn(player, InteractionHand.MAIN_HAND, chest, Direction.UP);
        for (String item : items) {
            game.quickMove(player, item(item.split(" ")[0]));
        }
        game.closeScreen(player);
    }

    /** Crouching with an empty hand, the player clicks the satellite, then its new home. */
    String home(SatelliteKind kind, BlockPos home) {
        game.hold(player, net.minecraft.world.item.Items.f_41852_);
        game.sneak(player, true);
        game.interact(player, satellite(kind), InteractionHand.MAIN_HAND);
        game.useItemOn(player, InteractionHand.MAIN_HAND, home, Direction.UP);
        game.sneak(player, false);
        return last(player).getString();
    }
}
