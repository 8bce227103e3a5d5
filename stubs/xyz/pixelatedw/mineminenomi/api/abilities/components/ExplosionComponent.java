// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class ExplosionComponent extends AbilityComponent<IAbility> {
    private static final AbilityComponentKey<ExplosionComponent> KEY = new AbilityComponentKey<>(ExplosionComponent.class);

    private final int maxBlocks;

    public ExplosionComponent(IAbility ability) {
        this(ability, Integer.MAX_VALUE);
    }

    public ExplosionComponent(IAbility ability, int maxBlocks) {
        super(ability);
        this.maxBlocks = maxBlocks;
    }

    public static void createExplosion(IAbility ability, Consumer<ExplosionComponent> action) {
        ExplosionComponent component = ability == null ? null : ability.getComponent(KEY).orElse(null);
        action.accept(component != null ? component : new ExplosionComponent(ability));
    }

    public static void createExplosion(NuProjectileEntity projectile, Consumer<ExplosionComponent> action) {
        createExplosion(projectile.getParent().orElse(null), action);
    }

    public AbilityExplosion createExplosion(Entity source, Entity owner, double x, double y, double z, float size) {
        AbilityExplosion explosion = new AbilityExplosion(source, owner, x, y, z, size);
        explosion.setMaxBlocks(this.maxBlocks);
        return explosion;
    }

    public AbilityExplosion createExplosion(LivingEntity entity, double x, double y, double z, float size) {
        return this.createExplosion(entity, entity, x, y, z, size);
    }
}
