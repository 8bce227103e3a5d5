package net.lanbetec.blitzutility.mixins;

import net.lanbetec.blitzutility.items.EnergySteroidItem;
import net.lanbetec.blitzutility.items.RumbleBallItem;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;

/**
 * Energy Steroid and the Rumble Ball shorten cooldowns by 25%: the steroid for
 * every fishman karate ability, the Rumble Ball for every Electro ability of a
 * Mink. The ability's package decides which tree it belongs to.
 */
@Mixin(value = CooldownComponent.class, remap = false)
public abstract class CooldownComponentMixin {

    private static final String FISHMAN_KARATE = "xyz.pixelatedw.mineminenomi.abilities.fishmankarate";
    private static final String ELECTRO = "xyz.pixelatedw.mineminenomi.abilities.electro";

    /**
     * Only this (LivingEntity, float) overload is rewritten. The original then starts the cooldown
     * with the returned value.
     */
    @ModifyVariable(method = "startCooldown(Lnet/minecraft/world/entity/LivingEntity;F)V", at = @At("HEAD"), argsOnly = true)
    private float blitzutility$pillCooldowns(float cooldown, LivingEntity entity) {
        try {
            // A null entity, or one whose level has this flag set, keeps the unmodified cooldown.
            if (entity == null || entity.m_9236_().f_46443_) {
                return cooldown;
            }

            // The package must match exactly, so abilities in subpackages of these trees get no
            // reduction.
            String pkg = ((AbilityComponent) (Object) this).getAbility().getClass().getPackageName();

            // Only one reduction ever applies, because each branch returns. For example, 200
            // becomes 150.
            if (pkg.equals(FISHMAN_KARATE) && EnergySteroidItem.isActive(entity)) {
                return cooldown * 0.75F;
            }

            // The Rumble Ball needs both an active effect and a Mink user.
            if (pkg.equals(ELECTRO) && RumbleBallItem.isActive(entity) && RumbleBallItem.isMink(entity)) {
                return cooldown * 0.75F;
            }
        } catch (Exception ignored) {
            // falls through to vanilla cooldown
        }

        return cooldown;
    }
}
