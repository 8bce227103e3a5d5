package net.lanbetec.blitzutility.dragons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.ryukirin.KirinHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggrHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.KaenDaikoAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuFlyPointAbility;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

/**
 * On the client the forms the other render test leaves out are drawn on the player: the Nidhoggr's heavy point, the bucking
 * Kirin, the Kirin heavy point with its bubble layer and Kaen Daiko with its flame layer.
 */
class DragonFormsDrawnTest {
    private final Dragons play = new Dragons();

    /** The player takes the form, and the frame draws what it holds. */
    private String drawn(RegistryObject<? extends AbilityCore<?>> ability) {
        play.chat("/ability give " + ability.getId());
        play.press(ability);
        String texture = MorphInfo.getActiveMorph(play.player).getTexture(play.player).toString();
        String frame = play.game.frame().toString();
        assertTrue(frame.contains(texture), ability.getId() + " " + texture);
        return frame;
    }

    @Test
    void eachFormIsDrawnWithItsLayers() {
        drawn(NidhoggrHeavyPointAbility.INSTANCE);
        play.chat("/give @s mineminenomi:celestial_dragon_bubble");
        play.game.useItem(play.player, InteractionHand.MAIN_HAND);
        assertTrue(drawn(KirinHeavyPointAbility.INSTANCE).contains("celestial_dragon_bubble"));
        play.press(KirinHeavyPointAbility.INSTANCE);
        play.switchMode(KirinHeavyPointAbility.INSTANCE);
        drawn(KirinHeavyPointAbility.INSTANCE);
        drawn(SeiryuFlyPointAbility.INSTANCE);
        assertTrue(drawn(KaenDaikoAbility.INSTANCE).contains("kaen_daiko.png"));
        assertEquals(List.of(), play.game.loggedErrors());
    }
}
