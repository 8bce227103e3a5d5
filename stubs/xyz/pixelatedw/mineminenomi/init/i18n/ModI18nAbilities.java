// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init.i18n;

import net.minecraft.network.chat.Component;

public class ModI18nAbilities {
    public static final Component MESSAGE_NOT_ENOUGH_COLA = Component.m_237113_("Not enough cola!");
    public static final Component DESCRIPTION_STAT_NAME_DAMAGE = Component.m_237113_("Damage");
    public static final Component DESCRIPTION_STAT_NAME_PROJECTILE = Component.m_237113_("Projectile");
}
