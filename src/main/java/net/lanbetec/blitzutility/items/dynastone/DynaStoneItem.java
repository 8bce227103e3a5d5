/*
 * Defines a stone that blows up as soon as it ticks in the holding entity's inventory on the
 * server, together with the routine that builds the blast. The tick hook empties the stack and
 * then detonates at the holder's position. The detonate routine sets up the fruit mod's ability
 * explosion with fixed size and damage, fire and smoke. If the explosion fails, it logs the error
 * instead of throwing.
 */
package net.lanbetec.blitzutility.items.dynastone;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class DynaStoneItem extends Item
{
    public static final float EXPLOSION_SIZE = 30.0F;
    public static final float EXPLOSION_DAMAGE = 100.0F;

    public DynaStoneItem()
    {
        super(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(16));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected)
    {
        super.m_6883_(stack, level, entity, slot, selected);

        // The stone is consumed and explodes as soon as it ticks in an inventory on the server
        if (!level.f_46443_ && !stack.m_41619_())
        {
            // A count of zero removes every stone at once, so a stack of 16 yields one blast, not
            // 16. Emptying before detonating also means the stack is gone even if the explosion
            // fails.
            stack.m_41764_(0);
            detonate(entity, level);
        }
    }

    public static void detonate(Entity entity, Level level)
    {
        try
        {
            // The blast is centred on the entity's position and names that entity as its source;
            // the second argument is left null.
            AbilityExplosion explosion = new AbilityExplosion(entity, null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), EXPLOSION_SIZE);
            explosion.setStaticDamage(EXPLOSION_DAMAGE);
            explosion.setFireAfterExplosion(true);
            explosion.setExplosionSound(true);
            explosion.setSmokeParticles((ParticleEffect) ModParticleEffects.COMMON_EXPLOSION.get(), CommonExplosionParticleEffect.EXPLOSION5);
            // Nothing goes off until this call; the setters above only configure the blast.
            explosion.m_46061_();
        }
        catch (Exception e)
        {
            // Logging instead of rethrowing keeps a failed blast from breaking the inventory tick.
            BlitzUtilityModMain.LOGGER.error("Dyna Stone failed to explode", e);
        }
    }
}
