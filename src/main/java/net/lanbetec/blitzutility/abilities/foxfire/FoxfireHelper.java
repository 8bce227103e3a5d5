package net.lanbetec.blitzutility.abilities.foxfire;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

/**
 * Shared behaviour for the foxfire style abilities:
 * <ul>
 *   <li><b>Douse</b> - remove fire-element projectiles of other owners around a point.</li>
 *   <li><b>Piercing</b> - damage that bypasses Logia intangibility and sets the target on fire.</li>
 * </ul>
 */
public class FoxfireHelper {

    /**
     * Discards fire-element projectiles not owned by the given entity within a
     * box around the given centre point.
     *
     * @return the number of projectiles doused
     */
    public static int douseFireProjectiles(LivingEntity owner, Vec3 center, double radius) {
        int count = 0;
        // A zero-size box at the centre grown by radius on every axis, so it is a cube, not a
        // sphere: radius 4 covers 8 blocks along each axis.
        AABB area = new AABB(center, center).m_82400_(radius);
        for (NuProjectileEntity projectile : owner.m_9236_().m_45976_(NuProjectileEntity.class, area)) {
            // Compared by reference, so the caster's own projectiles always survive. Projectiles
            // with no owner never match, so fire ones among them are doused.
            if (projectile.getOwner() == owner)
                continue;
            // Only FIRE-element projectiles are removed; projectiles of any other element are left
            // alone.
            if (projectile.getSourceElement() == SourceElement.FIRE) {
                projectile.m_146870_();
                count++;
            }
        }
        return count;
    }

    /**
     * Deals the ability's damage with Logia intangibility bypassed and, if the
     * hit lands, sets the target on fire.
     *
     * @return whether the target was actually damaged
     */
    public static boolean hurtThroughLogia(IFoxfireAbility ability, LivingEntity owner, LivingEntity target, float damage, int burnSeconds) {
        DealDamageComponent dealDamageComponent = ability.getDealDamageComponent();
        AbilityDamageSource damageSource = dealDamageComponent.getDamageSource(owner);
        // This must come before hurtTarget, because the same source instance is passed to it.
        // Moving it after the hit would leave that hit unable to pass Logia intangibility.
        IDamageSourceHandler.getHandler(damageSource).bypassLogia();
        boolean hurt = dealDamageComponent.hurtTarget(owner, target, damage, damageSource);
        if (hurt) {
            // Ignites only when the hit lands, so blocked or cancelled hits never set the target
            // on fire.
            target.m_20254_(burnSeconds);
        }
        return hurt;
    }

    /**
     * Lets the helper reach the ability's own damage component, so damage is attributed to that
     * ability.
     */
    public interface IFoxfireAbility extends IAbility {

        DealDamageComponent getDealDamageComponent();

    }

}
