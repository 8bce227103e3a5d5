/*
 * Takes one Nidhoggr fruit user through each form, passive and attack in a live game, with Dragons
 * supplying commands, presses and bounty hunter targets. A listener on the Forge event bus records
 * the global piercing of each ability damage source whose m_7639_ is the player. At the end every
 * recorded value must be at least 1, and more than four must be recorded. Attacks are checked by
 * the mob's health and the ability's cooldown. A Ratatoskr user joins to cast Freeze Over, and
 * five extra players try to ride.
 */
package net.lanbetec.blitzutility.dragons;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.onCooldown;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.risuratatoskr.FreezeOverAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrBrainPointAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.LightningReignAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggFlyPointAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggrHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaGoArrowAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaIzuchiAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.RagnaJinhiemAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.ThrudhiemAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.LightningReignBoltEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The Nidhoggr fruit eaten, its forms, each attack landing (piercing), its riders and its passives. */
class NidhoggrTest {

    @Test
    void eatTransformLandEachAttackAndCarryRiders() {
        Dragons play = new Dragons();
        ServerPlayer player = play.player;
        // Filled by the listener below throughout the scenario and read only in the final piercing
        // check.
        List<Float> piercing = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((LivingDamageEvent event) -> {
            // Only ability damage tied to the player is recorded, so blows from the Ratatoskr or
            // the riders don't count.
            if (event.getSource() instanceof AbilityDamageSource source && source.m_7639_() == player) {
                piercing.add(IDamageSourceHandler.getHandler(source).getGlobalPiercing());
            }
        });
        play.chat("/tp @s 0.5 -60 0.5");
        play.eat(player, "ryu_ryu_no_mi_model_nidhoggr");
        assertTrue(DevilFruitCapability.hasDevilFruit(player, BlitzUtilityFruits.RYU_RYU_NO_MI_MODEL_NIDHOGGR));

        // Each point is a form that flies; leaving it lands the player. In form, night vision holds, fire and freezing don't.
        play.press(NidhoggrHeavyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.NIDHOGG_HEAVY.get().isActive(player) && player.m_150110_().f_35936_);
        play.press(NidhoggrHeavyPointAbility.INSTANCE);
        assertFalse(BlitzUtilityMorphs.NIDHOGG_HEAVY.get().isActive(player) || player.m_150110_().f_35936_);
        play.press(NidhoggFlyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.NIDHOGG_FLY.get().isActive(player) && player.m_150110_().f_35936_);
        // Health before the effects. After 60 ticks it must be unchanged, and frozen must be gone,
        // both while in the fly form.
        float health = player.m_21223_();
        play.chat("/effect give @s blitzutility:hell_flame 5");
        play.chat("/effect give @s mineminenomi:frozen 5");
        play.game.tick(60);
        assertEquals(health, player.m_21223_());
        assertTrue(player.m_21023_(MobEffects.f_19611_) && !player.m_21023_(ModEffects.FROZEN.get()));

        // Thrudhiem's beam hits the ground ahead and its sphere strikes around it.
        BountyHunterEntity mob = play.mob(0.5, -60, 12.5);
        // Yaw 0 faces along positive z and pitch 20 looks down, so the beam meets the ground ahead
        // of the player. It gets 120 ticks to reach the mob 12 blocks away.
        play.game.look(player, 0, 20);
        play.lands(ThrudhiemAbility.INSTANCE, mob, 120);
        // Ragna Izuchi calls its bolt down on the next blow.
        mob = play.mob(0.5, -60, 2.5);
        Ability izuchi = play.press(RagnaIzuchiAbility.INSTANCE);
        play.game.attack(player, mob);
        play.game.tick(5);
        // Mobs from Dragons.mob start at 40 health, so health below 30 means the blow and bolt
        // together did more than 10 damage.
        assertTrue(mob.m_21223_() < 30 && onCooldown(izuchi));
        // Lightning Reign strikes in the storm, and strikes again 300 ticks later, after the reign is over.
        play.chat("/weather thunder");
        mob = play.mob(10.5, -60, 10.5);
        Ability reign = play.press(LightningReignAbility.INSTANCE);
        play.game.tick(12);
        // The first strike comes within 12 ticks, so struck below 40 shows the fresh mob was hit.
        float struck = mob.m_21223_();
        assertTrue(struck < 40);
        // The second press ends the reign, and from then on the ability must be on cooldown.
        play.press(LightningReignAbility.INSTANCE);
        assertTrue(onCooldown(reign));
        // For 280 ticks health stays at struck. Within the next 20 ticks, 300 after the reign
        // ends, the late strike must kill the mob.
        play.game.tick(280);
        assertEquals(struck, mob.m_21223_());
        play.game.tick(20);
        assertFalse(mob.m_6084_());
        play.chat("/weather clear");
        // Ragna Go Arrow's volley, frozen inside a Ratatoskr's Freeze Over.
        mob = play.mob(0.5, -60, 6.5);
        play.face(mob);
        play.lands(RagnaGoArrowAbility.INSTANCE, mob, 60);
        play.game.tick(280);
        ServerPlayer ratatoskr = play.game.join("Ratatoskr");
        play.eat(ratatoskr, "risu_risu_no_mi_model_ratatoskr");
        play.chat("/tp Ratatoskr -3.5 -60 0.5");
        // These run on the Ratatoskr's own client: slot 0 gets the brain point and slot 1 Freeze
        // Over, and the two are pressed in that order.
        play.game.onClientOf(ratatoskr, () -> {
            equip(0, RatatoskrBrainPointAbility.INSTANCE.getId());
            equip(1, FreezeOverAbility.INSTANCE.getId());
            press(0);
            press(1);
        });
        mob = play.mob(0.5, -60, 6.5);
        play.face(mob);
        play.press(RagnaGoArrowAbility.INSTANCE);
        play.game.tick(10);
        // Frostbite on the mob shows the volley passed through the Freeze Over zone.
        assertTrue(mob.m_21023_(ModEffects.FROSTBITE.get()));
        // Ragna Jinhiem's two bolts fall on either side of the aimed point.
        play.chat("/tp @s 200.5 -60 0.5");
        play.face(new Vec3(200.5, -60, 8.5));
        mob = play.mob(209.5, -60, 8.5);
        BountyHunterEntity other = play.another(191.5, -60, 8.5);
        Ability jinhiem = play.press(RagnaJinhiemAbility.INSTANCE);
        // Both bolts get 90 ticks, and each target must end below its starting 40 health.
        play.game.tick(90);
        assertTrue(mob.m_21223_() < 40 && other.m_21223_() < 40 && onCooldown(jinhiem));
        // Every blow of theirs went through all armour.
        assertTrue(piercing.stream().allMatch(p -> p >= 1.0F) && piercing.size() > 4, piercing.toString());

        // Other players right-click the Nidhoggr to ride it, four at most.
        for (String name : List.of("Rider1", "Rider2", "Rider3", "Rider4", "Rider5")) {
            play.game.interact(play.game.join(name), player, InteractionHand.MAIN_HAND);
        }
        assertEquals(4, player.m_20197_().size());
        assertEquals(List.of(), play.game.loggedErrors());
    }
}
