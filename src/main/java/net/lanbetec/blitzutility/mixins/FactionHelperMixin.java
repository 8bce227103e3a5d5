/*
 * Gives guild relations the first say in whether two living entities count as enemy factions. The
 * HEAD injection on FactionHelper.isEnemyFactions asks GuildHelper.enemyOverride. Only a non-null
 * answer sets the return value, which also cancels the original check.
 */
package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.helpers.FactionHelper;

/**
 * Lets guilds decide whether two entities are enemies.
 *
 * <p>At HEAD of {@link FactionHelper#isEnemyFactions},
 * {@link GuildHelper#enemyOverride} is asked first; a non-null answer
 * replaces the original result, while {@code null} leaves the original
 * logic in charge.
 */
@Mixin(value = FactionHelper.class, remap = false)
public abstract class FactionHelperMixin {

    @Inject(method = "isEnemyFactions", at = @At("HEAD"), cancellable = true)
    private static void blitzutility$guildRelations(LivingEntity source, LivingEntity target,
            CallbackInfoReturnable<Boolean> cir) {
        try {
            Boolean enemy = GuildHelper.enemyOverride(source, target);
            // setReturnValue on a cancellable callback also cancels, so Boolean.FALSE makes the
            // pair non-enemies even where the original logic would call them enemies.
            if (enemy != null) cir.setReturnValue(enemy);
            // null -> original logic.
        } catch (Throwable ignored) {
            // Any failure -> fall back to the original logic.
        }
    }
}
