package net.lanbetec.blitzutility.dragons;

import static net.lanbetec.blitzutility.Play.onCooldown;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Comparator;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** What a dragon fruit user does in these tests: eat, put abilities on the bar and press their keys, face mobs. */
final class Dragons {
    final StandInLauncher game = StandInLauncher.start();
    final ServerPlayer player = game.player;

    void chat(String line) {
        game.chat(player, line);
    }

    void eat(ServerPlayer eater, String fruit) {
        chat("/give " + eater.m_36316_().getName() + " blitzutility:" + fruit);
        game.useItem(eater, InteractionHand.MAIN_HAND);
        game.tick(32);
    }

    /** Presses the ability's key (putting it on the bar first if needed), then the game ticks once. */
    Ability press(RegistryObject<? extends AbilityCore<?>> ability) {
        return Play.press(game, player, ability);
    }

    /** Presses the mode key of the ability on the bar. */
    void switchMode(RegistryObject<? extends AbilityCore<?>> ability) {
        Play.switchMode(Play.slot(player, ability));
    }

    /** A new bounty hunter of 40 health, the only one in the world. */
    BountyHunterEntity mob(double x, double y, double z) {
        chat("/kill @e[type=blitzutility:bounty_hunter]");
        return another(x, y, z);
    }

    BountyHunterEntity another(double x, double y, double z) {
        chat("/summon blitzutility:bounty_hunter " + x + " " + y + " " + z + " {HunterInitialized:1b}");
        return player.m_9236_().m_6443_(BountyHunterEntity.class, new AABB(x - 1, y - 1, z - 1, x + 1, y + 3, z + 1), hunter -> true)
                .stream().max(Comparator.comparingInt(hunter -> hunter.m_19879_())).orElseThrow();
    }

    /** The player turns to look at the middle of the entity. */
    void face(Entity target) {
        face(target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0));
    }

    void face(Vec3 point) {
        Vec3 to = point.m_82546_(player.m_146892_());
        game.look(player, (float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)),
                (float) Math.toDegrees(Math.atan2(-to.f_82480_, Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_))));
    }

    /** The ability, pressed, hurts the mob it within the ticks and goes on cooldown. */
    BountyHunterEntity lands(RegistryObject<? extends AbilityCore<?>> ability, BountyHunterEntity mob, int ticks) {
        float health = mob.m_21223_();
        Ability pressed = this.press(ability);
        game.tick(ticks);
        assertTrue(mob.m_21223_() < health, ability.getId() + " missed");
        assertTrue(onCooldown(pressed), ability.getId() + " has no cooldown");
        return mob;
    }
}
