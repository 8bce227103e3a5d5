/*
 * Converts between the damage coded on abilities and the damage they land, using the fixed 0.4
 * scale, and builds tooltip lines for projectile abilities. The damage line reads the ability's
 * cached projectile and gets the bonus from the projectile component's damage bonus manager. Both
 * base and bonus are shown as landed values, marked buff, debuff or neutral. A missing projectile,
 * damage of zero or less, or any exception yields a null line.
 */
package net.lanbetec.blitzutility.abilities;

import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityStat;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.i18n.ModI18nAbilities;

public class AbilityDamage
{
    // Factor between the damage coded on an ability and the damage it actually lands
    public static final float MMNM_ABILITY_SCALE = 0.4F;

    /**
     * This is the inverse of landed: to make an ability land 10, code 10 / 0.4 = 25, and
     * landed(25) gives back 10.
     */
    public static float of(float shown)
    {
        return shown / MMNM_ABILITY_SCALE;
    }

    public static float landed(float coded)
    {
        return coded * MMNM_ABILITY_SCALE;
    }

    /**
     * Returns a header line followed by the damage line, and the damage line may be null.
     */
    public static AbilityDescriptionLine.IDescriptionLine[] projectileTooltips()
    {
        return new AbilityDescriptionLine.IDescriptionLine[]{
                (e, a) -> Component.m_237113_("§a" + ModI18nAbilities.DESCRIPTION_STAT_NAME_PROJECTILE.getString() + "§r"),
                projectileDamageTooltip()
        };
    }

    public static AbilityDescriptionLine.IDescriptionLine projectileDamageTooltip()
    {
        return (entity, ability) -> {
            try
            {
                NuProjectileEntity projectile = ability.getComponent(ModAbilityComponents.PROJECTILE.get())
                        .map(c -> c.getCachedProjectile(entity))
                        .orElse(null);
                // Abilities with no cached projectile or no positive damage get no damage line at
                // all.
                if (projectile == null || projectile.getDamage() <= 0)
                    return null;

                float coded = projectile.getDamage();
                // The bonus is the difference the manager adds. For example, if coded 25 becomes
                // 30, the bonus is 5, so the line shows 10 landed with a +2 buff. With no
                // component or manager, the bonus stays 0 and the line is neutral.
                float bonus = ability.getComponent(ModAbilityComponents.PROJECTILE.get())
                        .map(ProjectileComponent::getDamageBonusManager)
                        .map(m -> m.applyBonus(coded) - coded)
                        .orElse(0F);

                AbilityStat.AbilityStatType type = bonus > 0 ? AbilityStat.AbilityStatType.BUFF
                        : bonus < 0 ? AbilityStat.AbilityStatType.DEBUFF
                        : AbilityStat.AbilityStatType.NEUTRAL;

                return new AbilityStat.Builder(ModI18nAbilities.DESCRIPTION_STAT_NAME_DAMAGE, landed(coded))
                        .withBonus(landed(bonus), type)
                        .build()
                        .getStatDescription(2);
            }
            catch (Exception ignored)
            {
                // Any failure during the lookup hides the damage line and leaves the rest of the
                // tooltip intact.
                return null;
            }
        };
    }
}
