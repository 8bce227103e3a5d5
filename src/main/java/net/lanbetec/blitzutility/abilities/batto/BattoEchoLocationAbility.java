/*
 * Defines the Batto version of Echo Location by giving the shared parent a 30 radius and a 300
 * cooldown, and registers it with its icon, description and tooltips. The parent's use event reads
 * both values back through getRadius and getCooldown, so these constants control both the
 * behaviour and the tooltip text.
 */
package net.lanbetec.blitzutility.abilities.batto;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Batto's Echo Location (AoE scan) with a 30-block radius, built on the
 * shared {@link EchoLocationAbility} parent.
 */
public class BattoEchoLocationAbility extends EchoLocationAbility {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/echo_location.png");

   /**
    * Read through getRadius by the parent's onUse as the search radius for findTargets, and also
    * used for the area tooltip, so the two always agree.
    */
   public static final float RADIUS = 30.0F;
   /**
    * Passed to the cooldown component by the parent after every use, and shown in the cooldown
    * tooltip.
    */
   public static final float COOLDOWN = 300.0F;

   public static final RegistryObject<AbilityCore<BattoEchoLocationAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
         "echo_location",
         "Echo Location",
         (id, name) -> {
            // The description says the reveal lasts 3 seconds, which matches the parent's
            // REVEAL_TICKS of 60; the text has to be changed by hand if that constant changes.
            Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                  new Pair[]{ImmutablePair.of("The user lets out a high pitched screech, revealing every player and creature nearby through walls for 3 seconds. Players glow red, creatures glow white.", null)});
            return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, BattoEchoLocationAbility::new)
                  .setIcon(ICON)
                  .addDescriptionLine(desc)
                  .addAdvancedDescriptionLine(
                        AbilityDescriptionLine.NEW_LINE,
                        CooldownComponent.getTooltip(COOLDOWN),
                        RangeComponent.getTooltip(RADIUS, RangeComponent.RangeType.AOE))
                  .build("blitzutility");
         });

   /**
    * The parent constructor registers the use event, so this subclass only has to supply the two
    * values.
    */
   public BattoEchoLocationAbility(AbilityCore<BattoEchoLocationAbility> core) {
      super(core);
   }

   @Override
   public float getRadius() {
      return RADIUS;
   }

   @Override
   public float getCooldown() {
      return COOLDOWN;
   }
}
