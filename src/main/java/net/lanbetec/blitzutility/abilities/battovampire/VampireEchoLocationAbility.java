/*
 * Adds a vampire variant of the echo location ability that keeps its parent's behaviour and
 * changes only the radius and cooldown. RADIUS and COOLDOWN feed both the tooltip and the getters,
 * so the displayed and actual values always match.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import net.lanbetec.blitzutility.abilities.batto.EchoLocationAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class VampireEchoLocationAbility extends EchoLocationAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/vampire_echo_location.png");

    /**
     * Used both in the tooltip as an area-of-effect range and in getRadius.
     */
    public static final float RADIUS = 60F;
    /**
     * Used both in CooldownComponent's tooltip and in getCooldown. Changing it here updates both.
     */
    public static final float COOLDOWN = 150F;

    public static final RegistryObject<AbilityCore<VampireEchoLocationAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("vampire_echo_location", "Vampire Echo Location",
                    (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                ImmutablePair.of("The user lets out a piercing vampiric screech, revealing every player and creature in a wide radius " +
                                        "through walls for 3 seconds. Players glow red, creatures glow white.", null));
                        // The advanced description starts with a blank line, followed by the
                        // cooldown and range tooltips built from the same constants the getters
                        // return.
                        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, VampireEchoLocationAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                        CooldownComponent.getTooltip(COOLDOWN),
                                        RangeComponent.getTooltip(RADIUS, RangeComponent.RangeType.AOE))
                                .build("blitzutility");
                    });

    public VampireEchoLocationAbility(AbilityCore<VampireEchoLocationAbility> core) {
        super(core);
    }

    /**
     * Overrides the parent's radius with the fixed 60.
     */
    @Override
    public float getRadius() {
        return RADIUS;
    }

    @Override
    public float getCooldown() {
        return COOLDOWN;
    }
}
