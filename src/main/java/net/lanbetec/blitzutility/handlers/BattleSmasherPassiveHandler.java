/*
 * Applies server-side passive effects depending on whether BattleSmasherHelper.canUnlock holds for
 * an entity. Direct melee hits from a qualifying attacker are marked through the damage source
 * handler to bypass logia. When a non-qualifying entity's chest slot changes, the three
 * SmasherArmAbility attribute modifiers are stripped.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.UUID;

import net.lanbetec.blitzutility.abilities.battlesmasher.BattleSmasherHelper;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmasherArmAbility;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class BattleSmasherPassiveHandler {

    /**
     * HIGHEST priority marks the source before other attack listeners inspect it. Both source
     * accessors must return the same living attacker, so hits delivered through a non-living
     * entity such as a projectile are skipped.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        DamageSource source = event.getSource();
        if (!(source.m_7640_() instanceof LivingEntity attacker)) return;
        if (source.m_7639_() != attacker) return;

        // Only the two listed damage types count as melee; any other type returns before canUnlock
        // is checked.
        boolean isMelee = source.m_276093_(DamageTypes.f_268464_) || source.m_276093_(DamageTypes.f_268566_);
        if (!isMelee) return;

        if (BattleSmasherHelper.canUnlock(attacker)) {
            IDamageSourceHandler.getHandler(source).bypassLogia();
        }
    }

    /**
     * LOW priority lets normally ordered listeners handle the same change first. Only chest-slot
     * changes on the server are considered, and nothing is removed while the entity still
     * qualifies.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;
        if (event.getSlot() != EquipmentSlot.CHEST) return;
        if (BattleSmasherHelper.canUnlock(entity)) return;

        remove(entity, ModAttributes.PUNCH_DAMAGE.get(), SmasherArmAbility.PUNCH_UUID);
        remove(entity, ForgeMod.ENTITY_REACH.get(),      SmasherArmAbility.REACH_UUID);
        remove(entity, Attributes.f_22283_,              SmasherArmAbility.SPEED_UUID);
    }

    /**
     * An entity without the attribute yields null and is skipped; removal is by UUID, so it
     * targets the modifiers SmasherArmAbility added under those identities.
     */
    private static void remove(LivingEntity entity, Attribute attribute, UUID uuid) {
        AttributeInstance attr = entity.m_21051_(attribute);
        if (attr != null) attr.m_22120_(uuid);
    }
}
