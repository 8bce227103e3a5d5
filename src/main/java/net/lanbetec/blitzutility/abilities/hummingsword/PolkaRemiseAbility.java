/*
 * Configures a thrust barrage on top of HummingBarrageAbility, supplying its hold time, cooldown,
 * jab damage and shape through overrides while the barrage logic stays in the base. Jabs scale
 * with the held item's damage, disarm nobody, and fire one per tick. Their spread is 1.6, wider
 * than the 0.8 used by Prelude: Au Fer. createNode links the technique to Prelude: Au Fer in the
 * node helper.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;

/**
 * Polka Remise: a thrust volley whose jabs hit as hard as the held sword.
 */
public class PolkaRemiseAbility extends HummingBarrageAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/polka_remise.png");

    /**
     * The same constants feed both the tooltips and the base overrides, so changing one value
     * updates both.
     */
    private static final float HOLD_TIME = 40;
    private static final float COOLDOWN = 300;

    /**
     * Style category with imbuing slash sources. The advanced description builds its hold time and
     * cooldown text from the constants above.
     */
    public static final RegistryObject<AbilityCore<PolkaRemiseAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "polka_remise", "Polka Remise",
            (abilityId, registryName) -> {
                var desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user unleashes a storm of lightning fast thrusts, every jab hitting as hard as their sword.", null));
                return new AbilityCore.Builder<PolkaRemiseAbility>(abilityId, registryName, AbilityCategory.STYLE, PolkaRemiseAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, ContinuousComponent.getTooltip(HOLD_TIME), CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(PolkaRemiseAbility::createNode)
                        .build("blitzutility");
            });

    public PolkaRemiseAbility(AbilityCore<PolkaRemiseAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Passes offsets -2 and -17, the integer parameters 2 and 2, and Prelude: Au Fer to the
        // shared node helper.
        return HummingSwordHelper.node(entity, INSTANCE, -2F, -17F, 2, 2, PreludeAuFerAbility.INSTANCE);
    }

    @Override
    protected float getHoldTime() {
        return HOLD_TIME;
    }

    @Override
    protected float getCooldown() {
        return COOLDOWN;
    }

    // Each jab deals the held sword's damage plus a bonus
    @Override
    protected float getJabDamage(LivingEntity entity) {
        // The held item's damage is floored at 1 before the bonus is added. An empty hand or a
        // zero-damage item still deals 1 plus the 0.2-scaled bonus, and a sword of 7 deals 7 plus
        // the bonus.
        return Math.max(1F, ItemsHelper.getItemDamage(entity.m_21205_())) + HummingSwordHelper.bonus(entity, 0.2F);
    }

    @Override
    protected int getDisarmTicks() {
        // Zero disarm ticks, compared with the 20 that Prelude: Au Fer hands to the same base.
        return 0;
    }

    @Override
    protected int getJabsPerTick() {
        return 1;
    }

    @Override
    protected double getSpread() {
        return 1.6D;
    }

}
