/*
 * When the server config enables it, armour protection enchantments reduce damage from certain
 * combat and ability damage types. onDamage runs at HIGH priority and passes the amount through
 * applyProtection, which decides whether the damage qualifies and computes the reduced value.
 */
package net.lanbetec.blitzutility.handlers;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.init.ModDamageTypes;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class ProtectionHandler {

    /**
     * A source qualifies when it matches one of two vanilla damage types or
     * ModDamageTypes.ABILITY, or is in one damage type tag. It must also have a living causing
     * entity, so a source without one never qualifies.
     */
    public static boolean isMmnmHandled(DamageSource source) {
        boolean awareType = source.m_276093_(DamageTypes.f_268464_) || source.m_276093_(DamageTypes.f_268566_)
                || source.m_276093_(ModDamageTypes.ABILITY) || source.m_269533_(DamageTypeTags.f_268524_);
        return awareType && source.m_7639_() instanceof LivingEntity;
    }

    public static float applyProtection(LivingEntity target, DamageSource source, float amount) {
        // Returns the amount unchanged when it is zero or negative, when the source carries either
        // of two tags, or when the source does not qualify.
        if (amount <= 0.0F || source.m_269533_(DamageTypeTags.f_268413_) || source.m_269533_(DamageTypeTags.f_268738_) || !isMmnmHandled(source)) {
            return amount;
        }
        // Protection is summed over the target's armour for this specific source. No reduction is
        // applied when that sum is 0.
        int protection = EnchantmentHelper.m_44856_(target.m_6168_(), source);
        return protection > 0 ? CombatRules.m_19269_(amount, protection) : amount;
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDamage(LivingDamageEvent event) {
        try {
            // If the config is off or f_46443_ is true, the amount is never touched. If anything
            // throws, the amount stays as it was before setAmount.
            if (!BlitzUtilityServerConfig.protectionVsMmnmDamage() || event.getEntity().m_9236_().f_46443_) {
                return;
            }
            event.setAmount(applyProtection(event.getEntity(), event.getSource(), event.getAmount()));
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Protection handling failed", e);
        }
    }
}
