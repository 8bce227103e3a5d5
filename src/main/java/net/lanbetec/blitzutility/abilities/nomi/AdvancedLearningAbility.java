package net.lanbetec.blitzutility.abilities.nomi;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Advanced Learning passive. The brain absorbs knowledge at a huge rate,
 * gaining twice as much experience and 25% more doriki, plus 20 more max
 * training points. The side effect is the brain grows over time, slowing the
 * user down and weighing their jumps, and once it reaches full size it can be
 * cut off on the Antenna Processor.
 */
public class AdvancedLearningAbility extends PassiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/advanced_learning.png");

    public static final RegistryObject<AbilityCore<AdvancedLearningAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("advanced_learning", "Advanced Learning",
            (damageSource, name) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", damageSource,
                        ImmutablePair.of("The user's brain absorbs knowledge at an incredible rate, gaining twice as much experience and 25% more doriki, and raising their max training points by 20.", null),
                        ImmutablePair.of("Every 1000 doriki the user's brain grows bigger, slowing them down and weighing down their jumps. Once it reaches its full size it can be cut off with shears or scissors on an Antenna Processor, leaving an Antenna in its place.", null));

                return new AbilityCore.Builder<AdvancedLearningAbility>(damageSource, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, AdvancedLearningAbility::new).setIcon(ICON)
                        .addDescriptionLine(description)
                        .build("blitzutility");
            });

    public AdvancedLearningAbility(AbilityCore<AdvancedLearningAbility> core) {
        super(core);

        this.addDuringPassiveEvent(this::duringPassive);
    }

    /**
     * Runs on every passive tick but only does work for a ServerPlayer. Other entities holding
     * this passive get nothing from it.
     */
    private void duringPassive(LivingEntity entity) {
        // Wrapped so a crash here can't take the whole passive tick down with it.
        try {
            // Refreshed every 10 ticks on the server.
            if (entity instanceof ServerPlayer player && player.f_19797_ % 10 == 0) {
                NomiHelper.markLimit(player);
                NomiHelper.updateHead(player);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Advanced Learning failed", e);
        }
    }
}
