package net.lanbetec.blitzutility.abilities.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Wreathes the user in imperial flames: gives them Flame Blessing for DURATION ticks, gated on a
 * Nue morph check and followed by a cooldown. The effect itself carries the stat boosts and draws
 * the aura and the ring of flames.
 */
public class FlameBlessingAbility extends Ability {

    /**
     * Both in ticks. The cooldown starts at use and outlasts the blessing, so it can never be
     * renewed while it is still running.
     */
    private static final float COOLDOWN = 1200F;
    private static final int DURATION = 600;

    public static final RegistryObject<AbilityCore<FlameBlessingAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("flame_blessing", "Flame Blessing",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user wreathes themselves in imperial flames, becoming faster, stronger and tougher for 30 seconds.", null));
                return new AbilityCore.Builder<FlameBlessingAbility>(id, name, AbilityCategory.DEVIL_FRUITS,
                        FlameBlessingAbility::new)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.NUE_FLY, BlitzUtilityMorphs.NUE_ASSAULT))
                        .setSourceElement(SourceElement.FIRE)
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .build("blitzutility");
            });

    public FlameBlessingAbility(AbilityCore<FlameBlessingAbility> core) {
        super(core);

        // The required-morph tooltip for NUE_FLY and NUE_ASSAULT is display only; this check is
        // what actually blocks use.
        this.addCanUseCheck(NueHelper::requiresEitherPoint);

        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        // Amplifier 0; the effect's bonuses are flat and do not grow with it.
        entity.m_7292_(new MobEffectInstance((MobEffect) BlitzUtilityEffects.FLAME_BLESSING.get(), DURATION, 0));

        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.MERA_SFX.get(), SoundSource.PLAYERS, 2.0F, 0.8F);

        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
