/*
 * Describes a partial Nidhogg morph layered on the caster's own humanoid body. It is shaped and
 * drawn exactly as the Seiryu heavy point (legs hidden, since NidhoggHeavyPartialModel draws its
 * own legs and tail, scaled by SCALE, with the same hitbox), with its own texture and name.
 */
package net.lanbetec.blitzutility.morphs.ryunidhoggr;

import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggrHeavyPointAbility;
import net.lanbetec.blitzutility.morphs.uoseiryu.SeiryuHeavyMorphInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class NidhoggHeavyMorphInfo extends SeiryuHeavyMorphInfo {
   private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/nidhogg_heavy_partial.png");

   @Override
   public ResourceLocation getTexture(LivingEntity entity) {
      return TEXTURE;
   }

   @Override
   public Component getDisplayName() {
      return NidhoggrHeavyPointAbility.INSTANCE.get().getLocalizedName();
   }
}
