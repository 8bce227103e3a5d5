/*
 * Static helpers for the advanced haki abilities. They provide use checks that only constrain
 * players, a haki overuse test with a lower limit for humans, a cost tooltip that shows the same
 * two limits, and a factory for the haki discharge entity. The discharge is sized by the user's
 * total haki experience and tinted with the user's haoshoku colour, or with a fixed colour for
 * non-players.
 */
package net.lanbetec.blitzutility.abilities.advanced.util;

import java.awt.Color;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;

public class AdvancedAbilityHelper {

    private static final Color NPC_HAKI_COLOR = new Color(35, 130, 255);

    /**
     * Non-players always pass. A player passes with either Internal Destruction or Haoshoku
     * Infusion active, so Infusion also satisfies this check.
     */
    public static Result requiresInternalDestruction(LivingEntity entity, IAbility ability) {
        if (!(entity instanceof Player)) return Result.success();
        if (!HakiHelper.hasBusoInternalDestructionActive(entity) && !HakiHelper.hasInfusionActive(entity)) {
            return Result.fail(Component.m_237113_("You need to activate Busoshoku Haki: Internal Destruction to use this move!"));
        }
        return Result.success();
    }

    public static Result requiresInfusion(LivingEntity entity, IAbility ability) {
        if (!(entity instanceof Player)) return Result.success();
        if (!HakiHelper.hasInfusionActive(entity)) {
            return Result.fail(Component.m_237113_("You need to activate Haoshoku Infusion to use this move!"));
        }
        return Result.success();
    }

    /**
     * Always false in a challenge dimension. Otherwise humans are checked at 70% of the given
     * amount, truncated: 2500 becomes 1750. An entity without stats counts as non-human.
     */
    public static boolean isOverusingHaki(LivingEntity entity, int overuse) {
        if (NuWorld.isChallengeDimension(entity.m_9236_()))
            return false;

        boolean human = EntityStatsCapability.get(entity).map(IEntityStats::isHuman).orElse(false);

        return HakiHelper.checkForHakiOveruse(entity, human ? (int) (overuse * 0.7) : overuse);
    }

    /**
     * Computes the human figure the same way as isOverusingHaki, so 2500 renders as "2500 haki
     * overuse (1750 for humans)".
     */
    public static AbilityDescriptionLine.IDescriptionLine hakiCostTooltip(int overuse) {
        return (e, ability) -> Component.m_237113_("Haki Cost: ")
                .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)
                .m_7220_(
                        Component.m_237113_(overuse + " haki overuse (" + (int) (overuse * 0.7) + " for humans)")
                                .m_130938_(style -> style.m_131136_(false).m_131140_(ChatFormatting.RED)));
    }

    public static Color getHaoshokuColor(LivingEntity entity) {
        return entity instanceof Player
                ? new Color(HakiHelper.getHaoshokuColour(entity))
                : NPC_HAKI_COLOR;
    }

    /**
     * Divides total haki experience by 100 to pick a tier, and a missing capability counts as 0,
     * the lowest tier. For example, 150 experience gives 1.5, which selects radius 25 and mastery
     * 1. That tier has a lightning length of 50, density 16 and no split.
     */
    public static LightningDischargeEntity createHakiDischarge(LivingEntity entity, Entity anchor) {
        float haoLevel = HakiCapability.get(entity).map(h -> h.getTotalHakiExp()).orElse(0f) / 100f;

        int radius;
        int mastery;

        // Tier bounds are inclusive. Exactly 100 experience gives 1.0, which selects radius 10 and
        // mastery 0, the only tier that splits. Above 175 experience, radius is 40 and density
        // doubles to 32.
        if (haoLevel <= 1.0f) {
            radius = 10;
            mastery = 0;
        } else if (haoLevel <= 1.75f) {
            radius = 25;
            mastery = 1;
        } else {
            radius = 40;
            mastery = 2;
        }

        // The discharge starts 1.5 above the anchor and takes the anchor's rotations. The entity
        // passed first is the owner and also supplies the level and the colour.
        LightningDischargeEntity discharge = new LightningDischargeEntity(
                entity,
                anchor.m_20185_(),
                anchor.m_20186_() + 1.5,
                anchor.m_20189_(),
                anchor.m_146908_(),
                anchor.m_146909_()
        );

        discharge.setAliveTicks(-1);
        discharge.setUpdateRate(8);
        discharge.setLightningLength(radius * 2.0f);
        // The body is black at alpha 100 out of 255, so the haoshoku outline colour carries the
        // visible tint.
        discharge.setColor(new Color(0, 0, 0, 100));
        discharge.setOutlineColor(getHaoshokuColor(entity));
        discharge.setDetails(16);
        discharge.setDensity(mastery == 2 ? 32 : 16);
        discharge.setSize(1.0f);
        discharge.setSkipSegments(1);

        if (mastery == 0) {
            discharge.setSplit();
        }

        return discharge;
    }
}
