/*
 * Configures a draw-slash ability with two modes, supplying range, damage, cooldown, area radius
 * and freeze length through the overridden hooks of HummingDrawSlashAbility. An AltModeComponent
 * holds the mode. Its change event refuses any switch while the inherited charge or sheath is
 * running, refuses TYAMASI for users who are not Yomi, and swaps the displayed icon on success.
 * Because isFrozenMode checks both the mode and the user, a TYAMASI mode left set on a user who is
 * no longer Yomi still gives normal damage and cooldown, and frozen mode reports false for that
 * user.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Hanauta Sancho: Yahazu Giri: a quick-draw dash through the target; using it
 * again finishes sheathing and lands the cut. TYAMASI adds more damage, a
 * longer cooldown and a freeze, and is only available to Yomi Yomi no Mi users.
 */
public class HanautaSanchoYahazuGiriAbility extends HummingDrawSlashAbility
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/hanauta_sancho_yahazu_giri.png");
    private static final ResourceLocation TYAMASI_ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/hanauta_sancho_tyamasi_no_yahazu_giri.png");

    /**
     * Length of the cut, also shown in the tooltip as a line range.
     */
    private static final float RANGE = 29;
    private static final float DAMAGE = 35;
    private static final float COOLDOWN = 180;
    /**
     * TYAMASI values are added on top of the base damage and cooldown rather than replacing them.
     */
    private static final float TYAMASI_DAMAGE = 10;
    private static final float TYAMASI_COOLDOWN = 200;
    /**
     * Freeze length handed to the base class through getFrozenTicks.
     */
    private static final int FROZEN_TICKS = 40;

    public enum Mode { NORMAL, TYAMASI }

    public static final RegistryObject<AbilityCore<HanautaSanchoYahazuGiriAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("hanauta_sancho_yahazu_giri",
            "Hanauta Sancho: Yahazu Giri", (abilityId, name) ->
            {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        Pair.of("Humming a tune, the user dashes through their target in a single quick draw and calmly sheathes their blade. Use it again to finish sheathing, and the cut finally lands.", null),
                        Pair.of("  \u00a7aNORMAL\u00a7r the standard quick draw", null),
                        Pair.of("  \u00a7aTYAMASI\u00a7r a freezing cut with more damage and a longer cooldown, Yomi Yomi no Mi users only", null));
                // The tooltip shows only the NORMAL damage and cooldown, with the charge time of
                // 20 written directly rather than taken from a constant.
                return new AbilityCore.Builder(abilityId, name, AbilityCategory.STYLE, HanautaSanchoYahazuGiriAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                ChargeComponent.getTooltip(20),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.LINE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(HanautaSanchoYahazuGiriAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * Starts in NORMAL; the change event below can veto a switch.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.NORMAL)
            .addChangeModeEvent((entity, ability, mode) -> this.onModeChange(entity, ability, mode));

    public HanautaSanchoYahazuGiriAbility(AbilityCore<HanautaSanchoYahazuGiriAbility> core)
    {
        super(core);
        this.addComponents(this.altModeComponent);
    }

    private static AbilityNode createNode(LivingEntity entity)
    {
        return HummingSwordHelper.node(entity, INSTANCE, -1, -11, 7, 0);
    }

    /**
     * Drops TYAMASI back to NORMAL once the user is no longer a Yomi user,
     * unless a charge or sheath is still running.
     */
    public void enforceYomi(LivingEntity entity)
    {
        // Checking charge and sheath here matches the veto in onModeChange, so a reset is only
        // attempted between attacks and is otherwise left for a later call.
        if (this.altModeComponent.isMode(Mode.TYAMASI) && !HummingSwordHelper.isYomi(entity)
                && !this.chargeComponent.isCharging() && !this.sheathComponent.isContinuous())
            this.altModeComponent.setMode(entity, Mode.NORMAL);
    }

    private boolean onModeChange(LivingEntity entity, IAbility ability, Mode mode)
    {
        // Returning false refuses the switch; blocking it while a charge or the sheath continuity
        // is active keeps the mode fixed from charging through landing the cut.
        if (this.chargeComponent.isCharging() || this.sheathComponent.isContinuous())
            return false;

        // TYAMASI is refused for non-Yomi users, while a switch back to NORMAL passes whenever
        // nothing is running.
        if (mode == Mode.TYAMASI && !HummingSwordHelper.isYomi(entity))
            return false;

        // The icon changes only after both checks pass, so a refused switch keeps the old icon.
        this.setDisplayIcon(mode == Mode.TYAMASI ? TYAMASI_ICON : ICON);
        return true;
    }

    @Override
    protected float getRange()
    {
        return RANGE;
    }

    @Override
    protected float getDamage(LivingEntity entity)
    {
        // Example: NORMAL, or TYAMASI for a non-Yomi user, gives 35; TYAMASI for a Yomi user gives
        // 35 + 10 = 45.
        return DAMAGE + (this.isFrozenMode(entity) ? TYAMASI_DAMAGE : 0.0F);
    }

    @Override
    protected float getCooldown(LivingEntity entity)
    {
        // Example: 180 normally, 180 + 200 = 380 for a Yomi user in TYAMASI.
        return COOLDOWN + (this.isFrozenMode(entity) ? TYAMASI_COOLDOWN : 0.0F);
    }

    @Override
    protected float getAreaRadius()
    {
        // Fixed at 0 in both modes; only damage, cooldown and the freeze differ between modes.
        return 0;
    }

    @Override
    protected boolean isFrozenMode(LivingEntity entity)
    {
        // Both tests are needed because a TYAMASI mode that enforceYomi could not yet reset, while
        // a charge or sheath was running, must not give a non-Yomi user the bonus or the freeze.
        return this.altModeComponent.isMode(Mode.TYAMASI) && HummingSwordHelper.isYomi(entity);
    }

    @Override
    protected int getFrozenTicks()
    {
        return FROZEN_TICKS;
    }
}
