/*
 * Configures a line-and-area draw slash on HummingDrawSlashAbility. It overrides range, damage,
 * cooldown and area radius with fixed constants and turns frozen mode off. The same constants feed
 * the advanced tooltip, so the numbers a player reads match the ones used. createNode links it to
 * two earlier techniques, Swallow Bond En Avant and Polka Remise.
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Quinte Tierce Fantasia: a draw slash that cuts along a line and in a small
 * area around it.
 */
public class QuinteTierceFantasiaAbility extends HummingDrawSlashAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/quinte_tierce_fantasia.png");

    /**
     * RANGE is shown as a line range and AREA as an area radius in the tooltip. DAMAGE and
     * COOLDOWN are returned unchanged whatever entity the base passes in.
     */
    private static final float RANGE = 29;
    private static final float DAMAGE = 40;
    private static final float COOLDOWN = 300;
    private static final float AREA = 2F;

    public static final RegistryObject<AbilityCore<QuinteTierceFantasiaAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "quinte_tierce_fantasia", "Quinte Tierce Fantasia",
            (abilityId, registryName) -> {
                var desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("A lightning quick draw that cuts through everyone in the user's path and everyone standing close by. The cuts land once the user finishes sheathing their blade.", null));
                // The charge tooltip shows 10 * 2, which is 20. That value is written inline here
                // and is not tied to any constant in this class.
                return new AbilityCore.Builder<QuinteTierceFantasiaAbility>(abilityId, registryName, AbilityCategory.STYLE, QuinteTierceFantasiaAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(DAMAGE), ChargeComponent.getTooltip(10 * 2),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.LINE),
                                RangeComponent.getTooltip(AREA, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(QuinteTierceFantasiaAbility::createNode)
                        .build("blitzutility");
            });

    public QuinteTierceFantasiaAbility(AbilityCore<QuinteTierceFantasiaAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Passes two prerequisites, offsets -1 and -19, and the integer parameters 10 and 5 to the
        // shared node helper.
        return HummingSwordHelper.node(entity, INSTANCE, -1F, -19F, 10, 5, SwallowBondEnAvantAbility.INSTANCE, PolkaRemiseAbility.INSTANCE);
    }

    @Override
    protected float getRange() {
        return RANGE;
    }

    @Override
    protected float getDamage(LivingEntity entity) {
        // A fixed 40 regardless of the entity argument.
        return DAMAGE;
    }

    @Override
    protected float getCooldown(LivingEntity entity) {
        // A fixed 300 regardless of the entity argument, matching the cooldown tooltip.
        return COOLDOWN;
    }

    @Override
    protected float getAreaRadius() {
        // A radius of 2 around the slash line, the same value shown as the area range.
        return AREA;
    }

    @Override
    protected boolean isFrozenMode(LivingEntity entity) {
        // Frozen mode is off for this slash, and getFrozenTicks returns 0 to match.
        return false;
    }

    @Override
    protected int getFrozenTicks() {
        return 0;
    }

}
