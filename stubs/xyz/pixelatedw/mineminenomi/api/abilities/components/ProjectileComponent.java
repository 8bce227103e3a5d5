// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.WeakHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class ProjectileComponent extends AbilityComponent<IAbility> {
    private static final AbilityComponentKey<ProjectileComponent> KEY = new AbilityComponentKey<>(ProjectileComponent.class);

    private final IProjectileFactory factory;
    private final BonusManager damageBonusManager = new BonusManager();
    private final Map<LivingEntity, NuProjectileEntity> cachedProjectiles = new WeakHashMap<>();

    public ProjectileComponent(IAbility ability, IProjectileFactory factory) {
        super(ability);
        this.factory = factory;
    }

    public static AbilityDescriptionLine.IDescriptionLine[] getProjectileTooltips() {
        return new AbilityDescriptionLine.IDescriptionLine[] {(entity, ability) -> {
            NuProjectileEntity projectile = ability.getComponent(KEY).map(c -> c.getCachedProjectile(entity)).orElse(null);
            return projectile == null ? null : Component.m_237113_("Projectile Damage: " + projectile.getDamage());
        }};
    }

    public BonusManager getDamageBonusManager() {
        return this.damageBonusManager;
    }

    public NuProjectileEntity getCachedProjectile(LivingEntity entity) {
        return this.cachedProjectiles.computeIfAbsent(entity, this.factory::createProjectile);
    }

    public NuProjectileEntity shoot(LivingEntity entity, float speed, float inaccuracy) {
        NuProjectileEntity projectile = this.factory.createProjectile(entity);
        projectile.setDamage(this.damageBonusManager.applyBonus(projectile.getDamage()));
        projectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, speed, inaccuracy);
        entity.m_9236_().m_7967_(projectile);
        return projectile;
    }

    public NuProjectileEntity shootWithSpread(LivingEntity entity, float speed, float inaccuracy, double spread) {
        NuProjectileEntity projectile = this.factory.createProjectile(entity);
        projectile.setDamage(this.damageBonusManager.applyBonus(projectile.getDamage()));
        projectile.m_7678_(projectile.m_20185_() + WyHelper.randomWithRange(-spread, spread), projectile.m_20186_() + WyHelper.randomWithRange(-spread, spread),
                projectile.m_20189_() + WyHelper.randomWithRange(-spread, spread), entity.m_146908_(), entity.m_146909_());
        projectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, speed, inaccuracy);
        entity.m_9236_().m_7967_(projectile);
        return projectile;
    }

    @FunctionalInterface
    public interface IProjectileFactory {
        NuProjectileEntity createProjectile(LivingEntity entity);
    }
}
