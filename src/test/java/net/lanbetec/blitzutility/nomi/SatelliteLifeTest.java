/*
 * Checks how satellites are built and called back, and how fighter satellites copy their owner and
 * handle gear. Each test works through one Satellites helper that owns the game, its player and
 * the calls to build, home, use and find satellites by kind. The first test builds one of every
 * kind, six in all. It then calls Evil back from nearby and Greed from an unloaded chunk. The
 * second test sets the owner's choices and doriki before building, then gives, takes and toggles
 * gear and sitting on Evil.
 */
package net.lanbetec.blitzutility.nomi;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.count;
import static net.lanbetec.blitzutility.Play.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.nomi.SatellitesAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteEntity;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteKind;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;

import xyz.pixelatedw.mineminenomi.abilities.cyborg.StrongRightAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModRaces;

/** Each satellite kind is built once for a netherite ingot and called back, near or far; the fighters mirror their owner. */
class SatelliteLifeTest {
    /**
     * Each test gets a fresh helper and so a fresh game.
     */
    private final Satellites nomi = new Satellites();

    @Test
    void eachKindIsBuiltOnceAndCalledBack() {
        // Each build costs one ingot, so six ingots cover the six kinds and none are left.
        nomi.chat("/give @s minecraft:netherite_ingot 6");
        for (SatelliteKind kind : SatelliteKind.values()) {
            nomi.build(kind);
        }
        assertEquals(6, nomi.player.m_9236_().m_45976_(SatelliteEntity.class, nomi.player.m_20191_().m_82400_(10)).size());
        for (SatelliteKind kind : SatelliteKind.values()) {
            // satellite(kind) must find a satellite of each kind, one per kind.
            assertEquals(kind, nomi.satellite(kind).getKind());
        }
        assertEquals(0, count(nomi.player, item("minecraft:netherite_ingot")));

        // Near: Evil stays at its chest, and a use calls it back to its owner, building no other.
        BlockPos chest = new BlockPos(2, -60, 5);
        nomi.place("minecraft:chest", 2, 5);
        // Evil and Greed share the same chest as their home.
        nomi.home(SatelliteKind.EVIL, chest);
        nomi.home(SatelliteKind.GREED, chest);
        nomi.chat("/tp @s 24.5 -60 0.5");
        nomi.game.tick(40);
        // After 40 ticks at x = 24.5, Evil has stayed at its chest, more than 20 blocks away.
        assertTrue(nomi.satellite(SatelliteKind.EVIL).m_20270_(nomi.player) > 20);
        nomi.use(SatelliteKind.EVIL);
        // One use brings Evil within a block. The count of 6 within 40 blocks shows the call built
        // no extra satellite.
        assertTrue(nomi.satellite(SatelliteKind.EVIL).m_20270_(nomi.player) < 1);
        assertEquals(6, nomi.player.m_9236_().m_45976_(SatelliteEntity.class, nomi.player.m_20191_().m_82400_(40)).size());
        // The call cooldown must pass before Greed can be called.
        nomi.game.tick((int) SatellitesAbility.CALL_COOLDOWN);

        // Far: Greed stays at its chest, out of any loaded chunk; the call loads its chunk and brings it over.
        nomi.chat("/tp @s 400.5 -60 0.5");
        nomi.game.tick(2);
        // At x = 400.5, Greed's chunk is not loaded, so satellite(GREED) returns null.
        assertEquals(null, nomi.satellite(SatelliteKind.GREED));
        nomi.use(SatelliteKind.GREED);
        // The call still brings Greed to within a block of the owner.
        assertTrue(nomi.satellite(SatelliteKind.GREED).m_20270_(nomi.player) < 1);
        // The collection read from the player's level must be empty again after the far call.
        assertTrue(nomi.player.m_284548_().m_8902_().isEmpty());
        assertEquals(List.of(), nomi.game.loggedErrors());
    }

    @Test
    void fightersMirrorTheirOwnerAndTakeGear() {
        // Human, marine and brawler are chosen, and 2000 doriki set, before any satellite is
        // built.
        choose("mineminenomi:human", "mineminenomi:marine", "mineminenomi:brawler");
        nomi.chat("/doriki set 2000");
        nomi.chat("/give @s minecraft:netherite_ingot 2");
        nomi.build(SatelliteKind.EVIL);
        nomi.build(SatelliteKind.VIOLENCE);
        SatelliteEntity evil = nomi.satellite(SatelliteKind.EVIL), violence = nomi.satellite(SatelliteKind.VIOLENCE);
        IEntityStats stats = EntityStatsCapability.get(evil).orElseThrow();
        // Evil matches the owner's value, and Violence gets 1.5 times it, so 20 would become 30.
        assertEquals(nomi.player.m_21233_(), evil.m_21233_());
        assertEquals(nomi.player.m_21233_() * 1.5F, violence.m_21233_());
        assertEquals(2000, stats.getDoriki());
        // The owner chose human, yet the satellite's race is cyborg. Faction and doriki are copied
        // from the owner.
        assertEquals(ModRaces.CYBORG.get(), stats.getRace().orElseThrow());
        assertEquals(ModFactions.MARINE.get(), stats.getFaction().orElseThrow());
        // Violence comes with the Strong Right technique equipped.
        assertTrue(AbilityCapability.get(violence).orElseThrow().getEquippedAbility(StrongRightAbility.INSTANCE.get()) != null);

        // Armour goes to its slot, a weapon to the hand (a swordsman's techniques come with it), a stick takes all back.
        nomi.chat("/give @s minecraft:iron_chestplate");
        nomi.game.hold(nomi.player, item("minecraft:iron_chestplate"));
        // Armour in hand goes to Evil's chest slot. The sword that follows goes to its hand and
        // brings the Shi Shishi Sonson technique.
        nomi.game.interact(nomi.player, evil, InteractionHand.MAIN_HAND);
        nomi.chat("/give @s minecraft:diamond_sword");
        nomi.game.hold(nomi.player, item("minecraft:diamond_sword"));
        nomi.game.interact(nomi.player, evil, InteractionHand.MAIN_HAND);
        assertTrue(evil.m_6844_(EquipmentSlot.CHEST).m_150930_(item("minecraft:iron_chestplate")));
        assertTrue(AbilityCapability.get(evil).orElseThrow().getEquippedAbility(ShiShishiSonsonAbility.INSTANCE.get()) != null);
        nomi.chat("/give @s minecraft:stick");
        nomi.game.hold(nomi.player, item("minecraft:stick"));
        // A stick takes back both the held weapon and the armour. The sword must return to the
        // owner as exactly one.
        nomi.game.interact(nomi.player, evil, InteractionHand.MAIN_HAND);
        assertTrue(evil.m_21205_().m_41619_() && evil.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertEquals(1, count(nomi.player, item("minecraft:diamond_sword")));

        // An empty hand sits it down and stands it up.
        nomi.game.hold(nomi.player, net.minecraft.world.item.Items.f_41852_);
        // An empty hand toggles sitting: the first interaction sits Evil down and the second
        // stands it up before the fight.
        nomi.game.interact(nomi.player, evil, InteractionHand.MAIN_HAND);
        assertTrue(evil.isSitting());
        nomi.game.interact(nomi.player, evil, InteractionHand.MAIN_HAND);

        // The owner strikes a mob: the fighters join in.
        nomi.chat("/summon blitzutility:bounty_hunter 0.5 -60 5.5");
        BountyHunterEntity hunter = nomi.player.m_9236_().m_6443_(BountyHunterEntity.class, nomi.player.m_20191_().m_82400_(8), e -> true).get(0);
        nomi.game.attack(nomi.player, hunter);
        nomi.game.tick(60);
        // After the owner's hit and 60 ticks, the attacker read from the hunter must be a
        // satellite.
        assertTrue(hunter.m_21188_() instanceof SatelliteEntity);
        assertEquals(List.of(), nomi.game.loggedErrors());
    }
}
