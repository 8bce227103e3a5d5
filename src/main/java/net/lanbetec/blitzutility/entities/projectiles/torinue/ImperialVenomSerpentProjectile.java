/*
 * A projectile with 30 damage and a 40-tick life that passes through entities. Every living entity
 * it hits gets the mod's HEBI_VENOM effect plus four vanilla status effects.
 */
package net.lanbetec.blitzutility.entities.projectiles.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class ImperialVenomSerpentProjectile extends NuProjectileEntity {

    public ImperialVenomSerpentProjectile(EntityType<? extends ImperialVenomSerpentProjectile> type, Level world) {
        super(type, world);
    }

    public ImperialVenomSerpentProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.IMPERIAL_VENOM_SERPENT.get(), world, thrower, ability);
        this.setDamage(30.0F);
        this.setMaxLife(40);
        this.setPassThroughEntities();
        this.addEntityHitEvent(100, this::onEntityImpactEvent);
    }

    private void onEntityImpactEvent(EntityHitResult result) {
        // Entities that are not living are hit without any effect being applied.
        if (result.m_82443_() instanceof LivingEntity target) {
            // 100 ticks at amplifier 0, which is five seconds at the base level.
            target.m_7292_(new MobEffectInstance((MobEffect) BlitzUtilityEffects.HEBI_VENOM.get(), 100, 0));
            // The four vanilla effects each last 400 ticks, or 20 seconds, at amplifier 1, which
            // is level II.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 400, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 400, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 400, 1));

        }
    }
}
