/*
 * Defines a punch ability whose damage, cooldown, use limit and parallel setting come from the
 * overridden getters, while onHitEffect adds the freeze. On a hit it applies a 200-tick Flash
 * Freeze through the shared Ratatoskr helper, then plays ICE_AGE particles and a sound at the
 * target. The same helper check gates both starting and continuing the ability.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class NiflheimAbility extends PunchAbility {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/niflheim.png");

   private static final float COOLDOWN = 400.0F;
   private static final float DAMAGE = 30.0F;
   /**
    * This is twice the 100-tick Flash Freeze that Gnaw and Freeze Over apply.
    */
   private static final int FLASH_FREEZE_TICKS = 200;

   public static final RegistryObject<AbilityCore<NiflheimAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("niflheim",
         "Niflheim", (abilityId, registryName) -> {
      Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
            ImmutablePair.of("The user's next hit is a devastating freezing strike that locks the target in Flash Freeze.", null));
      return new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, NiflheimAbility::new)
            .setIcon(ICON)
            .addDescriptionLine(desc)
            .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                  AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.RATATOSKR_BRAIN, BlitzUtilityMorphs.RATATOSKR_HEAVY))
            .setSourceHakiNature(SourceHakiNature.HARDENING)
            .setSourceType(SourceType.FIST)
            .setSourceElement(SourceElement.ICE)
            .build("blitzutility");
   });

   public NiflheimAbility(AbilityCore<NiflheimAbility> core) {
      super(core);
      this.addCanUseCheck(RatatoskrHelper::requiresEitherPoint);
      this.addContinueUseCheck(RatatoskrHelper::requiresEitherPoint);
   }

   @Override
   public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
      // Flash Freeze is applied whether or not the target is already Frozen, unlike the Freeze
      // Over pulse, which escalates only Frozen targets.
      RatatoskrHelper.applyFlashFreeze(target, FLASH_FREEZE_TICKS);
      // The particles and sound are placed at the target's position, though the user is passed as
      // the source entity for the particle call.
      WyHelper.spawnParticleEffect(ModParticleEffects.ICE_AGE.get(), entity,
            target.m_20185_(), target.m_20186_(), target.m_20189_());
      // The sound plays at volume 2.0 and pitch 0.5 under the player sound source.
      entity.m_9236_().m_5594_(null, target.m_20183_(),
            SoundEvents.f_11983_, SoundSource.PLAYERS, 2.0F, 0.5F);
      return true;
   }

   /**
    * Damage of 30 and a cooldown of 400 ticks are set only through these getters, because the
    * builder adds no damage or cooldown tooltip lines for this ability.
    */
   @Override
   public float getPunchDamage() { return DAMAGE; }
   @Override
   public float getPunchCooldown() { return COOLDOWN; }
   @Override
   public int getUseLimit() { return 1; }
   @Override
   public boolean isParallel() { return true; }
}
