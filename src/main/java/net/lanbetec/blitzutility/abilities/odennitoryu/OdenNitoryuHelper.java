/*
 * Holds the shared rules for the sword moves: use checks that require two swords and active
 * imbuing from players only, and the durability cost paid on a dash.
 */
package net.lanbetec.blitzutility.abilities.odennitoryu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class OdenNitoryuHelper {


    /**
     * Non-player entities always pass, and players must hold a sword in both main and off hand.
     */
    public static Result requiresTwoSwords(LivingEntity entity, IAbility ability) {
        if (!(entity instanceof Player)) {
            return Result.success();
        } else {
            return ItemsHelper.isSword(entity.m_21205_()) && ItemsHelper.isSword(entity.m_21206_()) ?
                    Result.success() :
                    Result.fail(Component.m_237113_("You must be holding a sword in each hand to use this move!"));
        }
    }

    /**
     * Non-players skip the imbuing requirement.
     */
    public static Result requiresImbuing(LivingEntity entity, IAbility ability) {
        if (entity instanceof Player && !HakiHelper.hasImbuingActive(entity, true, true)) {
            return Result.fail(Component.m_237113_("You need to activate Busoshoku Haki: Imbuing to use this move!"));
        } else {
            return Result.success();
        }
    }

    /**
     * Takes one durability from each held item, and the callback passes the matching slot for each
     * hand.
     */
    public static void damageSwords(LivingEntity entity) {
        entity.m_21205_().m_41622_(1, entity, (user) -> user.m_21166_(EquipmentSlot.MAINHAND));
        entity.m_21206_().m_41622_(1, entity, (user) -> user.m_21166_(EquipmentSlot.OFFHAND));
    }
}
