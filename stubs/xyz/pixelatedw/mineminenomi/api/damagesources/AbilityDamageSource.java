// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.damagesources;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class AbilityDamageSource extends DamageSource {
    private final AbilityCore<?> core;

    public AbilityDamageSource(LivingEntity entity, IAbility ability) {
        this(entity, entity, ability);
    }

    public AbilityDamageSource(Entity direct, Entity causing, IAbility ability) {
        super(direct.m_269291_().m_269104_(direct, causing).m_269150_(), direct, causing);
        this.core = ability == null ? null : ability.getCore();
        if (this.core != null) {
            IDamageSourceHandler.getHandler(this).addDamage(0, new IDamageSourceHandler.NuDamageValue(this.core,
                    this.core.getSourceElement(), this.core.getSourceHakiNature(), this.core.getSourceTypesArray()));
        }
    }

    public AbilityCore<?> getAbilityCore() {
        return this.core;
    }
}
